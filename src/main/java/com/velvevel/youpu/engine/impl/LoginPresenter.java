/*
 * Drives the student login flow through a host activity. Each login method posts credentials and
 * hands a successful reply to handleLoginResult, which stores the session in AppGlobals and
 * preferences and calls initUserData. initUserData picks the next step from the profile: a missing
 * phase or grade leads to a phase dialog and then a material prompt, a missing math material leads
 * to fetching a material list, uploading its first entry through GradeHelperImpl and re-running
 * itself, and otherwise MainActivity opens. Every step reads and writes AppGlobals, so the globals
 * must be set before each request that reads them. logout clears the stored credentials and
 * session globals and returns to the login page.
 */
package com.velvevel.youpu.engine.impl;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.login.LoginPageActivity;
import com.velvevel.youpu.activity.main.MainActivity;
import com.velvevel.youpu.activity.setting.studentinfo.ChoiceMaterialSujectAcitvity;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.bean.LoginUserBean;
import com.velvevel.youpu.bean.MaterialBean;
import com.velvevel.youpu.bean.UserInfoBean;
import com.velvevel.youpu.cache.MaterialCache;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.HttpCallbacks.ResultCallback;
import com.velvevel.youpu.engine.LoginEngine;
import com.velvevel.youpu.engine.PointDataSource;
import com.velvevel.youpu.util.PreferenceUtil;
import com.velvevel.youpu.util.ToastUtils;
import com.velvevel.youpu.widget.CommonNewDialog;
import com.velvevel.youpu.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.List;

public class LoginPresenter implements LoginEngine {
    /**
     * The phase selection dialog, kept in a field so its own click listener can dismiss it.
     */
    private LoadingDialog dialog;
    /**
     * Host used for toasts, dialogs, the loading indicator, preferences and navigation; the
     * presenter finishes it when moving on to MainActivity or the login page.
     */
    private BaseActivity activity;

    public LoginPresenter(BaseActivity loginBaseActivity) {
        this.activity = loginBaseActivity;
    }

    @Override
    public void loginByUsername(final String username,final String password) {
        RetrofitBuilder.build()
                .addParam("username", username)
                .addParam("password", password)
                .post("/detector/api/submit/login", new ResultCallback<LoginUserBean>() {
                    @Override
                    public void onSuccess(LoginUserBean loginUserBean) {
                        // The last argument is the login type code saved to preferences: 1 for
                        // this route, 5 for loginBySafeTree, 6 for loginByVkm, and the caller's
                        // value for third-party logins.
                        handleLoginResult(loginUserBean, username, password, 1);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ToastUtils.showToast(activity, errMsg);
                        hideLoading();
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showToast(activity, R.string.server_error);
                        hideLoading();
                    }
                });
    }

    @Override
    public void loginByThirdParty(String loginUrl, int loginType, final String username,final String password) {
        // The third-party id and token are passed in the username and password slots and are saved
        // under those keys if the login succeeds; loginUrl may be a path or a full URL, as
        // RetrofitBuilder.post resolves it.
        RetrofitBuilder.build()
                .addParam("openid", username)
                .addParam("access_token", password)
                .post(loginUrl, new ResultCallback<LoginUserBean>() {
                    @Override
                    public void onSuccess(LoginUserBean loginUserBean) {
                        handleLoginResult(loginUserBean, username, password, loginType);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // Unlike the other login routes, the server's error message is replaced by
                        // the generic server error text here.
                        ToastUtils.showToast(activity, R.string.server_error);
                        hideLoading();
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showToast(activity, R.string.server_error);
                        hideLoading();
                    }
                });
    }

    @Override
    public void loginBySafeTree(final String username,final String password) {
        RetrofitBuilder.build()
                .addParam("username", username)
                .addParam("password", password)
                .post("/detector/api/submit/safetreelogin", new ResultCallback<LoginUserBean>() {
                    @Override
                    public void onSuccess(LoginUserBean loginUserBean) {
                        handleLoginResult(loginUserBean, username, password, 5);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ToastUtils.showToast(activity, errMsg);
                        hideLoading();
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showToast(activity, R.string.server_error);
                        hideLoading();
                    }
                });
    }

    public void loginByVkm(final String username,final String password,final String ssoUrl,final String tmsUrl){
        RetrofitBuilder.build()
                .addParam("username", username)
                .addParam("password", password)
                .addParam("ssourl", ssoUrl)
                .addParam("tmsurl", tmsUrl)
                .post("/detector/vkmByYouPuLogin", new ResultCallback<LoginUserBean>() {

                    @Override
                    public void onSuccess(LoginUserBean result) {
                        // Both server addresses are saved only after a successful login, before
                        // the shared result handling.
                        PreferenceUtil.put(activity,"sso_url",ssoUrl);
                        PreferenceUtil.put(activity,"tms_url",tmsUrl);
                        handleLoginResult(result, username, password, 6);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ToastUtils.showToast(activity, errMsg);
                        hideLoading();
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showToast(activity, R.string.server_error);
                        hideLoading();
                    }
                });
    }

    private void handleLoginResult(LoginUserBean result, String username, String password, int loginType) {
        // Session id and user id are stored first because every later request, including
        // setUserType below, reads them from AppGlobals.
        AppGlobals.sessionId = result.getSessionid();
        AppGlobals.userId = result.getUid();
        // Type 0 is promoted to 1 both locally and on the server, and because the bean itself is
        // changed, execution then enters the type 1 branch below; the server call's outcome is not
        // waited for.
        if (result.getUserinfo().getType() == 0) {
            AppGlobals.userType = 1;
            result.getUserinfo().setType(1);
            setUserType();
        }

        if (result.getUserinfo().getType() == 1) {
            AppGlobals.backupLoginUser = result;
            AppGlobals.password = password;
            AppGlobals.username = username;
            PreferenceUtil.put(activity.getApplicationContext(), "youpuusername", username);
            PreferenceUtil.put(activity.getApplicationContext(), "youpupwd", password);
            PreferenceUtil.put(activity.getApplicationContext(), "logintype", loginType);
            String lastposition = result.getUserinfo().getLastposition();
            // Only values longer than two characters are saved, so a null or shorter value leaves
            // any previously saved position in place.
            if (lastposition != null && lastposition.length() > 2)
                PreferenceUtil.put(activity.getApplicationContext(), "lastposition", lastposition);

            AppGlobals.userType = result.getUserinfo().getType();
            // The flow continues in initUserData; the loading indicator stays up until a later
            // step such as navigateToMain or a failure handler hides it.
            initUserData();
        } else if (result.getUserinfo().getType() == 2) {
            // Type 2 accounts are not logged in: session id and user id are already in AppGlobals,
            // but the user bean, credentials and preferences are not stored.
            CommonNewDialog.create(activity)
                    .setContent("有谱-家长端已经上线，家长账号请下载使用家长端登陆")
                    .setButtonLabels("知道了", "去下载")
                    .setListener(new CommonNewDialog.ButtonListener() {
                        @Override
                        public void onClickLeftButton() {

                        }

                        @Override
                        public void onClickRightButton() {
                            Uri uri = Uri.parse("http://openbox.mobilem.360.cn/index/d/sid/APP_ID");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                            activity.startActivity(intent);

                        }
                    }).show();
            hideLoading();
        } else {
            // Any other account type ends the attempt with a message.
            hideLoading();
            ToastUtils.showToast(activity, "账号类型错误，请使用学生账号登陆");
        }
    }



    private void hideLoading() {
        activity.LoadingDismiss();
    }

    private void setUserType() {
        // All three outcomes are ignored, so login continues whether or not the server records the
        // new type.
        RetrofitBuilder.build()
                .addParam("type", "" + AppGlobals.userType)
                .post("/detector/api/submit/setusertype", new ResultCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                    }

                    @Override
                    public void onFailure(String errMsg) {
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    @Override
    public void refreshUserInfo() {
        // Unlike the login methods, this shows the loading indicator itself; on success it relies
        // on initUserData's later steps to hide it.
        activity.LoadingShow();
        RetrofitBuilder.build().post("/detector/api/view/s/getuserinfo", new ResultCallback<LoginUserBean>() {
            @Override
            public void onSuccess(LoginUserBean loginUserBean) {
                AppGlobals.backupLoginUser = loginUserBean;
                initUserData();
            }

            @Override
            public void onFailure(String errMsg) {
                activity.showShortToastOne(errMsg);
                hideLoading();
            }

            @Override
            public void onError() {
                activity.showShortToastOne(R.string.server_error);
                hideLoading();
            }
        });
    }

    public void initUserData() {
        // A fresh helper is fine here because GradeHelperImpl keeps no state of its own.
        final PointDataSource helperDataSource = new GradeHelperImpl();
        final UserInfoBean info = AppGlobals.backupLoginUser.getUserinfo();
        // A missing phase or grade sends the user through the phase dialog, which sets phase, area
        // and grade in AppGlobals directly rather than through the branch below.
        if (info == null || info.getPhase() == null || info.getGrade() == null) {
            showPhaseDialog();
        } else {
            AppGlobals.phase = info.getPhase();
            // getDefaultSubject also overwrites AppGlobals.phaseName; the phase must parse as an
            // integer or Integer.valueOf throws NumberFormatException.
            AppGlobals.subjectId = helperDataSource.getDefaultSubject(Integer.valueOf(info.getPhase()));
            // An area of 0 counts as unset, so phase "3" with area 0 gives AppGlobals.area "51".
            if (info.getArea() == null || info.getArea() == 0)
                AppGlobals.area = helperDataSource.getDefaultArea(Integer.valueOf(info.getPhase()));
            else
                AppGlobals.area = "" + info.getArea();
            // Only the math slot decides whether material setup is needed; without it, the first
            // fetched material is uploaded and this method runs again with the server's reply.
            if (info.getMath() == null || info.getMath().getId() == null) {
                loadMaterialList();
            } else {
                // For phases 3 to 5 the subject becomes "9" and the Mas2 material is used,
                // replacing the "4" set above; phase "4" therefore ends with subjectId "9" and
                // materialId taken from Mas2.
                if (AppGlobals.phase.equals("3") || AppGlobals.phase.equals("4") || AppGlobals.phase.equals("5")) {
                    AppGlobals.subjectId = "9";
                    AppGlobals.materialId = "" + info.getMas2().getId();
                } else {
                    AppGlobals.materialId = "" + info.getMath().getId();
                }
                navigateToMain();
            }
            // These two globals are written after the branch above has already started its request
            // or navigation.
            AppGlobals.nickname = info.getNickname();
            AppGlobals.grade = "" + info.getGrade();
        }
    }

    private void showPhaseDialog() {
        final GradeHelperImpl helperDataSource = new GradeHelperImpl();
        dialog = new LoadingDialog(activity, R.style.dialog, new LoadingDialog.OnPhaseClickListener() {
            @Override
            public void onPhaseClick(View v) {
                // Each button sets phase, phase name and subject together: the junior button gives
                // phase "1" and subject "1", the senior one phase "3" and subject "9", the primary
                // one phase "6" and subject "5".
                switch (v.getId()) {
                    case R.id.bt_phase_chuzhong:
                        AppGlobals.phase = String.valueOf(1);
                        AppGlobals.phaseName = "中考";
                        AppGlobals.subjectId = String.valueOf(1);
                        break;
                    case R.id.bt_phase_gaozhong:
                        AppGlobals.phase = String.valueOf(3);
                        AppGlobals.phaseName = "高考";
                        AppGlobals.subjectId = String.valueOf(9);
                        break;
                    case R.id.bt_phase_xiaoxue:
                        AppGlobals.phase = String.valueOf(6);
                        AppGlobals.phaseName = "小学";
                        AppGlobals.subjectId = String.valueOf(5);
                        break;
                }
                // Area and grade follow from the chosen phase, so phase "3" gives area "51" and
                // grade "10".
                AppGlobals.area = helperDataSource.getDefaultArea(Integer.valueOf(AppGlobals.phase));
                AppGlobals.grade = helperDataSource.getGradeCode(Integer.valueOf(AppGlobals.phase));
                // The phase dialog is dismissed before the material prompt opens, so the two are
                // not shown at once.
                dialog.dismiss();
                showMaterialDialog();
            }
        });
        dialog.show();
    }

    private void showMaterialDialog() {
        CommonNewDialog.create(activity)
                .setContent("使用前请在（ 我-学生信息-教材版本中）设置教材版本")
                .setButtonLabels("稍后设置", "现在设置")
                .setListener(new CommonNewDialog.ButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        // Deferring lets loadMaterialList pick and upload the first material for
                        // the current subject and phase.
                        loadMaterialList();
                    }

                    @Override
                    public void onClickRightButton() {
                        // navigateToMain runs first and the material chooser is then started from
                        // the same host with from set to 1 and request code 0.
                        navigateToMain();
                        Intent intent = new Intent(activity, ChoiceMaterialSujectAcitvity.class);
                        intent.putExtra("from", 1);
                        activity.startActivityForResult(intent, 0);
                    }
                })
                .show();
    }

    private void loadMaterialList() {
        // This request goes through the host's getData rather than RetrofitBuilder, so sid and uid
        // are added here explicitly and the URL is joined from the base URL and global suffix by
        // hand.
        activity.LoadingShow();
        final PointDataSource helperDataSource = new GradeHelperImpl();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sid", AppGlobals.sessionId);
        params.addQueryStringParameter("uid", AppGlobals.userId);
        params.addQueryStringParameter("subject", AppGlobals.subjectId);
        params.addQueryStringParameter("phase", AppGlobals.phase);
        activity.getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/getmateriallist" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                // A reply without "id" anywhere is treated like an empty list and goes straight to
                // MainActivity.
                if (info.result.contains("id")) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<MaterialBean>>() {
                    }.getType();
                    List<MaterialBean> materialBeanList = gson.fromJson(info.result.trim(), type);
                    if (materialBeanList.size() > 0) {
                        // The first entry becomes the current material; with subjectId "1", select
                        // writes it into the math slot, which initUserData checks on its next run.
                        MaterialCache.saveMaterialList(AppGlobals.subjectId, AppGlobals.phase, materialBeanList);
                        AppGlobals.materialId = materialBeanList.get(0).getId().toString();
                        AppGlobals.materialName = materialBeanList.get(0).getName();
                        helperDataSource.select(Integer.valueOf(AppGlobals.subjectId));
                        // setListener sends the profile update; on success the returned user
                        // replaces the cached one and initUserData runs again, while a refusal or
                        // error still lets the user into MainActivity.
                        helperDataSource.setListener(new PointDataSource.DataListener<LoginUserBean>() {
                            @Override
                            public void onLoaded(LoginUserBean loginUserBean) {
                                AppGlobals.backupLoginUser = loginUserBean;
                                hideLoading();
                                initUserData();
                            }

                            @Override
                            public void onRefused() {
                                hideLoading();
                                navigateToMain();
                            }

                            @Override
                            public void onError() {
                                hideLoading();
                                navigateToMain();
                            }
                        });
                        // Returning here keeps the navigation below from running while the upload
                        // is pending.
                        return;
                    }
                }
                navigateToMain();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed fetch only hides the loader and shows a message; no navigation happens
                // and the user stays on the current screen.
                hideLoading();
                ToastUtils.showToast(activity, R.string.server_error);
            }
        });
    }

    private void navigateToMain() { // 全部都完事了 让用户进来
        hideLoading();
        // If the host already is MainActivity, only the loading indicator is hidden.
        if (!(activity instanceof MainActivity)) {
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            // NEW_TASK with CLEAR_TASK empties the task first, so Back from MainActivity does not
            // return to the login screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    public void logout() {
        CommonNewDialog.create(activity)
                .setTitle("系统提示")
                .setContent("你确定要退出登录吗？")
                .setButtonLabels("取消", "确定")
                .setListener(new CommonNewDialog.ButtonListener() {
                    @Override
                    public void onClickLeftButton() {

                    }

                    @Override
                    public void onClickRightButton() {
                        // Only the three login keys are removed; lastposition, sso_url and tms_url
                        // stay in preferences.
                        PreferenceUtil.remove(activity, "youpuusername");
                        PreferenceUtil.remove(activity, "youpupwd");
                        PreferenceUtil.remove(activity, "logintype");//退出登录，清除用户名密码
                        Intent intent = new Intent();
                        intent.setClass(activity, LoginPageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Session globals are cleared before the login page is started.
                        clearUserSession();
                        activity.startActivity(intent);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);

                    }
                })
                .show();
    }

    /**
     * Only the user bean, the id count map and the nickname are reset; sessionId, userId, phase
     * and the other globals keep their values until the next login overwrites them.
     */
    private void clearUserSession() {
        AppGlobals.backupLoginUser = null;
        AppGlobals.idCountMap = null;
        AppGlobals.nickname = "";
    }
}

/*
 * Home screen of synchronous mode. It shows the chapters of the current textbook
 * (AppGlobals.materialId) grouped by grade, and also the bottom tabs, a subject-switch popup and
 * links to other screens. init resolves the textbook name and loads the chapter list. Changing
 * subject via the popup or via a result from the review screen goes through showSubject, which
 * updates the AppGlobals subject and textbook before reloading. The learning-tasks and "me" tabs
 * are fragments added lazily into the same content area, and onActivityResult routes returning
 * screens by request code.
 */
package com.velvevel.youpu.activity.main;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.CourseBean;
import com.velvevel.youpu.bean.UnitListBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.fragment.UserInfoFragment;
import com.velvevel.youpu.mvp.main.GroupListAdapter;
import com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragment;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.SubjectUtils;
import com.velvevel.youpu.widget.SubjectPopup;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 主页（同步模式），登录后进入。
 * 按年级分组列出当前教材（AppGlobals.materialId / materialName）的各章，点击一章进入章节详情；
 * 标题栏的“同步”菜单切换学科。
 */
public class MainActivity extends BaseActivity {

    private RecyclerView unitList;
    private ImageView triangle;
    /**
     * Null until the subject menu is first opened. SubjectPopup.show creates a new popup each time
     * the menu opens, and this keeps the latest one so clicks and the back key can dismiss it.
     */
    private PopupWindow popupWindow;
    /** 底部“学习任务”与“我”两个标签页 */
    private LearningTasksFragment learningTasksFragment;
    private UserInfoFragment userInfoFragment;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_main);
        unitList = (RecyclerView) findViewById(R.id.rv_main_activity);
        triangle = (ImageView) findViewById(R.id.iv_main_activity_triangle);
    }

    @Override
    protected void init() {
        // 登录只记下了教材 id，名称取自当前学科的这本教材
        CourseBean course = AppGlobals.backupLoginUser.getUserinfo().getCourse(Integer.parseInt(AppGlobals.subjectId));
        if (course != null && AppGlobals.materialId.equals(course.getId() + "")) {
            AppGlobals.materialName = course.getName();
        }
        setTitle(0, AppGlobals.materialName);
        setLeft(0, "");
        // Marks the synchronous-mode tab as selected at start, matching the unit list that
        // loadUnits fills.
        iv_evaluate_bottom_buttons.setSelected(true);
        loadUnits();
    }

    @Override
    protected void initView() {
        unitList.setLayoutManager(new LinearLayoutManager(this));
        setTextSize((TextView) findViewById(R.id.tv_main_activity_mod), 1);
        // Android honours setMaxHeight on an ImageView only when adjustViewBounds is true, so this
        // line has to stay for the height cap to work.
        triangle.setAdjustViewBounds(true);
        triangle.setMaxHeight(setdp(13));
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.ll_main_activity_tongbu_fuxi).setOnClickListener(this);
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.ll_main_activity_tongbu_fuxi:
                // The same header click opens the menu when it is closed and dismisses it when it
                // is showing.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    popupWindow = SubjectPopup.show(this, 1, rl_head, triangle);
                } else {
                    popupWindow.dismiss();
                }
                break;
            case R.id.rl_evaluate_bottom_buttons:
                showTab(0);
                break;
            case R.id.rl_community_bottom_buttons:
                showTab(1);
                break;
            case R.id.rl_me_bottom_buttons:
                showTab(2);
                break;
            case R.id.rl_atlas_bottom_buttons:
            // Both the atlas tab and the review button open SpaceActivity with request code 102. A
            // result of 104 from it means the subject changed, which onActivityResult handles.
            case R.id.btn_subject_review:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                startActivityForResult(new Intent(this, SpaceActivity.class), 102);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_discover_bottom_buttons:
                startActivityForResult(new Intent(this, DiscoverActivity.class), 0);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.btn_subject_math:
                // The menu number is converted by SubjectUtils.toSubjectCode before showSubject
                // looks up the course.
                selectSubject(1);
                break;
            case R.id.btn_subject_math_science:
                selectSubject(9);
                break;
            case R.id.btn_subject_math_liberalarts:
                selectSubject(8);
                break;
            case R.id.btn_subject_phy:
                selectSubject(2);
                break;
            case R.id.btn_subject_chm:
                selectSubject(10);
                break;
            case R.id.btn_subject_english:
                selectSubject(11);
                break;
            case R.id.btn_subject_tongbu:
            case R.id.ll_tongbu_fuxi_dialog:
            case R.id.fl_frans_bg_subject:
            case R.id.fl_white_bg_subject:
            case R.id.tv_title_close:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 底部标签：0 同步（单元列表），1 学习任务，2 我；后两页放在单元列表的位置上
     */
    private void showTab(int tab) {
        findViewById(R.id.ll_main_activity_tongbu).setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        iv_evaluate_bottom_buttons.setSelected(tab == 0);
        iv_community_bottom_buttons.setSelected(tab == 1);
        android.app.FragmentTransaction tasks = getFragmentManager().beginTransaction();
        if (tab == 1 && learningTasksFragment == null) {
            learningTasksFragment = new LearningTasksFragment();
            tasks.add(R.id.fl_main_activity_content, learningTasksFragment);
        } else if (learningTasksFragment != null) {
            if (tab == 1) {
                tasks.show(learningTasksFragment);
            } else {
                tasks.hide(learningTasksFragment);
            }
        }
        tasks.commitNow();
        android.support.v4.app.FragmentTransaction me = getSupportFragmentManager().beginTransaction();
        if (tab == 2 && userInfoFragment == null) {
            userInfoFragment = new UserInfoFragment();
            me.add(R.id.fl_main_activity_content, userInfoFragment);
        } else if (userInfoFragment != null) {
            if (tab == 2) {
                me.show(userInfoFragment);
            } else {
                me.hide(userInfoFragment);
            }
        }
        me.commitNow();
    }

    /**
     * 菜单选择学科
     */
    private void selectSubject(int i) {
        popupWindow.dismiss();
        showSubject(SubjectUtils.toSubjectCode("" + i));
    }

    /**
     * 换成该学科的教材，重新读取单元
     */
    private void showSubject(String code) {
        CourseBean course = AppGlobals.backupLoginUser.getUserinfo().getCourse(Integer.parseInt(code));
        if (course == null || course.getId() == null) {
            showShortToast("请先在（我-学生信息-教材版本）中设置该学科的教材");
            return;
        }
        AppGlobals.subjectId = code;
        AppGlobals.materialId = course.getId() + "";
        AppGlobals.materialName = course.getName();
        setTitle(0, AppGlobals.materialName);
        loadUnits();
    }

    /**
     * 读取当前教材的单元（按年级分组）
     */
    private void loadUnits() {
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("materialid", AppGlobals.materialId);
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/s/getunitlist" + AppGlobals.queryStringSuffix, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Logger.debug("获取单元列表：" + responseInfo.result);
                        if (responseInfo.result.contains("recode")) {
                            UnitListBean bean = JsonUtils.fromJson(responseInfo.result.trim(), UnitListBean.class);
                            if (bean.getRecode() == 0) {
                                unitList.setAdapter(new GroupListAdapter(mActivity, bean.getGroups()));
                            } else {
                                showShortToast(bean.getErrmsg());
                            }
                        } else {
                            showShortToast(R.string.server_error);
                        }
                        LoadingDismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        showErrorByCode(e.getExceptionCode());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从章节详情返回时刷新星级
        if (requestCode == 203) {
            loadUnits();
        } else if (requestCode == 102 && resultCode == 104) {
            // 复习页换了学科
            showSubject(AppGlobals.subjectId);
        } else if (requestCode == 0 && learningTasksFragment != null) {
            // 学习任务的各页由本页打开，结果交给任务列表
            learningTasksFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClickBackKey() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onClickBackKey();
        }
    }

    /** 返回键：再按一次退出 */
    @Override
    public void leftRespond() {
        exitYoupu();
    }
}

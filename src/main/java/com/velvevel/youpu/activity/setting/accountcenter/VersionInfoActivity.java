/*
 * Shows an about screen with the app icon, the installed version name and a link to the agreement
 * page, and lets the user ask a server whether a newer build exists. findViews inflates the layout
 * and looks up the views. initView sizes them by AppGlobals.screenScale, init fills the title bar
 * and the version text, and setListeners routes both clickable views to onClick. An update check
 * posts to the update endpoint, parses the reply into updateBean, and then shows one of two
 * dialogs or an error toast.
 */
package com.velvevel.youpu.activity.setting.accountcenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.CheckUpdateBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.widget.CommonNewDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 关于 页面
 */
public class VersionInfoActivity extends BaseActivity {
    private ImageView splashIcon;// 开屏图标
    private ImageView declarationImage;// 版权声明
    private Button checkUpdateButton;// 检测更新
    private TextView shanpingYoupu;// 闪屏优谱四个字
    private TextView versionNumber;// 版本号
    private TextView releaseNotes;// 用户协议和版权声明

    /**
     * Holds the last parsed update reply; it is overwritten by each successful check whose body
     * contains recode.
     */
    private CheckUpdateBean updateBean;// 检测最新数据bean
    /**
     * Only written in onClick, where it is reused for each navigation to the agreement page.
     */
    private Intent intent;

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_version_information);
        splashIcon = (ImageView) findViewById(R.id.iv_splash_icon);
        declarationImage = (ImageView) findViewById(R.id.iv_declaration);
        shanpingYoupu = (TextView) findViewById(R.id.tv_shanping_youpu);
        versionNumber = (TextView) findViewById(R.id.tv_version_number);
        releaseNotes = (TextView) findViewById(R.id.tv_agreement_release_notes);
        checkUpdateButton = (Button) findViewById(R.id.btn_check_update);
    }

    @Override
    protected void initView() {
        splashIcon.setAdjustViewBounds(true);
        // Sizes are design pixels multiplied by AppGlobals.screenScale and truncated to int; for
        // example, a scale of 0.5 caps the icon at 219 px with 50 px top padding.
        splashIcon.setMaxHeight((int) (438 * AppGlobals.screenScale));
        splashIcon.setPadding(0,(int) (100 * AppGlobals.screenScale),0,0);
        declarationImage.setAdjustViewBounds(true);
        declarationImage.setMaxHeight((int) (104 * AppGlobals.screenScale));
        splashIcon.setAdjustViewBounds(true);
        versionNumber.setText(getVersionName());
        // Text sizes use COMPLEX_UNIT_PX, so they follow the same screen scale as the margins
        // instead of being scaled again as sp.
        checkUpdateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66 * AppGlobals.screenScale);// 检测更新
        releaseNotes.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * AppGlobals.screenScale);// 隐私策略和版权声明
        shanpingYoupu.setTextSize(TypedValue.COMPLEX_UNIT_PX, 80 * AppGlobals.screenScale);// 闪屏优谱四个字
        versionNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * AppGlobals.screenScale);// 版本号

        // The cast assumes the button's parent is a RelativeLayout; with any other parent type it
        // throws ClassCastException.
        RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) checkUpdateButton
                .getLayoutParams();
        btnLayoutParams.setMargins((int) (AppGlobals.screenScale * 30),
                (int) (AppGlobals.screenScale * 70), (int) (AppGlobals.screenScale * 30), 0);
        // sp is an int, so sp / 2 is integer division: at a scale of 0.5, sp is 33 and each
        // padding side is 16 px.
        int sp = (int) (66 * AppGlobals.screenScale);
        checkUpdateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
        checkUpdateButton.setPadding((int) (sp / 2), (int) (sp / 2), (int) (sp / 2), (int) (sp / 2));
        // Assigning the params back makes the button apply the changed margins.
        checkUpdateButton.setLayoutParams(btnLayoutParams);

    }

    @Override
    protected void init() {
        setLeft(0, "返回");
        setTitle(0, "版本信息");
        setRight(0, null);
        // The version text is set here as well as in initView; both calls read the same package
        // version name.
        versionNumber.setText(getVersionName());

    }

    @Override
    protected void setListeners() {
        // The activity is the listener for both views, and onClick tells them apart by view id.
        checkUpdateButton.setOnClickListener(this);
        releaseNotes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agreement_release_notes:// 隐私策略和版权声明
                intent = new Intent(this, AgreementReleaseNotesActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_check_update:// 检测更新
                checkUpdate();
                break;
        }
    }

    private void checkUpdate() {
        RequestParams params = ContentRequestParams();
        // The URL is the configured API base plus a fixed path and the shared query suffix;
        // ContentRequestParams supplies the body and getData sends the request.
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/checkupdate"
                + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Parsing is attempted only when the raw body contains the text recode; any other
                // body goes straight to the server-error toast.
                if (responseInfo.result.contains("recode")) {
                    updateBean = JsonUtils.fromJson(responseInfo.result.trim(), CheckUpdateBean.class);
                    // A recode of 0 lets the update field choose the dialog: exactly "0" shows the
                    // up-to-date dialog, and any other value offers the upgrade.
                    if (updateBean.getRecode() == 0) {
                        if (updateBean.getUpdate().equals("0")) {// 不需要更新
                            showLatestVersionDialog();
                        } else {
                            showUpgradeDialog();
                        }
                    } else {// 服务器出错
                        showShortToast(R.string.server_error);
                    }
                } else {// 服务器返回的错误数据
                    showShortToast(R.string.server_error);
                }
                // The loading indicator is dismissed after the dialog or toast on every success
                // branch, and again in onFailure.
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                // The xUtils exception code is passed to showErrorByCode to choose the message.
                showErrorByCode(exception.getExceptionCode());
                LoadingDismiss();
            }
        });
    }


    /**
     * The left button runs no code of its own. The right one opens the download address with
     * ACTION_VIEW, which hands it to whichever app handles that URI.
     */
    private void showUpgradeDialog() {
        CommonNewDialog.create(mActivity).setTitle("系统提示").setContent("发现新版本，是否升级")
                .setButtonLabels("以后再说", "立即升级").setListener(new CommonNewDialog.ButtonListener() {

            @Override
            public void onClickLeftButton() {

            }

            @Override
            public void onClickRightButton() {
                Uri uri = Uri.parse("http://files.example/youpu");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        }).show();
    }

    /**
     * Informational dialog with only a right-button label; neither button runs any code here.
     */
    private void showLatestVersionDialog() {
        CommonNewDialog.create(mActivity).setContent("当前已经是最新版本").setButtonLabels(null, "确定")
                .setListener(new CommonNewDialog.ButtonListener() {

                    @Override
                    public void onClickLeftButton() {

                    }

                    @Override
                    public void onClickRightButton() {

                    }
                }).show();
    }

    // 获取版本号
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // Reads versionName from this package's own PackageInfo; if NameNotFoundException is
        // thrown, it prints the stack trace and returns the empty string.
        PackageInfo packInfo;
        String version = "";
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}

package com.velvevel.youpu.activity.setting.accountcenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;

/**
 * Description:关于页面
 */

public class VersionInformationNewActivity extends BaseActivity {
    /**
     * Every id here must exist in activity_version_information_new, because the binder requires
     * each view.
     */
    @Bind(R.id.iv_youpu_icon_version)
    ImageView iv_youpu_icon_version;//优谱logo
    @Bind(R.id.tv_youpu_version)
    TextView tv_youpu_version;//logo下面的文字
    @Bind(R.id.tv_version_number_version)
    TextView tv_version_number_version;//当前版本号
    @Bind(R.id.ll_center_content_version)
    LinearLayout ll_center_content_version;//相对父布局垂直居中的布局父布局
    @Bind(R.id.tv_support_version)
    TextView tv_support_version;//技术支持
    @Bind(R.id.tv_copyright_version)
    TextView tv_copyright_version;//版权所有
    @Bind(R.id.ll_support_copyright_version)
    LinearLayout ll_support_copyright_version;//底部父布局
    @Bind(R.id.tv_agreement_version)
    TextView tv_agreement_version;//用户协议——
    /**
     * Starts empty, so the version text is blank rather than null if the package lookup throws or
     * init has not run before initView.
     */
    private String versionName = "";//版本号

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_version_information_new);
    }

    @Override
    protected void init() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // Concatenating with "" turns a null versionName into the text null rather than a null
            // reference.
            versionName = packInfo.versionName + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        setTitle(0, getResources().getString(R.string.version_information));
        //中间部分的上边距
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) ll_center_content_version.getLayoutParams();
        relativeLayoutParams.topMargin = setdp(90);
        // Assigning the params back makes the view apply the changed margin; the same holds for
        // each later setLayoutParams call.
        ll_center_content_version.setLayoutParams(relativeLayoutParams);
        iv_youpu_icon_version.setMaxHeight(setdp(110));
        setTextSize(tv_youpu_version, 135);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) tv_version_number_version.getLayoutParams();
        linearLayoutParams.topMargin = setdp(5);
        tv_version_number_version.setLayoutParams(linearLayoutParams);
        setTextSize(tv_version_number_version, 3);
        // Shows whatever init stored; if init has not run yet, this shows the empty default.
        tv_version_number_version.setText(versionName);
        //底部部分的下边距
        RelativeLayout.LayoutParams relativeLayoutParams1 = (RelativeLayout.LayoutParams) ll_support_copyright_version.getLayoutParams();
        relativeLayoutParams1.bottomMargin = setdp(15);
        ll_support_copyright_version.setLayoutParams(relativeLayoutParams1);
        setTextSize(tv_support_version, 3);
        LinearLayout.LayoutParams linearLayoutParams1 = (LinearLayout.LayoutParams) tv_copyright_version.getLayoutParams();
        linearLayoutParams1.topMargin = setdp(3);
        tv_copyright_version.setLayoutParams(linearLayoutParams1);
        setTextSize(tv_copyright_version, 3);
        setTextSize(tv_agreement_version, 3);
        RelativeLayout.LayoutParams relativeLayoutParams2 = (RelativeLayout.LayoutParams) tv_agreement_version.getLayoutParams();
        relativeLayoutParams2.bottomMargin = setdp(35);
        tv_agreement_version.setLayoutParams(relativeLayoutParams2);
    }

    @Override
    protected void setListeners() {
        // Only the agreement text is clickable, so onClick handles a single id.
        tv_agreement_version.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agreement_version://用户协议
                Intent intent = new Intent(this, AgreementReleaseNotesActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }
}

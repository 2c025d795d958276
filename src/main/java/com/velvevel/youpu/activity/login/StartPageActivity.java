/*
 * Landing screen that shows the installed app version and offers register and login buttons, and
 * sends returning users straight to the login page. init reads the version name into appVersion,
 * and initView later writes that value into the version label, so init must run before initView
 * for the label to show it. initView sizes and spaces the views in code. setListeners routes both
 * button taps to onClick, which starts the next screen and picks its transition animation.
 */
package com.velvevel.youpu.activity.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.AppUpdater;
import com.velvevel.youpu.util.PreferenceUtil;
import com.velvevel.youpu.util.ViewUtils;
import com.tendcloud.tenddata.TCAgent;

public class StartPageActivity extends BaseActivity {

    @Bind(R.id.ll_center_content_start)
    LinearLayout ll_center_content_start;

    @Bind(R.id.iv_youpu_icon_start)
    ImageView iv_youpu_icon_start;

    @Bind(R.id.tv_youpu_start)
    TextView tv_youpu_start;

    @Bind(R.id.tv_version_number_start)
    TextView tv_version_number_start;

    @Bind(R.id.ll_bottom_buttons_start)
    LinearLayout ll_bottom_buttons_start;

    @Bind(R.id.tv_register_start)
    TextView tv_register_start;

    @Bind(R.id.tv_login_start)
    TextView tv_login_start;

    /**
     * Stays empty when the package lookup fails, which leaves the version label blank.
     */
    String appVersion = "";

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_start_page);
    }

    @Override
    protected void init() {
        try {
            // Appending "" turns a null versionName into the text "null" rather than a null
            // reference.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // a stored login type means the user has logged in before
        if (PreferenceUtil.getInt(getApplicationContext(), "logintype", 0) > 0) {
            startActivity(new Intent(this, LoginPageActivity.class));
        }

        // The update check runs only when this config flag is set; otherwise init starts no update
        // check.
        if (AppConfig.analyticsEnabled) {
            new AppUpdater(mActivity).checkForUpdate();
        }
    }

    @Override
    protected void initView() {
        // The top margin places the centre block 150 units down from the top of its parent. These
        // casts require each view to sit inside the parent layout type named here.
        RelativeLayout.LayoutParams params_center_content_start = (RelativeLayout.LayoutParams)
                ll_center_content_start.getLayoutParams();
        params_center_content_start.topMargin = setdp(150);
        ll_center_content_start.setLayoutParams(params_center_content_start);

        ViewUtils.resizeView(iv_youpu_icon_start, 110);

        setTextSize(tv_youpu_start, 135);
        setTextSize(tv_version_number_start, 3);
        tv_version_number_start.setText(appVersion);
        LinearLayout.LayoutParams params_tv_version_number_start = (LinearLayout.LayoutParams)
                tv_version_number_start.getLayoutParams();
        params_tv_version_number_start.topMargin = setdp(15);
        tv_version_number_start.setLayoutParams(params_tv_version_number_start);

        ll_bottom_buttons_start.setPadding(
                setdp(15), setdp(15), setdp(15), setdp(15));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                ll_bottom_buttons_start.getLayoutParams();
        layoutParams.bottomMargin = setdp(30);
        layoutParams.width = setdp(500);
        ll_bottom_buttons_start.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams params_tv_register_start = (LinearLayout.LayoutParams)
                tv_register_start.getLayoutParams();
        params_tv_register_start.height = setdp(45);
        tv_register_start.setLayoutParams(params_tv_register_start);

        setTextSize(tv_register_start, 1);

        LinearLayout.LayoutParams params_tv_login_start = (LinearLayout.LayoutParams)
                tv_login_start.getLayoutParams();
        params_tv_login_start.height = setdp(45);
        tv_login_start.setLayoutParams(params_tv_login_start);
        setTextSize(tv_login_start, 1);
    }

    @Override
    protected void setListeners() {
        tv_register_start.setOnClickListener(this);
        tv_login_start.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Register returns early, so only its slide-in animation applies. Login breaks out and
        // gets the shared main_enter/main_exit animation below, and so does any other clicked id.
        switch (v.getId()) {
            case R.id.tv_register_start:
                TCAgent.onEvent(this, "Android_SelfReg_Start", "Android设备开始自注册");
                startActivity(new Intent(this, SelectIdentityActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                return;
            case R.id.tv_login_start:
                startActivity(new Intent(this, LoginPageActivity.class));
                break;
        }
        overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
    }
}

/*
 * Shows the signed-in user's profile page: avatar, nickname, account id, a position row, and a
 * list of rows that open other screens or log out. findViews sets the layout, initView sizes and
 * hides views, setListeners sends clicks to onClick, and init registers this activity as a
 * listener with the AMap LocationManagerProxy and fills the header from
 * AppGlobals.backupLoginUser. The position row becomes visible only from
 * onLocationChanged(AMapLocation), and onDestroy hands the listener back to the proxy and drops
 * it. Returning from a screen opened for a result reloads the avatar and replaces the nickname
 * with AppGlobals.nickname.
 */
package com.velvevel.youpu.activity.main;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.setting.GiftActivity;
import com.velvevel.youpu.activity.setting.MoneyCenterActivity;
import com.velvevel.youpu.activity.setting.accountcenter.VersionInformationNewActivity;
import com.velvevel.youpu.activity.setting.accountcenter.AccountManagementActivity;
import com.velvevel.youpu.activity.setting.accountcenter.SettingCenterActivity;
import com.velvevel.youpu.util.ViewUtils;
import com.velvevel.youpu.engine.impl.LoginPresenter;
import com.velvevel.youpu.mvp.userinfo.studentinfo.StudentInfoActivity;
import com.velvevel.youpu.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;

/**
 * The activity is itself the AMapLocationListener, so all location callbacks below run on this
 * instance.
 */
public class MyInformationActivity extends BaseActivity  implements AMapLocationListener {

    /**
     * These fields have no access modifier so that MyInformationActivity$$ViewBinder in the same
     * package can assign them. They are null before binding and after unbinding.
     */
    @Bind(R.id.ll_student_information_bg_me)
    LinearLayout ll_student_information_bg_me;//整体界面
    @Bind(R.id.iv_leftmenu_head)
    RoundImageView iv_leftmenu_head;//头像
    @Bind(R.id.tv_nickname_me)
    TextView tv_nickname_me;//昵称
    @Bind(R.id.tv_username_me)
    TextView tv_username_me;//账号

    @Bind(R.id.ll_position_me)
    LinearLayout ll_position_me;//定位背景
    @Bind(R.id.tv_position_me)
    TextView tv_position_me;//位置
    @Bind(R.id.iv_position_me)
    ImageView iv_position_me;//图像

    @Bind(R.id.ll_student_information_me)
    LinearLayout ll_student_information_me;//学生信息背景
    @Bind(R.id.tv_student_information_me)
    TextView tv_student_information_me;//学生信息
    @Bind(R.id.iv_sutdent_information_arrow_me)
    ImageView iv_sutdent_information_arrow_me;//学生信息箭头

    @Bind(R.id.ll_account_manager_me)
    LinearLayout ll_account_manager_me;//账户管理背景
    @Bind(R.id.rl_account_manager_me)
    RelativeLayout rl_account_manager_me;//账户管理父布局
    @Bind(R.id.iv_account_manage_me)
    ImageView iv_account_manage_me;//账户管理图像
    @Bind(R.id.tv_account_manage_me)
    TextView tv_account_manage_me;//账户管理文字
    @Bind(R.id.iv_account_manage_arrow_me)
    ImageView iv_account_manage_arrow_me;//账户管理箭头

    @Bind(R.id.ll_treasure_center_me)
    LinearLayout ll_treasure_center_me;//奖宝中心背景
    @Bind(R.id.rl_treasure_center_me)
    RelativeLayout rl_treasure_center_me;//奖宝中心父布局
    @Bind(R.id.treasur_center_me)
    ImageView treasur_center_me;//奖宝中心图像
    @Bind(R.id.tv_treasure_center_me)
    TextView tv_treasure_center_me;//奖宝中心文字
    @Bind(R.id.iv_treasure_center_arrow_me)
    ImageView iv_treasure_center_arrow_me;//奖宝中心箭头

    @Bind(R.id.ll_my_order_me)
    LinearLayout ll_my_order_me;//我的订单背景
    @Bind(R.id.rl_my_order_me)
    RelativeLayout rl_my_order_me;//我的订单父布局
    @Bind(R.id.iv_my_order_me)
    ImageView iv_my_order_me;//我的订单图像
    @Bind(R.id.tv_my_order_me)
    TextView tv_my_order_me;//我的订单文字
    @Bind(R.id.iv_my_order_arrow_me)
    ImageView iv_my_order_arrow_me;//我的订单箭头

    @Bind(R.id.ll_setting_center_me)
    LinearLayout ll_setting_center_me;//设置中心背景
    @Bind(R.id.rl_setting_center_me)
    RelativeLayout rl_setting_center_me;//设置中心父布局
    @Bind(R.id.iv_setting_center_me)
    ImageView iv_setting_center_me;//设置中心图像
    @Bind(R.id.tv_setting_center_me)
    TextView tv_setting_center_me;//设置中心文字
    @Bind(R.id.iv_setting_center_arrow_me)
    ImageView iv_setting_center_arrow_me;//设置中心箭头

    @Bind(R.id.ll_about_us_me)
    LinearLayout ll_about_us_me;//关于我们背景
    @Bind(R.id.rl_about_us_me)
    RelativeLayout rl_about_us_me;//关于我们父布局
    @Bind(R.id.iv_about_us_me)
    ImageView iv_about_us_me;//关于我们图像
    @Bind(R.id.tv_about_us_me)
    TextView tv_about_us_me;//关于我们文字
    @Bind(R.id.iv_about_us_arrow_me)
    ImageView iv_about_us_arrow_me;//关于我们箭头

    @Bind(R.id.tv_log_out_me)
    TextView tv_log_out_me;//退出登录背景

    /**
     * Created in init and released in onDestroy. The null check there covers a destroy that
     * happens before init has run.
     */
    private LocationManagerProxy locationManager;//定位Manage

    @Override
    protected void init() {
        // This activity is passed to the proxy as the listener, together with the string "lbs" and
        // the numbers 5000 and 10. onDestroy passes the same instance back to the proxy before
        // releasing it.
        locationManager = LocationManagerProxy.a(MyInformationActivity.this);
        locationManager.a("lbs", 5000, 10, this);
        // Loading the avatar needs iv_leftmenu_head to be bound already.
        getHeadImage();
        // Only the nickname is null-checked; a null nickname shows as empty text. getYoupuid is
        // passed straight through. backupLoginUser and its userinfo must be non-null here, or this
        // line throws a NullPointerException.
        if (AppGlobals.backupLoginUser.getUserinfo().getNickname() == null) {
            tv_nickname_me.setText("");
        } else {
            tv_nickname_me.setText(AppGlobals.backupLoginUser.getUserinfo().getNickname());
        }
        tv_username_me.setText(AppGlobals.backupLoginUser.getUserinfo().getYoupuid());
    }


    @Override
    protected void findViews() {
        // The layout must contain every id listed in MyInformationActivity$$ViewBinder, because
        // each lookup there is required.
        setContentView(R.layout.activity_my_information);
    }

    @Override
    protected void initView() {
        setTitle(0, getResources().getString(R.string.me));
        // tv_head_left is a header view from the base class; it is removed from this screen.
        tv_head_left.setVisibility(View.GONE);

        /**
         * 注意:定位成功前不显示位置
         */
        ll_position_me.setVisibility(View.INVISIBLE);
        // The order row uses GONE, which drops both the view and its space, so its sizing and
        // click setup below have no visible effect. The position row uses INVISIBLE, which keeps
        // its space, so the header does not shift when a location arrives.
        ll_my_order_me.setVisibility(View.GONE);

        setRight(0, getResources().getString(R.string.exchange_number));
        setTextSize(tv_head_right, 2);
        //头像
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)iv_leftmenu_head.getLayoutParams();
        // Both sides of the avatar are set to 238 * AppGlobals.screenScale, truncated to int. For
        // example, a scale of 1.5 gives 357 px and a scale of 0.5 gives 119 px. The cast above
        // requires the avatar's parent to be a LinearLayout; any other parent throws a
        // ClassCastException.
        layoutParams.height = layoutParams.width = (int) (238 * AppGlobals.screenScale);
        layoutParams.setMargins(setdp(20), setdp(20), setdp(20), setdp(20));
        iv_leftmenu_head.setLayoutParams(layoutParams);
        // Android applies an ImageView's max height only when adjustViewBounds is true, which is
        // why it is enabled before the cap is set.
        iv_leftmenu_head.setAdjustViewBounds(true);
        iv_leftmenu_head.setMaxHeight((int) (238 * AppGlobals.screenScale));
        //昵称
        layoutParams = (LinearLayout.LayoutParams)tv_nickname_me.getLayoutParams();
        layoutParams.topMargin = setdp(40);
        tv_nickname_me.setLayoutParams(layoutParams);
        setTextSize(tv_nickname_me, 1);
        setTextSize(tv_username_me, 3);
        //定位
        iv_position_me.setMaxHeight(setdp(10));
        setTextSize(tv_position_me, 27);
        layoutParams = (LinearLayout.LayoutParams)tv_position_me.getLayoutParams();
        layoutParams.leftMargin = setdp(5);
        tv_position_me.setLayoutParams(layoutParams);
        //学生信息
        ll_student_information_me.setPadding(setdp(5), setdp(5), setdp(5), setdp(5));
        setTextSize(tv_student_information_me, 4);
        // This arrow's params are cast to LinearLayout.LayoutParams, but the arrows in the rows
        // below are cast to RelativeLayout.LayoutParams. Each cast must match the parent the
        // layout gives that view.
        layoutParams = (LinearLayout.LayoutParams)iv_sutdent_information_arrow_me.getLayoutParams();
        layoutParams.leftMargin = setdp(5);
        layoutParams.rightMargin = setdp(3);
        iv_sutdent_information_arrow_me.setLayoutParams(layoutParams);
        //账户管理
        iv_account_manage_me.setMaxHeight(setdp(20));
        // The account row is sized through ViewUtils.setViewSize with 50 and 47. The other rows
        // instead assign setdp(50) and setdp(47) directly to their LinearLayout.LayoutParams.
        ViewUtils.setViewSize(rl_account_manager_me, 50, 47);
        iv_account_manage_me.setMaxHeight(setdp(20));
        setTextSize(tv_account_manage_me, 2);
        // A RelativeLayout.LayoutParams cast requires this arrow to sit directly inside a
        // RelativeLayout.
        RelativeLayout.LayoutParams rlayoutParams = (RelativeLayout.LayoutParams)iv_account_manage_arrow_me.getLayoutParams();
        rlayoutParams.leftMargin = setdp(5);
        rlayoutParams.rightMargin = setdp(8);
        iv_account_manage_arrow_me.setLayoutParams(rlayoutParams);
        //学贝中心
        layoutParams = (LinearLayout.LayoutParams)rl_treasure_center_me.getLayoutParams();
        // The cast above requires rl_treasure_center_me to sit inside a LinearLayout. It gets the
        // same setdp(50) by setdp(47) size as the other icon boxes.
        layoutParams.width = setdp(50);
        layoutParams.height = setdp(47);
        rl_treasure_center_me.setLayoutParams(layoutParams);
        treasur_center_me.setMaxHeight(setdp(20));
        setTextSize(tv_treasure_center_me, 2);
        rlayoutParams = (RelativeLayout.LayoutParams)iv_treasure_center_arrow_me.getLayoutParams();
        rlayoutParams.leftMargin = setdp(5);
        rlayoutParams.rightMargin = setdp(8);
        iv_treasure_center_arrow_me.setLayoutParams(rlayoutParams);
        //我的订单
        layoutParams = (LinearLayout.LayoutParams)rl_my_order_me.getLayoutParams();
        // The order row is configured like its siblings even though it is GONE, so only the
        // visibility needs to change to show it.
        layoutParams.width = setdp(50);
        layoutParams.height = setdp(47);
        rl_my_order_me.setLayoutParams(layoutParams);
        iv_my_order_me.setMaxHeight(setdp(20));
        setTextSize(tv_my_order_me, 2);
        rlayoutParams = (RelativeLayout.LayoutParams)iv_my_order_arrow_me.getLayoutParams();
        rlayoutParams.leftMargin = setdp(5);
        rlayoutParams.rightMargin = setdp(8);
        iv_my_order_arrow_me.setLayoutParams(rlayoutParams);
        //设置中心
        layoutParams = (LinearLayout.LayoutParams)ll_setting_center_me.getLayoutParams();
        // Equal top and bottom margins set the settings row apart from the rows above and below
        // it.
        layoutParams.topMargin = layoutParams.bottomMargin = setdp(20);
        ll_setting_center_me.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams)rl_setting_center_me.getLayoutParams();
        layoutParams.width = setdp(50);
        layoutParams.height = setdp(47);
        rl_setting_center_me.setLayoutParams(layoutParams);
        iv_setting_center_me.setMaxHeight(setdp(20));
        setTextSize(tv_setting_center_me, 2);
        rlayoutParams = (RelativeLayout.LayoutParams)iv_setting_center_arrow_me.getLayoutParams();
        rlayoutParams.leftMargin = setdp(5);
        rlayoutParams.rightMargin = setdp(8);
        iv_setting_center_arrow_me.setLayoutParams(rlayoutParams);
        //关于我们
        layoutParams = (LinearLayout.LayoutParams)rl_about_us_me.getLayoutParams();
        layoutParams.width = setdp(50);
        layoutParams.height = setdp(47);
        rl_about_us_me.setLayoutParams(layoutParams);
        iv_about_us_me.setMaxHeight(setdp(20));
        setTextSize(tv_about_us_me, 2);
        rlayoutParams = (RelativeLayout.LayoutParams)iv_about_us_arrow_me.getLayoutParams();
        rlayoutParams.leftMargin = setdp(5);
        rlayoutParams.rightMargin = setdp(8);
        iv_about_us_arrow_me.setLayoutParams(rlayoutParams);
        //退出登录
        layoutParams = (LinearLayout.LayoutParams)tv_log_out_me.getLayoutParams();
        // The log-out text gets the same setdp(47) height as the rows, with a setdp(20) gap above
        // it.
        layoutParams.topMargin = setdp(20);
        layoutParams.height = setdp(47);
        tv_log_out_me.setLayoutParams(layoutParams);
        setTextSize(tv_log_out_me, 2);
    }

    @Override
    protected void setListeners() {
        // Every registration passes this activity, so all clicks arrive in onClick.
        // iv_leftmenu_head and ll_my_order_me have no case there, so their clicks reach default
        // and do nothing.
        iv_leftmenu_head.setOnClickListener(this);
        ll_account_manager_me.setOnClickListener(this);
        ll_treasure_center_me.setOnClickListener(this);
        ll_my_order_me.setOnClickListener(this);
        ll_setting_center_me.setOnClickListener(this);
        ll_about_us_me.setOnClickListener(this);
        tv_log_out_me.setOnClickListener(this);
        ll_student_information_bg_me.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Moves back use in_from_left/out_from_right and moves forward use
        // in_from_right/out_from_left. Each overridePendingTransition call follows startActivity
        // or finish directly, which Android requires for the animation to apply. The first two
        // cases use ids that setListeners does not register.
        switch (v.getId()) {
            case R.id.rl_evaluate_bottom_buttons://返回评测页面
                // The value 0 equals Activity.RESULT_CANCELED.
                setResult(0);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                break;
            case R.id.rl_discover_bottom_buttons: {//找尋
                Intent intent = new Intent();
                intent.setClass(this, DiscoverActivity.class);
                startActivity(intent);
                // finish runs after startActivity, so DiscoverActivity replaces this screen
                // instead of stacking on top of it.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                break;
            }
            case R.id.ll_student_information_bg_me://学生信息
                // The request code is 10, while other rows use 0. onActivityResult ignores both
                // codes, so returning from any of these screens refreshes the header.
                startActivityForResult(new Intent(this, StudentInfoActivity.class), 10);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.ll_account_manager_me://账户管理
                startActivityForResult(new Intent(this, AccountManagementActivity.class), 0);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.ll_treasure_center_me://奖宝中心
                // This screen is opened without asking for a result, so returning from it does not
                // run onActivityResult and the header is not refreshed.
                startActivity(new Intent(this, MoneyCenterActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.ll_setting_center_me://设置中心
                startActivityForResult(new Intent(this, SettingCenterActivity.class), 0);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.ll_about_us_me://关于我们
                startActivity(new Intent(this, VersionInformationNewActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.tv_log_out_me://退出登录
                // The whole logout is delegated to LoginPresenter, which is built with the base
                // class's mActivity.
                logout();
                break;
            default:
                break;
        }
    }

    @Override
    public void rightRespond() {
        // Hook override from the base class. It opens GiftActivity with the forward animation and
        // does not finish this screen.
        startActivity(new Intent(this, GiftActivity.class));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

    @Override
    public void onClickBackKey() {
        // Same exit as the evaluate case in onClick: result 0, finish, then the backward
        // animation.
        setResult(0);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    /**
     * 根据 http 获取头像
     */
    public void getHeadImage() {
        // A new xUtils BitmapUtils is created on every call; it loads the headurl image into the
        // avatar view. This runs from init and from onActivityResult.
        BitmapUtils bu = new BitmapUtils(MyInformationActivity.this);
        bu.display(iv_leftmenu_head, AppGlobals.backupLoginUser.getUserinfo().getHeadurl());
    }

    /**
     * 退出登录
     */
    private void logout() {
        //登出操作
        new LoginPresenter(mActivity).logout();
    }

    /**
     * This and the three empty methods after it only satisfy the listener interface. Only the
     * AMapLocation overload changes the view.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The row is shown only for a non-null location whose a().a() equals 0. Any other case,
        // including null, keeps or sets it INVISIBLE.
        if (aMapLocation != null && aMapLocation.a().a() == 0) {
            ll_position_me.setVisibility(View.VISIBLE);
            // The text is whatever aMapLocation.g() returns.
            tv_position_me.setText(aMapLocation.g());
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift
            // between updates.
            ll_position_me.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            // The cast selects the overload of a that takes an AMapLocationListener, passing the
            // same instance that init registered.
            locationManager.a((AMapLocationListener) this);
            locationManager.a();
        }
        // Clearing the field afterwards means a second destroy pass skips the proxy calls.
        locationManager = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request and result code, including cancelled results, so the avatar is
        // reloaded after each screen started for a result.
        getHeadImage();
        // The nickname is replaced by AppGlobals.nickname with no null check, unlike init. A
        // null makes TextView show empty text.
        tv_nickname_me.setText(AppGlobals.nickname);
        // super is called after the refresh, so the base class sees the views already updated.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

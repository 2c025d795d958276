/*
 * Shows the signed-in user's profile page: avatar, nickname or id, an account label, a position
 * line, and a menu of rows that open other screens or log out. Profile values are read from
 * AppGlobals.backupLoginUser. The parent and class badge counts come from a POST request in
 * loadNotices. The position line is driven by AMapLocation callbacks registered in initData.
 * initViews sizes the bound views through ScaleHelper and routes row taps to onClick, which starts
 * the matching activity; any activity result then reloads the avatar, badges and nickname, and
 * onDestroyView releases the location client.
 */
package com.velvevel.youpu.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.BaseFragmentv4;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.setting.RelationshipActivity;
import com.velvevel.youpu.activity.setting.MoneyCenterActivity;
import com.velvevel.youpu.activity.setting.accountcenter.VersionInformationNewActivity;
import com.velvevel.youpu.activity.setting.accountcenter.AccountManagementActivity;
import com.velvevel.youpu.activity.setting.accountcenter.SettingCenterActivity;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.impl.LoginPresenter;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.ViewUtils;
import com.velvevel.youpu.mvp.userinfo.studentinfo.StudentInfoActivity;
import com.velvevel.youpu.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AMapLocationListener so the fragment itself can be passed to locationClient in
 * initData and again in onDestroyView.
 */
public class UserInfoFragment extends BaseFragmentv4 implements AMapLocationListener {

    /**
     * Pin icon of the position line; it is visible only while a status-0 location is shown.
     */
    @Bind(R.id.iv_userinfo_fragment_position)
    ImageView iv_userinfo_fragment_position;


    /**
     * Set in initData and passed to in onDestroyView; stays null if initData never ran, which the
     * null check in onDestroyView relies on.
     */
    private LocationManagerProxy locationClient;


    /**
     * Round avatar image; bindRightTextClick keeps retrying until this field is non-null.
     */
    @Bind(R.id.iv_userinfo_fragment_head_icon)
    RoundImageView iv_userinfo_fragment_head_icon;

    @Bind(R.id.iv_userinfo_fragment_garde_back)
    ImageView iv_userinfo_fragment_garde_back;

    @Bind(R.id.iv_userinfo_fragment_account_manage)
    ImageView iv_userinfo_fragment_account_manage;

    @Bind(R.id.iv_userinfo_fragment_account_manage_arrow)
    ImageView iv_userinfo_fragment_account_manage_arrow;

    @Bind(R.id.iv_userinfo_fragment_contact_parent)
    ImageView iv_userinfo_fragment_contact_parent;

    @Bind(R.id.iv_userinfo_fragment_contact_parent_arrow)
    ImageView iv_userinfo_fragment_contact_parent_arrow;

    @Bind(R.id.iv_userinfo_fragment_contact_class)
    ImageView iv_userinfo_fragment_contact_class;

    @Bind(R.id.iv_userinfo_fragment_contact_class_arrow)
    ImageView iv_userinfo_fragment_contact_class_arrow;

    @Bind(R.id.iv_userinfo_fragment_treasur_center)
    ImageView iv_userinfo_fragment_treasur_center;

    @Bind(R.id.iv_userinfo_fragment_treasure_center_arrow)
    ImageView iv_userinfo_fragment_treasure_center_arrow;

    @Bind(R.id.iv_userinfo_fragment_setting_center)
    ImageView iv_userinfo_fragment_setting_center;

    @Bind(R.id.iv_userinfo_fragment_setting_center_arrow)
    ImageView iv_userinfo_fragment_setting_center_arrow;

    @Bind(R.id.iv_userinfo_fragment_about_us)
    ImageView iv_userinfo_fragment_about_us;

    @Bind(R.id.iv_userinfo_fragment_about_us_arrow)
    ImageView iv_userinfo_fragment_about_us_arrow;


    @Bind(R.id.rl_userinfo_fragment_row1)
    RelativeLayout rl_userinfo_fragment_row1;

    @Bind(R.id.ll_userinfo_fragment_username)
    LinearLayout ll_userinfo_fragment_username;

    @Bind(R.id.tv_userinfo_fragment_nickname)
    TextView tv_userinfo_fragment_nickname;

    @Bind(R.id.tv_userinfo_fragment_username)
    TextView tv_userinfo_fragment_username;

    @Bind(R.id.ll_userinfo_fragment_position)
    LinearLayout ll_userinfo_fragment_position;

    @Bind(R.id.tv_userinfo_fragment_position)
    TextView tv_userinfo_fragment_position;

    /**
     * Student info row; a tap opens StudentInfoActivity, and the second openActivity argument
     * there is 10.
     */
    @Bind(R.id.ll_userinfo_fragment_studentinfo)
    LinearLayout ll_userinfo_fragment_studentinfo;

    @Bind(R.id.tv_userinfo_fragment_garde)
    TextView tv_userinfo_fragment_garde;

    @Bind(R.id.ll_userinfo_fragment_row2)
    LinearLayout ll_userinfo_fragment_row2;

    @Bind(R.id.ll_userinfo_fragment_account_manager)
    LinearLayout ll_userinfo_fragment_account_manager;

    @Bind(R.id.ll_userinfo_fragment_account_manager_item)
    LinearLayout ll_userinfo_fragment_account_manager_item;

    @Bind(R.id.tv_userinfo_fragment_account_manage)
    TextView tv_userinfo_fragment_account_manage;

    @Bind(R.id.ll_userinfo_fragment_contact_parent_icon)
    LinearLayout ll_userinfo_fragment_contact_parent_icon;

    @Bind(R.id.ll_userinfo_fragment_contact_parent_item)
    LinearLayout ll_userinfo_fragment_contact_parent_item;

    @Bind(R.id.tv_userinfo_fragment_contact_parent)
    TextView tv_userinfo_fragment_contact_parent;

    /**
     * Count badge of the parent row; loadNotices sets its number and hides it with INVISIBLE when
     * the count is 0.
     */
    @Bind(R.id.tv_userinfo_fragment_contact_parent_remind)
    TextView tv_userinfo_fragment_contact_parent_remind;

    /**
     * Summary text of the parent row, copied from the server's parentsname value.
     */
    @Bind(R.id.tv_userinfo_fragment_contact_parent_content)
    TextView tv_userinfo_fragment_contact_parent_content;

    @Bind(R.id.ll_userinfo_fragment_contact_class_icon)
    LinearLayout ll_userinfo_fragment_contact_class_icon;

    @Bind(R.id.ll_userinfo_fragment_contact_class_item)
    LinearLayout ll_userinfo_fragment_contact_class_item;

    @Bind(R.id.tv_userinfo_fragment_contact_class)
    TextView tv_userinfo_fragment_contact_class;

    /**
     * Count badge of the class row, handled by loadNotices like the parent badge but from
     * classnum.
     */
    @Bind(R.id.tv_userinfo_fragment_contact_class_remind)
    TextView tv_userinfo_fragment_contact_class_remind;

    @Bind(R.id.tv_userinfo_fragment_contact_class_content)
    TextView tv_userinfo_fragment_contact_class_content;

    @Bind(R.id.ll_userinfo_fragment_row3)
    LinearLayout rl_userinfo_fragment_row3;

    @Bind(R.id.ll_userinfo_fragment_treasure_center)
    LinearLayout ll_userinfo_fragment_treasure_center;

    @Bind(R.id.ll_userinfo_fragment_treasure_center_item)
    LinearLayout ll_userinfo_fragment_treasure_center_item;

    @Bind(R.id.tv_userinfo_fragment_treasure_center)
    TextView tv_userinfo_fragment_treasure_center;

    @Bind(R.id.ll_userinfo_fragment_setting_center)
    LinearLayout ll_userinfo_fragment_setting_center;

    @Bind(R.id.ll_userinfo_fragment_setting_center_item)
    LinearLayout ll_userinfo_fragment_setting_center_item;

    @Bind(R.id.tv_userinfo_fragment_setting_center)
    TextView tv_userinfo_fragment_setting_center;

    @Bind(R.id.ll_userinfo_fragment_about_us)
    LinearLayout ll_userinfo_fragment_about_us;

    @Bind(R.id.ll_userinfo_fragment_about_us_item)
    LinearLayout ll_userinfo_fragment_about_us_item;

    @Bind(R.id.tv_userinfo_fragment_about_us)
    TextView tv_userinfo_fragment_about_us;

    /**
     * Log-out text; its tap runs logout().
     */
    @Bind(R.id.tv_userinfo_fragment_log_out)
    TextView tv_userinfo_fragment_log_out;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    /**
     * Requires AppGlobals.backupLoginUser and its userinfo to be non-null, because the nickname,
     * id and avatar URL are read from them without checks. Location updates start with this
     * fragment as the listener, the position text starts empty until a callback arrives, and then
     * the avatar, nickname, id label and notice badges are loaded. onActivityResult repeats three
     * of these loads.
     */
    @Override
    protected void initData() {
        setLeftButton(0, "");
        locationClient = LocationManagerProxy.getInstance(getHostActivity().getApplicationContext());
        // network ("lbs") location updates, at most every 5 s or 10 m
        locationClient.a("lbs", 5000, 10, this);
        // Only onLocationChanged(AMapLocation) fills this text again, and only for a status-0
        // result.
        tv_userinfo_fragment_position.setText("");
        bindRightTextClick();
        refreshNickname();
        // The label is the fixed prefix 有谱账号： followed by the Youpu id; unlike the nickname it has
        // no fallback, so a null id is appended by Java as the word null.
        tv_userinfo_fragment_username.setText("有谱账号：" + AppGlobals.backupLoginUser.getUserinfo().getYoupuid());
        loadNotices();
        setTitle("我");
    }

    /**
     * Shows the nickname when it is non-null and not empty, and the Youpu id otherwise; for
     * example, nickname "" with id "10023" shows 10023. Because onActivityResult calls this, the
     * text is re-read from AppGlobals each time another screen returns.
     */
    private void refreshNickname() {
        if (AppGlobals.backupLoginUser.getUserinfo().getNickname() != null && !AppGlobals.backupLoginUser.getUserinfo().getNickname().equals("")) {
            tv_userinfo_fragment_nickname.setText(AppGlobals.backupLoginUser.getUserinfo().getNickname());
        } else {
            tv_userinfo_fragment_nickname.setText(AppGlobals.backupLoginUser.getUserinfo().getYoupuid());
        }
    }

    /**
     * Applies fixed layout numbers through ScaleHelper and scale() section by section, from the
     * header row, position line and student info row down to the menu rows and the log-out button,
     * and then registers the click targets.
     */
    @Override
    protected void initViews(View view) {
        // The avatar's maximum height goes through scale(70), so it follows the same scaling as
        // the other numbers in this method.
        iv_userinfo_fragment_head_icon.setMaxHeight(scale(70));
        ScaleHelper.setSpacing((View) iv_userinfo_fragment_head_icon, 13);
        ScaleHelper.setMargins(rl_userinfo_fragment_row1, new ViewUtils.Padding(10, 0, 15, 0));
        ScaleHelper.setSize(rl_userinfo_fragment_row1, ViewGroup.LayoutParams.MATCH_PARENT, 110);

        ScaleHelper.setMargins(ll_userinfo_fragment_username, new ViewUtils.Margins(10, 0, 0, 0));
        ScaleHelper.setMargins(ll_userinfo_fragment_username, new ViewUtils.Padding(0, 30, 0, 0));
        ScaleHelper.setTextSize(tv_userinfo_fragment_nickname, 2);
        ScaleHelper.setTextSize(tv_userinfo_fragment_username, 4);

        // The position line gets padding 3 and spacing 2, its pin a maximum height of scale(10),
        // and its text size 9 with spacing 5.
        ScaleHelper.setPadding(ll_userinfo_fragment_position, 3);
        ScaleHelper.setSpacing(ll_userinfo_fragment_position, 2);
        iv_userinfo_fragment_position.setMaxHeight(scale(10));
        ScaleHelper.setTextSize(tv_userinfo_fragment_position, 9);
        ScaleHelper.setSpacing(tv_userinfo_fragment_position, 5);

        // The student info row spans the full width with height 50; its grade text gets size 4 and
        // its back arrow a maximum height of scale(15).
        ScaleHelper.setSize(ll_userinfo_fragment_studentinfo, ViewGroup.LayoutParams.MATCH_PARENT, 50);
        ScaleHelper.setTextSize(tv_userinfo_fragment_garde, 4);
        iv_userinfo_fragment_garde_back.setMaxHeight(scale(15));
        ScaleHelper.setSpacing((View) iv_userinfo_fragment_garde_back, 15);

        ScaleHelper.setPadding(ll_userinfo_fragment_row2, 5);


        // Each menu row follows the same pattern: a 60 by 50 icon box, icon maximum height
        // scale(20), label text size 3, and an arrow with maximum height scale(15) and margins (5,
        // 0, 15, 0). A new row should repeat these numbers to line up with the others.
        ScaleHelper.setSize(ll_userinfo_fragment_account_manager, 60, 50);
        iv_userinfo_fragment_account_manage.setMaxHeight(scale(20));
        ScaleHelper.setTextSize(tv_userinfo_fragment_account_manage, 3);
        iv_userinfo_fragment_account_manage_arrow.setMaxHeight(scale(15));
        ScaleHelper.setMargins(iv_userinfo_fragment_account_manage_arrow, new ViewUtils.Margins(5, 0, 15, 0));

        ScaleHelper.setSize(ll_userinfo_fragment_contact_parent_icon, 60, 50);
        iv_userinfo_fragment_contact_parent.setMaxHeight(scale(20));
        ScaleHelper.setTextSize(tv_userinfo_fragment_contact_parent, 3);
        // Badges get text size 7, padding 14 and a 10 by 10 size; loadNotices decides whether they
        // are visible.
        ScaleHelper.setTextSize(tv_userinfo_fragment_contact_parent_remind, 7);
        ScaleHelper.setPadding(tv_userinfo_fragment_contact_parent_remind, 14);
        ScaleHelper.setSize(tv_userinfo_fragment_contact_parent_remind, 10, 10);
        iv_userinfo_fragment_contact_parent_arrow.setMaxHeight(scale(15));
        ScaleHelper.setMargins(iv_userinfo_fragment_contact_parent_arrow, new ViewUtils.Margins(5, 0, 15, 0));
        ScaleHelper.setTextSize(tv_userinfo_fragment_contact_parent_content, 3);

        ScaleHelper.setSize(ll_userinfo_fragment_contact_class_icon, 60, 50);
        iv_userinfo_fragment_contact_class.setMaxHeight(scale(20));
        ScaleHelper.setTextSize(tv_userinfo_fragment_contact_class, 3);
        ScaleHelper.setTextSize(tv_userinfo_fragment_contact_class_remind, 7);
        ScaleHelper.setPadding(tv_userinfo_fragment_contact_class_remind, 14);
        ScaleHelper.setSize(tv_userinfo_fragment_contact_class_remind, 10, 10);
        iv_userinfo_fragment_contact_class_arrow.setMaxHeight(scale(15));
        ScaleHelper.setMargins(iv_userinfo_fragment_contact_class_arrow, new ViewUtils.Margins(5, 0, 15, 0));
        ScaleHelper.setTextSize(tv_userinfo_fragment_contact_class_content, 3);

        // The third group of rows gets padding 10, against padding 5 for the second group.
        ScaleHelper.setPadding(rl_userinfo_fragment_row3, 10);


        ScaleHelper.setSize(ll_userinfo_fragment_treasure_center, 60, 50);
        iv_userinfo_fragment_treasur_center.setMaxHeight(scale(20));
        ScaleHelper.setTextSize(tv_userinfo_fragment_treasure_center, 3);
        iv_userinfo_fragment_treasure_center_arrow.setMaxHeight(scale(15));
        ScaleHelper.setMargins(iv_userinfo_fragment_treasure_center_arrow, new ViewUtils.Margins(5, 0, 15, 0));


        ScaleHelper.setSize(ll_userinfo_fragment_setting_center, 60, 50);
        iv_userinfo_fragment_setting_center.setMaxHeight(scale(20));
        ScaleHelper.setTextSize(tv_userinfo_fragment_setting_center, 3);
        iv_userinfo_fragment_setting_center_arrow.setMaxHeight(scale(15));
        ScaleHelper.setMargins(iv_userinfo_fragment_setting_center_arrow, new ViewUtils.Margins(5, 0, 15, 0));


        ScaleHelper.setSize(ll_userinfo_fragment_about_us, 60, 50);
        iv_userinfo_fragment_about_us.setMaxHeight(scale(20));
        ScaleHelper.setTextSize(tv_userinfo_fragment_about_us, 3);
        iv_userinfo_fragment_about_us_arrow.setMaxHeight(scale(15));
        ScaleHelper.setMargins(iv_userinfo_fragment_about_us_arrow, new ViewUtils.Margins(5, 0, 15, 0));


        // The log-out button is full width with height 50, text size 3 and padding 10.
        ScaleHelper.setTextSize(tv_userinfo_fragment_log_out, 3);
        ScaleHelper.setSize(tv_userinfo_fragment_log_out, ViewGroup.LayoutParams.MATCH_PARENT, 50);
        ScaleHelper.setPadding(tv_userinfo_fragment_log_out, 10);

        // The student info row, the six *_item layouts and the log-out text share this fragment as
        // their listener. onClick tells them apart by view id, so each one needs its own case
        // there.
        ll_userinfo_fragment_studentinfo.setOnClickListener(this);
        ll_userinfo_fragment_account_manager_item.setOnClickListener(this);
        ll_userinfo_fragment_contact_parent_item.setOnClickListener(this);
        ll_userinfo_fragment_contact_class_item.setOnClickListener(this);
        ll_userinfo_fragment_treasure_center_item.setOnClickListener(this);
        ll_userinfo_fragment_setting_center_item.setOnClickListener(this);
        ll_userinfo_fragment_about_us_item.setOnClickListener(this);
        tv_userinfo_fragment_log_out.setOnClickListener(this);
    }

    /**
     * Loads the avatar from the user's head URL into the round image, creating a new BitmapUtils
     * on each call. If the image field is still null, the method reposts itself after 2000 ms
     * through a Handler on the calling thread's looper and repeats this until the field has been
     * bound.
     */
    public void bindRightTextClick() {
        if (iv_userinfo_fragment_head_icon != null) {
            BitmapUtils bitmapUtils = new BitmapUtils(baseActivity);
            bitmapUtils.display(iv_userinfo_fragment_head_icon, AppGlobals.backupLoginUser.getUserinfo().getHeadurl());
        } else {
            //向后推2秒
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindRightTextClick();
                }
            }, 2000);
        }

    }

    /**
     * Dispatches taps by view id, and ids without a case are ignored. The two relationship rows
     * open the same RelationshipActivity and differ only in the "tab" extra: 1 for the parent row
     * and 2 for the class row. Treasure center and about us use the one-argument openActivity,
     * while the other rows pass a second argument.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_userinfo_fragment_studentinfo:
                Intent intent = new Intent(baseActivity, StudentInfoActivity.class);
                openActivity(intent, 10);
                break;
            case R.id.ll_userinfo_fragment_account_manager_item:
                Intent intent1 = new Intent(baseActivity, AccountManagementActivity.class);
                openActivity(intent1, 0);
                break;
            case R.id.ll_userinfo_fragment_contact_parent_item:
                Intent intent2 = new Intent(baseActivity, RelationshipActivity.class).putExtra("tab", 1);
                openActivity(intent2, 0);
                break;
            case R.id.ll_userinfo_fragment_contact_class_item:
                Intent intent3 = new Intent(baseActivity, RelationshipActivity.class).putExtra("tab", 2);
                openActivity(intent3, 0);
                break;
            case R.id.ll_userinfo_fragment_treasure_center_item:
                Intent intent4 = new Intent(baseActivity, MoneyCenterActivity.class);
                openActivity(intent4);
                break;
            case R.id.ll_userinfo_fragment_setting_center_item:
                Intent intent5 = new Intent(baseActivity, SettingCenterActivity.class);
                openActivity(intent5, 0);
                break;
            case R.id.ll_userinfo_fragment_about_us_item:
                Intent intent6 = new Intent(baseActivity, VersionInformationNewActivity.class);
                openActivity(intent6);
                break;
            case R.id.tv_userinfo_fragment_log_out:
                logout();
                break;
        }
    }


    /**
     * Posts AppGlobals.userId as the query parameter Uid, together with the base params from
     * createBaseParams, to the reply-notice path under AppConfig.apiBaseUrl, with
     * AppGlobals.queryStringSuffix appended. onSuccess fills the parent and class badges and
     * summary texts. onFailure is empty, so after a network error the views keep whatever they
     * showed before.
     */
    private void loadNotices() {
        RequestParams params = createBaseParams();
        params.addQueryStringParameter("Uid", AppGlobals.userId);
        sendRequest(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/s/replynoticemessage" + AppGlobals.queryStringSuffix, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Logger.log("用户信息页面新消息提示：" + responseInfo.result);
                        // A plain text check comes before parsing; it matches only the exact
                        // characters "recode":0 with no space, so a body written as "recode": 0
                        // skips all updates. The parsed recode is then checked a second time
                        // below.
                        boolean result = responseInfo.result.contains("\"recode\":0");
                        try {
                            if (result) {
                                JSONObject json = new JSONObject(responseInfo.result.trim());
                                int recode = json.getInt("recode");
                                if (recode == 0) {
                                    // All four values are read before any view changes, so a
                                    // missing key throws JSONException and leaves every badge and
                                    // text as it was.
                                    int parentsnum = json.getInt("parentsnum");
                                    String parentsContent = json.getString("parentsname");
                                    int classnum = json.getInt("classnum");
                                    String classContent = json.getString("classname");
                                    // Example: parentsnum 3 shows a visible badge reading 3, and
                                    // parentsnum 0 hides it with INVISIBLE, which keeps its layout
                                    // space so the row's other views stay in place.
                                    if (parentsnum != 0) {
                                        tv_userinfo_fragment_contact_parent_remind.setText(Integer.toString(parentsnum));
                                        tv_userinfo_fragment_contact_parent_remind.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_userinfo_fragment_contact_parent_remind.setVisibility(View.INVISIBLE);
                                    }
                                    // In both branches the content text ends up equal to the
                                    // server string, and it is cleared when that string is empty.
                                    if (!"".equals(parentsContent)) {
                                        tv_userinfo_fragment_contact_parent_content.setText(parentsContent);
                                    } else {
                                        tv_userinfo_fragment_contact_parent_content.setText("");
                                    }
                                    // Handled the same way as the parent badge: classnum 2 shows
                                    // 2, and 0 hides the badge.
                                    if (classnum != 0) {
                                        tv_userinfo_fragment_contact_class_remind.setText(Integer.toString(classnum));
                                        tv_userinfo_fragment_contact_class_remind.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_userinfo_fragment_contact_class_remind.setVisibility(View.INVISIBLE);
                                    }
                                    if (!"".equals(classContent)) {
                                        tv_userinfo_fragment_contact_class_content.setText(classContent);
                                    } else {
                                        tv_userinfo_fragment_contact_class_content.setText("");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }

    /**
     * Builds a new LoginPresenter on the host activity for each tap and leaves the whole logout to
     * it.
     */
    private void logout() {
        LoginPresenter loginPresenter = new LoginPresenter(baseActivity);
        loginPresenter.logout();
    }

    /**
     * requestCode and resultCode are not checked, so any returning activity, including a cancelled
     * one, reloads the avatar, issues a new notice request and re-reads the nickname before the
     * base class handles the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        bindRightTextClick();
        loadNotices();
        refreshNickname();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The plain Location callbacks have empty bodies; only the AMapLocation overload below changes
     * the position line.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * Provider status and enable or disable events are not acted on, so the position line keeps
     * its last state through them.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * A null location or a non-zero status hides the pin and clears the text. As a result, a
     * failed fix after a good one removes the old position instead of keeping it.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // show the position only for a result whose status code is 0
        if (location != null && location.a().a() == 0) {
            iv_userinfo_fragment_position.setVisibility(View.VISIBLE);
            tv_userinfo_fragment_position.setText(location.g());
        } else {
            iv_userinfo_fragment_position.setVisibility(View.INVISIBLE);
            tv_userinfo_fragment_position.setText("");
        }
    }

    /** Location updates stop with the view, as MyInformationActivity stops them in onDestroy. */
    @Override
    public void onDestroyView() {
        // Runs only if initData created the client; the same fragment instance registered there is
        // passed here, and both calls happen before super.onDestroyView.
        if (locationClient != null) {
            locationClient.a((AMapLocationListener) this);
            locationClient.a();
        }
        super.onDestroyView();
    }
}

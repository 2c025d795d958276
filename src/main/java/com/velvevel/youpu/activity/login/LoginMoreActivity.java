/*
 * Shows a list of extra login options and starts the one the user taps. Each row is a layout, an
 * icon, a label and an arrow. A tap on any of them sends the matching platform through ShareSDK
 * authorization, or opens SafetreeActivity. ShareSDK reports the result through the
 * PlatformActionListener callbacks. These re-post it through UIHandler with a code in arg1 (1
 * success, 2 error, 3 cancel). handleMessage then shows a toast and, on success, hands the
 * platform's user id and token to LoginPresenter for the server login. initView and setListeners
 * use fields that findViews assigns, so findViews must run before them.
 */
package com.velvevel.youpu.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.velvevel.youpu.R;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.engine.impl.LoginPresenter;
import com.velvevel.youpu.util.ViewUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * 更多登录方式
 */
public class LoginMoreActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {

    /**
     * Each login option uses four views (row layout, icon, label and arrow). onClick sends all
     * four of a row to the same case, so a new row needs its ids added there and its views
     * registered in setListeners.
     */
    private RelativeLayout wechatLoginLayout; // 微信登录
    private ImageView wechatLoginIcon;
    private TextView wechatLoginText;
    private RelativeLayout qqLoginLayout; // QQ登录
    private ImageView qqLoginIcon;
    private TextView qqLoginText;
    private RelativeLayout weiboLoginLayout; // 微博登录
    private ImageView weiboLoginIcon;
    private TextView weiboLoginText;
    private RelativeLayout safetreeLoginLayout; // 安全树登录
    private ImageView safetreeLoginIcon;
    private TextView safetreeLoginText;
    private RelativeLayout youjiaoLayout; // 微教登录
    private ImageView youjiaoIcon;
    private TextView youjiaoText;
    /**
     * The arrow numbers follow onClick and initView: 1 is the QQ row, 2 Wechat, 3 Weibo, 4
     * Safetree, and 5 the youjiao row that initView hides.
     */
    private ImageView arrowIcon1;
    private ImageView arrowIcon2;
    private ImageView arrowIcon3;
    private ImageView arrowIcon4;
    private ImageView arrowIcon5;
    /**
     * Outer container of the rows; initView gives it a scaled left margin.
     */
    private LinearLayout loginMoreLayout;



    /**
     * Dispatches on the clicked view's id, so a tap on a row's layout, icon, label or arrow has
     * the same effect. The three platform cases only start authorization; the result arrives later
     * through onComplete, onError or onCancel.
     */
    @Override
    public void onClick(View v) {
        // Assigned separately in each platform case and only used inside that case.
        Platform platform;
        switch (v.getId()) {
            case R.id.rl_qqlogin:
            case R.id.iv_qqlogin:
            case R.id.tv_qqlogin:
            case R.id.iv_arrow_1:
                //使用QQ登陆
                platform = ShareSDK.getPlatform(QZone.NAME);
                // The listener has to be set before authorize() so that the result callbacks come
                // back to this activity.
                platform.setPlatformActionListener(this);
                // 发起授权
                platform.authorize();
                break;
            case R.id.rl_wechatlogin:
            case R.id.iv_wechatlogin:
            case R.id.tv_wechatlogin:
            case R.id.iv_arrow_2:
                //使用微信登陆
                platform = ShareSDK.getPlatform(Wechat.NAME);
                platform.setPlatformActionListener(this);
                // 发起授权
                platform.authorize();
                break;
            case R.id.rl_weibologin:
            case R.id.iv_weibologin:
            case R.id.tv_weibologin:
            case R.id.iv_arrow_3:
                //使用微博登陆
                platform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
                // The Weibo case alone gets its platform through the overload that also takes this
                // Context.
                platform.setPlatformActionListener(this);
                // 设置分享微博SSO授权，false表示使用客户端
                platform.SSOSetting(true);
                // 发起授权
                platform.authorize();
                //删除cookies
                ShareSDK.removeCookieOnAuthorize(true);
                break;
            case R.id.rl_safetreelogin:
            case R.id.iv_safetreelogin:
            case R.id.tv_safetreelogin:
            case R.id.iv_arrow_4:

                // 安全树登录
                startActivity(new Intent(LoginMoreActivity.this,SafetreeActivity.class));
                // Safetree login happens in its own activity, so no ShareSDK callback comes back
                // here for this row.
                break;
            // Ids with no case, including the youjiao row's four views that setListeners
            // registers, fall through here and do nothing.
            default:
                break;
        }
    }

    /**
     * Inflates login_more and caches every view in a field; none of it is resized or wired here.
     */
    @Override
    protected void findViews() {
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.login_more);

        loginMoreLayout = (LinearLayout) findViewById(R.id.ll_login_more);
        qqLoginLayout = (RelativeLayout) findViewById(R.id.rl_qqlogin);
        wechatLoginLayout = (RelativeLayout) findViewById(R.id.rl_wechatlogin);
        weiboLoginLayout = (RelativeLayout) findViewById(R.id.rl_weibologin);
        safetreeLoginLayout = (RelativeLayout) findViewById(R.id.rl_safetreelogin);
        youjiaoLayout = (RelativeLayout) findViewById(R.id.rl_youjiao);
        qqLoginIcon = (ImageView) findViewById(R.id.iv_qqlogin);
        wechatLoginIcon = (ImageView) findViewById(R.id.iv_wechatlogin);
        weiboLoginIcon = (ImageView) findViewById(R.id.iv_weibologin);
        safetreeLoginIcon = (ImageView) findViewById(R.id.iv_safetreelogin);
        youjiaoIcon = (ImageView) findViewById(R.id.iv_youjiao);
        arrowIcon1 = (ImageView) findViewById(R.id.iv_arrow_1);
        arrowIcon2 = (ImageView) findViewById(R.id.iv_arrow_2);
        arrowIcon3 = (ImageView) findViewById(R.id.iv_arrow_3);
        arrowIcon4 = (ImageView) findViewById(R.id.iv_arrow_4);
        arrowIcon5 = (ImageView) findViewById(R.id.iv_arrow_5);
        qqLoginText = (TextView) findViewById(R.id.tv_qqlogin);
        wechatLoginText = (TextView) findViewById(R.id.tv_wechatlogin);
        weiboLoginText = (TextView) findViewById(R.id.tv_weibologin);
        safetreeLoginText = (TextView) findViewById(R.id.tv_safetreelogin);
        youjiaoText = (TextView) findViewById(R.id.tv_youjiao);

    }

    @Override
    protected void initView() {

        // Builds new LayoutParams instead of editing the inflated ones, so any margins or weight
        // from the XML are replaced. Each value is a design size times AppGlobals.screenScale,
        // cast to int, and the cast cuts off the fraction: 50 * 0.75 = 37.5 becomes 37 px.
        LinearLayout.LayoutParams loginMoreLL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        loginMoreLL.setMargins((int) (50 * AppGlobals.screenScale), 0, 0, 0);
        loginMoreLayout.setLayoutParams(loginMoreLL); //设置linearlayout参数

        // Every row gets the same fixed height. With screenScale 0.5 it is 170 * 0.5 = 85 px, the
        // arrows are capped at 13 px with 33 px right padding, the icons at 31 px, and the text is
        // 27 px.
        ViewUtils.setLayoutSize(qqLoginLayout, LinearLayout.LayoutParams.MATCH_PARENT, (int)(170 * AppGlobals.screenScale)); //设置qq登录布局参数
        ViewUtils.setLayoutSize(wechatLoginLayout, LinearLayout.LayoutParams.MATCH_PARENT, (int)(170 * AppGlobals.screenScale)); //设置微信登录布局参数
        ViewUtils.setLayoutSize(weiboLoginLayout, LinearLayout.LayoutParams.MATCH_PARENT, (int)(170 * AppGlobals.screenScale)); //设置微博登录布局参数
        ViewUtils.setLayoutSize(safetreeLoginLayout, LinearLayout.LayoutParams.MATCH_PARENT, (int)(170 * AppGlobals.screenScale)); //设置安全树登录布局参数
        ViewUtils.setLayoutSize(youjiaoLayout, LinearLayout.LayoutParams.MATCH_PARENT, (int)(170 * AppGlobals.screenScale)); //设置微教登录布局参数
        // setMaxHeight on an ImageView only has an effect when adjustViewBounds is true, so each
        // icon and arrow enables it first.
        arrowIcon1.setAdjustViewBounds(true);
        arrowIcon1.setMaxHeight((int)(26 * AppGlobals.screenScale)); //设置图片最高显示高度
        arrowIcon1.setPadding(0, 0, (int) (66 * AppGlobals.screenScale), 0); //设置padding
        arrowIcon2.setAdjustViewBounds(true);
        arrowIcon2.setMaxHeight((int)(26 * AppGlobals.screenScale)); //设置图片最高显示高度
        arrowIcon2.setPadding(0, 0, (int) (66 * AppGlobals.screenScale), 0); //设置padding
        arrowIcon3.setAdjustViewBounds(true);
        arrowIcon3.setMaxHeight((int)(26 * AppGlobals.screenScale)); //设置图片最高显示高度
        arrowIcon3.setPadding(0, 0, (int) (66 * AppGlobals.screenScale), 0); //设置padding
        arrowIcon4.setAdjustViewBounds(true);
        arrowIcon4.setMaxHeight((int)(26 * AppGlobals.screenScale)); //设置图片最高显示高度
        arrowIcon4.setPadding(0, 0, (int) (66 * AppGlobals.screenScale), 0); //设置padding
        arrowIcon5.setAdjustViewBounds(true);
        arrowIcon5.setMaxHeight((int)(26 * AppGlobals.screenScale)); //设置图片最高显示高度
        arrowIcon5.setPadding(0, 0, (int) (66 * AppGlobals.screenScale), 0); //设置padding
        qqLoginIcon.setAdjustViewBounds(true);
        qqLoginIcon.setMaxHeight((int)(62 * AppGlobals.screenScale)); //设置图片最高显示高度
        wechatLoginIcon.setAdjustViewBounds(true);
        wechatLoginIcon.setMaxHeight((int)(62 * AppGlobals.screenScale)); //设置图片最高显示高度
        weiboLoginIcon.setAdjustViewBounds(true);
        weiboLoginIcon.setMaxHeight((int)(62 * AppGlobals.screenScale)); //设置图片最高显示高度
        safetreeLoginIcon.setAdjustViewBounds(true);
        safetreeLoginIcon.setMaxHeight((int)(62 * AppGlobals.screenScale)); //设置图片最高显示高度
        youjiaoIcon.setAdjustViewBounds(true);
        youjiaoIcon.setMaxHeight((int)(62 * AppGlobals.screenScale)); //设置图片最高显示高度
        // COMPLEX_UNIT_PX is used because the value is already in pixels after scaling. The
        // default sp unit would apply the display density a second time.
        qqLoginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.screenScale); //设置字体大小
        qqLoginText.setPadding((int)(20 * AppGlobals.screenScale), 0, 0, 0); //设置padding
        wechatLoginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.screenScale); //设置字体大小
        wechatLoginText.setPadding((int)(20 * AppGlobals.screenScale), 0, 0, 0); //设置padding
        weiboLoginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.screenScale); //设置字体大小
        weiboLoginText.setPadding((int)(20 * AppGlobals.screenScale), 0, 0, 0); //设置padding
        safetreeLoginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.screenScale); //设置字体大小
        safetreeLoginText.setPadding((int)(20 * AppGlobals.screenScale), 0, 0, 0); //设置padding
        youjiaoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.screenScale); //设置字体大小
        youjiaoText.setPadding((int)(20 * AppGlobals.screenScale), 0, 0, 0); //设置padding

        //隐藏微教登录
        youjiaoLayout.setVisibility(View.GONE);
        // The row layout being GONE already hides its children. The icon, arrow and label are also
        // set to GONE, so the row stays hidden even if only the layout is shown again.
        youjiaoIcon.setVisibility(View.GONE);
        arrowIcon5.setVisibility(View.GONE);
        youjiaoText.setVisibility(View.GONE);
    }

    /**
     * Initializes ShareSDK before any getPlatform call in onClick; onDestroy stops it with the
     * matching stopSDK.
     */
    @Override
    protected void init() {
        ShareSDK.initSDK(this);
    }

    /**
     * Registers all four views of each row, youjiao's included, so the tap target covers the whole
     * row. The ids must match the onClick cases.
     */
    @Override
    protected void setListeners() {
        qqLoginText.setOnClickListener(this);
        qqLoginIcon.setOnClickListener(this);
        arrowIcon1.setOnClickListener(this);
        qqLoginLayout.setOnClickListener(this);
        wechatLoginText.setOnClickListener(this);
        wechatLoginIcon.setOnClickListener(this);
        arrowIcon2.setOnClickListener(this);
        wechatLoginLayout.setOnClickListener(this);
        weiboLoginText.setOnClickListener(this);
        weiboLoginIcon.setOnClickListener(this);
        arrowIcon3.setOnClickListener(this);
        weiboLoginLayout.setOnClickListener(this);
        safetreeLoginText.setOnClickListener(this);
        safetreeLoginIcon.setOnClickListener(this);
        arrowIcon4.setOnClickListener(this);
        safetreeLoginLayout.setOnClickListener(this);
        youjiaoLayout.setOnClickListener(this);
        youjiaoIcon.setOnClickListener(this);
        arrowIcon5.setOnClickListener(this);
        youjiaoText.setOnClickListener(this);
    }

    /**
     * Runs the authorization result on the UI thread after the listener callbacks post it. msg.obj
     * always holds the Platform, and arg1 holds the result code.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Platform platform = (Platform) msg.obj;
        // The default text is the platform's toString(); each of the three known codes replaces it
        // before the toast.
        String text = msg.obj.toString();
        switch (msg.arg1) {
            case 1:
                //登录成功
            {
                // Shows the loading indicator before the server login request is sent.
                LoadingShow();
                text = platform.getName() + " success";
                // After authorization, the platform's db holds the third-party user id and token
                // that the server login needs.
                String name = platform.getDb().getUserId();
                String token = platform.getDb().getToken();
                platform.getId();

                // Picks the server path and type code by platform name: QZone sends 2, SinaWeibo 3
                // and Wechat 4, the same codes that LoginPageActivity reads back as a stored
                // logintype. A name matching none of the three sends nothing.
                if (platform.getName().equals(QZone.NAME)) {
                    //向自己的服务器发送登陆请求
                    loginToServer(true, "/detector/QQLogin", 2, name, token);
                } else if (platform.getName().equals(SinaWeibo.NAME)) {
                    //向自己的服务器发送登陆请求
                    loginToServer(true, "/detector/WeiboLogin", 3, name, token);
                } else if (platform.getName().equals(Wechat.NAME)) {
                    //向自己的服务器发送登陆请求
                    loginToServer(true, "/detector/WeixinLogin", 4, name, token);
                }
            }
            break;
            case 2:
                //登录失败
            {
                text = platform.getName() + " caught error";
            }
            break;
            case 3:
                //登录取消
            {
                text = platform.getName() + " authorization canceled";
            }
            break;
        }

        // A toast is shown for every outcome, including failure and cancellation.
        showShortToast(text);

        return false;
    }

    /**
     * The three callbacks build the same message and differ only in arg1. They post it through
     * UIHandler so that handleMessage, which shows toasts and loading, does its work on the UI
     * thread.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        // Code 3 means cancelled. arg2 carries the action code, which handleMessage does not read.
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> arg2) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable t) {
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Forwards the credentials only when isHaveAccount is true, which every call in handleMessage
     * passes. A new LoginPresenter is created for each call, so no login state is kept in this
     * activity between attempts.
     */
    private void loginToServer(Boolean isHaveAccount, String interfaceUrl, int thirdparty, String name, String token){
        if(isHaveAccount){
            new LoginPresenter(this).loginByThirdParty(interfaceUrl, thirdparty, name, token);
        }
    }

    /**
     * Stops ShareSDK to match initSDK in init, before the base class runs its own teardown.
     */
    @Override
    protected void onDestroy() {
        ShareSDK.stopSDK(this);

        super.onDestroy();
    }

}

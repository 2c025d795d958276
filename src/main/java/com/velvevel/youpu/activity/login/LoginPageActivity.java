/*
 * Runs the main login screen. When it opens, it tries to log in again with a login type and
 * credentials saved in preferences. Otherwise the user can log in with username and password, with
 * QZone, Wechat or SinaWeibo through ShareSDK, through VcomLoginAcitivity, or from
 * LoginMoreActivity. The third-party flow matches LoginMoreActivity. Listener callbacks post a
 * result code through UIHandler, and handleMessage gives the platform's user id and token to the
 * shared LoginEngine with a type code of 2, 3 or 4. The same codes select the saved login path in
 * init, and both init and onClick rely on the loginEngine that init creates. The back key and the
 * title's left button both return to StartPageActivity.
 */
package com.velvevel.youpu.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.LoginEngine;
import com.velvevel.youpu.engine.impl.LoginPresenter;
import com.velvevel.youpu.util.PreferenceUtil;
import com.velvevel.youpu.util.Validator;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class LoginPageActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {

    @Bind(R.id.ll_top_part_login)
    LinearLayout ll_top_part_login;
    @Bind(R.id.ll_input_username_login)
    LinearLayout ll_input_username_login;
    @Bind(R.id.rl_input_username_login)
    RelativeLayout rl_input_username_login;
    @Bind(R.id.iv_login_username_login)
    ImageView iv_login_username_login;
    /**
     * Username field; checkInput reads it and removes spaces.
     */
    @Bind(R.id.et_input_username_photo_login)
    EditText et_input_username_photo_login;
    @Bind(R.id.ll_input_password_login)
    LinearLayout ll_input_password_login;
    @Bind(R.id.rl_input_password_login)
    RelativeLayout rl_input_password_login;
    @Bind(R.id.iv_input_password_login)
    ImageView iv_input_password_login;
    @Bind(R.id.et_input_password_login)
    EditText et_input_password_login;
    @Bind(R.id.tv_login_login)
    TextView tv_login_login;
    @Bind(R.id.tv_forget_password_login)
    TextView tv_forget_password_login;
    @Bind(R.id.tv_other_login)
    TextView tv_other_login;
    @Bind(R.id.iv_qq_login)
    ImageView iv_qq_login;
    @Bind(R.id.iv_weixin_login)
    ImageView iv_weixin_login;
    @Bind(R.id.iv_weibo_login)
    ImageView iv_weibo_login;
    @Bind(R.id.ll_bottom_part_login)
    LinearLayout ll_bottom_part_login;
    @Bind(R.id.tv_login_youjiao_login)
    TextView tv_login_youjiao_login;
    /**
     * Container of the third-party login entries; initView hides it when
     * AppConfig.analyticsEnabled is true.
     */
    @Bind(R.id.ll_bottom_part_login_content)
    LinearLayout ll_bottom_part_login_content;

    // 玩家输入的用户名密码、微教和第三方过来用户ID和TOKEN
    private String username, password;
    /**
     * Set only by a saved QQ, Weibo or Wechat login in init; the interactive third-party path uses
     * local values in handleMessage instead.
     */
    private String socialUserId, socialToken;
    /**
     * Created in init and shared by the saved login, the login button and handleMessage, so init
     * must run before any click or callback reaches them.
     */
    private LoginEngine loginEngine;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_login_page_new);
    }

    @Override
    protected void init() {

        // Started before any getPlatform call in onClick and stopped in onDestroy.
        ShareSDK.initSDK(this);

        // Every login path on this screen goes through this one presenter.
        loginEngine = new LoginPresenter(mActivity);

        // 检查用户登录方式
        int loginType = PreferenceUtil.getInt(getApplicationContext(), "logintype", 0);
        // A stored type of 0 (the default when none is saved) or below skips the saved login and
        // leaves the form for manual entry.
        if (loginType > 0) {
            // The same two keys hold username and password for type 1, and the third-party user id
            // and token for types 2 to 4.
            String usernameOrUserId = PreferenceUtil.getString(getApplicationContext(),
                    "youpuusername", (String) null);
            String passwordOrToken = PreferenceUtil.getString(getApplicationContext(),
                    "youpupwd", (String) null);
            // Both stored values must be present. If either one is missing, no request is made and
            // no loading indicator is shown.
            if (usernameOrUserId != null
                    && passwordOrToken != null) {
                // The indicator is shown before the switch, so it appears for every positive type
                // that has both values saved. For example, logintype 3 leads to loginByThirdParty
                // with "/detector/WeiboLogin" and code 3.
                LoadingShow();
                switch (loginType) {
                    case 1: // 用户名
                        // Also copied into the fields that checkInput normally fills.
                        username = usernameOrUserId;
                        password = passwordOrToken;
                        loginEngine.loginByUsername(usernameOrUserId, passwordOrToken);
                        break;
                    case 2: // QQ
                        socialUserId = usernameOrUserId;
                        socialToken = passwordOrToken;
                        loginEngine.loginByThirdParty("/detector/QQLogin", 2, socialUserId,
                                socialToken);
                        break;
                    case 3: // WEIBO
                        socialUserId = usernameOrUserId;
                        socialToken = passwordOrToken;
                        loginEngine.loginByThirdParty("/detector/WeiboLogin", 3, socialUserId,
                                socialToken);
                        break;
                    case 4: // 微信
                        socialUserId = usernameOrUserId;
                        socialToken = passwordOrToken;
                        loginEngine.loginByThirdParty("/detector/WeixinLogin", 4, socialUserId,
                                socialToken);
                        break;
                    case 5: // 安全树
                        // Safetree gets the two stored strings directly and sets no fields.
                        loginEngine.loginBySafeTree(usernameOrUserId, passwordOrToken);
                        break;
                    case 6: // 微教
                        // Type 6 does not pass the stored values on. It only opens
                        // VcomLoginAcitivity with Auto_login set to true, although the check above
                        // still requires both values to exist.
                        Intent intent = new Intent(LoginPageActivity.this,
                                VcomLoginAcitivity.class);
                        intent.putExtra("Auto_login", true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * 初始化页面
     */
    @Override
    protected void initView() {

        setTitle(0, getResources().getString(R.string.bt_login)); // 初始化标题

        // 顶部组件初始化
        ll_top_part_login.setPadding(setdp(15), setdp(30), setdp(15), 0);

        // 用户名输入框初始化
        LinearLayout.LayoutParams ll_input_username_loginParam = (LinearLayout.LayoutParams) ll_input_username_login
                .getLayoutParams();
        ll_input_username_loginParam.height = setdp(50);
        // Setting the changed params back is what asks the view to lay itself out again with the
        // new size.
        ll_input_username_login.setLayoutParams(ll_input_username_loginParam);
        LinearLayout.LayoutParams rl_input_username_loginParam = (LinearLayout.LayoutParams) rl_input_username_login
                .getLayoutParams();
        rl_input_username_loginParam.width = setdp(60);
        rl_input_username_login.setLayoutParams(rl_input_username_loginParam);
        iv_login_username_login.setMaxHeight(setdp(25));
        setTextSize(et_input_username_photo_login, 3);

        // 密码输入框初始化
        LinearLayout.LayoutParams ll_input_password_loginParam = (LinearLayout.LayoutParams) ll_input_password_login
                .getLayoutParams();
        ll_input_password_loginParam.height = setdp(50);
        ll_input_password_login.setLayoutParams(ll_input_password_loginParam);
        LinearLayout.LayoutParams rl_input_password_loginParam = (LinearLayout.LayoutParams) rl_input_password_login
                .getLayoutParams();
        rl_input_password_loginParam.width = setdp(60);
        rl_input_password_login.setLayoutParams(rl_input_password_loginParam);
        iv_input_password_login.setMaxHeight(setdp(25));
        setTextSize(et_input_password_login, 3);

        // 登录按钮初始化
        LinearLayout.LayoutParams tv_login_loginParam = (LinearLayout.LayoutParams) tv_login_login
                .getLayoutParams();
        tv_login_loginParam.height = setdp(50);
        tv_login_loginParam.topMargin = setdp(45);
        tv_login_loginParam.bottomMargin = setdp(10);
        tv_login_login.setLayoutParams(tv_login_loginParam);
        setTextSize(tv_login_login, 1);

        // 忘记密码文本框初始化
        setTextSize(tv_forget_password_login, 3);

        // 底部组件文本初始化
        LinearLayout.LayoutParams ll_bottom_part_loginParam = (LinearLayout.LayoutParams) ll_bottom_part_login
                .getLayoutParams();
        ll_bottom_part_loginParam.bottomMargin = setdp(25);
        ll_bottom_part_loginParam.width = setdp(250);
        ll_bottom_part_login.setLayoutParams(ll_bottom_part_loginParam);

        setTextSize(tv_other_login, 3);

        tv_other_login.setPadding(setdp(5), 0, setdp(5), 0);

        // 第三方登录按钮高度初始化
        iv_qq_login.setMaxHeight(setdp(50));
        iv_weixin_login.setMaxHeight(setdp(50));
        iv_weibo_login.setMaxHeight(setdp(50));

        //微教登录按钮初始化
        LinearLayout.LayoutParams tv_login_youjiao_loginParam = (LinearLayout.LayoutParams) tv_login_youjiao_login
                .getLayoutParams();
        tv_login_youjiao_loginParam.topMargin = setdp(20);
        tv_login_youjiao_login.setLayoutParams(tv_login_youjiao_loginParam);
        tv_login_youjiao_login.setPadding(setdp(23), setdp(5), setdp(23), setdp(5));

        // 是否隐藏第三方登录入口
        if (AppConfig.analyticsEnabled) {
            // When AppConfig.analyticsEnabled is true, the whole third-party block is hidden, so
            // only the username and password form is left.
            ll_bottom_part_login_content.setVisibility(View.GONE);
        }
    }

    /**
     * Registers only the seven views that onClick handles; the two input fields and containers get
     * no click handling.
     */
    @Override
    protected void setListeners() {
        tv_forget_password_login.setOnClickListener(this);
        tv_login_login.setOnClickListener(this);
        iv_qq_login.setOnClickListener(this);
        iv_weixin_login.setOnClickListener(this);
        iv_weibo_login.setOnClickListener(this);
        tv_login_youjiao_login.setOnClickListener(this);
        tv_other_login.setOnClickListener(this);
    }

    /**
     * Handles the login button, forgot password, the three ShareSDK platforms, the youjiao entry
     * and "other login". The platform cases follow the same steps as LoginMoreActivity.onClick.
     */
    @Override
    public void onClick(View v) {
        Platform platform;
        switch (v.getId()) {
            case R.id.tv_login_login: // 登录
                // checkInput fills the username and password fields as it validates. The indicator
                // is shown only after every check passes, just before the request.
                if (checkInput()) { // 检查输入
                    LoadingShow();
                    loginEngine.loginByUsername(username, password);
                }
                break;
            case R.id.tv_forget_password_login: // 忘记密码
                // Opens BindPhoneActivity with find_password set to 5.
                Intent intent = new Intent(LoginPageActivity.this, BindPhoneActivity.class);
                intent.putExtra("find_password", 5);
                startActivity(intent);
                overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
                break;
            case R.id.iv_qq_login: // QQ登录
                platform = ShareSDK.getPlatform(QZone.NAME);
                platform.setPlatformActionListener(this);
                platform.authorize(); // 发起授权
                break;
            case R.id.iv_weixin_login: // 微信登录
                platform = ShareSDK.getPlatform(Wechat.NAME);
                platform.setPlatformActionListener(this);
                platform.authorize(); // 发起授权
                break;
            case R.id.iv_weibo_login: // 微博登录
                platform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
                platform.setPlatformActionListener(this);
                platform.SSOSetting(true); // 设置分享微博SSO授权，false表示使用客户端
                platform.authorize(); // 发起授权
                ShareSDK.removeCookieOnAuthorize(true); // 删除cookies
                break;
            case R.id.tv_login_youjiao_login: // 登录微教
                // Reuses the intent variable declared in the forgot-password case; a switch shares
                // one scope, and the variable is assigned here before use.
                intent = new Intent(LoginPageActivity.this, VcomLoginAcitivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
                break;
            case R.id.tv_other_login: // 其他方式登录
                // Opens the extra login list without a custom transition, unlike the other
                // navigation cases here.
                startActivity(new Intent(LoginPageActivity.this, LoginMoreActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The hardware back key does the same as the title's left button.
     */
    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    @Override
    public void leftRespond() {
        // FLAG_ACTIVITY_SINGLE_TOP reuses StartPageActivity if it is already on top of the task.
        // finish() then removes this screen, so back does not return to it.
        Intent intent = new Intent(mActivity, StartPageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        finish();
    }

    /**
     * 检查用户名和密码输入操作 <br>
     * 不能为空
     *
     * @return 表示整个输入是否合法
     */
    private Boolean checkInput() {
        // Every ASCII space is removed before checking, so " ab c " becomes "abc"; other
        // whitespace is kept. The checks run in order: empty username, account format, empty
        // password, password format. The first one that fails shows a toast, dismisses loading and
        // returns false.
        username = et_input_username_photo_login.getText().toString().replace(" ", "");
        if (username.length() <= 0) {
            showLongToast("\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a!");
            LoadingDismiss();
            return false;
        } else if (!Validator.isValidAccount(username)) {
            showLongToast("\u6709\u8c31\u5e10\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e!");
            LoadingDismiss();
            return false;
        }
        // The password is read only after the username passes, so a username failure leaves the
        // password field from any earlier run unchanged.
        password = et_input_password_login.getText().toString().replace(" ", "");
        if (password.length() <= 0) {
            showLongToast("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a!");
            LoadingDismiss();
            return false;
        } else if (!Validator.isValidPassword(password)) {
            showLongToast("\u5bc6\u7801\u8f93\u5165\u9519\u8bef!");
            LoadingDismiss();
            return false;
        }

        return true; // 输入全部合法，则返回TRUE
    }

    /**
     * The three callbacks differ only in arg1 (1 complete, 2 error, 3 cancel). Posting through
     * UIHandler makes handleMessage run on the UI thread.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this); // 通知主线程更新UI
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this); // 通知主线程更新UI
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this); // 通知主线程更新UI
    }

    /**
     * On code 1, shows loading and sends the platform's user id and token to loginEngine. The type
     * code (QZone 2, SinaWeibo 3, Wechat 4) matches the logintype values that init switches on.
     * Codes 2 and 3 only change the local text.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Platform platform = (Platform) msg.obj;
        String text = msg.obj.toString();
        switch (msg.arg1) {
            case 1: // 登录成功 向自己的服务器发送登录请求
            {
                LoadingShow();
                text = platform.getName() + " success";
                String name = platform.getDb().getUserId();
                String token = platform.getDb().getToken();
                platform.getId();

                if (platform.getName().equals(QZone.NAME)) {// QQ登录
                    // The same path and code that init uses when it logs in again with a saved QQ
                    // login.
                    loginEngine.loginByThirdParty("/detector/QQLogin", 2, name, token);
                } else if (platform.getName().equals(SinaWeibo.NAME)) { // 新浪微博登录
                    loginEngine.loginByThirdParty("/detector/WeiboLogin", 3, name, token);
                } else if (platform.getName().equals(Wechat.NAME)) { // 微信登录
                    loginEngine.loginByThirdParty("/detector/WeixinLogin", 4, name, token);
                }
            }
            break;
            case 2: // 登录失败
            {
                text = platform.getName() + " caught error";
            }
            break;
            case 3: // 登录取消
            {
                text = platform.getName() + " authorization canceled";
            }
            break;
        }
        return false;
    }

    /**
     * Stops ShareSDK to match initSDK in init, then lets the base class finish its teardown.
     */
    @Override
    protected void onDestroy() {
        ShareSDK.stopSDK(this);

        super.onDestroy();
    }

}

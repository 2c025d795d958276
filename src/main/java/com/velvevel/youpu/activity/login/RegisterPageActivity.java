/*
 * Registration screen that collects a username and a password typed twice, checks them locally and
 * posts them to the register endpoint together with the user type. The user type comes from the
 * ChoiceIdentity extra and is kept in AppGlobals.userType. Tapping the next button hides the
 * keyboard and calls validateInput, which stores the three strings in fields, and then
 * getRegister, which reads them. On a recode 0 reply the credentials, session id and user id go
 * into AppGlobals and the user moves on to BindPhoneActivity. Back, from the title bar or the
 * device key, returns to StartPageActivity.
 */
package com.velvevel.youpu.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.bean.RegisterBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.ToastUtils;
import com.velvevel.youpu.util.Validator;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

public class RegisterPageActivity extends BaseActivity {
    /**
     * These view fields carry ButterKnife Bind annotations for ids that must exist in the layout
     * set in findViews.
     */
    @Bind(R.id.ll_content_register)
    LinearLayout ll_content_register;
    @Bind(R.id.et_input_username_register)
    EditText et_input_username_register;
    @Bind(R.id.et_input_password_register)
    EditText et_input_password_register;
    @Bind(R.id.et_input_password_again_register)
    EditText et_input_password_again_register;
    @Bind(R.id.tv_next_register)
    TextView tv_next_register;

    /**
     * Set by validateInput and read by getRegister and its callback, so they hold the values of
     * the last validated attempt.
     */
    private String username;
    private String password;
    private String confirmPassword;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_register_new);
    }

    @Override
    protected void init() {
        AppGlobals.userType = 1;
        setTitle(0, "注册");
        // Without the extra the type falls back to 1, as happens when SelectIdentityActivity
        // forwards here with a bare Intent.
        AppGlobals.userType = getIntent().getIntExtra("ChoiceIdentity", 1);
    }

    @Override
    protected void initView() {
        setTitle(0, getResources().getString(R.string.register_new));
        // Every row follows one pattern: height 50, left padding 15 and, for the later fields, a
        // top margin, all passed through setdp.
        ll_content_register.setPadding(setdp(15), setdp(30), setdp(15), 0);

        LinearLayout.LayoutParams et_input_username_registerlp = (LinearLayout.LayoutParams) et_input_username_register.getLayoutParams();
        et_input_username_registerlp.height = setdp(50);
        et_input_username_register.setLayoutParams(et_input_username_registerlp);
        et_input_username_register.setPadding(setdp(15), 0, 0, 0);
        Drawable et_input_username_registerdraw = getResources().getDrawable(R.drawable.login_username_new);
        // The icon is bounded to a height of 25 and a width that keeps its aspect ratio. E.g. a 40
        // by 50 drawable gives (int)(0.8 * 25) = 20, so its bounds are setdp(20) by setdp(25). The
        // bounds must be set because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
        // draws with the bounds it is given.
        et_input_username_registerdraw.setBounds(0, 0, setdp((int)((float)(et_input_username_registerdraw.getMinimumWidth()) / (float)(et_input_username_registerdraw.getMinimumHeight()) * 25)), setdp(25));
        et_input_username_register.setCompoundDrawables(et_input_username_registerdraw, null, null, null);
        et_input_username_register.setCompoundDrawablePadding(setdp(20));
        setTextSize(et_input_username_register, 2);

        LinearLayout.LayoutParams et_input_password_registerlp = (LinearLayout.LayoutParams) et_input_password_register.getLayoutParams();
        et_input_password_registerlp.height = setdp(50);
        et_input_password_registerlp.topMargin = setdp(15);
        et_input_password_register.setLayoutParams(et_input_password_registerlp);
        et_input_password_register.setPadding(setdp(15), 0, 0, 0);

        Drawable et_input_password_registerdraw = getResources().getDrawable(R.drawable.login_password_new);
        et_input_password_registerdraw.setBounds(0, 0, setdp((int)((float)(et_input_password_registerdraw.getMinimumWidth()) / (float)(et_input_password_registerdraw.getMinimumHeight()) * 25)), setdp(25));
        et_input_password_register.setCompoundDrawables(et_input_password_registerdraw, null, null, null);
        et_input_password_register.setCompoundDrawablePadding(setdp(20));
        setTextSize(et_input_password_register, 2);

        LinearLayout.LayoutParams et_input_password_again_registerlp = (LinearLayout.LayoutParams) et_input_password_again_register.getLayoutParams();
        et_input_password_again_registerlp.height = setdp(50);
        et_input_password_again_registerlp.topMargin = setdp(15);
        et_input_password_again_register.setLayoutParams(et_input_password_again_registerlp);
        et_input_password_again_register.setPadding(setdp(15), 0, 0, 0);

        Drawable et_input_password_again_registerdraw = getResources().getDrawable(R.drawable.login_password_new);
        et_input_password_again_registerdraw.setBounds(0, 0, setdp((int)((float)(et_input_password_again_registerdraw.getMinimumWidth()) / (float)(et_input_password_again_registerdraw.getMinimumHeight()) * 25)), setdp(25));
        et_input_password_again_register.setCompoundDrawables(et_input_password_again_registerdraw, null, null, null);
        et_input_password_again_register.setCompoundDrawablePadding(setdp(20));
        setTextSize(et_input_password_again_register, 2);

        LinearLayout.LayoutParams tv_next_registerlp = (LinearLayout.LayoutParams) tv_next_register.getLayoutParams();
        tv_next_registerlp.height = setdp(50);
        // The button sits further below the last field (40) than the fields sit from each other
        // (15).
        tv_next_registerlp.topMargin = setdp(40);
        tv_next_register.setLayoutParams(tv_next_registerlp);
        setTextSize(tv_next_register, 1);
    }

    @Override
    protected void setListeners() {
        tv_next_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next_register:
                // The keyboard is closed before validation, so it is down whether the tap ends in
                // a toast or in a request.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (validateInput()) {
                    getRegister();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    @Override
    public void leftRespond() {
        Intent intent = new Intent(mActivity, StartPageActivity.class);
        // If StartPageActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes every
        // activity above it, this one included, and brings it to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    /**
     * Returns false at the first failed check, in this order: empty username,
     * Validator.isValidUsername, empty password, Validator.isValidPassword, then a mismatch with
     * the confirmation box. The two rule failures show string resources, and the other failures
     * show fixed text.
     */
    private Boolean validateInput() {
        username = et_input_username_register.getText().toString();
        if (username.length() <= 0) {
            ToastUtils.showToast(RegisterPageActivity.this, "用户名不能为空");
            return false;
        } else if (!Validator.isValidUsername(username)) {
            ToastUtils.showResToast(RegisterPageActivity.this, R.string.username_rule);
            return false;
        }
        password = et_input_password_register.getText().toString();
        if (password.length() <= 0) {
            ToastUtils.showToast(RegisterPageActivity.this, "密码不能为空！");
            return false;
        } else if (!Validator.isValidPassword(password)) {
            ToastUtils.showResToast(RegisterPageActivity.this, R.string.pwd_rule);
            return false;
        } else {
            confirmPassword = et_input_password_again_register.getText().toString();
            if (!confirmPassword.equals(password)) {
                ToastUtils.showToast(RegisterPageActivity.this, "密码不一样哦,请正确输入！");
                return false;
            }
        }
        return true;
    }

    /**
     * 请求网络，注册账号
     */
    public void getRegister() {
        // A new RequestParams is built here instead of calling ContentRequestParamsOne. The type
        // is sent as text, e.g. type=2 when the extra was 2.
        params = new RequestParams();
        params.addQueryStringParameter("username", username);
        params.addQueryStringParameter("password", password);
        params.addQueryStringParameter("type", AppGlobals.userType + "");
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/register" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            private RegisterBean registerBean;

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                // A body lacking recode is not parsed and shows the server error string.
                // LoadingDismiss runs after every branch of onSuccess.
                if (arg0.result.contains("recode")) {
                    registerBean = JsonUtils.parseObject(arg0.result.trim(), RegisterBean.class);
                    if (registerBean.getRecode() == 0) {
                        // The credentials are kept in AppGlobals only after the server reports
                        // recode 0.
                        AppGlobals.username = username;
                        AppGlobals.password = password;
                        onRegisterSuccess(registerBean);
                    } else {
                        ToastUtils.showToast(RegisterPageActivity.this, registerBean.getErrmsg());
                    }
                } else {
                    ToastUtils.showResToast(RegisterPageActivity.this, R.string.server_error);
                }
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Transport errors are shown by their exception code.
                showErrorByCode(arg0.getExceptionCode());
            }
        });
    }

    /**
     * Stores the new session id and user id from the reply, logs the analytics event through
     * TCAgent, then slides in BindPhoneActivity. This screen is not finished here.
     */
    protected void onRegisterSuccess(RegisterBean bean) {
        AppGlobals.sessionId = bean.getSessionid();
        AppGlobals.userId = bean.getUid();
        Intent intent = new Intent();
        TCAgent.onEvent(RegisterPageActivity.this, "Android_SelfReg_Student_Success", "Android学生自注册账户创建成功");
        intent.setClass(RegisterPageActivity.this, BindPhoneActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }
}

/*
 * Lets a user set a new password for the account whose number is in AppGlobals.mobile. The title
 * bar's right button calls rightRespond, which runs validateInput and, only if it passes,
 * submitPassword. validateInput stores the typed text in the password field, and the request and
 * its callback then read that field, so the two must run in that order. A POST to the
 * modifypassword endpoint carries the mobile and the password. A reply with recode 0 starts a
 * fresh login through LoginPresenter.loginByUsername, while any other reply or a transport failure
 * ends in a toast.
 */
package com.velvevel.youpu.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.impl.LoginPresenter;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.Validator;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Screen for setting a new password on the account held in AppGlobals.mobile. After the
 * server accepts it, the app logs in again with the new password.
 */
public class PwdSubmitActivity extends BaseActivity {

    private TextView tv_youpu_account;
    private TextView tv_account_number_name;
    private TextView tv_youpu_password;
    private TextView tv_confirm_password;
    private TextView tv_youpu_pas_warning;
    private TextView tv_tips_label;
    private TextView tv_register_tips;
    private EditText et_input_password;
    private EditText et_input_password_agin;
    private LinearLayout ll_setpwd_row1;
    private RelativeLayout rl_youpu_account;
    private RelativeLayout rl_confirm_password;
    /**
     * Filled by validateInput from the first input box, and null until the first submit attempt.
     */
    private String password;

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_youpu_password);
        tv_youpu_account = (TextView) findViewById(R.id.tv_youpu_account);
        tv_account_number_name = (TextView) findViewById(R.id.tv_account_number_name);
        tv_youpu_password = (TextView) findViewById(R.id.tv_youpu_password);
        tv_confirm_password = (TextView) findViewById(R.id.tv_confirm_password);
        tv_youpu_pas_warning = (TextView) findViewById(R.id.tv_youpu_pas_warning);
        tv_tips_label = (TextView) findViewById(R.id.tv_tips_label);
        tv_register_tips = (TextView) findViewById(R.id.tv_register_tips);
        et_input_password = (EditText) findViewById(R.id.et_input_password);
        et_input_password_agin = (EditText) findViewById(R.id.et_input_password_agin);
        ll_setpwd_row1 = (LinearLayout) findViewById(R.id.ll_setpwd_row1);
        rl_youpu_account = (RelativeLayout) findViewById(R.id.rl_youpu_account);
        rl_youpu_account = (RelativeLayout) findViewById(R.id.rl_youpu_account);
        rl_confirm_password = (RelativeLayout) findViewById(R.id.rl_confirm_password);
    }

    @Override
    protected void initView() {
        // The offset scales with AppGlobals.screenScale, e.g. a scale of 1.5 gives a left padding
        // of (int)(105.0) = 105 px.
        ll_setpwd_row1.setPadding((int) (70 * AppGlobals.screenScale), 0, 0, 0);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the 54 and 48 text sizes and the 27 paddings
        // below are raw pixels that do not follow screenScale.
        tv_youpu_pas_warning.setTextSize(0, 54);
        tv_youpu_pas_warning.setPadding((int)(70 * AppGlobals.screenScale), (int)(36 * AppGlobals.screenScale), (int)(70 * AppGlobals.screenScale), (int)(36 * AppGlobals.screenScale));
        tv_youpu_account.setTextSize(0, 54);
        tv_youpu_account.setPadding(0, 27, 27, 27);
        tv_account_number_name.setTextSize(0, 54);
        tv_account_number_name.setPadding(0, 27, 27, 27);
        tv_youpu_password.setTextSize(0, 54);
        tv_youpu_password.setPadding(0, 27, 27, 27);
        tv_confirm_password.setTextSize(0, 54);
        tv_confirm_password.setPadding(0, 27, 27, 27);
        tv_tips_label.setTextSize(0, 48);
        tv_tips_label.setPadding(0, 27, 0, 27);
        tv_register_tips.setTextSize(0, 48);
        tv_register_tips.setPadding(0, 27, 27, 27);
        et_input_password.setTextSize(0, 54);
        et_input_password_agin.setTextSize(0, 54);
    }

    @Override
    protected void init() {
        setTitle(0, "重新设置有谱密码");
        setRight(0, "完成");
        // Concatenating with an empty string turns a null mobile into the text null instead of
        // throwing.
        tv_youpu_account.setText("" + AppGlobals.mobile);
        tv_youpu_account.setEnabled(false);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void rightRespond() {
        // Nothing is sent when validation fails, because validateInput has already shown the
        // reason.
        if (validateInput()) {
            submitPassword();
        }
    }

    private void submitPassword() {
        // ContentRequestParamsOne runs first, and the query parameters are then added to the
        // inherited params field. The URL is the API base, then the endpoint path, then the shared
        // query-string suffix.
        ContentRequestParamsOne();
        params.addQueryStringParameter("mobile", AppGlobals.mobile);
        params.addQueryStringParameter("password", password);
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/modifypassword" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                // A body without the text recode is not treated as the expected JSON and is not
                // parsed. A matching body is trimmed before parsing.
                if (arg0.result.contains("recode")) {
                    BaseBean baseBean = JsonUtils.parseObject(arg0.result.trim(), BaseBean.class);
                    Logger.log(baseBean.toString());
                    // recode 0 means the change was accepted, and the app signs in again with the
                    // same mobile and the new password. Any other code shows the server's errmsg.
                    if (baseBean.getRecode() == 0) {
                        LoginPresenter loginPresenter = new LoginPresenter(mActivity);
                        loginPresenter.loginByUsername(AppGlobals.mobile, password);
                    } else {
                        showShortToast(baseBean.getErrmsg());
                    }
                } else {
                    showLongToast(R.string.server_error);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Transport errors are turned into a message by their exception code.
                showErrorByCode(arg0.getExceptionCode());
            }
        });
    }

    /**
     * Checks run in order, and only the first failure is reported: empty text, then
     * Validator.isValidPassword, then equality with the second box. E.g. abc123 typed in both
     * boxes passes if the validator accepts it, while abc123 and abc124 fail only at the last
     * step.
     */
    private Boolean validateInput() {
        Boolean flag = true;
        password = et_input_password.getText().toString();
        if (password.length() <= 0) {
            showShortToast("密码不能为空！");
            flag = false;
        } else if (!Validator.isValidPassword(password)) {
            showShortToast("密码格式输入错误！");
            flag = false;
        } else {
            String password_again = et_input_password_agin.getText().toString();
            if (!password_again.equals(password)) {
                showShortToast("密码不一样哦,请正确输入！");
                flag = false;
            }
        }
        return flag;
    }
}

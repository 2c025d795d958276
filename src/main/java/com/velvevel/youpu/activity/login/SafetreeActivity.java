/*
 * Lays out and drives a two-field sign-in form whose sizes all come from AppGlobals.screenScale or
 * the AppConfig text sizes. The login button is the only view given a click listener. Each tap
 * reads both boxes fresh and validates them. Only when validation passes does it show the loading
 * indicator and create a new LoginPresenter for the request.
 */
package com.velvevel.youpu.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.impl.LoginPresenter;
import com.velvevel.youpu.util.Validator;
import com.velvevel.youpu.util.ViewUtils;

/**
 * Username/password login form. Input is checked locally, then LoginPresenter.loginBySafeTree
 * performs the login.
 */
public class SafetreeActivity extends BaseActivity {

	LinearLayout loginRow;
	RelativeLayout usernameRow;
	RelativeLayout passwordRow;
    ImageView usernameIcon;
    ImageView passwordIcon;
    EditText usernameInput;
    EditText passwordInput;
    TextView warningText;
    TextView loginProblemText;
    Button loginButton;

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_safetree_login:
            String username = usernameInput.getText().toString();
            String password = passwordInput.getText().toString();
			// The strings are read at tap time and not kept in fields, and a new presenter is
			// created for each valid tap.
			if(validateCredentials(username, password)){
                LoadingShow();
				new LoginPresenter(this).loginBySafeTree(username, password);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void findViews() {
		setContentView(R.layout.login_safetree);
        loginRow = (LinearLayout)findViewById(R.id.ll_safetree_login);
        usernameRow = (RelativeLayout)findViewById(R.id.rl_safetree_username);
        passwordRow = (RelativeLayout)findViewById(R.id.rl_safetree_password);
        usernameIcon = (ImageView)findViewById(R.id.iv_safetree_username);
        passwordIcon = (ImageView)findViewById(R.id.iv_safetree_password);
        usernameInput = (EditText)findViewById(R.id.et_safetree_username);
        passwordInput = (EditText)findViewById(R.id.et_safetree_password);
        warningText = (TextView)findViewById(R.id.tv_safetree_warning);
        loginProblemText = (TextView)findViewById(R.id.tv_login_problem);
        loginButton = (Button)findViewById(R.id.btn_safetree_login);
	}

	@Override
	protected void init() {
        setTitle(0,"中国安全教育网");
	}

	@Override
	protected void setListeners() {
        loginButton.setOnClickListener(this);
	}

	@Override
	protected void initView() {
        // Unit 0 is pixels, so with a scale of 2 the warning text is 108 px, with 128 px side
        // padding and 32 px top and bottom padding.
        warningText.setTextSize(0, 54 * AppGlobals.screenScale);
        warningText.setPadding((int)(64 * AppGlobals.screenScale),(int)(16 * AppGlobals.screenScale)
                ,(int)(64 * AppGlobals.screenScale), (int)(16 * AppGlobals.screenScale));

        ViewUtils.setSize(loginRow, -1, -1, new ViewUtils.Margins((int)(AppGlobals.screenScale * 64), 0,
                (int)(AppGlobals.screenScale * 64), 0));

        // Both rows get a fixed height of 170 * screenScale, e.g. (int)(255.0) = 255 px at a scale
        // of 1.5.
        ViewUtils.setSize(usernameRow, -1, (int)(170 * AppGlobals.screenScale));
        ViewUtils.setSize(passwordRow, -1, (int)(170 * AppGlobals.screenScale));

        usernameInput.setTextSize(0, AppConfig.subtitleTextSize);
        passwordInput.setTextSize(0, AppConfig.subtitleTextSize);
        loginProblemText.setTextSize(0, 54 * AppGlobals.screenScale);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) usernameIcon.getLayoutParams();
        params.setMargins((int) (24 * AppGlobals.screenScale), 0, (int) (24 * AppGlobals.screenScale), 0);
        usernameIcon.setLayoutParams(params);
        // With adjustViewBounds on, setMaxHeight caps each icon at 100 * screenScale while keeping
        // its aspect ratio.
        usernameIcon.setAdjustViewBounds(true);
        usernameIcon.setMaxHeight((int) (100 * AppGlobals.screenScale));
        params = (RelativeLayout.LayoutParams) passwordIcon.getLayoutParams();
        params.setMargins((int) (24 * AppGlobals.screenScale), 0, (int) (24 * AppGlobals.screenScale), 0);
        passwordIcon.setLayoutParams(params);
        passwordIcon.setAdjustViewBounds(true);
        passwordIcon.setMaxHeight((int) (100 * AppGlobals.screenScale));
        RelativeLayout.LayoutParams loginRenLayoutParams = (RelativeLayout.LayoutParams)loginButton.getLayoutParams();
        loginButton.setTextSize(0, AppConfig.subtitleTextSize);
        loginRenLayoutParams.setMargins((int)(AppGlobals.screenScale * 64),(int)(AppGlobals.screenScale * 70)
                ,(int)(AppGlobals.screenScale * 64),(int)(AppGlobals.screenScale * 70));
        loginButton.setLayoutParams(loginRenLayoutParams);
        // The vertical padding is half of 54 scaled, e.g. 27 px at a scale of 1.
        loginButton.setPadding(0,(int)(AppGlobals.screenScale * 54 / 2),0,(int)(AppGlobals.screenScale * 54 / 2));
    }


    /**
     * Checks stop at the first failure, in this order: empty username, Validator.isValidAccount,
     * empty password, Validator.isValidPasswordFormat. Each failure shows a long toast and calls
     * LoadingDismiss before returning false.
     */
    private Boolean validateCredentials(String username, String password) {
        if (username.length() <= 0) {
            showLongToast("用户名不能为空!");
            LoadingDismiss();
            return false;
        } else if (!Validator.isValidAccount(username)) {
            showLongToast("帐号格式不正确!");
            LoadingDismiss();
            return false;
        } else if (password.length() <= 0) {
            showLongToast("密码不能为空!");
            LoadingDismiss();
            return false;
        } else if (!Validator.isValidPasswordFormat(password)) {
            showLongToast("密码输入错误!");
            LoadingDismiss();
            return false;
        }else {
            return true;
        }
    }
}

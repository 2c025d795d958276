/*
 * Posts the user's identity type to the setusertype endpoint, then routes the user onward.
 * nextIntent is the state shared between a tap and the request callback. A tap fills nextIntent
 * with a ChoiceIdentity extra, so the extra travels to whichever screen the callback picks. When
 * init fires the request, nextIntent is still null and the callback creates an empty one. The next
 * screen depends only on whether the stored login user has a mobile number.
 */
package com.velvevel.youpu.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.main.MainActivity;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

import org.apache.commons.lang3.StringUtils;

/**
 * Identity selection step. With "needinfo" 0 it posts the current AppGlobals.userType as the user
 * type right away. Otherwise it forwards to RegisterPageActivity.
 */
public class SelectIdentityActivity extends BaseActivity {

    private ImageView iv_identity_student;
    private ImageView iv_identity_parent;
    private TextView tv_identity_tip;
    private LinearLayout ll_identity_row1;
    /**
     * Defaults to 1 when the extra is missing, which sends the user straight to registration.
     */
    private int needInfo;
    /**
     * Null when the request comes from init, and replaced on each tap.
     */
    private Intent nextIntent;

    @Override
    protected void findViews() {
        setContentView(R.layout.registe_identity);
        iv_identity_student = (ImageView) findViewById(R.id.iv_identity_student);
        iv_identity_parent = (ImageView) findViewById(R.id.iv_identity_parent);
        tv_identity_tip = (TextView) findViewById(R.id.tv_identity_tip);
        ll_identity_row1 = (LinearLayout) findViewById(R.id.ll_identity_row1);
    }

    @Override
    protected void init() {
        needInfo = getIntent().getIntExtra("needinfo", 1);
        setTitle(0, "选择身份");
        setLeft(0, "取消");
        if (needInfo == 0) {
            setUserType();
        } else {
            // The bare Intent carries no ChoiceIdentity, so RegisterPageActivity falls back to
            // type 1.
            startActivity(new Intent(mActivity, RegisterPageActivity.class));
            overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            finish();
        }
    }

    @Override
    protected void initView() {
        RelativeLayout.LayoutParams paramsRow1 = (RelativeLayout.LayoutParams) ll_identity_row1.getLayoutParams();
        // Margins scale with screenScale, e.g. 36 and 64 become 54 and 96 px at a scale of 1.5.
        paramsRow1.setMargins((int) (36 * AppGlobals.screenScale), (int) (64 * AppGlobals.screenScale), (int) (36 * AppGlobals.screenScale), (int) (64 * AppGlobals.screenScale));
        ll_identity_row1.setLayoutParams(paramsRow1);

        tv_identity_tip.setTextSize(0, AppConfig.titleTextSize);

        iv_identity_student.setImageBitmap(ViewUtils.getBitmap(this, R.drawable.is_student));
        iv_identity_student.setAdjustViewBounds(true);
        // With adjustViewBounds on, setMaxHeight caps the picture while keeping its aspect ratio:
        // 588 * screenScale for the student image and 216 * screenScale for the parent image.
        iv_identity_student.setMaxHeight((int) (588 * AppGlobals.screenScale));

        iv_identity_parent.setImageBitmap(ViewUtils.getBitmap(this, R.drawable.is_parent));
        iv_identity_parent.setAdjustViewBounds(true);
        iv_identity_parent.setMaxHeight((int) (216 * AppGlobals.screenScale));
        iv_identity_parent.setPadding(0, 0, (int) (18 * AppGlobals.screenScale), 0);
        // INVISIBLE hides the parent image but keeps its space in the row, so the layout does not
        // shift.
        iv_identity_parent.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setListeners() {
        iv_identity_student.setOnClickListener(this);
        iv_identity_parent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh Intent is created on every click. The chosen identity goes both into the extra
        // and into AppGlobals.userType, which setUserType then posts.
        nextIntent = new Intent();
        switch (v.getId()) {
            case R.id.iv_identity_student:
                TCAgent.onEvent(SelectIdentityActivity.this, "Android_SelfReg_Choice_Student", "Android选则学生");
                nextIntent.putExtra("ChoiceIdentity", 1);
                AppGlobals.userType = 1;
                break;
            case R.id.iv_identity_parent:
                TCAgent.onEvent(SelectIdentityActivity.this, "Android_SelfReg_Choice_Parent", "Android选则家长");
                nextIntent.putExtra("ChoiceIdentity", 2);
                AppGlobals.userType = 2;
                break;
        }
        setUserType();
    }

    private void setUserType() {
        RequestParams requestParams = ContentRequestParamsOne();
        // When called from init, no identity has been clicked yet, so this sends whatever
        // AppGlobals.userType already holds.
        requestParams.addQueryStringParameter("type", "" + AppGlobals.userType);
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/setusertype" + AppGlobals.queryStringSuffix, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    // recode 0 means the type was stored, and other codes show the server's
                    // errmsg. A body without recode shows the server error string instead.
                    BaseBean baseBean = JsonUtils.parseObject(responseInfo.result, BaseBean.class);
                    if (baseBean.getRecode() == 0) {
                        // the request is started from init(), before any identity was clicked
                        if (nextIntent == null) {
                            nextIntent = new Intent();
                        }
                        // StringUtils.isEmpty is true for both null and empty text. So a user with
                        // a mobile number on record goes to MainActivity, and one without goes to
                        // BindPhoneActivity.
                        if (!StringUtils.isEmpty(AppGlobals.backupLoginUser.getUserinfo().getMobile())) {
                            nextIntent.setClass(SelectIdentityActivity.this, MainActivity.class);
                        } else {
                            nextIntent.setClass(SelectIdentityActivity.this, BindPhoneActivity.class);
                        }
                        // No finish call follows, so this screen stays behind the next one.
                        startActivity(nextIntent);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                    } else {
                        showShortToast(baseBean.getErrmsg());
                    }
                } else {
                    showShortToast(R.string.server_error);
                }
                // LoadingDismiss runs after every onSuccess branch.
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failures are reported by their exception code.
                showErrorByCode(e.getExceptionCode());
            }
        });
    }

}

/*
 * Lets the user edit a nickname and, on the right-hand "完成" action, posts it to the server. Only a
 * reply with recode 0 updates the global nickname and returns it to the caller. A blank entry is
 * rejected locally and sends no request. Requests go through the base class getData, and both the
 * success and failure callbacks call LoadingDismiss first.
 */
package com.velvevel.youpu.activity.setting.studentinfo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;

/**
 * 修改昵称：学生信息页（request 123，extra nickname）打开；"完成" 经 updatenickname 保存新昵称，
 * 以 136 和 extra nickname 返回。
 */
public class SetNickNameActivity extends BaseActivity {

    private EditText et_nickname;

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_set_nickname);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
    }

    @Override
    protected void init() {
        setLeft(0, "返回");
        setTitle(0, "昵称");
        setRight(0, "完成");
        // If the extra is missing the field stays empty; otherwise the cursor is placed after the
        // prefilled text.
        String nickname = getIntent().getStringExtra("nickname");
        if (nickname != null) {
            et_nickname.setText(nickname);
            et_nickname.setSelection(nickname.length());
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void rightRespond() {
        // Because of trim, a nickname of only spaces counts as empty, and the saved value has no
        // leading or trailing whitespace.
        final String nickname = et_nickname.getText().toString().trim();
        if (nickname.length() == 0) {
            showShortToast("昵称不能为空");
            return;
        }
        // The base-class parameters are extended with the nickname as a query parameter, even
        // though the method is POST.
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("nickname", nickname);
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/s/updatenickname" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDismiss();
                // A body without "recode" is treated as a server error before any JSON parsing is
                // tried.
                if (!responseInfo.result.contains("recode")) {
                    showShortToast(R.string.server_error);
                    return;
                }
                BaseBean bean = JsonUtils.fromJson(responseInfo.result.trim(), BaseBean.class);
                if (bean.getRecode() != 0) {
                    showShortToast(bean.getErrmsg());
                    return;
                }
                // The global and the result are set only after the server accepts the change, so a
                // rejected save leaves the previous nickname in place.
                AppGlobals.nickname = nickname;
                setResult(136, new Intent().putExtra("nickname", nickname));
                finish();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LoadingDismiss();
                // Only the exception code is reported, and the screen stays open so the user can
                // try again.
                showErrorByCode(e.getExceptionCode());
            }
        });
    }
}

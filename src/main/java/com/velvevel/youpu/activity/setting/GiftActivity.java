/*
 * Gift-code redemption screen. A tap on the exchange button reads the trimmed code and rejects an
 * empty one. Otherwise it POSTs the code to the exchangegift endpoint. The reply is checked for a
 * `recode` field and then parsed into a `BaseBean`: 0 means success, and any other value shows the
 * server's error message.
 */
package com.velvevel.youpu.activity.setting;

import android.view.View;
import android.widget.Button;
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
 * 兑换礼品：输入兑换码换取金币或钻石；财富中心（btnGift_Click）和"我"（右上角）打开它，返回后余额重新载入。
 */
public class GiftActivity extends BaseActivity {

    private EditText et_gift_code;
    private Button btn_gift_exchange;

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_gift);
        et_gift_code = (EditText) findViewById(R.id.et_gift_code);
        btn_gift_exchange = (Button) findViewById(R.id.btn_gift_exchange);
    }

    @Override
    protected void init() {
        setLeft(0, "返回");
        setTitle(0, getString(R.string.exchange_number));
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListeners() {
        btn_gift_exchange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the exchange button is handled. Taps on any other view that uses this listener are
        // ignored.
        if (v.getId() != R.id.btn_gift_exchange) {
            return;
        }
        String code = et_gift_code.getText().toString().trim();
        // The code is trimmed first, so input made only of spaces also counts as empty and sends
        // no request.
        if (code.length() == 0) {
            showShortToast("兑换码不能为空");
            return;
        }
        // The base request parameters come from `BaseActivity`. The `code` query parameter is
        // added on top of them.
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("code", code);
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/s/exchangegift" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDismiss();
                // A body without the text "recode" is treated as a server error before any JSON
                // parsing. This keeps error pages away from `JsonUtils`.
                if (!responseInfo.result.contains("recode")) {
                    showShortToast(R.string.server_error);
                    return;
                }
                BaseBean bean = JsonUtils.fromJson(responseInfo.result.trim(), BaseBean.class);
                // On recode 0 the input is cleared so the same code is not sent again. Any other
                // code shows `errmsg` and keeps the text so the user can edit it.
                if (bean.getRecode() == 0) {
                    showShortToast("兑换成功");
                    et_gift_code.setText("");
                } else {
                    showShortToast(bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The failure path also dismisses the loading indicator before mapping the HTTP
                // exception code to a message.
                LoadingDismiss();
                showErrorByCode(e.getExceptionCode());
            }
        });
    }
}

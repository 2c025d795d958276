/*
 * Sends a bind or join application for the search-result fragments. It adds the session and user
 * ids to the caller's params, posts to the given API path through the host activity, and shows the
 * reply as a toast.
 */
package com.velvevel.youpu.fragment;

import android.app.Activity;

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
 * 查找结果页的绑定/入班申请：sid、uid 加各自的参数，成功提示"申请已发送"
 */
class ApplyRequest {

    static void send(Activity activity, String path, RequestParams params) {
        // The activity must be a BaseActivity, or the cast throws ClassCastException; its request,
        // loading and toast helpers do the work.
        final BaseActivity host = (BaseActivity) activity;
        params.addQueryStringParameter("sid", AppGlobals.sessionId);
        params.addQueryStringParameter("uid", AppGlobals.userId);
        host.getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + path + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The loading indicator is dismissed on both success and failure, before any
                // toast.
                host.LoadingDismiss();
                // A reply without the text "recode" is not parsed and shows the generic server
                // error. Otherwise recode 0 shows 申请已发送, and any other code shows the server's
                // errmsg.
                if (responseInfo.result.contains("recode")) {
                    BaseBean bean = JsonUtils.fromJson(responseInfo.result.trim(), BaseBean.class);
                    host.showShortToast(bean.getRecode() == 0 ? "申请已发送" : bean.getErrmsg());
                } else {
                    host.showShortToast(R.string.server_error);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                host.LoadingDismiss();
                // Network failures are turned into a message by their exception code.
                host.showErrorByCode(e.getExceptionCode());
            }
        });
    }
}

/*
 * Sends a POST to an address built from AppConfig.apiBaseUrl, the path and
 * AppGlobals.queryStringSuffix. It parses the reply text into the given BaseBean subclass with
 * JsonUtils. request only delegates to post.
 */
package com.velvevel.youpu.util;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.config.AppConfig;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 不依赖页面的请求：POST 到 AppConfig.apiBaseUrl + path，应答按 cls 解析；
 * recode 为 0 走 onSuccess，否则 onError(errmsg)，网络或解析错误走 onFailure。
 */
public class HttpHelper {

    /**
     * Exactly one method runs per request: onSuccess with the parsed bean, onError with the
     * server's message, or onFailure for transport or parse problems.
     */
    public interface HttpCallback<T> {
        void onSuccess(T result);

        void onError(String msg);

        void onFailure(HttpException error, String msg);
    }

    public static <T extends BaseBean> void post(String path, RequestParams params, final Class<T> cls, final HttpCallback<T> callback) {
        new HttpUtils().send(HttpMethod.POST, AppConfig.apiBaseUrl + path + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                T bean;
                try {
                    bean = JsonUtils.fromJson(responseInfo.result, cls);
                } catch (RuntimeException e) {
                    // Parse errors are wrapped in an HttpException with code 0, so callers handle
                    // them the same way as network failures.
                    callback.onFailure(new HttpException(0, e.getMessage(), e), e.getMessage());
                    return;
                }
                if (bean != null && bean.getRecode() == 0) {
                    callback.onSuccess(bean);
                } else {
                    // A body that parses to null, such as an empty reply, is reported as an error
                    // with an empty message.
                    callback.onError(bean == null ? "" : bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                callback.onFailure(error, msg);
            }
        });
    }

    public static <T extends BaseBean> void request(String path, RequestParams params, Class<T> cls, HttpCallback<T> callback) {
        post(path, params, cls, callback);
    }
}

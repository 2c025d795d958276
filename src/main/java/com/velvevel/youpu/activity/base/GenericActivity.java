/*
 * A base activity that places a child layout or view in the body frame of a shared titled layout.
 * It sends POST requests whose JSON replies are parsed into BaseBean subclasses. The four plain
 * request methods always show the loading dialog; requestWithProgress lets the caller choose. A
 * reply reaches onSuccess only when it parses to a non-null bean with recode 0. Parse and network
 * errors take the callback's HttpException path and non-zero codes its String path; both end in a
 * toast unless a subclass overrides them.
 */
package com.velvevel.youpu.activity.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 带标题栏的Activity：内容放在标题栏下面，请求按相对路径发到服务器并解析为 BaseBean。
 */
public abstract class GenericActivity extends BaseActivity {

    /**
     * 请求的回调。服务器返回 recode 不为 0 时调用 onFailure(String)，它依次转给 onError(String)、
     * onMessage(String)，子类重写其中任一个即可；网络错误时调用 onError(HttpException, String)，
     * 它转给 onFailure(HttpException, String)。
     */
    public abstract class RequestCallback<T> {

        /**
         * Receives only beans that parsed and carry recode 0.
         */
        public abstract void onSuccess(T response);

        /**
         * Network and parse errors also arrive here through the HttpException overloads, so
         * overriding this method catches every failure.
         */
        public void onFailure(String msg) {
            onError(msg);
        }

        public void onError(String msg) {
            onMessage(msg);
        }

        public void onMessage(String msg) {
            showToast(msg);
        }

        /**
         * Called for network failures and for JSON parse errors; for a parse error, error wraps
         * the RuntimeException with code 0.
         */
        public void onError(HttpException error, String msg) {
            onFailure(error, msg);
        }

        public void onFailure(HttpException error, String msg) {
            onFailure(msg);
        }
    }

    /**
     * Set by setContentLayout or setBodyView; null until one of them runs.
     */
    private FrameLayout fl_generic_body;

    /**
     * Each call replaces the whole content view with activity_generic, so a second call discards
     * the previous body.
     */
    public void setContentLayout(int layoutId) {
        setContentView(R.layout.activity_generic);
        fl_generic_body = (FrameLayout) findViewById(R.id.fl_generic_body);
        // Passing true as the third argument attaches the inflated layout to the frame directly.
        LayoutInflater.from(this).inflate(layoutId, fl_generic_body, true);
    }

    public void setLayout(int layoutId) {
        setContentLayout(layoutId);
    }

    public void setBodyView(View view) {
        setContentView(R.layout.activity_generic);
        fl_generic_body = (FrameLayout) findViewById(R.id.fl_generic_body);
        // The view fills the body frame; Android rejects a view that already has a parent.
        fl_generic_body.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onClick(View v) {
    }

    public void showToast(String msg) {
        showShortToast(msg);
    }

    public void loadingShow() {
        LoadingShow();
    }

    public void loadingDismiss() {
        LoadingDismiss();
    }

    /**
     * request, requestData, requestBean and getData behave the same: each shows the loading
     * dialog.
     */
    public <T extends BaseBean> void request(String path, RequestParams params, Class<T> cls, RequestCallback<T> callback) {
        requestWithDialog(path, params, cls, callback, true);
    }

    public <T extends BaseBean> void requestData(String path, RequestParams params, Class<T> cls, RequestCallback<T> callback) {
        requestWithDialog(path, params, cls, callback, true);
    }

    public <T extends BaseBean> void requestBean(String path, RequestParams params, Class<T> cls, RequestCallback<T> callback) {
        requestWithDialog(path, params, cls, callback, true);
    }

    public <T extends BaseBean> void getData(String path, RequestParams params, Class<T> cls, RequestCallback<T> callback) {
        requestWithDialog(path, params, cls, callback, true);
    }

    public <T extends BaseBean> void requestWithProgress(String path, RequestParams params, Class<T> cls, RequestCallback<T> callback, boolean showLoading) {
        requestWithDialog(path, params, cls, callback, showLoading);
    }

    /**
     * POST 到 AppConfig.apiBaseUrl + path，showLoading 为 true 时请求期间显示加载框
     */
    public <T extends BaseBean> void requestWithDialog(String path, RequestParams params, final Class<T> cls,
                                                      final RequestCallback<T> callback, final boolean showLoading) {
        if (showLoading) {
            LoadingShow();
        }
        // The URL joins AppConfig.apiBaseUrl, path and AppGlobals.queryStringSuffix with no
        // separator added, so any slash must be part of path.
        getDataNoLoad(HttpMethod.POST, AppConfig.apiBaseUrl + path + AppGlobals.queryStringSuffix, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The dialog is closed before parsing, so it also closes for a malformed
                        // reply.
                        if (showLoading) {
                            LoadingDismiss();
                        }
                        T bean;
                        try {
                            // Only RuntimeException from parsing is caught; it is logged and
                            // reported with the server_error text.
                            bean = JsonUtils.fromJson(responseInfo.result, cls);
                        } catch (RuntimeException e) {
                            Logger.logError(e);
                            callback.onError(new HttpException(0, e.getMessage(), e), getString(R.string.server_error));
                            return;
                        }
                        // A null bean reports the generic server_error text; a non-zero recode
                        // reports the bean's own errmsg.
                        if (bean != null && bean.getRecode() == 0) {
                            callback.onSuccess(bean);
                        } else {
                            callback.onFailure(bean == null ? getString(R.string.server_error) : bean.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (showLoading) {
                            LoadingDismiss();
                        }
                        // Network failures pass the library's error and message on unchanged.
                        callback.onError(error, msg);
                    }
                });
    }
}

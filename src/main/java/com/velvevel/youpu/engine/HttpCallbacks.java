/*
 * Declares a chainable request builder: param calls add values and return the builder, then post
 * sends to a path and reports through ResultCallback. SchoolCallback hands back the raw reply text
 * instead.
 */
package com.velvevel.youpu.engine;

import com.velvevel.youpu.bean.BaseBean;

import java.util.Map;

/**
 * 带参数的 POST 请求，结果通过回调返回。
 */
public interface HttpCallbacks {

    <B extends BaseBean> void post(String urlPath, ResultCallback<B> callback);

    HttpCallbacks param(String key, String value);

    /**
     * The Map is raw, so its key and value types are not checked at compile time.
     */
    HttpCallbacks param(Map items);

    /**
     * 须为接口：请求按回调的第一个泛型参数解析结果。
     */
    interface ResultCallback<T> {

        /** recode 为 0 */
        void onSuccess(T result);

        /** recode 不为 0，参数为服务器的 errmsg */
        void onFailure(String errmsg);

        /** 网络或数据流错误 */
        void onError();
    }

    /**
     * 原样返回应答文本。
     */
    interface SchoolCallback {

        void onSuccess(String body);

        void onError();

        /** 读取应答失败 */
        void onParseError();
    }
}

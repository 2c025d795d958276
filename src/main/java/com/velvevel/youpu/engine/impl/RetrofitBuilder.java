/*
 * Builds and sends one POST request per instance. build() returns a fresh builder, addParam and
 * addParams fill its parameter map, and a post call adds session and user ids, sends every
 * parameter in the query string and reports the outcome on the Android main thread. The typed post
 * finds the bean class to parse from the callback's generic type and splits replies by recode into
 * success or failure, while the SchoolCallback post hands back the raw body text.
 */
package com.velvevel.youpu.engine.impl;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.util.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrofitBuilder implements HttpCallbacks {
    public interface ApiService {
        @POST
        Observable<ResponseBody> submitForm(
                @Url String path,
                @QueryMap Map<String, String> params
        );
    }

    /**
     * Holds the instance most recently returned by build().
     */
    private static RetrofitBuilder retrofitBuilder;
    private Retrofit retrofit;
    /**
     * Parameters of this one request; sid and uid are put in at send time, replacing any values
     * under those keys.
     */
    private Map<String, String> params;

    private RetrofitBuilder() {
        // A new Retrofit is built for each builder, using the base URL as it is at construction
        // time.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.apiBaseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        params = new HashMap<>();
    }

    public static RetrofitBuilder build() {
        // Each call returns a new instance, so a chain started here never sees parameters from an
        // earlier request.
        retrofitBuilder = new RetrofitBuilder();
        return retrofitBuilder;
    }

    @Override
    public <B extends BaseBean> void post(String urlPath, final ResultCallback<B> callback) {
        ApiService apiService = retrofit.create(ApiService.class);
        params.put("sid", AppGlobals.sessionId);
        params.put("uid", AppGlobals.userId);

        // the bean type to parse is the first generic type argument of the callback
        final List<Type> typeList = MethodHandler(callback.getClass().getGenericInterfaces());
        // The callback must come from a class that directly implements a parameterized interface
        // with a concrete type argument, such as new ResultCallback<LoginUserBean>() {...}, which
        // yields [LoginUserBean]; without one the list is empty and get(0) throws
        // IndexOutOfBoundsException.
        final Type responseType = typeList.get(0);
        // The request runs on the IO scheduler and every callback method runs on the Android main
        // thread, so callbacks may touch views.
        apiService
                .submitForm(urlPath + AppGlobals.queryStringSuffix, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures, including non-2xx statuses, end here and reach the
                        // callback as onError without a message.
                        Logger.error(e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseStr = responseBody.string();
                            Gson gson = new Gson();
                            BaseBean result = gson.fromJson(responseStr, responseType);
                            // recode 0 means success; any other value becomes onFailure with the
                            // server's errmsg, so a reply with recode 1 calls onFailure(errmsg).
                            if (result.getRecode() == 0) {
                                // The cast is unchecked, but the object was parsed into
                                // responseType, the callback's own type argument.
                                callback.onSuccess((B) result);
                            } else {
                                callback.onFailure(result.getErrmsg());
                            }
                        } catch (IOException e) {
                            // Only a failure to read the body lands here and is reported as
                            // onError.
                            Logger.error(e.getMessage());
                            e.printStackTrace();
                            callback.onError();
                        }
                    }
                });
    }

    public void post(String url, final SchoolCallback callback) {
        ApiService apiService = retrofit.create(ApiService.class);
        params.put("sid", AppGlobals.sessionId);
        params.put("uid", AppGlobals.userId);
        apiService
                .submitForm(url + AppGlobals.queryStringSuffix, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onNext(ResponseBody res) {
                        try {
                            String responseStr = res.string();
                            // The body is passed on unparsed; read failures go to onParseError,
                            // while onError is left for transport failures.
                            callback.onSuccess(responseStr);
                        } catch (IOException e) {
                            Logger.error("http resul error");
                            e.printStackTrace();
                            callback.onParseError();
                        }
                    }
                });
    }

    @Override
    public HttpCallbacks param(String key, String value) {
        // The HttpCallbacks overloads delegate to the builder methods, so both styles fill the
        // same map.
        return addParam(key, value);
    }

    @Override
    public HttpCallbacks param(Map itmes) {
        return addParams(itmes);
    }

    public RetrofitBuilder addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RetrofitBuilder addParams(Map<String, String> values) {
        // Later values overwrite existing keys; the raw Map from param(Map) is passed through
        // without type checks.
        params.putAll(values);
        return this;
    }

    /**
     * Collects the actual type arguments of the given parameterized types, outer arguments first,
     * each followed by its own type arguments one level deep.
     */
    private List<Type> MethodHandler(Type[] mTypes) {
        List<Type> typeList = new ArrayList<>();
        for (Type mType : mTypes) {
            if (mType instanceof ParameterizedType) {
                Type[] types = ((ParameterizedType) mType).getActualTypeArguments();
                for (Type type : types) {
                    typeList.add(type);
                    if (type instanceof ParameterizedType) {
                        Type[] currentType = ((ParameterizedType) type).getActualTypeArguments();
                        for (Type cType : currentType) {
                            typeList.add(cType);
                        }
                    }
                }
            }
        }
        return typeList;
    }
}

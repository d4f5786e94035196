/*
 * Builds one Retrofit instance on OkHttp, with Gson conversion and RxJava call adapters. createAPI
 * turns service interfaces into request objects. toSubscriber runs the resulting observables off
 * the main thread and delivers their results on it. An interceptor puts the session token on every
 * request and stores any token the server returns, so all API calls share one token through
 * Session.
 */
package com.velverix.zgby.util.http;

import android.text.TextUtils;

import com.velverix.zgby.BuildConfig;
import com.velverix.zgby.constants.Session;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求：Retrofit + RxJava 单例
 */
public class HttpMethods {

    /**
     * Seconds, applied separately to connecting, reading and writing.
     */
    private static final int DEFAULT_TIMEOUT = 15;
    private static final String HEADER_AUTHORIZATION = "Authorization";

    private Retrofit retrofit;

    /**
     * Runs once, when getInstance is first called. The base URL and client are fixed then, so
     * later changes to the system property have no effect.
     */
    private HttpMethods() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new AuthorizationInterceptor())
                .build();

        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(getBaseUrl())
                .build();
    }

    /**
     * The holder class is only loaded on first getInstance, which gives lazy, single creation
     * through class initialization.
     */
    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // The system property points the app at another server (the local stand-in).
    private static String getBaseUrl() {
        String url = System.getProperty("zgby.baseUrl");
        if (TextUtils.isEmpty(url)) {
            return BuildConfig.HOST;
        }
        // Retrofit rejects a base URL whose path does not end in "/", so one is appended. A value
        // ending in "api" becomes "api/".
        return url.endsWith("/") ? url : url + "/";
    }

    public <T> T createAPI(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * 请求在io线程执行，结果回到主线程
     */
    public Subscription toSubscriber(Observable observable, Observer observer) {
        // In RxJava 1, subscribe() calls a Subscriber's onStart on the calling thread. A
        // ProgressSubscriber that shows a dialog must therefore be passed in from the main thread.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the login token on every request and keeps the one the server hands back.
     */
    private static class AuthorizationInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            String token = Session.authorization;
            // Session.authorization wins. The logged-in user's stored token is used only when that
            // is empty, and with neither, the request goes out without the header.
            if (TextUtils.isEmpty(token) && Session.user != null && !TextUtils.isEmpty(Session.user.getAuthorization())) {
                token = Session.user.getAuthorization();
            }
            if (!TextUtils.isEmpty(token)) {
                builder.header(HEADER_AUTHORIZATION, token);
            }
            Response response = chain.proceed(builder.build());
            // A token in the response replaces Session.authorization for all later requests. A
            // response without the header keeps the current one.
            String newToken = response.header(HEADER_AUTHORIZATION);
            if (!TextUtils.isEmpty(newToken)) {
                Session.authorization = newToken;
            }
            return response;
        }
    }
}

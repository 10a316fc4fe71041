/*
 * Builds and caches the OkHttp client and the Retrofit BaseHttpApi instances. A single
 * OkHttpClient is created when the class loads and is shared by both getters. It has a 10 MB disk
 * cache, a network interceptor that adds headers, body-level logging and 10-second timeouts.
 * getFixedObserve builds its instance once against BaseUrl.WEB_BASE. getObserve rebuilds its
 * instance whenever the DOMAIN preference differs from the URL it last used. CacheInterceptor adds
 * sign, token, version, device and User-Agent headers to each request and forces a network fetch.
 */
package com.selrarix.eastt.litchi.http.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.util.MobileInfoUtil;
import com.selrarix.eastt.litchi.util.SPUtils;
import com.selrarix.eastt.litchi.util.SignUtil;
import com.selrarix.eastt.litchi.util.VersionUtil;
import com.selrarix.eastt.litchi.util.lg;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetRequest {

    private static OkHttpClient mOkHttpClient;
    private static BaseHttpApi baseHttpApi;
    private static String baseHttpUrl;
    private static BaseHttpApi baseYgPayHttpApi;
    private static BaseHttpApi basePayHttpApi;
    private static BaseHttpApi baseSpareHttpApi;
    private static BaseHttpApi baseDJKHttpApi;
    private static BaseHttpApi baseUpdateHttpApi;
    private static BaseHttpApi baseSocketHttpApi;
    private static BaseHttpApi baseYMXHttpApi;
    private static BaseHttpApi baseFixedHttpApi;

    //设置超时时间
    public static final int DEFAULT_TIMEOUT = 10;

    /**
     * Every Retrofit built here shares these factories: Gson decodes the bodies and RxJava2 wraps
     * the calls as Observables.
     */
    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();


    static {
        // The client is built when the class loads, so BaseApps.getInstance() must already return
        // the application the first time NetRequest is used.
        getOkHttpClient();
    }

    //用于固定url，不用更换
    public static BaseHttpApi getFixedObserve() {
        // This makes sure mOkHttpClient is non-null before it is handed to the builder.
        getOkHttpClient();
        // The instance is built once and reused, so a later change to WEB_BASE does not affect an
        // instance that already exists.
        if (baseFixedHttpApi == null) {
            Retrofit mRetrofit = new Retrofit.Builder()
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .client(mOkHttpClient)
                    .baseUrl(BaseUrl.WEB_BASE)
                    .build();

            baseFixedHttpApi = mRetrofit.create(BaseHttpApi.class);
        }
        return baseFixedHttpApi;
    }

    public static BaseHttpApi getObserve() {
        getOkHttpClient();
        // The base URL comes from the DOMAIN preference, and Retrofit's baseUrl throws
        // IllegalArgumentException unless the URL ends with "/".
        String mClientUrl = SPUtils.get(BaseApps.getInstance(), "DOMAIN");
        // With no stored domain, the previous instance is returned unchanged, or null if none was
        // ever built.
        if(!TextUtils.isEmpty(mClientUrl)){
            // The instance is rebuilt only when the domain changes. If DOMAIN moves from host A to
            // host B, the URLs differ, so a new instance is created and baseHttpUrl becomes B; a
            // repeat call with B reuses that instance.
            if (baseHttpApi == null || !mClientUrl.equals(baseHttpUrl)) {
                Retrofit mRetrofit = new Retrofit.Builder()
                        .addConverterFactory(gsonConverterFactory)
                        .addCallAdapterFactory(rxJavaCallAdapterFactory)
                        .client(mOkHttpClient)
                        .baseUrl(mClientUrl)
                        .build();

                baseHttpApi = mRetrofit.create(BaseHttpApi.class);
                baseHttpUrl = mClientUrl;
            }
        }
        return baseHttpApi;
    }

    private static HttpLoggingInterceptor getHttpLog() {
        //定制化 拦截器  日志
        HttpLoggingInterceptor.Level mLevel = HttpLoggingInterceptor.Level.BODY;

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                lg.e("Network", "OkHttp====Message:" + message);
            }
        });
        httpLoggingInterceptor.setLevel(mLevel);
        return httpLoggingInterceptor;
    }


    public static void getOkHttpClient() {
        // The client is created on the first call; later calls return at once because the client
        // already exists.
        if (mOkHttpClient == null) {
            synchronized (NetRequest.class) {
                // 缓存
                File cacheDir = new File(BaseApps.getInstance().getCacheDir(), "BYCache");
                // A 10 MB disk cache in the BYCache folder under the app's cache directory.
                Cache cache = new Cache(cacheDir, 1024 * 1024 * 10);

                // CacheInterceptor is added as a network interceptor and the logger as an
                // application interceptor. The logger therefore sees each request before
                // CacheInterceptor adds its headers, so those headers do not show in the log.
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .cache(cache)
                        .addNetworkInterceptor(new CacheInterceptor())
                        .addInterceptor(getHttpLog())
                        .retryOnConnectionFailure(true)
                        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

                builder.cache(cache);

                mOkHttpClient = builder.build();
            }
        }
    }


    //统一添加header
    public static class CacheInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // These values are read again on every request, so a token saved after login takes
            // effect on the next call without rebuilding the client.
            String userAgent = MobileInfoUtil.getUserAgentString();

            Request request = chain.request();
            //设置 请求头
            String str = JSON.toJSONString(SignUtil.getStr());
            String mToken = SPUtils.get(BaseApps.getInstance(), "TOKEN");
            if (TextUtils.isEmpty(mToken)){
                // A missing token is sent as "0" rather than leaving the header out.
                mToken = "0";
            }
            String mVersion = VersionUtil.getVersion(BaseApps.getInstance());

            // FORCE_NETWORK sets no-cache, so responses come from the server and are not served
            // from the disk cache. addHeader appends rather than replaces, so a header of the same
            // name that is already present is sent alongside these.
            Request build = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .addHeader("signParams", str)
                    .addHeader("token", mToken)
                    .addHeader("version", mVersion)
                    .addHeader("device", MobileInfoUtil.getDeviceBrand())
                    .addHeader("User-Agent", userAgent)
                    .build();

            lg.d("Network", " signParams = " + str);
            lg.d("Network", "ua = " + userAgent + " version = " + mVersion);

            return chain.proceed(build);
        }
    }

}

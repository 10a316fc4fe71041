/*
 * Runs API observables and reduces each result to the string callbacks of IHttpListener.
 * getLinkHead and getLinkFixHead return the BaseHttpApi from NetRequest, either for the stored
 * domain or for the fixed base URL. getLinkEnd and getLinkSimpleEnd subscribe on the IO scheduler
 * and deliver on the main thread. They turn transport errors into a readable message and pass each
 * decoded body to handlerNextResult, which branches on the status code. hasNet and isHasNet check
 * connectivity before a call is made.
 */
package com.selrarix.eastt.litchi.http.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.http.bean.base.BaseResp;
import com.selrarix.eastt.litchi.http.bean.base.BaseSimpleResp;
import com.selrarix.eastt.litchi.listener.IHttpListener;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.util.NetUtil;
import com.selrarix.eastt.litchi.util.lg;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NetReqUtil {

    /**
     * Returns an empty string when the network is available and the localized no_net text
     * otherwise, so an empty result means connected.
     */
    public static String hasNet(){
        String mHasNet = "";
        if (!NetUtil.isNetworkAvailable(BaseApps.getInstance())) {
            mHasNet = BaseApps.getInstance().getResources().getString(R.string.no_net);
        }
        return mHasNet;

    }

        /**
         * Calls onSuccess with an empty string when connected and onError with the no_net text
         * when not; the listener must be non-null.
         */
        public static void isHasNet(final IHttpListener listener) {
        String mHasNet = hasNet();
        if(TextUtils.isEmpty(mHasNet)){
            listener.onSuccess("");
        }else{
            listener.onError(mHasNet);
        }
    }




    /**
     * Returns null until a DOMAIN value has been stored, because NetRequest.getObserve builds its
     * instance only from a non-empty domain.
     */
    public static BaseHttpApi getLinkHead() {
        return NetRequest.getObserve();
    }

    /**
     * Returns the instance bound to BaseUrl.WEB_BASE, which NetRequest builds once on first use.
     */
    public static BaseHttpApi getLinkFixHead() {
        return NetRequest.getFixedObserve();
    }

    /**
     * 尾
     *
     * @param observable
     */
    public static void getLinkEnd(final Context context, Observable<BaseResp> observable, boolean isSP, final IHttpListener listener) {
        // Network work runs on the IO scheduler and callbacks run on the Android main thread, so
        // listener code may update views directly.
        observable
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onComplete() {
                        lg.d(lg.TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        lg.d(lg.TAG, throwable.toString());
                        // The error text starts with the fixed retry prompt, then gets a
                        // type-specific part and finally the exception message. For example, an
                        // HttpException with code 500 and message "HTTP 500 Server Error" yields
                        // the prompt followed by "500" and then "HTTP 500 Server Error".
                        StringBuilder sb = new StringBuilder("网络不佳，请重新再试");
                        if (throwable instanceof retrofit2.adapter.rxjava2.HttpException) {
                            retrofit2.adapter.rxjava2.HttpException httpException = (retrofit2.adapter.rxjava2.HttpException) throwable;
                            httpException.response().message();
                            sb.append(httpException.response().code());
                        } else if (throwable instanceof javax.net.ssl.SSLHandshakeException) {
                            sb.append("SSLHandshakeException");
                        } else if (throwable instanceof java.io.EOFException) {
                            sb.append("EOFException");
                        }
                        if (throwable.getLocalizedMessage() != null) {
                            // The message is cut to its first 150 characters, and shorter messages
                            // are appended whole; a 400-character message contributes characters 0
                            // to 149.
                            sb.append(throwable.getLocalizedMessage().substring(0, throwable.getLocalizedMessage().length() > 150 ? 150 : throwable.getLocalizedMessage().length()));
                        }
                        /*失败处理*/
                        listener.onError(sb.toString());
                    }

                    @Override
                    public void onNext(final BaseResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        /*成功处理*/
                        handlerNextResult(context, bean.getStatus(), bean.getMsg(), bean.getData(), isSP, new IHttpListener() {
                            @Override
                            public void onSuccess(String data) {
                                listener.onSuccess(data);
                            }

                            @Override
                            public void onError(String message) {
                                listener.onError(message);
                            }
                        });
                    }

                    // The Disposable is not stored, so the subscription runs until the stream
                    // completes or fails.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * An overload that passes isSP as true.
     */
    public static void getLinkEnd(final Context context, Observable<BaseResp> observable, final IHttpListener listener) {
        getLinkEnd(context, observable,true, listener);
    }

    /**
     * 尾
     *
     * @param observable
     */
    public static void getLinkSimpleEnd(final Context context, Observable<BaseSimpleResp> observable, boolean isSP, final IHttpListener listener) {
        observable
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseSimpleResp>() {
                    @Override
                    public void onComplete() {
                        lg.d(lg.TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        lg.d(lg.TAG, throwable.toString());
                        StringBuilder sb = new StringBuilder("网络不佳，请重新再试");
                        if (throwable instanceof retrofit2.adapter.rxjava2.HttpException) {
                            retrofit2.adapter.rxjava2.HttpException httpException = (retrofit2.adapter.rxjava2.HttpException) throwable;
                            httpException.response().message();
                            sb.append(httpException.response().code());
                        } else if (throwable instanceof javax.net.ssl.SSLHandshakeException) {
                            sb.append("SSLHandshakeException");
                        } else if (throwable instanceof java.io.EOFException) {
                            sb.append("EOFException");
                        }
                        if (throwable.getLocalizedMessage() != null) {
                            sb.append(throwable.getLocalizedMessage().substring(0, throwable.getLocalizedMessage().length() > 150 ? 150 : throwable.getLocalizedMessage().length()));
                        }
                        /*失败处理*/
                        listener.onError(sb.toString());
                    }

                    @Override
                    public void onNext(final BaseSimpleResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        /*成功处理*/
                        handlerNextResult(context, bean.getStatus(), bean.getMsg(), "", isSP, new IHttpListener() {
                            @Override
                            public void onSuccess(String data) {
                                listener.onSuccess(data);
                            }

                            @Override
                            public void onError(String message) {
                                listener.onError(message);
                            }
                        });
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * An overload that passes isSP as true.
     */
    public static void getLinkSimpleEnd(final Context context, Observable<BaseSimpleResp> observable, final IHttpListener listener) {
        getLinkSimpleEnd(context, observable,true, listener);
    }

    /**
     * Status 1 calls onSuccess with data, or with msg when data is null or empty; any other
     * status, including 302 and 911, calls onError with msg. For example, status 1 with msg "ok"
     * and empty data gives onSuccess("ok"). The null check covers only the success branch, so the
     * listener must be non-null whenever the status can fail.
     */
    public static void handlerNextResult(Context context, final int status, final String msg, final String data, boolean isShow, final IHttpListener listener) {

        if (HttpConstants.HTTP_RESPONSE_SUCCESS == status) {
            if (listener != null) {
                if (TextUtils.isEmpty(data)) {
                    listener.onSuccess(msg);
                } else {
                    listener.onSuccess(data);
                }
            }
        } else {
            listener.onError(msg);
        }
    }
}

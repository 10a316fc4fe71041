/*
 * Wraps the question, wrong-answer, sign-in and complaint endpoints of the API object from
 * NetReqUtil.getLinkHead() behind one callback style. Every public method first calls
 * NetReqUtil.hasNet(). An empty result means the network is usable; any other text goes straight
 * to the caller's onError. When online, the method builds its parameters, gets an Observable from
 * the API object and passes it to NetReqUtil.getLinkEnd, or to getLinkSimpleEnd for the two submit
 * calls, with a listener that forwards onSuccess and onError unchanged. A null Observable is
 * reported as onError with an empty string, and callers share one lazily created instance.
 */
package com.selrarix.eastt.litchi.http.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selrarix.eastt.litchi.http.base.NetReqUtil;
import com.selrarix.eastt.litchi.http.bean.base.BaseResp;
import com.selrarix.eastt.litchi.http.bean.base.BaseSimpleResp;
import com.selrarix.eastt.litchi.http.bean.entity.SettingSuggestReq;
import com.selrarix.eastt.litchi.listener.IHttpListener;
import com.selrarix.eastt.litchi.util.RequestBodyUtil;
import com.selrarix.eastt.litchi.util.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 获取网络请求数据类
 */
public class QuestionHttp extends BaseHttp {

    private final String TAG = getClass().getSimpleName();
    private static QuestionHttp mInstance;

    /**
     * Creates the instance on the first call and returns that same object afterwards; the field is
     * static, so it lives as long as the class.
     */
    public static QuestionHttp getInstance() {
        if (mInstance == null) {
            mInstance = new QuestionHttp();
        }
        return mInstance;
    }

    /**
     * Requests the question home data with no parameters. The listener is dereferenced on every
     * path, so it must not be null.
     */
    public void doHome(final Context context, final IHttpListener listener) {
        // hasNet returns an empty string when the network is reachable and a message otherwise;
        // the branch below depends on that convention.
        String netStr = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netStr)) {//Network OK
            Observable<BaseResp> dataApi = NetReqUtil.getLinkHead().doQHome();
            if (null != dataApi) {
                // The wrapper only forwards both callbacks, so the caller sees whatever string
                // getLinkEnd produces from the BaseResp.
                NetReqUtil.getLinkEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String resp) {
                        listener.onSuccess(resp);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                // No Observable was produced, so the caller gets onError with an empty message
                // rather than no callback at all.
                listener.onError("");
            }
        } else {//Network Fail
            // netStr is the non-empty text from hasNet, passed on as the error.
            listener.onError(netStr);
        }
    }

    /**
     * Fetches the current question for one category; OFirstActivity calls it with the id from its
     * intent and later with the id returned in the previous reply.
     */
    public void doInfo(final Context context, int cateId, final IHttpListener listener) {
        String netStr = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netStr)) {//Network OK
            Map<String, Object> map = new HashMap<>();
            // The id goes in as an Integer here, while setDoQuestion sends its ids as strings.
            map.put("category_id", cateId);
            // Logs the parameters as JSON before the request, e.g. {"category_id":3} for cateId 3.
            lg.d("Network  = " + JSON.toJSONString(map));
            Observable<BaseResp> dataApi = NetReqUtil.getLinkHead().doQInfo(map);
            if (null != dataApi) {
                NetReqUtil.getLinkEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String resp) {
                        listener.onSuccess(resp);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {//Network Fail
            listener.onError(netStr);
        }
    }

    /**
     * Same flow as doHome, using the wrong-answer home endpoint.
     */
    public void doErrorHome(final Context context, final IHttpListener listener) {
        String netStr = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netStr)) {//Network OK
            Observable<BaseResp> dataApi = NetReqUtil.getLinkHead().doQErrorHome();
            if (null != dataApi) {
                NetReqUtil.getLinkEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String resp) {
                        listener.onSuccess(resp);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {//Network Fail
            listener.onError(netStr);
        }
    }

    /**
     * Pages through the wrong answers of one category; page and limit are sent as given, with no
     * range check here.
     */
    public void doErrorList(final Context context, int cateId,int page,int limit, final IHttpListener listener) {
        String netStr = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netStr)) {//Network OK
            Map<String, Object> map = new HashMap<>();
            map.put("category_id", cateId);
            map.put("page", page);
            map.put("limit", limit);
            lg.d("Network  = " + JSON.toJSONString(map));
            // The plain map is handed to the API method, unlike the two submit calls, which wrap
            // it with RequestBodyUtil first.
            Observable<BaseResp> dataApi = NetReqUtil.getLinkHead().doQErrorList(map);
            if (null != dataApi) {
                NetReqUtil.getLinkEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String resp) {
                        listener.onSuccess(resp);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {//Network Fail
            listener.onError(netStr);
        }
    }

    /**
     * Submits the chosen option ans for question qId in category cateId. The response type is
     * BaseSimpleResp, so completion goes through getLinkSimpleEnd instead of getLinkEnd.
     */
    public void setDoQuestion(final Context context, int cateId,int qId,String ans, final IHttpListener listener) {
        String netStr = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netStr)) {//Network OK
            Map<String, Object> map = new HashMap<>();
            // Both ids are turned into strings, e.g. cateId 3 and qId 12 are sent as "3" and "12".
            map.put("category_id", String.valueOf(cateId));
            map.put("question_id", String.valueOf(qId));
            map.put("answer_chr", ans);
            lg.d("Network  = " + JSON.toJSONString(map));
            // The map passes through RequestBodyUtil.generateRequestBody before the call rather
            // than being sent as a plain map.
            Observable<BaseSimpleResp> dataApi = NetReqUtil.getLinkHead().setDoQuestion(RequestBodyUtil.generateRequestBody(map));
            if (null != dataApi) {
                NetReqUtil.getLinkSimpleEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String resp) {
                        listener.onSuccess(resp);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {//Network Fail
            listener.onError(netStr);
        }
    }

    /**
     * Sends a complaint built from req; req must not be null because its getters run before any
     * check.
     */
    public void doComplain(final Context context, SettingSuggestReq req, final IHttpListener listener) {
        String netStr = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netStr)) {//Network OK
            Map<String, Object> map = new HashMap<>();
            map.put("complaint", req.getComplaint());
            // images is left out when it is null or empty, so that key appears only when there is
            // something to send, while complaint and tel are put on this path even if null.
            if (!TextUtils.isEmpty(req.getImages())){
                map.put("images", req.getImages());
            }
            map.put("tel", req.getTel());
            lg.d("Network  = " + JSON.toJSONString(map));
            Observable<BaseSimpleResp> dataApi = NetReqUtil.getLinkHead().setComplaintSub(RequestBodyUtil.generateRequestBody(map));
            if (null != dataApi) {
                NetReqUtil.getLinkSimpleEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String resp) {
                        listener.onSuccess(resp);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {//Network Fail
            listener.onError(netStr);
        }
    }

    /**
     * Requests one page of sign records; page and limit go into the map as integers.
     */
    public void doSignList(final Context context, int page,int limit, final IHttpListener listener) {
        String netStr = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netStr)) {//Network OK
            Map<String, Object> map = new HashMap<>();
            map.put("page", page);
            map.put("limit", limit);
            lg.d("Network  = " + JSON.toJSONString(map));
            Observable<BaseResp> dataApi = NetReqUtil.getLinkHead().doSignList(map);
            if (null != dataApi) {
                NetReqUtil.getLinkEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String resp) {
                        listener.onSuccess(resp);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {//Network Fail
            listener.onError(netStr);
        }
    }

    /**
     * Same flow as doHome, calling the sign endpoint with no parameters.
     */
    public void doSign(final Context context, final IHttpListener listener) {
        String netStr = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netStr)) {//Network OK
            Observable<BaseResp> dataApi = NetReqUtil.getLinkHead().doSign();
            if (null != dataApi) {
                NetReqUtil.getLinkEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String resp) {
                        listener.onSuccess(resp);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {//Network Fail
            listener.onError(netStr);
        }
    }

}

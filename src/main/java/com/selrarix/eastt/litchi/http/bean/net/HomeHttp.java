/*
 * Wraps five requests behind one singleton, each following the same path: ask NetReqUtil.hasNet
 * for an error message, build the Observable from getLinkHead, and pass it to a NetReqUtil
 * finisher with a listener that forwards both callbacks unchanged. doList and doInfo pass their
 * parameter map straight to the API method. setDoQuestion instead wraps stringified values with
 * RequestBodyUtil and finishes through getLinkSimpleEnd for a BaseSimpleResp. No method here keeps
 * state or calls BaseConstants.
 */
package com.selrarix.eastt.litchi.http.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selrarix.eastt.litchi.http.base.NetReqUtil;
import com.selrarix.eastt.litchi.http.bean.base.BaseResp;
import com.selrarix.eastt.litchi.http.bean.base.BaseSimpleResp;
import com.selrarix.eastt.litchi.listener.IHttpListener;
import com.selrarix.eastt.litchi.util.RequestBodyUtil;
import com.selrarix.eastt.litchi.util.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HomeHttp extends BaseHttp {
    private final String TAG = getClass().getSimpleName();
    private static HomeHttp mInstance = null;

    /**
     * Lazily created on first use and reused after that.
     */
    public static HomeHttp getInstance() {
        if (mInstance == null) {
            mInstance = new HomeHttp();
        }
        return mInstance;
    }
    /**
     * Fetches doHIndex with no parameters; results pass through to the caller untouched.
     */
    public void doIndex(final Context context, final IHttpListener iHttpListener) {
        // An empty or null message lets the request go ahead; any other text is handed to onError
        // as is, and no request is made.
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Observable<BaseResp> dataApi = NetReqUtil.getLinkHead().doHIndex();
            // A null Observable ends the call with onError(""), so callers can receive an empty
            // error string.
            if (dataApi != null) {
                NetReqUtil.getLinkEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        iHttpListener.onSuccess(result);
                    }

                    @Override
                    public void onError(String result) {
                        iHttpListener.onError(result);
                    }
                });
            } else {
                iHttpListener.onError("");
            }
        } else {
            iHttpListener.onError(errorMsg);
        }
    }

    /**
     * Sends bid, page and limit as given with no range checks; for example bid 2, page 1, limit 20
     * yields a map holding bid=2, page=1, limit=20.
     */
    public void doList(final Context context, int bid, int page, int limit, final IHttpListener iHttpListener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Map<String, Object> dataGet = new HashMap<>();
            dataGet.put("bid", bid);
            dataGet.put("page", page);
            dataGet.put("limit", limit);
            lg.d("Network  = " + JSON.toJSONString(dataGet));
            // The map goes to doHList directly, not through RequestBodyUtil, and its values stay
            // Integers.
            Observable<BaseResp> dataApi = NetReqUtil.getLinkHead().doHList(dataGet);
            if (dataApi != null) {
                NetReqUtil.getLinkEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        iHttpListener.onSuccess(result);
                    }

                    @Override
                    public void onError(String result) {
                        iHttpListener.onError(result);
                    }
                });
            } else {
                iHttpListener.onError("");
            }
        } else {
            iHttpListener.onError(errorMsg);
        }
    }

    /**
     * Same flow as doList with a single category_id entry, passed as a map to doQInfo.
     */
    public void doInfo(final Context context, int category_id, final IHttpListener iHttpListener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Map<String, Object> dataGet = new HashMap<>();
            dataGet.put("category_id", category_id);
            lg.d("Network  = " + JSON.toJSONString(dataGet));
            Observable<BaseResp> dataApi = NetReqUtil.getLinkHead().doQInfo(dataGet);
            if (dataApi != null) {
                NetReqUtil.getLinkEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        iHttpListener.onSuccess(result);
                    }

                    @Override
                    public void onError(String result) {
                        iHttpListener.onError(result);
                    }
                });
            } else {
                iHttpListener.onError("");
            }
        } else {
            iHttpListener.onError(errorMsg);
        }
    }
    /**
     * Parameterless request to doQErrorHome, forwarded like doIndex.
     */
    public void doErrorHome(final Context context, final IHttpListener iHttpListener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Observable<BaseResp> dataApi = NetReqUtil.getLinkHead().doQErrorHome();
            if (dataApi != null) {
                NetReqUtil.getLinkEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        iHttpListener.onSuccess(result);
                    }

                    @Override
                    public void onError(String result) {
                        iHttpListener.onError(result);
                    }
                });
            } else {
                iHttpListener.onError("");
            }
        } else {
            iHttpListener.onError(errorMsg);
        }
    }

    /**
     * Submits an answer for one question; answer_chr is put in as given, so a null answer stays a
     * null value in the map.
     */
    public void setDoQuestion(final Context context, int category_id, int question_id, String answer_chr, final IHttpListener iHttpListener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Map<String, Object> dataGet = new HashMap<>();
            // The ids become strings here, e.g. category_id 7 and question_id 42 become "7" and
            // "42", whereas doList and doInfo keep ints.
            dataGet.put("category_id", String.valueOf(category_id));
            dataGet.put("question_id", String.valueOf(question_id));
            dataGet.put("answer_chr", answer_chr);
            lg.d("Network  = " + JSON.toJSONString(dataGet));
            Observable<BaseSimpleResp> dataApi = NetReqUtil.getLinkHead().setDoQuestion(RequestBodyUtil.generateRequestBody(dataGet));
            if (dataApi != null) {
                // This request yields a BaseSimpleResp, so it finishes through getLinkSimpleEnd
                // rather than getLinkEnd.
                NetReqUtil.getLinkSimpleEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        iHttpListener.onSuccess(result);
                    }

                    @Override
                    public void onError(String result) {
                        iHttpListener.onError(result);
                    }
                });
            } else {
                iHttpListener.onError("");
            }
        } else {
            iHttpListener.onError(errorMsg);
        }
    }

}

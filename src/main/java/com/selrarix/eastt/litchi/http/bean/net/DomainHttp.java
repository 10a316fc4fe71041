/*
 * Sends the app version through the getDomain API call and lets BaseConstants handle the outcome
 * before the caller's listener does. doDomain checks the network first, builds the body with
 * RequestBodyUtil and hands the Observable to NetReqUtil.getLinkEnd. Every failure path (no
 * network, a null Observable, or a server error) calls BaseConstants.getDomainFail before onError.
 */
package com.selrarix.eastt.litchi.http.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selrarix.eastt.litchi.constants.BaseConstants;
import com.selrarix.eastt.litchi.http.base.NetReqUtil;
import com.selrarix.eastt.litchi.http.bean.base.BaseResp;
import com.selrarix.eastt.litchi.listener.IHttpListener;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.util.RequestBodyUtil;
import com.selrarix.eastt.litchi.util.VersionUtil;
import com.selrarix.eastt.litchi.util.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DomainHttp extends BaseHttp {

    private final String TAG = getClass().getSimpleName();
    private static DomainHttp mInstance = null;

    /**
     * Creates the single instance on the first call and returns the same one afterwards.
     */
    public static DomainHttp getInstance() {
        if (mInstance == null) {
            mInstance = new DomainHttp();
        }
        return mInstance;
    }

    public void doDomain(final Context context, final IHttpListener iHttpListener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Map<String, Object> dataGet = new HashMap<>();
            // The version is read through BaseApps.getInstance(), not the context argument, so it
            // does not depend on which Context the caller passes.
            dataGet.put("version", VersionUtil.getVersion(BaseApps.getInstance()));
            lg.d("Network  = " + JSON.toJSONString(dataGet));
            // Goes through getLinkFixHead and then the four-argument getLinkEnd with false, where
            // HomeHttp, LoginHttp and MineHttp use getLinkHead and the three-argument form.
            Observable<BaseResp> dataApi = NetReqUtil.getLinkFixHead().getDomain(RequestBodyUtil.generateRequestBody(dataGet));
            if (dataApi != null) {
                NetReqUtil.getLinkEnd(context, dataApi, false, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Runs before the caller's onSuccess, so anything BaseConstants keeps from
                        // the result is already in place when the caller reacts.
                        BaseConstants.getDomainSuccess(result);
                        iHttpListener.onSuccess(result);
                    }

                    @Override
                    public void onError(String result) {
                        BaseConstants.getDomainFail();
                        iHttpListener.onError(result);
                    }
                });
            } else {
                BaseConstants.getDomainFail();
                iHttpListener.onError("");
            }
        } else {
            BaseConstants.getDomainFail();
            iHttpListener.onError(errorMsg);
        }
    }
}

/*
 * Two requests behind one singleton, both following the same check-network, build-Observable,
 * getLinkEnd path. doHome forwards results unchanged, while doRefreshInfo also passes a successful
 * result to BaseConstants.getMyInfoSuccess before the caller's listener.
 */
package com.selrarix.eastt.litchi.http.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.selrarix.eastt.litchi.constants.BaseConstants;
import com.selrarix.eastt.litchi.http.base.NetReqUtil;
import com.selrarix.eastt.litchi.http.bean.base.BaseResp;
import com.selrarix.eastt.litchi.listener.IHttpListener;

import io.reactivex.Observable;

public class MineHttp extends BaseHttp {
    private final String TAG = getClass().getSimpleName();
    private static MineHttp mInstance = null;

    /**
     * Created on the first call and reused afterwards.
     */
    public static MineHttp getInstance() {
        if (mInstance == null) {
            mInstance = new MineHttp();
        }
        return mInstance;
    }
    /**
     * No parameters; a missing network or a null Observable ends in onError with the hasNet
     * message or an empty string.
     */
    public void doHome(final Context context, final IHttpListener iHttpListener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Observable<BaseResp> dataApi = NetReqUtil.getLinkHead().doMineHome();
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
    public void doRefreshInfo(final Context context, final IHttpListener iHttpListener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            // Uses the doMyInfo API method, while LoginHttp.doMyInfo calls getMyInfo, yet both
            // hand success to the same getMyInfoSuccess step.
            Observable<BaseResp> dataApi = NetReqUtil.getLinkHead().doMyInfo();
            if (dataApi != null) {
                NetReqUtil.getLinkEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Runs before the caller's onSuccess; errors skip BaseConstants entirely.
                        BaseConstants.getMyInfoSuccess(result);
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

/*
 * Handles login, profile and logout requests through one singleton. doLogin picks the credential
 * fields from LoginReq by its login_type, adds a stored invite code and the device fields, and
 * posts the body; on success BaseConstants.getLoginSuccess processes the result before the caller
 * hears of it. doMyInfo and doLogout follow the same check-network, build-Observable,
 * finish-through-NetReqUtil path, with getMyInfoSuccess and logoutClearSp run when they succeed.
 */
package com.selrarix.eastt.litchi.http.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selrarix.eastt.litchi.constants.BaseConstants;
import com.selrarix.eastt.litchi.http.base.NetReqUtil;
import com.selrarix.eastt.litchi.http.bean.base.BaseResp;
import com.selrarix.eastt.litchi.http.bean.base.BaseSimpleResp;
import com.selrarix.eastt.litchi.http.bean.entity.LoginReq;
import com.selrarix.eastt.litchi.listener.IHttpListener;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.util.RequestBodyUtil;
import com.selrarix.eastt.litchi.util.SPUtils;
import com.selrarix.eastt.litchi.util.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginHttp extends BaseHttp {
    private final String TAG = getClass().getSimpleName();
    private static LoginHttp mInstance = null;

    public static LoginHttp getInstance() {
        if (mInstance == null) {
            mInstance = new LoginHttp();
        }
        return mInstance;
    }

    /**
     * loginReq must not be null, because its login_type is read as soon as the network check
     * passes; a null login_type itself is fine, since each check calls equals on a literal.
     */
    public void doLogin(final Context context, LoginReq loginReq, final IHttpListener iHttpListener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Map<String, Object> dataGet = new HashMap<>();
            // Type "4" adds no credential fields, and neither does any value other than 0, 1, 2, 3
            // or 5, such as null or "6"; those requests carry only the common fields below.
            if (!"4".equals(loginReq.getLogin_type())) {
                // Fields per type: 0 sends tel and password, 1 sends tel and code, 5 sends tel,
                // code and password, 2 sends only wx_code, and 3 sends tel, code, openid and
                // unionid.
                if ("0".equals(loginReq.getLogin_type())) {
                    dataGet.put("tel", loginReq.getTel());
                    dataGet.put("password", loginReq.getPassword());
                } else if ("1".equals(loginReq.getLogin_type())) {
                    dataGet.put("tel", loginReq.getTel());
                    dataGet.put("code", loginReq.getCode());
                } else if ("5".equals(loginReq.getLogin_type())) {
                    dataGet.put("tel", loginReq.getTel());
                    dataGet.put("code", loginReq.getCode());
                    dataGet.put("password", loginReq.getPassword());
                } else if ("2".equals(loginReq.getLogin_type())) {
                    dataGet.put("wx_code", loginReq.getWx_code());
                } else if ("3".equals(loginReq.getLogin_type())) {
                    dataGet.put("tel", loginReq.getTel());
                    dataGet.put("code", loginReq.getCode());
                    dataGet.put("openid", loginReq.getOpenid());
                    dataGet.put("unionid", loginReq.getUnionid());
                }
            }
            // The stored INVITE_CODE is added as ycf_code only when non-empty, so a missing code
            // sends no key at all rather than an empty one.
            String ycf_code = SPUtils.get(BaseApps.getInstance(), "INVITE_CODE");
            if (!TextUtils.isEmpty(ycf_code)) {
                dataGet.put("ycf_code", ycf_code);
            }
            // These five keys go into every login request whatever the type, and login_type is
            // sent as the same string the branches tested.
            dataGet.put("app_uuid", loginReq.getApp_uuid());
            dataGet.put("device", loginReq.getDevice());
            dataGet.put("os", loginReq.getOs());
            dataGet.put("mode", loginReq.getMode());
            dataGet.put("login_type", loginReq.getLogin_type());
            // credentials are left out of the log
            Map<String, Object> logData = new HashMap<>(dataGet);
            // Removal only touches the logData copy; dataGet still holds password, code and
            // wx_code for the request body built next.
            logData.remove("password");
            logData.remove("code");
            logData.remove("wx_code");
            lg.d("Network  = " + JSON.toJSONString(logData));
            Observable<BaseResp> dataApi = NetReqUtil.getLinkHead().getLogin(RequestBodyUtil.generateRequestBody(dataGet));
            if (dataApi != null) {
                NetReqUtil.getLinkEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        // getLoginSuccess runs before the caller's onSuccess; a failed login
                        // reaches the caller without any BaseConstants call.
                        BaseConstants.getLoginSuccess(result);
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
     * Requests getMyInfo and lets BaseConstants.getMyInfoSuccess process a successful result
     * before forwarding it; MineHttp.doRefreshInfo does the same step through doMyInfo.
     */
    public void doMyInfo(final Context context, final IHttpListener iHttpListener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Observable<BaseResp> dataApi = NetReqUtil.getLinkHead().getMyInfo();
            if (dataApi != null) {
                NetReqUtil.getLinkEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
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

    /**
     * Logout yields a BaseSimpleResp, so it finishes through getLinkSimpleEnd.
     */
    public void doLogout(final Context context, final IHttpListener iHttpListener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Observable<BaseSimpleResp> dataApi = NetReqUtil.getLinkHead().getLogout();
            if (dataApi != null) {
                NetReqUtil.getLinkSimpleEnd(context, dataApi, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        // logoutClearSp runs only after a successful response; a server error
                        // skips it.
                        BaseConstants.logoutClearSp();
                        iHttpListener.onSuccess(result);
                    }

                    @Override
                    public void onError(String result) {
                        iHttpListener.onError(result);
                    }
                });
            } else {
                // When the request cannot start, getDomainFail runs before onError, whereas the
                // server-error path above only calls onError.
                BaseConstants.getDomainFail();
                iHttpListener.onError("");
            }
        } else {
            BaseConstants.getDomainFail();
            iHttpListener.onError(errorMsg);
        }
    }
}

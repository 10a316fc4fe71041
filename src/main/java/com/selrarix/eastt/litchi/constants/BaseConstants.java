package com.selrarix.eastt.litchi.constants;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.http.base.BaseUrl;
import com.selrarix.eastt.litchi.http.bean.entity.DomainResp;
import com.selrarix.eastt.litchi.http.bean.entity.item.StringItem;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state kept in SPUtils: the request domain ("DOMAIN"), the login token ("TOKEN") and the
 * profile ("USER_INFO"); plus the agreement pages and the mine menu.
 */
public class BaseConstants {

    /**
     * Stores api_domain from the domain settings, so later requests go there. A reply without one
     * keeps a usable base as getDomainFail does.
     */
    public static void getDomainSuccess(String result) {
        DomainResp resp = JSON.parseObject(result, DomainResp.class);
        if (resp != null && !TextUtils.isEmpty(resp.getApi_domain())) {
            SPUtils.put(BaseApps.getInstance(), "DOMAIN", resp.getApi_domain());
        } else {
            getDomainFail();
        }
    }

    public static void getDomainFail() {
        initDomainFail();
    }

    /**
     * Falls back to the fixed BaseUrl.WEB_BASE while no domain is known.
     */
    public static void initDomainFail() {
        if (TextUtils.isEmpty(SPUtils.get(BaseApps.getInstance(), "DOMAIN"))) {
            SPUtils.put(BaseApps.getInstance(), "DOMAIN", BaseUrl.WEB_BASE);
        }
    }

    public static void getLoginSuccess(String result) {
        JSONObject obj = JSON.parseObject(result);
        if (obj != null && !TextUtils.isEmpty(obj.getString("token"))) {
            SPUtils.put(BaseApps.getInstance(), "TOKEN", obj.getString("token"));
        }
    }

    public static void getMyInfoSuccess(String result) {
        SPUtils.put(BaseApps.getInstance(), "USER_INFO", result);
    }

    public static void logoutClearSp() {
        SPUtils.remove(BaseApps.getInstance(), "TOKEN");
        SPUtils.remove(BaseApps.getInstance(), "USER_INFO");
    }

    /**
     * Opens the user agreement (type 1) or the privacy policy (type 2) from the request domain,
     * the fixed base while none is known.
     */
    public static void jumpAgreeDeal(Activity activity, int type) {
        String domain = SPUtils.get(BaseApps.getInstance(), "DOMAIN");
        String url = (TextUtils.isEmpty(domain) ? BaseUrl.WEB_BASE : domain)
                + (1 == type ? "h5/agreement.html" : "h5/privacy.html");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static List<StringItem> getQMineList() {
        List<StringItem> list = new ArrayList<>();
        list.add(new StringItem(1, "意见反馈", R.mipmap.ic_mine_feedback));
        list.add(new StringItem(2, "用户协议", R.mipmap.ic_mine_agreement));
        list.add(new StringItem(3, "隐私政策", R.mipmap.ic_mine_privacy));
        list.add(new StringItem(4, "检查更新", R.mipmap.ic_mine_version));
        return list;
    }
}

/*
 * Mutable holder for every field a login request may carry; callers fill the ones the chosen login
 * type needs, and the rest stay null because nothing here sets defaults.
 */
package com.selrarix.eastt.litchi.http.bean.entity;

/**
 * Login form. login_type chooses which credentials LoginHttp sends; "4" is the guest login.
 */
public class LoginReq {
    /**
     * Kept as a string, so a test for the guest login must use equals("4"), not ==.
     */
    private String login_type;
    private String tel;
    private String password;
    private String code;
    private String wx_code;
    private String openid;
    private String unionid;
    /**
     * app_uuid, device, os and mode have getters only, so nothing in this class assigns them and
     * they read as null unless filled from outside it.
     */
    private String app_uuid;
    private String device;
    private String os;
    private String mode;

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWx_code() {
        return wx_code;
    }

    public void setWx_code(String wx_code) {
        this.wx_code = wx_code;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getApp_uuid() {
        return app_uuid;
    }

    public String getDevice() {
        return device;
    }

    public String getOs() {
        return os;
    }

    public String getMode() {
        return mode;
    }
}

/*
 * Status codes compared with the status field of responses; NetReqUtil treats only
 * HTTP_RESPONSE_SUCCESS as success.
 */
package com.selrarix.eastt.litchi.http.base;

public class HttpConstants {

    /**
     * 请求成功
     **/
    public static final int HTTP_RESPONSE_SUCCESS = 1;

    /**
     * 请求失败
     **/
    public static final int HTTP_RESPONSE_ERROR = 0;

    /**
     * 登录失效
     **/
    public static final int HTTP_RESPONSE_LOGIN_FAIL = 302;

    /**
     * This has the same value as HTTP_RESPONSE_TIME_FAIL, so a status of 911 matches both
     * constants.
     */
    public static final int HTTP_RESPONSE_NEED_UPDATE = 911;

    /**
     * 时间戳失效
     **/
    public static final int HTTP_RESPONSE_TIME_FAIL = 911;
}

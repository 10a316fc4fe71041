/*
 * Empty base class; DomainHttp, HomeHttp, LoginHttp and MineHttp extend it.
 */
package com.selrarix.eastt.litchi.http.bean.net;

public class BaseHttp {
}

package com.selrarix.eastt.litchi.http.bean.entity;

/**
 * Warning data nested in DomainResp (show_warn). Nothing in the app reads its content.
 */
public class WarnResp {
}

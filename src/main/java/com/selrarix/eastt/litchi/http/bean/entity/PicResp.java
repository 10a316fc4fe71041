package com.selrarix.eastt.litchi.http.bean.entity;

/**
 * Upload reply: the address the uploaded file is served at.
 */
public class PicResp {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

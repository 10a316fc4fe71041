package com.selrarix.eastt.litchi.http.bean.entity;

/**
 * Feedback to submit: the text, the contact number and the picture URLs as a JSON array string.
 */
public class SettingSuggestReq {
    private String complaint;
    private String tel;
    private String images;

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}

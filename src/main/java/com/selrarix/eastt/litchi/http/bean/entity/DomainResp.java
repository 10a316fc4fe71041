/*
 * Plain data holder with a nested WarnResp, four string lists, six strings and a set of int flags,
 * each exposed through a getter and setter pair with no logic. The snake_case field and accessor
 * names are what a getter/setter-based JSON mapper such as fastjson turns into property names, so
 * renaming a field or its accessors changes which key fills it. Fields left unset keep Java
 * defaults: 0 for the int fields, null for the strings, the lists and show_warn.
 */
package com.selrarix.eastt.litchi.http.bean.entity;

import java.util.List;

public class DomainResp {

    /**
     * The flag-like fields are plain ints rather than booleans, and nothing in this class gives
     * any value a meaning, so callers decide what 0 or 1 stands for.
     */
    private int bg_type;
    /**
     * Stays null until setShow_warn is called, so readers need a null check.
     */
    private WarnResp show_warn;
    private int open_friend_message;
    private List<String> u_list;
    private List<String> active_domain;
    private List<String> shield_list;
    private List<String> white_list;
    private String files_url;
    private int debug;
    private int is_tt_bid;
    private int is_ad;
    private int is_open_bd;
    private int is_auth_login;
    private String api_domain;
    private String api_domain_by;
    private String h5_domain;
    private String link_url;
    private String im_domain;

    public int getBg_type() {
        return bg_type;
    }

    public void setBg_type(int bg_type) {
        this.bg_type = bg_type;
    }

    public WarnResp getShow_warn() {
        return show_warn;
    }

    public void setShow_warn(WarnResp show_warn) {
        this.show_warn = show_warn;
    }

    public int getOpen_friend_message() {
        return open_friend_message;
    }

    public void setOpen_friend_message(int open_friend_message) {
        this.open_friend_message = open_friend_message;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes a caller makes to it show
     * up in every later get; the same holds for the other list getters.
     */
    public List<String> getU_list() {
        return u_list;
    }

    public void setU_list(List<String> u_list) {
        this.u_list = u_list;
    }

    public List<String> getActive_domain() {
        return active_domain;
    }

    public void setActive_domain(List<String> active_domain) {
        this.active_domain = active_domain;
    }

    public List<String> getShield_list() {
        return shield_list;
    }

    public void setShield_list(List<String> shield_list) {
        this.shield_list = shield_list;
    }

    public List<String> getWhite_list() {
        return white_list;
    }

    public void setWhite_list(List<String> white_list) {
        this.white_list = white_list;
    }

    public String getFiles_url() {
        return files_url;
    }

    public void setFiles_url(String files_url) {
        this.files_url = files_url;
    }

    public int getDebug() {
        return debug;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public int getIs_tt_bid() {
        return is_tt_bid;
    }

    public void setIs_tt_bid(int is_tt_bid) {
        this.is_tt_bid = is_tt_bid;
    }

    public int getIs_ad() {
        return is_ad;
    }

    public void setIs_ad(int is_ad) {
        this.is_ad = is_ad;
    }

    public int getIs_open_bd() {
        return is_open_bd;
    }

    public void setIs_open_bd(int is_open_bd) {
        this.is_open_bd = is_open_bd;
    }

    public int getIs_auth_login() {
        return is_auth_login;
    }

    public void setIs_auth_login(int is_auth_login) {
        this.is_auth_login = is_auth_login;
    }

    public String getApi_domain() {
        return api_domain;
    }

    public void setApi_domain(String api_domain) {
        this.api_domain = api_domain;
    }

    public String getApi_domain_by() {
        return api_domain_by;
    }

    public void setApi_domain_by(String api_domain_by) {
        this.api_domain_by = api_domain_by;
    }

    public String getH5_domain() {
        return h5_domain;
    }

    public void setH5_domain(String h5_domain) {
        this.h5_domain = h5_domain;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getIm_domain() {
        return im_domain;
    }

    public void setIm_domain(String im_domain) {
        this.im_domain = im_domain;
    }
}

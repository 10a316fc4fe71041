/*
 * Wraps a list of SignBean entries; the list is null until setList is called, and getList hands
 * back that same reference.
 */
package com.selrarix.eastt.litchi.http.bean.entity;

import com.selrarix.eastt.litchi.http.bean.entity.item.SignBean;

import java.util.List;

public class SignInfoBean  {
    private List<SignBean> list;

    public List<SignBean> getList() {
        return list;
    }

    public void setList(List<SignBean> list) {
        this.list = list;
    }
}

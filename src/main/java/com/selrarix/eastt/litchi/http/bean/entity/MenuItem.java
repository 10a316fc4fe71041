/*
 * One menu entry: display text, an action id and an icon resource id. Both ids start at -1 until
 * set, and each setter returns this, so new MenuItem().setItem(text).setItemActionId(2) builds an
 * entry in one expression.
 */
package com.selrarix.eastt.litchi.http.bean.entity;

public class MenuItem {

    //用来显示的文字
    private String item;
    //item Id
    private int itemActionId = -1;
    //item图标
    private int itemResId = -1;

    public MenuItem() {
    }

    public String getItem() {
        return item;
    }

    public MenuItem setItem(String item) {
        this.item = item;
        return this;
    }

    public int getItemResId() {
        return itemResId;
    }

    public MenuItem setItemResId(int itemResId) {
        this.itemResId = itemResId;
        return this;
    }

    public int getItemActionId() {
        return itemActionId;
    }

    public MenuItem setItemActionId(int itemActionId) {
        this.itemActionId = itemActionId;
        return this;
    }

}

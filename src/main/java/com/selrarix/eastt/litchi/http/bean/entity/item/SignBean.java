package com.selrarix.eastt.litchi.http.bean.entity.item;

/**
 * One sign-in: add_time in epoch milliseconds and time as "yyyy-MM-dd HH:mm:ss".
 */
public class SignBean {
    private long add_time;
    private String time;

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

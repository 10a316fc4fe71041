/*
 * Application subclass that publishes itself as a static instance on creation, so code without a
 * Context, such as the preference calls, can reach one; getInstance returns null before onCreate.
 */
package com.selrarix.eastt.litchi.online.base;

import android.app.Application;

import com.selrarix.eastt.litchi.http.bean.net.DomainHttp;
import com.selrarix.eastt.litchi.listener.IHttpListener;

public class BaseApps extends Application {
    private static BaseApps instance;

    public static BaseApps getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Asks the fixed base for the domain settings; DomainHttp stores the result.
     */
    public void doDomainHttp(IHttpListener listener) {
        DomainHttp.getInstance().doDomain(this, listener);
    }
}

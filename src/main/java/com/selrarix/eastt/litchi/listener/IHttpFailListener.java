/*
 * Single-method callback that receives an error string through onFail.
 */
package com.selrarix.eastt.litchi.listener;

public interface IHttpFailListener {
    void onFail(String err);
}

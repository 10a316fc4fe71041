/*
 * Callback pair: onSuccess gets the response text, onError the error text.
 */
package com.selrarix.eastt.litchi.listener;

public interface IHttpListener {
    void onSuccess(String resp);
    void onError(String err);
}

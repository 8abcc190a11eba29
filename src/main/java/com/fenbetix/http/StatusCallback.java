/*
 * Request outcome callback: success with a payload, an error message, or an expired session.
 */
package com.fenbetix.http;

public interface StatusCallback {

    public void onSuccess(Object object);

    public void onError(String message);

    public void onSessionExpired();
}

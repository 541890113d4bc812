/*
 * Receives an HTTP response body as a string, or the exception that stopped it.
 */
package com.symerel.hotelowner.onlineupdate.net;

public interface HttpCallback {

    void onFinish(String response);

    void onError(Exception e);
}

/*
 * Callback pair for RequestManager.sendRequest; one of the two methods runs for each request.
 */
package com.wordpress.minolin.network;

/**
 * Receives on the main thread what RequestManager.sendRequest parsed, with the requested URL, or
 * the failure.
 */
public interface ResponseListener {

    void onResponse(Object response, String url);

    /**
     * error is either an IOException from parsing or a VolleyError.
     */
    void onError(Object error);
}

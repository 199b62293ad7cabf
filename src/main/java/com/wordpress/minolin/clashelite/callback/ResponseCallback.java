package com.wordpress.minolin.clashelite.callback;

/**
 * Callback that carries a request code and an untyped result the receiver must cast.
 */
public interface ResponseCallback {

    void onResult(int requestCode,Object result);
}

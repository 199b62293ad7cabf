package com.wordpress.minolin.clashelite.callback;

/**
 * Callback that carries a list position and an untyped result the receiver must cast.
 */
public interface ResponseCallback {

    void onResult(int position,Object t);
}

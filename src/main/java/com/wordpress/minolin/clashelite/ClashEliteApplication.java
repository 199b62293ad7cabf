/*
 * Keeps a static reference to the application and initialises the RequestManager singleton with
 * the application context before any activity sends requests.
 */
package com.wordpress.minolin.clashelite;

import android.app.Application;

import com.wordpress.minolin.network.RequestManager;

public class ClashEliteApplication extends Application {

    public static ClashEliteApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RequestManager.getInstance().init(getApplicationContext());
    }

}

/*
 * Singleton that owns one Volley queue and at most one loading dialog. init must run before
 * sendRequest, because the queue is built there. showProgress is optional, and the dialog is
 * dismissed by whichever answer or error comes next. Each response string is parsed with
 * ObjectSerializer into the requested class; a parse failure goes to onError just like a network
 * error.
 */
package com.wordpress.minolin.network;

import android.app.Dialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.wordpress.minolin.clashelite.Utils.LoadingDialogs;
import com.wordpress.minolin.utils.ObjectSerializer;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Sends requests through one Volley queue and hands the JSON answer, parsed into the asked class,
 * to a ResponseListener. An array class is handed on as a List.
 */
public class RequestManager {

    private static RequestManager instance;

    private RequestQueue requestQueue;

    private Dialog progressDialog;

    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Builds the queue on the first call only.
     */
    public void init(Context context) {
        if (requestQueue == null) {
            // Responses are cached on disk in a volley folder under the app cache directory, and
            // HurlStack sends them through HttpURLConnection.
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            // The queue dispatches nothing until it is started.
            requestQueue.start();
        }
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Shows the loading dialog until the next answer or error arrives.
     */
    public void showProgress(Context context) {
        // Any earlier dialog is dismissed first, so only one is held at a time and a second call
        // does not leave one on screen.
        hideProgress();
        progressDialog = LoadingDialogs.createLoadingDialog(context);
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later hide never touches a stale
        // dialog.
        progressDialog = null;
    }

    /**
     * The tag is set on the request so that callers can cancel every request with that tag through
     * getRequestQueue.
     */
    public void sendRequest(final ResponseListener listener, final Class<?> responseClass, int method, final String url, Object tag) {
        Request<String> request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideProgress();
                Object result;
                try {
                    result = ObjectSerializer.deserialize(response, responseClass);
                } catch (IOException e) {
                    listener.onError(e);
                    // Returning here means one answer never reaches both onError and onResponse.
                    return;
                }
                if (responseClass.isArray()) {
                    // Jackson gives back an array for an array class, so listeners cast to List
                    // instead; for example, Card[].class arrives as a fixed-size List of Card.
                    result = Arrays.asList((Object[]) result);
                }
                listener.onResponse(result, url);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
                listener.onError(error);
            }
        });
        request.setTag(tag);
        requestQueue.add(request);
    }
}

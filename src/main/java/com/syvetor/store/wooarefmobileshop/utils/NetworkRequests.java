/*
 * Sends GET requests for string bodies through one shared Volley queue and reports results to a
 * NetworkListeners along with the caller's tag.
 */
package com.syvetor.store.wooarefmobileshop.utils;

import android.app.Activity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.syvetor.store.wooarefmobileshop.interfaces.NetworkListeners;

public class NetworkRequests {

    private static RequestQueue requestQueue;

    public static void getRequest(Activity activity, String url, boolean shouldCache, NetworkListeners listener, String tag) {
        // When offline, onOffline is called at once and nothing is queued.
        if (!ConnectionDetector.isConnected(activity)) {
            listener.onOffline(tag);
            return;
        }
        // Created on first use from the application context, so the queue does not keep the
        // activity alive.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        StringRequest request = new StringRequest(url, response -> listener.onResponse(response, tag),
                error -> listener.onError(error, tag));
        request.setShouldCache(shouldCache);
        requestQueue.add(request.setTag(tag));
    }
}

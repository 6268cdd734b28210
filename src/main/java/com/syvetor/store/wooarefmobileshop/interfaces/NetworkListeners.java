/*
 * Volley request callbacks; each one passes back the request's tag, so one listener can serve
 * several requests.
 */
package com.syvetor.store.wooarefmobileshop.interfaces;

import com.android.volley.VolleyError;

public interface NetworkListeners {

    void onResponse(String response, String tag);

    void onError(VolleyError error, String tag);

    void onOffline(String tag);
}

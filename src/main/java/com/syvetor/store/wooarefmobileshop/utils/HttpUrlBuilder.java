/*
 * Gives a fresh Uri builder on each call, built from the shop address that App.onCreate sets.
 */
package com.syvetor.store.wooarefmobileshop.utils;

import android.net.Uri;

public class HttpUrlBuilder {

    public static String shopUrl;

    public static Uri.Builder getSyvetorUrlBuilder() {
        return Uri.parse(shopUrl).buildUpon();
    }
}

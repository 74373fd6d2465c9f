/*
 * Stand-in for the Android-RTEditor library's RTApi (library not served here): the bundle of
 * context, proxy and media factory an RTManager is made with.
 */
package com.onegravity.rteditor.api;

import android.content.Context;

public class RTApi {

    private final Context context;
    private final RTProxyImpl proxy;
    private final RTMediaFactoryImpl mediaFactory;

    public RTApi(Context context, RTProxyImpl proxy, RTMediaFactoryImpl mediaFactory) {
        this.context = context;
        this.proxy = proxy;
        this.mediaFactory = mediaFactory;
    }
}

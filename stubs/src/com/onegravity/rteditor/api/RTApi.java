/*
 * Stand-in for the Android-RTEditor library's RTApi (library not served here): the bundle of
 * context, proxy and media factory an RTManager is made with; the manager reaches the host's
 * image picker and the media storage through it.
 */
package com.onegravity.rteditor.api;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public class RTApi {

    private final Context context;
    private final RTProxyImpl proxy;
    private final RTMediaFactoryImpl mediaFactory;

    public RTApi(Context context, RTProxyImpl proxy, RTMediaFactoryImpl mediaFactory) {
        this.context = context;
        this.proxy = proxy;
        this.mediaFactory = mediaFactory;
    }

    /** Opens the host's image picker; the callback gets the picked content, or null. */
    public void pickImage(ActivityResultCallback<Uri> callback) {
        proxy.pickImage(callback);
    }

    /** Copies picked content into the editor's storage; its file path, or null. */
    public String createImage(Uri source) {
        return mediaFactory.createImage(source);
    }

    /** Lets go of the picker. */
    public void release() {
        proxy.release();
    }
}

/*
 * Stand-in for the Android-RTEditor library's RTMediaFactoryImpl (library not served here): where
 * the editor would store pictures and other media inserted into the text (external storage when
 * the flag is set). The stand-in editor inserts no media, so both are only held.
 */
package com.onegravity.rteditor.api;

import android.content.Context;

public class RTMediaFactoryImpl {

    private final Context context;
    private final boolean externalStorage;

    public RTMediaFactoryImpl(Context context, boolean externalStorage) {
        this.context = context;
        this.externalStorage = externalStorage;
    }
}

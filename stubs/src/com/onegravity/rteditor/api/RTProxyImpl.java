/*
 * Stand-in for the Android-RTEditor library's RTProxyImpl (library not served here): gives the
 * editor the activity it runs in. The stand-in opens one picker through it: the host's image
 * picker (ACTION_GET_CONTENT for "image/*"), whose result comes back through the activity's
 * result registry to the one who asked.
 */
package com.onegravity.rteditor.api;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class RTProxyImpl {

    private final Activity activity;
    private ActivityResultLauncher<String> imagePicker;
    private ActivityResultCallback<Uri> imageCallback;

    public RTProxyImpl(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Opens the host's image picker; the callback gets the picked content, or null when the user
     * backed out. The activity must be a ComponentActivity (every AppCompat activity is).
     */
    void pickImage(ActivityResultCallback<Uri> callback) {
        imageCallback = callback;
        if (imagePicker == null) {
            imagePicker = ((ComponentActivity) activity).getActivityResultRegistry().register("rte_pick_image",
                    new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
                        @Override
                        public void onActivityResult(Uri uri) {
                            if (imageCallback != null) {
                                imageCallback.onActivityResult(uri);
                            }
                        }
                    });
        }
        imagePicker.launch("image/*");
    }

    /** Lets go of the picker. */
    void release() {
        if (imagePicker != null) {
            imagePicker.unregister();
            imagePicker = null;
        }
        imageCallback = null;
    }
}

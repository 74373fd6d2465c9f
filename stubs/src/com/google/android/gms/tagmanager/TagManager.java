/*
 * Stand-in for the Google Tag Manager SDK's TagManager (library not served here). Nothing is
 * fetched over the network: loading a container always gives the default container bundled in the
 * app's resources, which the stand-in takes as empty. Loading succeeds when that resource can be
 * opened. The result is a real play-services PendingResult.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.io.InputStream;

public class TagManager {

    private static final String TAG = "TagManager";

    private static TagManager instance;

    private final Context context;
    private boolean verboseLoggingEnabled;

    private TagManager(Context context) {
        this.context = context;
    }

    /**
     * One instance per process, bound to the application context of the first caller.
     */
    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setVerboseLoggingEnabled(boolean enableVerboseLogging) {
        this.verboseLoggingEnabled = enableVerboseLogging;
    }

    /**
     * The result is ready at once: a holder with the default container and a success status, or
     * with no container and an internal-error status when the resource cannot be opened.
     */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        ContainerHolder holder;
        try {
            InputStream in = context.getResources().openRawResource(defaultContainerResourceId);
            in.close();
            holder = new ContainerHolder(new Container(containerId), Status.RESULT_SUCCESS);
        } catch (Resources.NotFoundException | IOException e) {
            holder = new ContainerHolder(null, Status.RESULT_INTERNAL_ERROR);
        }
        if (verboseLoggingEnabled) {
            Log.v(TAG, "container " + containerId + " loaded from defaults: " + holder.getStatus());
        }
        return PendingResults.immediatePendingResult(holder);
    }
}

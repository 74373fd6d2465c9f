/*
 * Fixed holder: the context and both resources are set once in the constructor and never replaced.
 */
package app.di.factory;

import android.content.Context;

import resource.SharedResource;

/**
 * A store built by ImageStoreFactory from a context and two shared resources, kept in the order
 * they are given.
 */
public final class ImageStore {

    private final Context context;
    private final SharedResource first;
    private final SharedResource second;

    public ImageStore(Context context, SharedResource first, SharedResource second) {
        this.context = context;
        this.first = first;
        this.second = second;
    }
}

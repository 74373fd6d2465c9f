/*
 * Fixed holder of a context and an ImageStore, both set once in the constructor.
 */
package app.di.factory;

import android.content.Context;

/**
 * A store built by NestedStoreFactory around an ImageStore.
 */
public final class Store {

    private final Context context;
    private final ImageStore imageStore;

    public Store(Context context, ImageStore imageStore) {
        this.context = context;
        this.imageStore = imageStore;
    }
}

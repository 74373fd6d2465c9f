package app.wiring;

import android.content.Context;

import app.binding.Binding;

/**
 * Carries the Android Context together with the AppConfig.
 */
public final class AppBinding implements Binding {

    public final Context context;

    public final AppConfig config;

    public AppBinding(Context context, AppConfig config) {
        this.context = context;
        this.config = config;
    }
}

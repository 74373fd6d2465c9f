/*
 * Gives static access to the context held by NmobApplication; the private constructor keeps the
 * class from being instantiated.
 */
package imaging;

import android.content.Context;

import com.calberen.NmobApplication;

/**
 * The application context, for opening content uris outside any screen.
 */
public class AppContext {

    private AppContext() {
    }

    public static Context getContext() {
        return NmobApplication.appContext;
    }
}

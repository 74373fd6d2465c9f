/*
 * Loads a Google Tag Manager container at most once through initialize. It prefers a non-default
 * container and gives a bundled raw resource as the default, waiting at most two seconds for a
 * result. The result holder is always passed to api.TagManagerHolder. Only after a successful load
 * does it register the "increment" and "mod" macros and the "custom_tag" tag, and attach a
 * listener for later container versions.
 */
package app.analytics;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;
import com.calberen.NmobApplication;
import com.calberen.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TagManagerHolder {

    private static TagManagerHolder instance = null;

    private TagManager tagManager = null;

    private static class ContainerListener implements ContainerHolder.ContainerAvailableListener {

        /**
         * Each macro name gets its own CustomMacroCallback, so the "increment" counter is not
         * shared with the "mod" instance.
         */
        public static void registerCallbacks(Container container) {
            // register two custom function call macros to the container.
            container.registerFunctionCallMacroCallback("increment", new CustomMacroCallback());
            container.registerFunctionCallMacroCallback("mod", new CustomMacroCallback());

            // register a custom function call tag to the container.
            container.registerFunctionCallTagCallback("custom_tag", new CustomTagCallback());
        }

        @Override
        public void onContainerAvailable(ContainerHolder containerHolder, String containerVersion) {
            Container container = containerHolder.getContainer();
        }

    }

    private static class CustomTagCallback implements Container.FunctionCallTagCallback {

        @Override
        public void execute(String tagName, Map<String, Object> parameters) {
            String message = "Custom function call tag :" + tagName + " is fired.";
        }
    }

    private static class CustomMacroCallback implements Container.FunctionCallMacroCallback {

        /**
         * Starts at zero, so the first "increment" returns 1, then 2, and so on for this instance.
         */
        private int numCalls;

        @Override
        public Object getValue(String name, Map<String, Object> parameters) {
            if ("increment".equals(name)) {
                return ++numCalls;
            } else if ("mod".equals(name)) {
                // key1 must be a Long and key2 a numeric String, or a cast or parse exception is
                // thrown: key1 10 and key2 "3" return 1. A key2 of "0" throws ArithmeticException.
                return (Long)parameters.get("key1") % Integer.valueOf((String) parameters.get("key2"));
            } else {
                throw new IllegalArgumentException("Custom macro name: " + name + " is not supported.");
            }
        }

    }

    /**
     * The Context argument is not used; TagManager is obtained from NmobApplication.appContext.
     */
    private TagManagerHolder(Context context) {
        tagManager = TagManager.getInstance(NmobApplication.appContext);

        // Enable verbose logging in addition to warnings and errors.
        tagManager.setVerboseLoggingEnabled(true);

        PendingResult<ContainerHolder> pending =
                tagManager.loadContainerPreferNonDefault("GTM-XXXXXXX",
                        R.raw.defaultcontainer_binary);


        // Called once a container is available or the 2-second timeout passes.
        pending.setResultCallback(new ResultCallback<ContainerHolder>() {
            @Override
            public void onResult(ContainerHolder containerHolder) {
                // The holder is handed on before the status check, so it is stored even when
                // loading failed; callbacks are registered only on success.
                api.TagManagerHolder.setContainerHolder(containerHolder);
                Container container = containerHolder.getContainer();
                if (!containerHolder.getStatus().isSuccess()) {
                    return;
                }

                ContainerListener.registerCallbacks(container);

                // This listener is called when a newer container version becomes available.
                containerHolder.setContainerAvailableListener(new ContainerListener());

            }
        }, 2000, TimeUnit.MILLISECONDS);
    }

    /**
     * Only the first call creates the loader; later calls and their context arguments are ignored.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            instance = new TagManagerHolder(context);
        }
    }
}

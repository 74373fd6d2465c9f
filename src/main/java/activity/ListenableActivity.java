/*
 * Base activity that forwards its own lifecycle callbacks to registered listeners and runs an
 * action behind a modal progress dialog. Each callback is forwarded, in registration order, after
 * the superclass call. runWithProgress builds a ProgressRunner, which registers itself as a
 * listener, runs the action on the calling thread and then posts the dialog's dismissal through
 * uiHandler. onCreate must therefore have assigned uiHandler before runWithProgress is called.
 * Until the dismissal runs, stopping the activity hides the dialog, starting it shows the dialog
 * again, and destroying it dismisses the dialog at once.
 */
package activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.onegravity.rteditor.R;

import app.AppContext;

import java.util.ArrayList;

public class ListenableActivity extends AppCompatActivity {
    /**
     * Kept free of duplicates by addLifecycleListener. Every callback except onDestroy iterates
     * this live list, so a listener must not add or remove listeners from inside those callbacks.
     */
    private final ArrayList<LifecycleListener> lifecycleListeners = new ArrayList<LifecycleListener>();
    protected Handler uiHandler;

    /**
     * Duplicates are found with contains, which uses equals, so registering the same listener
     * twice still gives it only one call per event.
     */
    public void addLifecycleListener(LifecycleListener lifecycleListener) {
        if (!lifecycleListeners.contains(lifecycleListener)) {
            lifecycleListeners.add(lifecycleListener);
        }
    }

    /**
     * The dialog has no title, is indeterminate and cannot be cancelled by the user. The action
     * runs synchronously, so the dismissal is posted only after the action returns or throws.
     */
    public void runWithProgress(int messageResId, Runnable action) {
        new ProgressRunner<Object>(
                action,
                ProgressDialog.show(this, null, getString(messageResId), true, false)
        ).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chooses the dark or light theme from the app-wide setting each time the activity is
        // created.
        setTheme(AppContext.isDarkTheme() ? R.style.RTE_BaseThemeDark : R.style.RTE_BaseThemeLight);
        // if the activity finishes (e.g. by calling finish() in onCreate(), we don't want the dispatcher to be called at all
        if (!isFinishing()) {
            // uiHandler is assigned only here and is bound to the thread running onCreate. If the
            // activity is already finishing, it stays null.
            uiHandler = new Handler();
            for (LifecycleListener lifecycleListener : lifecycleListeners) {
                lifecycleListener.onActivityCreated(this);
            }
        }
   }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Iterates over a copy because ProgressRunner removes itself from the list while handling
        // this callback. Iterating the live list would throw ConcurrentModificationException.
        for (LifecycleListener lifecycleListener : new ArrayList<LifecycleListener>(lifecycleListeners)) {
            lifecycleListener.onActivityDestroyed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (LifecycleListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.onActivityPaused(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LifecycleListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.onActivityResumed(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifecycleListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.onActivityStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.onActivityStopped(this);
        }
    }

    public void removeLifecycleListener(LifecycleListener lifecycleListener) {
        lifecycleListeners.remove(lifecycleListener);
    }

    /**
     * Receives six lifecycle events from a ListenableActivity; LifecycleAdapter supplies empty
     * defaults for all of them.
     */
    public interface LifecycleListener {
        public void onActivityCreated(Activity activity);

        public void onActivityDestroyed(Activity activity);

        public void onActivityPaused(Activity activity);

        public void onActivityResumed(Activity activity);

        public void onActivityStarted(Activity activity);

        public void onActivityStopped(Activity activity);
    }

    public static interface TaskCallback<T> {
    }

    public static class LifecycleAdapter implements LifecycleListener {
        @Override
        public void onActivityCreated(Activity activity) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}
    }

    /**
     * Ties one progress dialog to the activity's lifecycle until its dismissal runs.
     */
    private class ProgressRunner<T> extends LifecycleAdapter implements TaskCallback<T> {

        private final Runnable dismissAction = new Runnable() {
            public void run() {
                // Unregisters first, so a later stop or start no longer hides or re-shows a
                // finished dialog.
                removeLifecycleListener(ProgressRunner.this);
                // dismiss only while the dialog is still attached to a window
                if (dialog.getWindow() != null) {
                    dialog.dismiss();
                }
            }
        };
        private final TaskCallback<T> callback;
        private final ProgressDialog dialog;
        private final Runnable task;

        public ProgressRunner(Runnable task, ProgressDialog dialog) {
            this.dialog = dialog;
            this.callback = null;
            this.task = task;
            // Because it registers in the constructor, onStop and onStart reach the dialog from
            // the moment it is shown.
            addLifecycleListener(this);
        }

        public void execute() {
            try {
                task.run();
            } finally {
                // dismiss the dialog on the UI thread once the action has run
                uiHandler.post(dismissAction);
            }

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Dismisses immediately because the activity is going away, then drops the pending
            // post so the dismissal does not run a second time.
            dismissAction.run();
            uiHandler.removeCallbacks(dismissAction);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            dialog.show();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            dialog.hide();
        }

    }

}

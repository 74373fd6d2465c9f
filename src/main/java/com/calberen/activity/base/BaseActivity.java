/*
 * The indicator and the error text are built lazily by overlay on the first show, so the hide
 * methods check for null and do nothing before then. Loading and error states shut each other out:
 * showing one hides the other. The load trace keeps a name and a start time; stopLoadTrace logs
 * the elapsed time and clears the name, so only the first stop after a start is logged.
 * trackAppVisibility ties a static flag to the lifecycle of the screen passed to it.
 */
package com.calberen.activity.base;

import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calberen.NmobApplication;

import com.calberen.R;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.StringUtils;

/**
 * Base of every screen: the loading indicator and the error message drawn over the content, and
 * the page-load trace that runs from onPreCreate (or startLoadTrace) to onPageRendered.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first showLoadingIndicator or error; overlay builds both views together.
     */
    private ProgressBar loadingIndicator;
    private TextView errorView;
    /**
     * Non-null exactly while a trace is running.
     */
    private String loadTraceName;
    /**
     * elapsedRealtime is monotonic, so a wall-clock change can't skew the duration.
     */
    private long loadTraceStart;

    /**
     * Called by screens before super.onCreate.
     */
    public void onPreCreate() {
        startLoadTrace();
    }

    /**
     * Restarting overwrites the running trace's start time.
     */
    protected void startLoadTrace() {
        loadTraceName = ActivityUtils.getTraceNameForActivity(this);
        loadTraceStart = SystemClock.elapsedRealtime();
    }

    /**
     * Logs the load time once; later calls do nothing until the next start.
     */
    protected void stopLoadTrace() {
        if (loadTraceName != null) {
            // Example: a start at 1,000 ms and a render at 1,450 ms log "... loaded in 450 ms".
            StringUtils.printCurrentTime(loadTraceName + " loaded in " + (SystemClock.elapsedRealtime() - loadTraceStart) + " ms");
            loadTraceName = null;
        }
    }

    /**
     * Keeps NmobApplication.appVisible, which the chat bubble reads, in step with this screen: set
     * while it is started, cleared when it stops. NMobFragmentActivity calls it when the
     * bubble is enabled.
     */
    public void trackAppVisibility(BaseActivity activity) {
        // Each call adds another observer; repeat calls all write the same values.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    NmobApplication.appVisible = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    NmobApplication.appVisible = false;
                }
            }
        });
    }

    public void onPageRendered() {
        stopLoadTrace();
    }

    /**
     * Screens without ad slots return false.
     */
    protected boolean isAdsEnabled() {
        return true;
    }

    protected boolean isUpNavigationEnabled() {
        return true;
    }

    protected boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * Default-mode screens load everything in the first call.
     */
    public boolean isDefaultMode() {
        return true;
    }

    public void showLoadingIndicator() {
        // The error is hidden first, and overlay then makes sure the indicator exists before it is
        // shown.
        hideError();
        overlay();
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    public void hideLoadingIndicator() {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Same as showLoadingIndicator; hideLoadingState likewise matches hideLoadingIndicator.
     */
    public void showLoadingState() {
        showLoadingIndicator();
    }

    public void hideLoadingState() {
        hideLoadingIndicator();
    }

    public void onLoadSuccess() {
        hideLoadingIndicator();
        hideError();
    }

    /**
     * Every load error is shown as a connection error, whatever its cause.
     */
    public void onLoadError() {
        hideLoadingIndicator();
        showConnectionError();
    }

    public void showServerError() {
        showError(R.string.server_error);
    }

    public void showConnectionError() {
        showError(R.string.connection_error);
    }

    /**
     * For a tap that needs the network while there is none: a short message, the screen stays.
     */
    public void showNetworkError() {
        Toast.makeText(this, R.string.connection_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The indicator is hidden before the message is shown, so the two never appear together.
     */
    private void showError(int messageRes) {
        hideLoadingIndicator();
        overlay();
        errorView.setText(messageRes);
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * The indicator and the message are added once, on top of the content view.
     */
    private void overlay() {
        // Both views are made in one pass, so checking one of them is enough.
        if (loadingIndicator != null) {
            return;
        }
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        loadingIndicator = new ProgressBar(this);
        loadingIndicator.setVisibility(View.GONE);
        content.addView(loadingIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(this);
        // The fixed id lets the error text be found by id like any layout view.
        errorView.setId(R.id.error_message);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(View.GONE);
        content.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}

/*
 * Base for async tasks tied to a screen. It holds the activity or context only through weak
 * references, and shows the activity's loading indicator before running and hides it afterwards.
 * Subclasses implement onResult, which receives every non-null result. A null result becomes a
 * server or connection error on the activity, or goes to onResult when only a context was given.
 */
package app.task2;

import android.content.Context;
import android.os.AsyncTask;

import com.calberen.activity.base.BaseActivity;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.lang.ref.WeakReference;

public abstract class ContextAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    // determines whether network based issues will lead to loading indicator to be displayed
    protected boolean showLoading = true;

    // pointer to the context

    protected WeakReference<Context> contextRef;

    // pointer to the invoking activity

    private WeakReference<BaseActivity> activityRef;

    /**
     * Only one of the two references is set, depending on which constructor ran, and the other
     * stays null.
     */
    public ContextAsyncTask(BaseActivity activity) {
        activityRef = new WeakReference<BaseActivity>(activity);
    }

    public ContextAsyncTask(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Final so subclasses cannot skip the indicator and error handling. They react in onResult
     * instead.
     */
    @Override
    protected final void onPostExecute(Result result) {

        super.onPostExecute(result);
        StringUtils.printCurrentTime(this.getClass().getCanonicalName()+" end");

        if (activityRef != null && activityRef.get() != null)
            activityRef.get().hideLoadingIndicator();

        if (result != null) {

            onResult(result);
        } else {

            if (activityRef != null && activityRef.get() != null) {

                // With a network connection, showLoading set to true shows the server error. When
                // it is false, a connection error is shown even though the network is up.
                if (AppUtils.haveNetworkConnection(activityRef.get())) {

                    if(showLoading ==true){
                        activityRef.get().showServerError();
                    } else{
                        activityRef.get().showConnectionError();
                    }
                }
                else {
                    if (result == null)
                    {
                        activityRef.get().showConnectionError();
                    }
                }

            } else if (contextRef != null) {

                // Only tasks built with a context reach this branch, and they must handle a null
                // result in onResult.
                onResult(result);
            }
        }
    }

    @Override
    protected void onPreExecute() {

        StringUtils.printCurrentTime(this.getClass().getCanonicalName()+" start");

        super.onPreExecute();

        // The indicator appears only when a network connection exists. Without one, onPostExecute
        // shows a connection error instead.
        if (activityRef != null && activityRef.get() != null
                && AppUtils.haveNetworkConnection(activityRef.get())) {

            if(showLoading ==true){
                activityRef.get().showLoadingIndicator();
            }

        }
    }

    protected abstract void onResult(Result result);

    public void setShowLoading(boolean isEnable) {
        showLoading = isEnable;
    }
}

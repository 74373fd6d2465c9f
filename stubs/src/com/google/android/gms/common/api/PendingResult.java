/*
 * Stand-in for Play services' PendingResult: the outcome of an API call, handed to a callback on
 * the main thread once it is there.
 */
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {

    public abstract void setResultCallback(ResultCallback<? super R> callback);

    /**
     * The outcome comes before the time is up, or the call fails with a timeout status.
     */
    public abstract void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit units);
}

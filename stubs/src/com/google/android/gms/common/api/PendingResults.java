/*
 * Stand-in for Play services' PendingResults: pending results whose outcome is known at once.
 * As in Play services, a callback gets it on the main thread, after the current message.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public final class PendingResults {

    private PendingResults() {
    }

    public static <R extends Result> OptionalPendingResult<R> immediatePendingResult(final R result) {
        return new OptionalPendingResult<R>() {
            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public R get() {
                return result;
            }

            @Override
            public void setResultCallback(final ResultCallback<? super R> callback) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }

            @Override
            public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit units) {
                // The time limit is ignored, since the outcome is already there and never times
                // out.
                setResultCallback(callback);
            }
        };
    }
}

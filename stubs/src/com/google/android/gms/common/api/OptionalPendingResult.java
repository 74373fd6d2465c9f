/*
 * Stand-in for Play services' OptionalPendingResult: a PendingResult whose outcome may be there
 * already.
 */
package com.google.android.gms.common.api;

public abstract class OptionalPendingResult<R extends Result> extends PendingResult<R> {

    public abstract boolean isDone();

    /**
     * The outcome; only once isDone() is true.
     */
    public abstract R get();
}

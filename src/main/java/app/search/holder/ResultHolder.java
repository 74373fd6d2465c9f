/*
 * Wraps one Result, fixed at construction, and returns it unchanged.
 */
package app.search.holder;

import result.Result;

public class ResultHolder {
    private final Result wrapped;

    public ResultHolder(Result wrapped) {
        this.wrapped = wrapped;
    }

    public Result getWrapped() {
        return this.wrapped;
    }

}

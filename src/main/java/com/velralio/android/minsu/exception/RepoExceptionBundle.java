/*
 * Holds one Exception given at construction and returns that same reference from getError.
 */
package com.velralio.android.minsu.exception;

public class RepoExceptionBundle implements ErrorBundle {

    private Exception exception;

    public RepoExceptionBundle(Exception exception) {
        this.exception = exception;
    }

    @Override
    public Exception getError() {
        return exception;
    }
}

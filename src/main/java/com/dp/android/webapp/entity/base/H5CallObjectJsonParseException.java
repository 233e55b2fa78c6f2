/*
 * Unchecked exception for failures in parsing parameters; it carries a cause plus two optional
 * messages, error and solve, which have getters.
 */
package com.dp.android.webapp.entity.base;

import com.meituan.robust.ChangeQuickRedirect;

public class H5CallObjectJsonParseException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String error;
    private String solve;

    /**
     * This constructor leaves both error and solve null.
     */
    public H5CallObjectJsonParseException(Throwable cause) {
        super(cause);
    }

    public H5CallObjectJsonParseException(Throwable cause, String error, String solve) {
        super(cause);
        this.error = error;
        this.solve = solve;
    }

    public String getError() {
        return error;
    }

    public String getSolve() {
        return solve;
    }
}

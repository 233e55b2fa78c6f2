/*
 * Gives failure callbacks one type from which the underlying Exception is read.
 */
package com.velralio.android.minsu.exception;

public interface ErrorBundle {

    Exception getError();
}

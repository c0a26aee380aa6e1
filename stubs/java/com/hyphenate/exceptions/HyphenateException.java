/*
 * Plain stand-in for the Easemob chat SDK's HyphenateException (com.hyphenate.exceptions). The
 * Easemob chat service is not rebuilt; this stand-in only lets the project's code run.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

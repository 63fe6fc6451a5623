package com.torbebex.client.net;

/**
 * A reply that failed: the server's code and message, or a local code (-108 for a body that
 * could not be read) with the text to show.
 */
public class SqException extends Exception {

    private final int errorCode;
    private final String errorMessage;

    public SqException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

package com.torbebex.client.ui.frame.net;

import java.io.IOException;

/**
 * A request stopped before it went out, with the code and the text to show for it.
 */
public class RallaVelException extends IOException {
    private final int code;

    public RallaVelException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

package com.cytaza.app.client.mobile.codec;

/**
 * Turns the unscrambled content of one frame (2-byte message id, then the body) into a Command;
 * null when it cannot.
 */
public abstract class AbstractMessageParser {
    protected boolean debug;

    public abstract Command parse(byte[] payload);
}

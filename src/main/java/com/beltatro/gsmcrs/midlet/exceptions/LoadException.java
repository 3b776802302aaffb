package com.beltatro.gsmcrs.midlet.exceptions;

/**
 * An image could not be loaded.
 */
public class LoadException extends Exception {

    public LoadException() {
        super();
    }

    public String getMessageKey() {
        return "loadImageError";
    }
}

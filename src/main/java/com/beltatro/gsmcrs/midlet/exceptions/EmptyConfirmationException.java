package com.beltatro.gsmcrs.midlet.exceptions;

/**
 * The user code confirmation is empty.
 */
public class EmptyConfirmationException extends ValidationException {

    public EmptyConfirmationException() {
        super();
    }

    public String getMessageKey() {
        return "emptyConfirmationError";
    }
}

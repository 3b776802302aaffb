/*
 * Validation failure whose getMessageKey returns "emptyFieldError" for callers to look up its
 * text.
 */
package com.beltatro.gsmcrs.midlet.exceptions;

/**
 * A required field is empty.
 */
public class EmptyFieldException extends ValidationException {

    public EmptyFieldException() {
        super();
    }

    public String getMessageKey() {
        return "emptyFieldError";
    }
}

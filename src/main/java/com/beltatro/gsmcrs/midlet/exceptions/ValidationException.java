package com.beltatro.gsmcrs.midlet.exceptions;

/**
 * A form field holds a value that is not accepted.
 */
public class ValidationException extends Exception {

    public ValidationException() {
        super();
    }

    public String getMessageKey() {
        return "validationError";
    }
}

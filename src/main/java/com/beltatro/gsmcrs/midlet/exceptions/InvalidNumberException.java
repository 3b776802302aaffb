package com.beltatro.gsmcrs.midlet.exceptions;

/**
 * A field that takes digits holds something else.
 */
public class InvalidNumberException extends ValidationException {

    public InvalidNumberException() {
        super();
    }

    public String getMessageKey() {
        return "invalidNumberError";
    }
}

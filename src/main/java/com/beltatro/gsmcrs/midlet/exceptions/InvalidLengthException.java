package com.beltatro.gsmcrs.midlet.exceptions;

/**
 * The user code is too short or too long.
 */
public class InvalidLengthException extends ValidationException {

    public InvalidLengthException() {
        super();
    }

    public String getMessageKey() {
        return "invalidLengthError";
    }
}

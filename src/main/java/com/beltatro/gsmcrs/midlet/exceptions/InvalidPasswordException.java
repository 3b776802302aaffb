package com.beltatro.gsmcrs.midlet.exceptions;

/**
 * The user code is not a number or does not match its confirmation.
 */
public class InvalidPasswordException extends ValidationException {

    public InvalidPasswordException() {
        super();
    }

    public String getMessageKey() {
        return "invalidPasswordError";
    }
}

package com.beltatro.gsmcrs.midlet.exceptions;

/**
 * No password attempts are left: the user code was reset.
 */
public class PasswordException extends Exception {

    public PasswordException() {
        super();
    }

    public String getMessageKey() {
        return "passwordResetText";
    }
}

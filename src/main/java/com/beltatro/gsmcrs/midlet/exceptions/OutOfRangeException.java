package com.beltatro.gsmcrs.midlet.exceptions;

/**
 * A value lies outside its range.
 */
public class OutOfRangeException extends ValidationException {

    public OutOfRangeException() {
        super();
    }

    public String getMessageKey() {
        return "outOfRangeError";
    }
}

package com.beltatro.gsmcrs.midlet.exceptions;

/**
 * A whole-number parameter is not between 1 and 99.
 */
public class IntegerParameterException extends ParameterException {

    public IntegerParameterException() {
        super();
    }

    public String getMessageKey() {
        return "integerParameterError";
    }
}

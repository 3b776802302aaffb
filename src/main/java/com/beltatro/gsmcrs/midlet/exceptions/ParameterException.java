package com.beltatro.gsmcrs.midlet.exceptions;

/**
 * A command parameter is not accepted.
 */
public class ParameterException extends Exception {

    public ParameterException() {
        super();
    }

    public String getMessageKey() {
        return "parameterValueError";
    }
}

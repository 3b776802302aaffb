package com.beltatro.gsmcrs.midlet.exceptions;

/**
 * A decimal parameter is not between 0 and 99.9.
 */
public class DecimalParameterException extends ParameterException {

    public DecimalParameterException() {
        super();
    }

    public String getMessageKey() {
        return "decimalParameterError";
    }
}

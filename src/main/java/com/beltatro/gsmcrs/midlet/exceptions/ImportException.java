package com.beltatro.gsmcrs.midlet.exceptions;

/**
 * A configuration file could not be imported.
 */
public class ImportException extends Exception {

    public ImportException() {
        super();
    }

    public String getMessageKey() {
        return "importError";
    }
}

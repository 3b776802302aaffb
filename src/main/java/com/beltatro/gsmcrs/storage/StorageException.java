package com.beltatro.gsmcrs.storage;

/**
 * A record store could not be read or written.
 */
public final class StorageException extends Exception
{
    public StorageException()
    {
        super();
    }


    public final String getMessageKey()
    {
        return "storageError";
    }
}

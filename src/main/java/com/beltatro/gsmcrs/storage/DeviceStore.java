package com.beltatro.gsmcrs.storage;

import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppUtils;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * The communicators (Accounts), record id = account code, kept in order by index.
 */
public final class DeviceStore
{
    /**
     * Record id equals the account code. RMS ids start at 1, so code 0 marks an account not yet
     * stored.
     */
    private static final String STORE_NAME = "communicators";


    /**
     * Returns accounts sorted by index. Any failure becomes StorageException, and the store is
     * closed either way.
     */
    public static Vector getAccounts() throws StorageException
    {
        RecordStore store = null;
        try
        {
            store = AppUtils.openStore(STORE_NAME);
            return readAccounts(store);
        }
        catch (Exception e)
        {
            System.err.println(e);
            throw new StorageException();
        }
        finally
        {
            AppUtils.closeStore(store);
        }
    }


    public static int getAccountCount() throws StorageException
    {
        RecordStore store = null;
        try
        {
            store = AppUtils.openStore(STORE_NAME);
            // Counts stored records, one per account.
            return store.getNumRecords();
        }
        catch (Exception e)
        {
            System.err.println(e);
            throw new StorageException();
        }
        finally
        {
            AppUtils.closeStore(store);
        }
    }


    public static void saveAccount(Account account) throws StorageException
    {
        RecordStore store = null;
        try
        {
            store = AppUtils.openStore(STORE_NAME);
            // A new account reserves an empty record to obtain its id, which becomes its code. Its
            // index is the highest one plus 1, placing it last. For example, indexes 1, 2 and 5
            // give 6, and an empty store gives 1.
            if (account.getCode() == 0)
            {
                short highest = 0;
                Vector accounts = readAccounts(store);
                for (int i = 0; i < accounts.size(); i++)
                {
                    short index = ((Account) accounts.elementAt(i)).getIndex();
                    if (index > highest)
                    {
                        highest = index;
                    }
                }
                int id = store.addRecord(new byte[0], 0, 0);
                // Record ids above 32767 become negative when cast to short.
                account.setCode((short) id);
                account.setIndex((short) (highest + 1));
            }
            byte[] data = account.toBytes();
            // Overwrites the placeholder record, or the account's existing record.
            store.setRecord(account.getCode(), data, 0, data.length);
        }
        catch (Exception e)
        {
            System.err.println(e);
            throw new StorageException();
        }
        finally
        {
            AppUtils.closeStore(store);
        }
    }


    public static void deleteAccount(Account account) throws StorageException
    {
        RecordStore store = null;
        try
        {
            store = AppUtils.openStore(STORE_NAME);
            store.deleteRecord(account.getCode());
        }
        catch (Exception e)
        {
            System.err.println(e);
            throw new StorageException();
        }
        finally
        {
            AppUtils.closeStore(store);
        }
        // Profiles are removed only after the account record has been deleted. A failure there
        // throws before reaching this line.
        ItemStore.deleteProfiles(account);
    }


    /**
     * moveBefore and moveAfter both simply exchange indexes. The caller passes the neighbour.
     */
    public static void moveBefore(Account current, Account previous) throws StorageException
    {
        swap(current, previous);
    }


    public static void moveAfter(Account current, Account next) throws StorageException
    {
        swap(current, next);
    }


    /**
     * Both accounts must already be stored (code not 0). Otherwise saveAccount assigns a new index
     * and replaces the swapped one. The two saves are separate writes.
     */
    private static void swap(Account first, Account second) throws StorageException
    {
        short index = first.getIndex();
        first.setIndex(second.getIndex());
        second.setIndex(index);
        saveAccount(first);
        saveAccount(second);
    }


    /**
     * Insertion sort by index. Using <= places an equal index after those already read, so ties
     * keep the enumeration's order.
     */
    private static Vector readAccounts(RecordStore store) throws Exception
    {
        Vector accounts = new Vector();
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        try
        {
            while (records.hasNextElement())
            {
                Account account = new Account();
                account.fromBytes(records.nextRecord());
                int i = 0;
                while ((i < accounts.size()) && (((Account) accounts.elementAt(i)).getIndex() <= account.getIndex()))
                {
                    i++;
                }
                accounts.insertElementAt(account, i);
            }
        }
        finally
        {
            // Releases the enumeration even when reading a record fails.
            records.destroy();
        }
        return accounts;
    }
}

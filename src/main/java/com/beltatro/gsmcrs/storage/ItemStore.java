package com.beltatro.gsmcrs.storage;

import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppUtils;
import com.beltatro.gsmcrs.Profile;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * The devices (Profiles), record id = profile code, level = owning account's code.
 */
public final class ItemStore
{
    /**
     * Record id equals the profile code. Each profile carries the code of the account that owns
     * it.
     */
    private static final String STORE_NAME = "devices";


    public static void saveProfile(Profile profile) throws StorageException
    {
        RecordStore store = null;
        try
        {
            store = AppUtils.openStore(STORE_NAME);
            // Same scheme as for accounts: an empty record gives the code. The rank is the highest
            // rank plus 1 across the profiles of every account, not per account. For example,
            // ranks 1 and 3 give 4.
            if (profile.getCode() == 0)
            {
                short highest = 0;
                Vector profiles = readProfiles(store);
                for (int i = 0; i < profiles.size(); i++)
                {
                    short rank = ((Profile) profiles.elementAt(i)).getRank();
                    if (rank > highest)
                    {
                        highest = rank;
                    }
                }
                int id = store.addRecord(new byte[0], 0, 0);
                profile.setCode((short) id);
                profile.setRank((short) (highest + 1));
            }
            byte[] data = profile.toBytes();
            store.setRecord(profile.getCode(), data, 0, data.length);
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


    /**
     * Reads the whole store on every call, keeps the matching account and kind, and orders the
     * result by code ascending.
     */
    public static Vector loadProfiles(Account account, short kind) throws StorageException
    {
        Vector result = new Vector();
        Vector profiles = loadAll();
        for (int i = 0; i < profiles.size(); i++)
        {
            Profile profile = (Profile) profiles.elementAt(i);
            if ((profile.getAccountCode() == account.getCode()) && (profile.getKind() == kind))
            {
                int j = 0;
                while ((j < result.size()) && (((Profile) result.elementAt(j)).getCode() < profile.getCode()))
                {
                    j++;
                }
                result.insertElementAt(profile, j);
            }
        }
        return result;
    }


    /**
     * Loads and filters the full list just to count it.
     */
    public static int countProfiles(Account account, short kind) throws StorageException
    {
        return loadProfiles(account, kind).size();
    }


    /**
     * Bookmarks are the enabled profiles of the account, of any kind, ordered by rank. Equal ranks
     * keep read order.
     */
    public static Vector loadBookmarks(Account account) throws StorageException
    {
        Vector result = new Vector();
        Vector profiles = loadAll();
        for (int i = 0; i < profiles.size(); i++)
        {
            Profile profile = (Profile) profiles.elementAt(i);
            if ((profile.getAccountCode() == account.getCode()) && profile.isEnabled())
            {
                int j = 0;
                while ((j < result.size()) && (((Profile) result.elementAt(j)).getRank() <= profile.getRank()))
                {
                    j++;
                }
                result.insertElementAt(profile, j);
            }
        }
        return result;
    }


    /**
     * Returns the kinds that have at least one stored profile, in ascending order, as Short
     * objects. The store is read once per kind.
     */
    public static Vector getLevels(Account account) throws StorageException
    {
        Vector levels = new Vector();
        for (short kind = 0; kind < Profile.LEVELS.length; kind++)
        {
            if (countProfiles(account, kind) > 0)
            {
                levels.addElement(new Short(kind));
            }
        }
        return levels;
    }


    /**
     * Checks the account's limit, not the stored profiles. hasProfile below counts stored ones.
     */
    public static boolean hasKind(Account account, short kind)
    {
        return Account.getLimit(account, kind) > 0;
    }


    /**
     * Adding is allowed while the count is below the limit. A limit of 0 never allows it.
     */
    public static boolean canAddDevice(Account account, short kind) throws StorageException
    {
        return countProfiles(account, kind) < Account.getLimit(account, kind);
    }


    public static boolean hasProfiles(Account account)
    {
        for (short kind = 0; kind < Profile.LEVELS.length; kind++)
        {
            if (hasKind(account, kind))
            {
                return true;
            }
        }
        return false;
    }


    /**
     * A storage failure is reported as false.
     */
    public static boolean hasProfile(Account account, short kind)
    {
        try
        {
            return countProfiles(account, kind) > 0;
        }
        catch (StorageException e)
        {
            return false;
        }
    }


    /**
     * Called from DeviceStore.deleteAccount. The list is read first, so deleting inside the loop
     * does not disturb it. If a delete fails partway, the earlier deletes remain.
     */
    static void deleteProfiles(Account account) throws StorageException
    {
        RecordStore store = null;
        try
        {
            store = AppUtils.openStore(STORE_NAME);
            Vector profiles = readProfiles(store);
            for (int i = 0; i < profiles.size(); i++)
            {
                Profile profile = (Profile) profiles.elementAt(i);
                if (profile.getAccountCode() == account.getCode())
                {
                    store.deleteRecord(profile.getCode());
                }
            }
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


    private static Vector loadAll() throws StorageException
    {
        RecordStore store = null;
        try
        {
            store = AppUtils.openStore(STORE_NAME);
            return readProfiles(store);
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


    /**
     * Returns profiles in enumeration order, unsorted. Callers sort or filter as they need.
     */
    private static Vector readProfiles(RecordStore store) throws Exception
    {
        Vector profiles = new Vector();
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        try
        {
            while (records.hasNextElement())
            {
                Profile profile = new Profile();
                profile.fromBytes(records.nextRecord());
                profiles.addElement(profile);
            }
        }
        finally
        {
            records.destroy();
        }
        return profiles;
    }
}

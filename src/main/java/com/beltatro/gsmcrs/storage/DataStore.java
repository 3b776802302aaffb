/*
 * An instance holds the name and the configured and enabled flags of one output of a Profile. The
 * static methods keep icons (Snapshot) in the record store "snapshots". saveSnapshot numbers each
 * new record from 100 up, findSnapshot searches the stored records before the built-in resources,
 * and loadSnapshots lists the BUILTIN_ICONS first and then the stored icons sorted by code. Each
 * store access opens and closes the store itself and turns any failure into a StorageException.
 */
package com.beltatro.gsmcrs.storage;

import com.a.a.x;
import com.beltatro.gsmcrs.AppUtils;
import com.beltatro.gsmcrs.Profile;
import com.beltatro.gsmcrs.Snapshot;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * One output of a SAI partialized profile; statically, the icon (Snapshot) store.
 */
public final class DataStore
{
    /**
     * Codes of the icons read from the resources; a code with no image there is skipped by
     * loadSnapshots. Stored icons get codes of 100 or more, so they lie above these.
     */
    public static final short[] BUILTIN_ICONS = {15, 16, 20, 21, 51, 52};
    private static final String STORE_NAME = "snapshots";
    private Profile owner;
    private String name = "";
    private boolean configured;
    private boolean enabled;


    public DataStore(Profile owner)
    {
        this.owner = owner;
    }


    public final String getName()
    {
        return name;
    }


    public final void setName(String name)
    {
        this.name = name;
    }


    public final boolean isConfigured()
    {
        return configured;
    }


    public final void setConfigured(boolean configured)
    {
        this.configured = configured;
    }


    public final boolean isEnabled()
    {
        return enabled;
    }


    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }


    public static void saveSnapshot(Snapshot snapshot) throws StorageException
    {
        RecordStore store = null;
        try
        {
            store = AppUtils.openStore(STORE_NAME);
            // Code is 100 plus the current record count, so the first saved icon gets 100 and the
            // third 102; it is set before toBytes so that the saved bytes carry it.
            snapshot.setCode((short) (100 + store.getNumRecords()));
            byte[] data = snapshot.toBytes();
            store.addRecord(data, 0, data.length);
        }
        catch (Exception e)
        {
            // Failures from opening, setCode, toBytes or addRecord all end here; the cause is only
            // printed and the finally block still closes the store.
            System.err.println(e);
            throw new StorageException();
        }
        finally
        {
            AppUtils.closeStore(store);
        }
    }


    public static Snapshot findSnapshot(short code, com.a.a.g.a resources) throws StorageException
    {
        // A stored icon wins over a built-in one with the same code; the resources are tried only
        // when no stored record matches, and may still give null.
        Vector stored = loadStored();
        for (int i = 0; i < stored.size(); i++)
        {
            Snapshot snapshot = (Snapshot) stored.elementAt(i);
            if (snapshot.getCode() == code)
            {
                return snapshot;
            }
        }
        return loadBuiltin(code, resources);
    }


    public static Vector loadSnapshots(com.a.a.g.a resources) throws StorageException
    {
        Vector snapshots = new Vector();
        for (int i = 0; i < BUILTIN_ICONS.length; i++)
        {
            Snapshot snapshot = loadBuiltin(BUILTIN_ICONS[i], resources);
            if (snapshot != null)
            {
                snapshots.addElement(snapshot);
            }
        }
        Vector stored = loadStored();
        for (int i = 0; i < stored.size(); i++)
        {
            snapshots.addElement(stored.elementAt(i));
        }
        return snapshots;
    }


    private static Snapshot loadBuiltin(short code, com.a.a.g.a resources)
    {
        // The resource id is the code in decimal, e.g. 15 gives "15"; a missing image returns null
        // rather than throwing.
        x image = resources.b(String.valueOf(code));
        if (image == null)
        {
            return null;
        }
        Snapshot snapshot = new Snapshot(code);
        snapshot.setImage(image);
        return snapshot;
    }


    private static Vector loadStored() throws StorageException
    {
        Vector snapshots = new Vector();
        RecordStore store = null;
        try
        {
            store = AppUtils.openStore(STORE_NAME);
            // No filter, no comparator and not kept updated; the order comes from the sorted
            // insertion below.
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            try
            {
                while (records.hasNextElement())
                {
                    Snapshot snapshot = new Snapshot();
                    snapshot.fromBytes(records.nextRecord());
                    int i = 0;
                    // Insertion sort by code: the new icon goes before the first entry whose code
                    // is not lower. Records read as 102, 100, 101 end as 100, 101, 102.
                    while ((i < snapshots.size()) && (((Snapshot) snapshots.elementAt(i)).getCode() < snapshot.getCode()))
                    {
                        i++;
                    }
                    snapshots.insertElementAt(snapshot, i);
                }
            }
            finally
            {
                // Runs even when a record fails to parse, before the outer catch turns that
                // failure into a StorageException.
                records.destroy();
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
        return snapshots;
    }
}

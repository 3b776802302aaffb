/*
 * Stores a profile's settings plus nine DataStore parts, each created with a reference back to
 * this profile. toBytes writes the fixed fields, then, if the parts array is not null, a name and
 * two flags for each of the nine parts. fromBytes reads the part block only when bytes remain
 * after the fixed fields, and it updates the existing DataStore objects in place. Equality and the
 * hash use code, kind and accountCode.
 */
package com.beltatro.gsmcrs;

import com.beltatro.gsmcrs.storage.DataStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class Profile
{
    public static final short[] LEVELS =
    new short[] { 0, 1, 2, 3 };
    private String tag        = "";
    private short code;
    private String name       = "";
    private short kind;
    /**
     * toBytes and fromBytes index parts 0 to 8. An array given to setParts with fewer than nine
     * entries makes both stop with a caught, printed exception partway through.
     */
    private DataStore[] parts =
    new DataStore[] {new DataStore(this), new DataStore(this), new DataStore(this), new DataStore(this), new DataStore(this),
                     new DataStore(this), new DataStore(this), new DataStore(this), new DataStore(this)};
    private boolean enabled;
    private short accountCode;
    private short rank;
    private short iconId      = 20;


    public final DataStore[] getParts()
    {
        return parts;
    }


    public final void setParts(DataStore[] parts)
    {
        // Setting null makes toBytes leave out the part block entirely.
        this.parts = parts;
    }


    public final boolean isEnabled()
    {
        return enabled;
    }


    public final void setEnabled(boolean b)
    {
        enabled = b;
    }


    public final String getTag()
    {
        return tag;
    }


    public final void setTag(String tag)
    {
        this.tag = tag;
    }


    public final short getCode()
    {
        return code;
    }


    public final void setCode(short code)
    {
        this.code = code;
    }


    public final String getName()
    {
        return name;
    }


    public final void setName(String name)
    {
        this.name = name;
    }


    public final short getKind()
    {
        return kind;
    }


    public final void setKind(short kind)
    {
        this.kind = kind;
    }


    public final void setIconId(short iconId)
    {
        this.iconId = iconId;
    }


    public final short getIconId()
    {
        return iconId;
    }


    public final byte[] toBytes()
    {
        // The write order is mirrored field for field in fromBytes. On an exception the error is
        // printed and the bytes written so far are returned.
        ByteArrayOutputStream boas = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(boas);
        try
        {
            dos.writeShort(code);
            dos.writeUTF(tag);
            dos.writeUTF(name);
            dos.writeShort(kind);
            dos.writeBoolean(enabled);
            dos.writeShort(accountCode);
            dos.writeShort(rank);
            dos.writeShort(iconId);
            if (parts != null)
            {
                for (int i = 0; i < 9; i++)
                {
                    // An unconfigured part's name is replaced by a marker, which fromBytes maps
                    // back to "". Each part always takes exactly three values: name, configured
                    // flag and enabled flag.
                    if (!parts[i].isConfigured())
                    {
                        dos.writeUTF("PART_NOT_CONF");
                    }
                    else
                    {
                        dos.writeUTF(parts[i].getName());
                    }
                    dos.writeBoolean(parts[i].isConfigured());
                    dos.writeBoolean(parts[i].isEnabled());
                }
            }
        }
        catch (Exception e)
        {
            System.err.println(e);
        }
        return boas.toByteArray();
    }


    public final void fromBytes(byte[] data)
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        try
        {
            // The read order matches toBytes. A failure partway leaves earlier fields updated and
            // is only printed.
            code = dis.readShort();
            tag = dis.readUTF();
            name = dis.readUTF();
            kind = dis.readShort();
            enabled = dis.readBoolean();
            accountCode = dis.readShort();
            rank = dis.readShort();
            iconId = dis.readShort();
            // If the record ends after iconId, every part keeps its current name and flags.
            if (dis.available() > 0)
            {

                for (int i = 0; i < 9; i++)
                {
                    String partName = dis.readUTF();
                    if (partName.equals("PART_NOT_CONF"))
                    {
                        partName = "";
                    }
                    // Writes into the existing DataStore objects rather than replacing them, so
                    // each one keeps its link to this profile.
                    parts[i].setName(partName);
                    parts[i].setConfigured(dis.readBoolean());
                    parts[i].setEnabled(dis.readBoolean());
                }
            }
        }
        catch (Exception e)
        {
            System.err.println(e);
        }
    }


    public final short getAccountCode()
    {
        return accountCode;
    }


    public final void setAccountCode(short accountCode)
    {
        this.accountCode = accountCode;
    }


    public final int hashCode()
    {
        // Matches the fields used by equals. For example, code 1, kind 2 and accountCode 3 give
        // (31 + 2) * 31 + 3 = 1026.
        return ((code * 31) + kind) * 31 + accountCode;
    }


    public final boolean equals(Object another)
    {
        boolean b = false;
        if (another instanceof Profile)
        {
            Profile profile = (Profile)another;
            // Tag, name, rank, icon and parts do not affect equality.
            b = (profile.code == code) && (profile.kind == kind) && (profile.accountCode == accountCode);
        }
        return b;
    }


    public final short getRank()
    {
        return rank;
    }


    public final void setRank(short rank)
    {
        this.rank = rank;
    }


    public final boolean isKindTwo()
    {
        return kind == 2;
    }


    public final boolean isKindThree()
    {
        return kind == 3;
    }


    public final boolean isKindFour()
    {
        return kind == 4;
    }
}

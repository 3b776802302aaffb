/*
 * Stores one account's settings and turns them into a byte record and back with DataOutputStream
 * and DataInputStream. The phone number and password are stored shifted by one byte per character.
 * A block of credit fields is added only when a credit code is set, and fromBytes reads it only if
 * bytes remain. Static tables, indexed by account type and then level, supply limits and command
 * lists. A password attempt counter starts at 5, and running out resets the password, saves the
 * account through DeviceStore and throws PasswordException.
 */
package com.beltatro.gsmcrs;

import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.StorageException;
import com.beltatro.gsmcrs.midlet.exceptions.PasswordException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class Account
{
    public static final short[] LANGUAGES =
    new short[] { 0, 1, 5 };
    public static final short[] TYPES =
    new short[] { 0, 1, 2, 3 };
    /**
     * The first index is the account type (0–3) and the second is a level (0–3). Each cell is an
     * array of commands that getCommands trims in place, so these strings change after first use.
     * For example, type 1 level 0 holds "R#" and "GR#".
     */
    private static String[][][] commandTable = {{ { "GR#" }, { "C#" }, { "SC#" }, { "SAI" } },
                                                { { "R#", "GR#"}, { "C#" }, { "SC#" }, { "SAI" } },
                                                { { "R#" }, { "C#" }, { "SC#" }, { "SAI" } },
                                                { { "R1" }, { "C1" }, { "SC#" }, { "SAI" } }
        };
    /**
     * Uses the same [type][level] indexing as commandTable and is read only through getLimit. For
     * example, type 2 level 1 gives 4.
     */
    private static short[][] limitTable      = { { 8, 40, 32, 1 },
                                                { 8, 40, 32, 1 },
                                                { 8, 4, 0, 0 },
                                                { 1, 1, 0, 0 }
        };
    private String name               = "";
    private short type;
    private boolean bookmarkEnabled;
    private short code;
    private String phoneNumber        = "";
    private String password           = "";
    private short language;
    private short index;
    private boolean passwordEnabled   = false;
    private short iconId              = 15;
    private boolean unlocked          = false;
    /**
     * Starts at 5, the same value that resetAttempts and setPassword restore. It is not part of
     * the byte record, so every loaded account starts with 5.
     */
    private short attempts            = 5;
    private short creditDestination   = 0;
    private String creditCode         = "";
    private String creditText         = "";
    private short creditMode          = 3;


    public final boolean isBookmarkEnabled()
    {
        return bookmarkEnabled;
    }


    public final void setBookmarkEnabled(boolean bookmarkEnabled)
    {
        this.bookmarkEnabled = bookmarkEnabled;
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


    public final String getPassword()
    {
        return password;
    }


    public final void setPassword(String password)
    {
        this.password = password;
        // Setting any password restores the full attempt count, including the forced reset inside
        // consumeAttempt.
        attempts = 5;
    }


    public final String getPhoneNumber()
    {
        return phoneNumber;
    }


    public final void setPhoneNumber(String number)
    {
        this.phoneNumber = number;
    }


    public final short getType()
    {
        return type;
    }


    public final void setType(short type)
    {
        this.type = type;
    }


    public final short getLanguage()
    {
        return language;
    }


    public final void setLanguage(short language)
    {
        this.language = language;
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
        // Fields are written in a fixed order that fromBytes reads back one by one, so a change
        // here must be matched there. On an exception the error is printed and the bytes written
        // so far are returned.
        ByteArrayOutputStream boas = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(boas);
        try
        {
            dos.writeShort(code);
            dos.writeUTF(name);
            dos.writeShort(type);
            dos.writeBoolean(bookmarkEnabled);
            // Only these two strings are encoded. fromBytes applies decode to the same two fields.
            dos.writeUTF(encode(phoneNumber));
            dos.writeUTF(encode(password));
            dos.writeShort(language);
            dos.writeShort(index);
            dos.writeShort(iconId);
            dos.writeBoolean(passwordEnabled);
            // With an empty credit code nothing follows passwordEnabled. fromBytes then finds no
            // bytes left and keeps its current credit fields (0, 3 and empty on a new object).
            if (!creditCode.equals(""))
            {
                dos.writeShort(creditDestination);
                dos.writeShort(creditMode);
                dos.writeUTF(creditCode);
                // An empty credit text is written as a marker that fromBytes turns back into "". A
                // text equal to the marker also reads back as empty.
                if (creditText.equals(""))
                {
                    dos.writeUTF("CREDIT_TEXT_NOT_SET");
                }
                else
                {
                    dos.writeUTF(creditText);
                }
            }
        }
        catch (Exception e)
        {
            System.err.println(e);
        }
        return boas.toByteArray();
    }


    // Shifts every byte up by one before storing
    private static String encode(String s)
    {
        byte[] b = s.getBytes();
        for (int i = 0; i < b.length; i++)
        {
            // The bytes come from the platform default charset, and the cast wraps 127 to -128.
            // For example, "12" (0x31 0x32) becomes "23" (0x32 0x33).
            b[i] = (byte)((int)b[i] + 1);
        }
        return new String(b);
    }


    // Reverses encode
    private static String decode(String s)
    {
        byte[] b = s.getBytes();
        for (int i = 0; i < b.length; i++)
        {
            // Subtracts one from each byte, so "23" decodes back to "12".
            b[i] = (byte)((int)b[i] - 1);
        }
        return new String(b);
    }


    public final void fromBytes(byte[] data)
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        try
        {
            // Fields are read in the order toBytes wrote them. If reading fails, fields read
            // before the failure keep their new values, the rest keep their old ones, and the
            // error is only printed.
            code = dis.readShort();
            name = dis.readUTF();
            type = dis.readShort();
            bookmarkEnabled = dis.readBoolean();
            phoneNumber = decode(dis.readUTF());
            password = decode(dis.readUTF());
            language = dis.readShort();
            index = dis.readShort();
            iconId = dis.readShort();
            passwordEnabled = dis.readBoolean();
            // available() on a byte-array stream counts the bytes left. Records without a credit
            // block end here.
            if (dis.available() > 0)
            {
                creditDestination = dis.readShort();
                creditMode = dis.readShort();
                creditCode = dis.readUTF();
                String s = dis.readUTF();
                if (!s.equals("CREDIT_TEXT_NOT_SET"))
                {
                    creditText = s;
                }
                else
                {
                    creditText = "";
                }
            }
        }
        catch (Exception e)
        {
            System.err.println(e);
        }
    }


    public final int hashCode()
    {
        // Uses the same three fields as equals. For example, code 2, type 1 and language 5 give
        // (62 + 1) * 31 + 5 = 1958.
        return ((code * 31) + type) * 31 + language;
    }


    public final boolean equals(Object another)
    {
        boolean b = false;
        if (another instanceof Account)
        {
            Account account = (Account)another;
            // Two accounts that differ only in name, number, password or credit settings count as
            // equal.
            b = (account.code == code) && (account.type == type) && (account.language == language);
        }
        return b;
    }


    public final short getIndex()
    {
        return index;
    }


    public final void setIndex(short index)
    {
        this.index = index;
    }


    public static short getLimit(Account account, short level)
    {
        // There is no bounds check, so a type or level outside 0–3 throws
        // ArrayIndexOutOfBoundsException.
        return limitTable[account.type][level];
    }


    // Strips the trailing character from commands containing '#' (modifies the shared table)
    public static String[] getCommands(Account account, short level)
    {
        // Returns the table's own row, not a copy. The first call on type 0 level 0 turns "GR#"
        // into "GR", and later calls find no '#' and return "GR" again.
        String[] strs = commandTable[account.type][level];
        for (int i = 0; i < strs.length; i++)
        {
            if (strs[i].indexOf("#") >= 0)
            {
                // Drops the last character, which in every table entry containing '#' is the '#'
                // itself. Entries such as "R1" and "SAI" are left unchanged.
                strs[i] = strs[i].substring(0, strs[i].length() - 1);
            }
        }
        return strs;
    }


    public final boolean isPasswordEnabled()
    {
        return passwordEnabled;
    }


    public final void setPasswordEnabled(boolean b)
    {
        passwordEnabled = b;
    }


    public final boolean isUnlocked()
    {
        return unlocked;
    }


    public final void setUnlocked(boolean b)
    {
        unlocked = b;
    }


    public final short getAttempts()
    {
        return attempts;
    }


    public final void resetAttempts()
    {
        attempts = 5;
    }


    // When no attempts remain, the password is reset to "0000" and saved
    public final void consumeAttempt() throws PasswordException
    {
        // The counter only goes down while it is positive, so it never drops below zero.
        if (attempts > 0)
        {
            attempts--;
        }
        if (attempts == 0)
        {
            // Starting from 5, the fifth call lands here. setPassword also restores attempts to 5
            // before the save, and a StorageException is ignored, so the exception is thrown
            // whether or not the save worked.
            try
            {
                setPassword("0000");
                DeviceStore.saveAccount(this);
            }
            catch (StorageException e)
            {
            }
            throw new PasswordException();
        }
    }


    public final short getCreditDestination()
    {
        return creditDestination;
    }


    public final void setCreditDestination(short creditDestination)
    {
        this.creditDestination = creditDestination;
    }


    public final String getCreditCode()
    {
        return creditCode;
    }


    public final void setCreditCode(String creditCode)
    {
        this.creditCode = creditCode;
    }


    public final String getCreditText()
    {
        return creditText;
    }


    public final void setCreditText(String creditText)
    {
        this.creditText = creditText;
    }


    public final short getCreditMode()
    {
        return creditMode;
    }


    public final void setCreditMode(short creditMode)
    {
        this.creditMode = creditMode;
    }


    public final boolean isConfigured()
    {
        // Only types 0 and 3 can report true, and only when a credit code is set. Types 1 and 2
        // always give false.
        return (type == 3) || (type == 0) ? !creditCode.equals("") : false;
    }
}

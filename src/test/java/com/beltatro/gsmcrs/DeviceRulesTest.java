package com.beltatro.gsmcrs;

import static org.junit.Assert.*;

import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ProgramLookup;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** SMS texts of the catalogue that no other test sends; no credit or partialized command on an 01941. */
public class DeviceRulesTest {

    /**
     * One emulator serves both tests, so accounts saved by one stay for the other.
     */
    @BeforeClass
    public static void startEmulator() {
        Harness.start();
    }

    private static Account account(int type) throws Exception {
        Account a = new Account();
        a.setType((short) type);
        a.setPassword("1234");
        DeviceStore.saveAccount(a);
        return a;
    }

    /**
     * A negative index picks the last program of the kind; the device tag is always C1.
     */
    private static String sms(Account a, int kind, int index, String[] params) {
        Vector v = ProgramLookup.getPrograms(a, (short) kind);
        Program p = (Program) v.elementAt(index < 0 ? v.size() - 1 : index);
        Profile d = new Profile();
        d.setTag("C1");
        return AppUtils.buildMessage(p, d, a, params);
    }

    @Test
    public void messagesOfTheCatalogue() throws Exception {
        Account a = account(0);
        // buildMessage gives only the text, "password.tag.command", without the phone number.
        assertEquals("1234.C1.ON", sms(a, 0, 0, null));
        Account b = account(1);
        // Type 1 has no programs of kinds 4 and 5.
        assertEquals(0, ProgramLookup.getPrograms(b, (short) 5).size() + ProgramLookup.getPrograms(b, (short) 4).size());
        Profile d = new Profile();
        d.setTag("C1");
        Program man = (Program) ProgramLookup.getPrograms(a, (short) 1).firstElement();
        // A manual program puts its parameters after "MAN.".
        assertTrue(AppUtils.buildMessage(man, d, a).startsWith("1234.C1.MAN."));
    }

    @Test
    public void programsWithOtherParametersDiffer() {
        // The two differ only in their second and third fields, and that alone makes them unequal.
        Program p = new Program((short) 0, (short) 0, (short) 11, (short) 1, "progMan", "<!>", (short) 51);
        Program q = new Program((short) 0, (short) 1, (short) 0, (short) 1, "progMan", "<!>", (short) 51);
        assertFalse(p.equals(q));
    }
}

package com.beltatro.gsmcrs;

import static org.junit.Assert.*;

import com.beltatro.gsmcrs.storage.DataStore;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;
import com.beltatro.gsmcrs.storage.ProgramLookup;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** Issue 8: SMS texts of the catalogue, device limits per GSM class, profile bytes, bookmark ranks. */
public class DeviceRulesTest {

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

    private static Profile profile(Account a, int kind, boolean bookmark) throws Exception {
        Profile p = new Profile();
        p.setName("p" + kind);
        p.setTag("C1");
        p.setKind((short) kind);
        p.setEnabled(bookmark);
        p.setLevel(a.getCode());
        ItemStore.saveProfile(p);
        return p;
    }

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
        assertEquals("1234.C1.ON", sms(a, 0, 0, null));
        assertEquals("1234.C1.MAN.21,5", sms(a, 1, 0, new String[] {"21,5", null, null}));
        assertEquals("1234.C1.T1.20/C1.T2.18/C1.T3.7", sms(a, 1, -1, new String[] {"20", "18", "7"}));
        assertEquals("1234.SIMCREDITSET.S.40916.PRE CRE SIN", sms(a, 5, 1, new String[] {"40916", "PRE CRE SIN", null}));
        assertEquals("1234.SIMCREDIT", sms(a, 5, -1, null));
        assertEquals("1234.STATUS", AppUtils.buildMessage((Program) ProgramLookup.findPrograms(a).firstElement(), a));
        Account b = account(1);
        assertEquals(0, ProgramLookup.getPrograms(b, (short) 5).size() + ProgramLookup.getPrograms(b, (short) 4).size());
    }

    @Test
    public void limitsPerGsmClass() throws Exception {
        String kinds = "";
        for (int type = 0; type < 4; type++) {
            Account a = account(type);
            for (short kind = 0; kind < 4; kind++) {
                kinds += ItemStore.hasKind(a, kind) ? "+" : "-";
            }
        }
        assertEquals("++++++++++--++--", kinds);
        Account a = account(3);
        Account b = account(3);
        assertTrue(ItemStore.canAddDevice(a, (short) 0));
        profile(a, 0, false);
        assertFalse(ItemStore.canAddDevice(a, (short) 0));
        assertTrue(ItemStore.canAddDevice(b, (short) 0) && ItemStore.canAddDevice(a, (short) 1));
    }

    @Test
    public void profileKeepsItsNineOutputs() {
        Profile p = new Profile();
        p.setName("Zones");
        p.setTag("SAIPAR");
        p.setKind((short) 4);
        p.setLimit((short) 100);
        DataStore[] parts = p.getParts();
        for (int n = 0; n < 9; n++) {
            parts[n].setName("o" + n);
            parts[n].setConfigured(n % 2 == 0);
            parts[n].setEnabled(n % 4 == 0);
        }
        Profile q = new Profile();
        q.fromBytes(p.toBytes());
        String s = q.getName() + q.getTag() + q.getKind() + q.getLimit();
        for (int n = 0; n < 9; n++) {
            s += q.getParts()[n].getName() + q.getParts()[n].isConfigured() + q.getParts()[n].isEnabled() + ";";
        }
        assertEquals("ZonesSAIPAR4100o0truetrue;falsefalse;o2truefalse;falsefalse;o4truetrue;falsefalse;"
                + "o6truefalse;falsefalse;o8truetrue;", s);
    }

    @Test
    public void bookmarkRanksAfterAMove() throws Exception {
        Account a = account(0);
        Profile p = profile(a, 0, true);
        profile(a, 1, false);
        Profile r = profile(a, 2, true);
        profile(account(0), 3, true);
        short rank = p.getRank();
        p.setRank(r.getRank());
        r.setRank(rank);
        ItemStore.saveProfile(p);
        ItemStore.saveProfile(r);
        profile(a, 3, true);
        String s = "";
        Vector v = ItemStore.loadBookmarks(a);
        for (int n = 0; n < v.size(); n++) {
            s += ((Profile) v.elementAt(n)).getName();
        }
        assertEquals("p2p0p3", s);
    }
}

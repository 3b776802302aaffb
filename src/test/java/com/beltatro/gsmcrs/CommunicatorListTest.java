package com.beltatro.gsmcrs;

import static com.beltatro.gsmcrs.Harness.*;
import static org.junit.Assert.*;

import com.beltatro.gsmcrs.midlet.CommunicatorListScreen;
import com.beltatro.gsmcrs.midlet.DeviceConfigForm;
import com.beltatro.gsmcrs.storage.DeviceStore;

import java.util.Vector;

import org.junit.Test;

/** The communicator list: move after, move before, open one. */
public class CommunicatorListTest {

    /**
     * Joins the account names in stored order.
     */
    private static String order() throws Exception {
        Vector d = DeviceStore.getAccounts();
        String s = "";
        for (int n = 0; n < d.size(); n++) {
            s += ((Account) d.elementAt(n)).getName();
        }
        return s;
    }

    @Test
    public void moveAndOpen() throws Exception {
        startEnglish();
        for (int n = 0; n < 3; n++) {
            Account a = new Account();
            a.setName("ABC".substring(n, n + 1));
            DeviceStore.saveAccount(a);
        }
        // Settings then Back lands on the communicator list with the first row, A, focused.
        command("Settings");
        key(BACK);
        assertScreen(CommunicatorListScreen.class);
        // A moves after B.
        command("Move after");
        assertEquals("BAC", order());
        // The focus stays on the first row after the move, so two DOWNs reach C, the third row.
        key(DOWN);
        key(DOWN);
        command("Move before");
        assertEquals("BCA", order());
        // Opening a communicator makes it the current account.
        press("C");
        assertScreen(DeviceConfigForm.class);
        assertEquals("C", AppState.getInstance().getCurrentAccount().getName());
    }
}

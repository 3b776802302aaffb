package com.beltatro.gsmcrs;

import static com.beltatro.gsmcrs.Harness.*;
import static org.junit.Assert.*;

import com.a.a.q;
import com.beltatro.gsmcrs.midlet.CommunicationConfigForm;
import com.beltatro.gsmcrs.midlet.DeviceListForm;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;

import java.util.Vector;

import org.junit.Test;

/** The configuration list: new (3 at most), open, delete with its devices. */
public class ConfigurationListTest {

    /**
     * Saves, expects this refusal message, then dismisses it.
     */
    private static void saveAsking(String error) {
        command("Save");
        command("Yes");
        assertEquals(error, ((q) screen().a(0)).getText());
        command("OK");
    }

    @Test
    public void newOpenDelete() throws Exception {
        startEnglish();
        // After the loop c1 is the second account, C1; only it gets a profile.
        Account c1 = null;
        for (int n = 0; n < 2; n++) {
            c1 = new Account();
            c1.setName("C" + n);
            DeviceStore.saveAccount(c1);
        }
        Profile p = new Profile();
        p.setAccountCode(c1.getCode());
        ItemStore.saveProfile(p);
        // The profile has kind 0, the default of a new Profile.
        assertEquals(1, ItemStore.countProfiles(c1, (short) 0));
        command("Settings");
        assertScreen(DeviceListForm.class);
        command("New communicator");
        saveAsking("Fill in the name.");
        type("C2");
        // Five DOWNs move from the name to the phone number.
        for (int n = 0; n < 5; n++) {
            key(DOWN);
        }
        type("33a");
        // A letter in the phone number is refused.
        saveAsking("Enter digits only.");
        key(CLEAR);
        type("3");
        // Two DOWNs reach the user code; one more reaches its confirmation.
        key(DOWN);
        key(DOWN);
        type("1234");
        key(DOWN);
        type("1234");
        command("Save");
        command("Yes");
        command("OK");
        assertScreen(DeviceListForm.class);
        assertEquals(3, DeviceStore.getAccountCount());
        // Three communicators is the limit, so New communicator is no longer offered.
        assertFalse(screen().getCommands().toString().indexOf("New communicator") >= 0);
        press("C2");
        assertScreen(CommunicationConfigForm.class);
        assertEquals("C2", focusedText());
        key(BACK);
        // These moves leave the focus on C1, the one deleted.
        key(DOWN);
        key(DOWN);
        command("Delete");
        command("Yes");
        Vector d = DeviceStore.getAccounts();
        assertEquals("C2", ((Account) d.elementAt(1)).getName());
        assertEquals(2, d.size());
        // Deleting a communicator also deletes its devices.
        assertEquals(0, ItemStore.countProfiles(c1, (short) 0));
    }
}

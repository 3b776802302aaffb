package com.beltatro.gsmcrs;

import static com.beltatro.gsmcrs.Harness.*;
import static org.junit.Assert.*;

import com.a.a.q;
import com.beltatro.gsmcrs.midlet.CommunicationConfigForm;
import com.beltatro.gsmcrs.midlet.DeviceListForm;
import com.beltatro.gsmcrs.storage.DeviceStore;

import org.junit.Test;

/** New and edit a communicator; credit command by GSM class; unconfirmed code; leaving asks. */
public class CommunicatorConfigTest {

    /**
     * Text of the first component, which holds the message of the dialog shown.
     */
    private static String said() {
        return ((q) screen().a(0)).getText();
    }

    /**
     * Matches a substring of the command list's text, not an exact label.
     */
    private static boolean has(String label) {
        return screen().getCommands().toString().indexOf(label) >= 0;
    }

    @Test
    public void newThenEdit() throws Exception {
        startEnglish();
        assertScreen(CommunicationConfigForm.class);
        type("Home");
        // Two DOWNs reach the GSM class; each RIGHT steps the type by one, so one RIGHT gives type
        // 1 and three give type 3.
        key(DOWN);
        key(DOWN);
        key(RIGHT);
        assertFalse("01941 has no credit", has("Credit settings"));
        key(RIGHT);
        key(RIGHT);
        assertTrue("01913 has credit", has("Credit settings"));
        // Switches the bookmarks option on; it is stored as true.
        press("Bookmarks");
        key(DOWN);
        key(RIGHT);
        key(DOWN);
        type("3331234567");
        press("Ask the code");
        key(DOWN);
        type("1234");
        key(DOWN);
        // The confirmation 1235 differs from 1234, so the save is refused.
        type("1235");
        command("Save");
        command("Yes");
        assertEquals("The user code and its confirmation differ.", said());
        command("OK");
        // CLEAR removes the last digit; typing 4 makes the confirmation 1234.
        key(CLEAR);
        type("4");
        command("Save");
        command("Yes");
        // OK dismisses the message shown after the save.
        command("OK");
        assertScreen(DeviceListForm.class);
        Account a = (Account) DeviceStore.getAccounts().elementAt(0);
        // Name, type, phone number, user code, ask-the-code flag, bookmark flag and language, in
        // that order.
        assertEquals("Home 3 3331234567 1234 true true 1", a.getName() + " " + a.getType() + " " + a.getPhoneNumber()
                + " " + a.getPassword() + " " + a.isPasswordEnabled() + " " + a.isBookmarkEnabled() + " " + a.getLanguage());
        press("Home");
        assertScreen(CommunicationConfigForm.class);
        // A single typed letter is enough for Back to ask.
        type("s");
        key(BACK);
        assertEquals("Discard the changes to this communicator?", said());
        // No keeps the form and the edit.
        command("No");
        assertScreen(CommunicationConfigForm.class);
        key(BACK);
        command("Yes");
        assertScreen(DeviceListForm.class);
        // Yes discards the edit, so the stored name stays Home.
        assertEquals("Home", ((Account) DeviceStore.getAccounts().elementAt(0)).getName());
    }
}

package com.beltatro.gsmcrs;

import static com.beltatro.gsmcrs.Harness.*;
import static org.junit.Assert.*;

import com.a.a.q;
import com.a.a.u;
import com.beltatro.gsmcrs.midlet.CommunicationConfigForm;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;

import org.junit.Test;

/** A communicator with the code on asks it; the last wrong code resets it to 0000 and says so. */
public class PasswordTest {

    /**
     * Returns the text of the shown screen's first component, whichever of the two types it is.
     */
    private static String said() {
        return screen().a(0) instanceof u ? ((u) screen().a(0)).getText() : ((q) screen().a(0)).getText();
    }

    @Test
    public void wrongCodesResetIt() throws Exception {
        start();
        Account a = new Account();
        a.setName("Home");
        a.setPassword("1234");
        a.setPasswordEnabled(true);
        DeviceStore.saveAccount(a);
        Profile p = new Profile();
        p.setAccountCode(a.getCode());
        ItemStore.saveProfile(p);
        command("Save");
        command("Yes");
        // Five wrong codes count the attempts down from 5 to 1. After the fifth, the code is reset
        // and the form opens.
        for (int n = 5; n > 0; n--) {
            assertEquals("Attempts left: " + n, said());
            type("1111");
            command("OK");
            assertEquals("Wrong code.", said());
            command("OK");
        }
        assertEquals("Too many wrong codes: the code is reset to 0000.", said());
        command("OK");
        assertScreen(CommunicationConfigForm.class);
        // The reset must be stored, not only reported.
        assertEquals("0000", ((Account) DeviceStore.getAccounts().elementAt(0)).getPassword());
    }
}

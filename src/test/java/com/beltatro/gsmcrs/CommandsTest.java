package com.beltatro.gsmcrs;

import static com.beltatro.gsmcrs.Harness.*;
import static org.junit.Assert.*;

import com.beltatro.gsmcrs.midlet.ProgramListScreen;
import com.beltatro.gsmcrs.midlet.SendForm;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;

import org.junit.Test;

/** A button per command; one without parameters sends at once; a scenario sends from the list. */
public class CommandsTest {

    /**
     * Saves a profile of the given kind under this account.
     */
    private static void device(Account a, String name, String tag, int kind) throws Exception {
        Profile p = new Profile();
        p.setName(name);
        p.setTag(tag);
        p.setKind((short) kind);
        p.setAccountCode(a.getCode());
        ItemStore.saveProfile(p);
    }

    @Test
    public void commandsSend() throws Exception {
        start();
        Account a = new Account();
        a.setPhoneNumber("555");
        a.setPassword("1234");
        DeviceStore.saveAccount(a);
        device(a, "Living", "C1", 1);
        device(a, "Night", "SC1", 2);
        command("Save");
        command("Yes");
        // The kind 1 device is listed under Climate.
        press("Climate");
        command("Open");
        assertScreen(ProgramListScreen.class);
        // One button per climate command, seven in all.
        assertEquals(7, screen().getComponentCount());
        // Manual takes parameters, so it opens SendForm and sends nothing yet.
        press("Manual");
        assertScreen(SendForm.class);
        assertEquals(0, sms().size());
        key(BACK);
        // Automatic has no parameters and sends at once as "number: password.tag.AUTO".
        press("Automatic");
        assertEquals("555: 1234.C1.AUTO", lastSms());
        key(BACK);
        // Two Backs return to the areas.
        key(BACK);
        press("Scenarios");
        // The scenario is sent from the list by its tag alone.
        command("Activate");
        assertEquals("555: 1234.SC1", lastSms());
    }
}

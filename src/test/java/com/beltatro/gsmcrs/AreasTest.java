package com.beltatro.gsmcrs;

import static com.beltatro.gsmcrs.Harness.*;
import static org.junit.Assert.*;

import com.beltatro.gsmcrs.midlet.DeviceListScreen;
import com.beltatro.gsmcrs.midlet.ShowAreasForm;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;

import org.junit.Test;

/** The areas of an 01913 are relays and climate only; picking one opens its devices. */
public class AreasTest {

    /**
     * Save then Yes gets past the first-run language screen; only then are the stored account and
     * device read.
     */
    @Test
    public void areasOfTheGsmClassOpenTheDeviceList() throws Exception {
        start();
        Account a = new Account();
        a.setType((short) 3);
        DeviceStore.saveAccount(a);
        Profile p = new Profile();
        p.setName("Living");
        p.setKind((short) 1);
        p.setAccountCode(a.getCode());
        ItemStore.saveProfile(p);
        command("Save");
        command("Yes");
        assertScreen(ShowAreasForm.class);
        // A type 3 communicator shows exactly two areas, with relays and groups first and focused.
        assertEquals(2, screen().getComponentCount());
        assertEquals("Relays and groups", focusedText());
        press("Climate");
        assertScreen(DeviceListScreen.class);
        assertEquals("Climate", title());
        // Opening an area goes down to level 1.
        assertEquals(1, AppState.getInstance().getCurrentLevel());
        assertEquals("Living", focusedText());
    }
}

package com.beltatro.gsmcrs;

import static com.beltatro.gsmcrs.Harness.*;
import static org.junit.Assert.*;

import com.beltatro.gsmcrs.midlet.DeviceConfigForm;
import com.beltatro.gsmcrs.midlet.DeviceListScreen;
import com.beltatro.gsmcrs.midlet.ProgramListScreen;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;

import org.junit.Test;

/** The SAI list of an 01941: no new device past its limit of 1; bookmark, run, edit, delete. */
public class DeviceListTest {

    @Test
    public void bookmarkRunEditDelete() throws Exception {
        start();
        Account a = new Account();
        // Type 1 allows one SAI device, and the stored Alarm already uses it.
        a.setType((short) 1);
        a.setBookmarkEnabled(true);
        DeviceStore.saveAccount(a);
        Profile p = new Profile();
        p.setName("Alarm");
        p.setKind((short) 3);
        p.setAccountCode(a.getCode());
        ItemStore.saveProfile(p);
        command("Save");
        command("Yes");
        press("SAI alarm");
        assertScreen(DeviceListScreen.class);
        // The limit is reached, so New device is not offered.
        assertFalse(screen().getCommands().toString().contains("New device"));
        // Yes stores the bookmark.
        command("Add bookmark");
        command("Yes");
        assertEquals(1, ItemStore.loadBookmarks(a).size());
        command("Open");
        assertScreen(ProgramListScreen.class);
        key(BACK);
        command("Edit device");
        assertScreen(DeviceConfigForm.class);
        assertEquals("Alarm", focusedText());
        // An 01941 device form has only its name field and no partialized section.
        assertEquals("no partialized section", 1, screen().getComponentCount());
        key(BACK);
        command("Delete device");
        // No keeps the device.
        command("No");
        assertEquals(1, ItemStore.countProfiles(a, (short) 3));
        command("Delete device");
        command("Yes");
        assertEquals(0, ItemStore.countProfiles(a, (short) 3));
    }
}

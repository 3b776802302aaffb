package com.beltatro.gsmcrs;

import static com.beltatro.gsmcrs.Harness.*;
import static org.junit.Assert.*;

import com.beltatro.gsmcrs.midlet.DeviceConfigForm;
import com.beltatro.gsmcrs.midlet.ShowAreasForm;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;

import org.junit.Test;

/** A SAI device on an 01942 with its partialized section and own icon; an empty name is refused; edited, not copied. */
public class DeviceConfigTest {

    @Test
    public void saiWithPartializedOutputs() throws Exception {
        start();
        Account a = new Account();
        DeviceStore.saveAccount(a);
        // Past the language screen; a fresh account goes straight to the device form.
        command("Save");
        command("Yes");
        assertScreen(DeviceConfigForm.class);
        // Saving with an empty name is refused.
        command("Save");
        command("Yes");
        assertEquals("Fill in the name.", ((com.a.a.q) screen().a(0)).getText());
        command("OK");
        type("Alarm");
        // Three DOWNs reach the ID, prefilled with the prefix of the default kind.
        key(DOWN);
        key(DOWN);
        key(DOWN);
        assertEquals("the ID starts with the kind's prefix", "GR", focusedText());
        // Back up to the kind; three RIGHTs change it to SAI.
        key(UP);
        for (int n = 0; n < 3; n++) {
            key(RIGHT);
        }
        key(DOWN);
        assertEquals("SAI", focusedText());
        key(UP);
        key(UP);
        key(FIRE);
        key(FIRE);
        key(DOWN);
        key(DOWN);
        key(DOWN);
        type("Zones");
        key(DOWN);
        key(DOWN);
        // The partialized section gets its own tag, SAIPAR.
        assertEquals("SAIPAR", focusedText());
        key(DOWN);
        type("Door");
        key(DOWN);
        key(DOWN);
        type("Hall");
        command("Save");
        command("Yes");
        command("OK");
        assertScreen(ShowAreasForm.class);
        // Kind 3 holds the SAI device, kind 4 its partialized section.
        Profile sai = (Profile) ItemStore.loadProfiles(a, (short) 3).firstElement();
        Profile par = (Profile) ItemStore.loadProfiles(a, (short) 4).firstElement();
        // Each gets its own icon id, 15 for the SAI and 20 for the partialized section.
        assertEquals("Alarm SAI 15 Zones SAIPAR 20", sai.getName() + " " + sai.getTag() + " " + sai.getIconId() + " "
                + par.getName() + " " + par.getTag() + " " + par.getIconId());
        String outputs = "";
        // Each of the first nine parts shows its name, or "-" if not configured; the skipped DOWN
        // leaves part 1 empty between Door and Hall.
        for (int n = 0; n < 9; n++) {
            outputs += par.getParts()[n].isConfigured() ? par.getParts()[n].getName() : "-";
        }
        assertEquals("Door-Hall------", outputs);
        press("SAI alarm");
        // Editing and saving unchanged updates the device in place, so kind 3 still holds one.
        command("Edit device");
        press("Edit");
        key(BACK);
        command("Save");
        command("Yes");
        command("OK");
        assertEquals(1, ItemStore.countProfiles(a, (short) 3));
    }
}

package com.beltatro.gsmcrs;

import static com.beltatro.gsmcrs.Harness.*;
import static org.junit.Assert.*;

import com.beltatro.gsmcrs.midlet.OutputsScreen;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;

import org.junit.Test;

/** Nothing ticked shows a message; ticked outputs 1, 3, 5 go out after the code. */
public class OutputsTest {

    @Test
    public void tickedOutputsAreSent() throws Exception {
        start();
        Account a = new Account();
        a.setPhoneNumber("555");
        a.setPassword("1234");
        DeviceStore.saveAccount(a);
        // Two profiles are made: kind 3 tagged SAI and kind 4 tagged SAIPAR. Only Zones4 is opened
        // below.
        for (int k = 3; k < 5; k++) {
            Profile p = new Profile();
            p.setName("Zones" + k);
            p.setTag(k == 3 ? "SAI" : "SAIPAR");
            p.setKind((short) k);
            p.setAccountCode(a.getCode());
            for (int n = 0; n < 5; n++) {
                // Part index 3 is left unconfigured. With outputs 1, 2, 3 and 5 listed, the key
                // moves below tick 1, 3 and 5, which gives SAIPAR.135.
                p.getParts()[n].setConfigured(n != 3);
            }
            ItemStore.saveProfile(p);
        }
        command("Save");
        command("Yes");
        press("SAI alarm");
        press("Zones4");
        assertScreen(OutputsScreen.class);
        press("Partialized on");
        assertEquals("Tick at least one output.", ((com.a.a.q) screen().a(0)).getText());
        command("OK");
        for (int n = 0; n < 4; n++) {
            key(UP);
        }
        key(FIRE);
        key(DOWN);
        key(DOWN);
        key(FIRE);
        key(DOWN);
        key(FIRE);
        press("Partialized on");
        type("1234");
        command("OK");
        assertEquals("555: 1234.SAIPAR.135", lastSms());
    }
}

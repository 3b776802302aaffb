package com.beltatro.gsmcrs;

import static com.beltatro.gsmcrs.Harness.*;
import static org.junit.Assert.*;

import com.beltatro.gsmcrs.midlet.ProgramListScreen;
import com.beltatro.gsmcrs.midlet.SendForm;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;

import org.junit.Test;

/** Hours 1..99 and a temperature with a comma; wrong values show an error, right ones send. */
public class SendFormTest {

    /**
     * One CLEAR empties the field only because every refused value here is a single character.
     */
    private static void send(String value, String error) {
        type(value);
        command("Send");
        assertEquals(error, ((com.a.a.q) screen().a(0)).getText());
        command("OK");
        assertScreen(SendForm.class);
        key(CLEAR);
    }

    @Test
    public void parametersAreCheckedThenSent() throws Exception {
        start();
        Account a = new Account();
        a.setPhoneNumber("555");
        a.setPassword("1234");
        DeviceStore.saveAccount(a);
        Profile p = new Profile();
        p.setName("Living");
        p.setTag("C1");
        p.setKind((short) 1);
        p.setAccountCode(a.getCode());
        ItemStore.saveProfile(p);
        command("Save");
        command("Yes");
        press("Climate");
        command("Open");
        press("Timed off");
        // 0 is below the range 1..99. The top value, 99, is accepted and sent as OFFTEMP.99.
        send("0", "Enter hours from 1 to 99.");
        type("99");
        command("Send");
        assertEquals("555: 1234.C1.OFFTEMP.99", lastSms());
        // After sending, the program list is shown again, which is where Manual is pressed next.
        assertScreen(ProgramListScreen.class);
        press("Manual");
        // A lone comma is refused. In 21,5 the decimal comma is kept as typed in the SMS.
        send(",", "Enter a temperature from 0 to 99,9.");
        type("21,5");
        command("Send");
        assertEquals("555: 1234.C1.MAN.21,5", lastSms());
    }
}

package com.beltatro.gsmcrs;

import static com.beltatro.gsmcrs.Harness.*;
import static org.junit.Assert.*;

import com.a.a.q;
import com.beltatro.gsmcrs.midlet.CommunicationConfigForm;
import com.beltatro.gsmcrs.midlet.CreditSettingsScreen;

import org.junit.Test;

/** Credit settings need number and code; the TIM preset is sent; current settings are asked. */
public class CreditSettingsTest {

    @Test
    public void presetSavedAndSent() {
        startEnglish();
        // Credit settings are refused until both the phone number and the user code are filled in.
        command("Credit settings");
        assertEquals("Enter the phone number and the user code first.", ((q) screen().a(0)).getText());
        command("OK");
        // Five DOWNs reach the phone number; two more below reach the user code.
        for (int n = 0; n < 5; n++) {
            key(DOWN);
        }
        type("3331234567");
        key(DOWN);
        key(DOWN);
        type("1234");
        command("Credit settings");
        assertScreen(CreditSettingsScreen.class);
        // Two LEFTs reach the TIM preset.
        key(LEFT);
        key(LEFT);
        assertEquals("TIM", focusedText());
        command("Save");
        command("Yes");
        // The preset is sent as SIMCREDITSET with S, its code 40916 and its text, and the code is
        // stored on the account.
        assertEquals("3331234567: 1234.SIMCREDITSET.S.40916.PRE CRE SIN", lastSms());
        command("OK");
        assertScreen(CommunicationConfigForm.class);
        assertEquals("40916", AppState.getInstance().getCurrentAccount().getCreditCode());
        command("Credit settings");
        // A leading "?" asks the communicator for its current settings.
        command("Current settings");
        assertEquals("3331234567: 1234.?SIMCREDITSET", lastSms());
    }
}

package com.beltatro.gsmcrs;

import static org.junit.Assert.*;

import com.beltatro.gsmcrs.midlet.GSMCRSMidlet;
import org.junit.Test;

/** Exit asks; No stays; Yes ends the MIDlet (MicroEmulator then starts its launcher). */
public class ExitTest {

    @Test
    public void exitAsksThenEnds() {
        Harness.startEnglish();
        Harness.command("Settings");
        // Kept so that No can be checked to return to this very screen object.
        Object list = GSMCRSMidlet.getCurrentScreen();
        Harness.command("Exit");
        assertEquals("Leave GSM CRS?", ((com.a.a.q) Harness.screen().a(0)).getText());
        Harness.command("No");
        assertSame(list, Harness.screen());
        assertTrue(org.microemu.MIDletBridge.getCurrentMIDlet() instanceof GSMCRSMidlet);
        Harness.command("Exit");
        Harness.command("Yes");
        // After Yes no screen is current and the MIDlet is gone.
        assertNull(GSMCRSMidlet.getCurrentScreen());
        assertFalse(org.microemu.MIDletBridge.getCurrentMIDlet() instanceof GSMCRSMidlet);
    }
}

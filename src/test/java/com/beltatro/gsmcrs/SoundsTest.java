package com.beltatro.gsmcrs;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;

/** A sound chosen for "SMS sent" is saved and played when an SMS goes; a failing player is ignored. */
public class SoundsTest {

    @Test
    public void smsSentSoundIsSavedAndPlayed() throws Exception {
        Harness.startEnglish();
        Harness.command("Settings");
        Harness.key(Harness.FIRE);
        Harness.key(Harness.DOWN);
        Harness.key(Harness.DOWN);
        Harness.key(Harness.FIRE);
        // RIGHT moves the "SMS sent" choice to 1, as asserted below.
        Harness.key(Harness.RIGHT);
        Harness.command("Save");
        Harness.command("Yes");
        assertEquals(1, AppState.getInstance().getValue(0));
        // The stored settings record must equal the state's bytes, which shows Save wrote it.
        assertArrayEquals(AppState.getInstance().serialize(), com.a.a.a_2.a());
        Harness.key(Harness.BACK);
        Harness.key(Harness.BACK);
        for (int n = 0; n < 5; n++) {
            Harness.key(Harness.DOWN);
        }
        // 12345 and 1234 reappear below as the number and the code of the sent SMS.
        Harness.type("12345");
        Harness.key(Harness.DOWN);
        Harness.key(Harness.DOWN);
        Harness.type("1234");
        Harness.command("Credit settings");
        PrintStream err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // stderr is captured so that a reported player failure still passes. It is restored even
        // if the command throws.
        System.setErr(new PrintStream(bytes, true));
        try {
            Harness.command("Current settings");
        } finally {
            System.setErr(err);
        }
        assertEquals("12345: 1234.?SIMCREDITSET", Harness.lastSms());
        // Reads the emulator's private static list by reflection, so renaming that field breaks
        // this test.
        Field players = org.microemu.MIDletBridge.class.getDeclaredField("players");
        players.setAccessible(true);
        // a player was made, or it failed (no audio line here) and the failure was only reported
        assertTrue(!((List) players.get(null)).isEmpty() || bytes.toString().indexOf("Exception") >= 0);
    }
}

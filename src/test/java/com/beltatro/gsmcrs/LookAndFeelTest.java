package com.beltatro.gsmcrs;

import static org.junit.Assert.*;

import org.junit.Test;

/** Classic picked on the look and feel screen is applied to the next screen and saved. */
public class LookAndFeelTest {

    @Test
    public void classicIsAppliedAndSaved() throws Exception {
        Harness.startEnglish();
        assertEquals(0xffffff, Harness.screen().a_7().K());
        Harness.command("Settings");
        Harness.key(Harness.FIRE);
        // DOWN and FIRE open the second setup entry, the look and feel screen. DOWN and FIRE there
        // pick Classic, turning 0xffffff into 0x000000.
        Harness.key(Harness.DOWN);
        Harness.key(Harness.FIRE);
        Harness.key(Harness.DOWN);
        Harness.key(Harness.FIRE);
        Harness.command("Save");
        Harness.command("Yes");
        assertEquals("classic", AppState.getInstance().getLookAndFeel());
        assertEquals(0x000000, Harness.screen().a_7().K());
    }
}

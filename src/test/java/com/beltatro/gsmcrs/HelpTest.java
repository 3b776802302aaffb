package com.beltatro.gsmcrs;

import static org.junit.Assert.*;

import com.a.a.q;
import com.a.a.v;
import com.beltatro.gsmcrs.midlet.HelpDialog;
import org.junit.Test;

/** Help opens HelpDialog with the help text of its screen; Back returns to that screen. */
public class HelpTest {

    @Test
    public void helpShowsTheScreensTextAndBackReturns() {
        // Without English chosen, the first screen is the language choice.
        Harness.start();
        v language = Harness.screen();
        Harness.command("Help");
        Harness.assertScreen(HelpDialog.class);
        assertEquals("Help", Harness.title());
        // The text matches the screen Help was opened from.
        assertEquals("Choose the language of the application and save.", ((q) Harness.screen().a(0)).getText());
        Harness.key(Harness.BACK);
        // Back returns to the same screen object, not a new one.
        assertSame(language, Harness.screen());
    }
}

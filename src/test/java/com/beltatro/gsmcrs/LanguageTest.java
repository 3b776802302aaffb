package com.beltatro.gsmcrs;

import static org.junit.Assert.*;

import com.beltatro.gsmcrs.midlet.SetupScreen;
import org.junit.Test;

/** Italian picked on the setup language screen is saved and the strings change at once. */
public class LanguageTest {

    @Test
    public void italianIsSavedAndShownAtOnce() throws Exception {
        Harness.startEnglish();
        Harness.command("Settings");
        // The first FIRE opens the setup menu and the second opens the language screen. The third
        // picks the focused language, which must be Italian for the asserts below.
        Harness.key(Harness.FIRE);
        Harness.key(Harness.FIRE);
        Harness.key(Harness.FIRE);
        Harness.command("Save");
        Harness.command("Yes");
        Harness.assertScreen(SetupScreen.class);
        assertEquals("Impostazioni", Harness.title());
        assertEquals("it", AppState.getInstance().getLanguage());
    }
}

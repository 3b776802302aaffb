package com.beltatro.gsmcrs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.a.a.i;
import com.a.a.v;
import com.beltatro.gsmcrs.midlet.CommunicationConfigForm;
import com.beltatro.gsmcrs.midlet.LanguageScreen;
import com.beltatro.gsmcrs.midlet.ProgressBar;

import org.junit.Test;

/** Splash with progress bar, first run opens the language screen, then the initial screen. */
public class StartTest {

    @Test
    public void firstRunShowsSplashThenLanguageScreenThenInitialScreen() {
        Harness.start();
        // Relies on the splash being the first screen recorded as shown.
        v splash = (v) i.a().getShown().firstElement();
        boolean bar = false;
        for (int n = 0; n < splash.getComponentCount(); n++) {
            // |= keeps the flag set once any component is a ProgressBar.
            bar |= splash.a(n) instanceof ProgressBar;
        }
        assertTrue("the splash has a progress bar", bar);
        Harness.assertScreen(LanguageScreen.class);
        // It stays a first run until the language is saved.
        assertTrue(AppState.getInstance().isFirstRun());
        Harness.command("Save");
        Harness.command("Yes");
        Harness.assertScreen(CommunicationConfigForm.class);
        assertFalse(AppState.getInstance().isFirstRun());
    }
}

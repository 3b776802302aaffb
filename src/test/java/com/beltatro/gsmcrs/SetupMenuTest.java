package com.beltatro.gsmcrs;

import com.beltatro.gsmcrs.midlet.LanguageScreen;
import com.beltatro.gsmcrs.midlet.LookAndFeelScreen;
import com.beltatro.gsmcrs.midlet.SetupScreen;
import com.beltatro.gsmcrs.midlet.SoundSetupForm;
import org.junit.Test;

/** The setup menu (first entry of the configuration list) opens language, look and feel, sounds. */
public class SetupMenuTest {

    @Test
    public void setupMenuOpensItsThreeScreens() {
        Harness.startEnglish();
        Harness.command("Settings");
        Harness.key(Harness.FIRE);
        Harness.assertScreen(SetupScreen.class);
        Harness.key(Harness.FIRE);
        Harness.assertScreen(LanguageScreen.class);
        Harness.key(Harness.BACK);
        // Each BACK leaves focus on the first entry, so one DOWN reaches look and feel and two
        // DOWNs reach sounds.
        Harness.key(Harness.DOWN);
        Harness.command("Open");
        Harness.assertScreen(LookAndFeelScreen.class);
        Harness.key(Harness.BACK);
        Harness.key(Harness.DOWN);
        Harness.key(Harness.DOWN);
        Harness.command("Open");
        Harness.assertScreen(SoundSetupForm.class);
        Harness.key(Harness.BACK);
        Harness.assertScreen(SetupScreen.class);
    }
}

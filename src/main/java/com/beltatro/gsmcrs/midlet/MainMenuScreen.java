/*
 * Opens the language, look-and-feel or sound setup screen for selected index 0, 1 or 2.
 */
package com.beltatro.gsmcrs.midlet;

public final class MainMenuScreen extends com.a.a.t implements com.a.a.c.c {
    
    public MainMenuScreen(SetupScreen appSetup) {
        a(new IconItemRenderer(appSetup));
        a_7().c(null);
        a_7().G(0xff);
        k(true);
        p(0);
        a(this);
    }

    public void a(com.a.a.c.b command) {
        // Any index other than 0, 1 or 2 does nothing.
        switch (a().getSelectedIndex()) {
            case 0:
                GSMCRSMidlet.showScreen(new LanguageScreen(), false);
                break;
            case 1:
                GSMCRSMidlet.showScreen(new LookAndFeelScreen(), false);
                break;
            case 2:
                GSMCRSMidlet.showScreen(new SoundSetupForm(), false);
                break;
        }
    }
}

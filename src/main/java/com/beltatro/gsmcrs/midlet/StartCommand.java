package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppState;

/**
 * The Help command of every screen: opens the help of its screen.
 */
public final class StartCommand extends com.a.a.ai {

    private final BaseScreen screen;

    public StartCommand(BaseScreen owner, BaseScreen screen) {
        super(AppState.getString("help"), 97);
        this.screen = screen;
    }

    public void a(com.a.a.c.b e) {
        GSMCRSMidlet.showScreen(new HelpDialog(screen), false);
    }

    public String j() {
        return AppState.getString("help");
    }

    public String toString() {
        return AppState.getString("help");
    }
}

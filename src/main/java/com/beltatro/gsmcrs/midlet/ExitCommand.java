/*
 * Asks the user to confirm leaving the application and, if confirmed, shuts the MIDlet down. The
 * prompt text changes when the current screen reports that it is being edited.
 */
package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.AppUtils;

public final class ExitCommand extends com.a.a.ai implements com.a.a.c.c {
    
    private final GSMCRSMidlet midlet;

    public ExitCommand(GSMCRSMidlet midlet) {
        // Label from the "exit" key and id 100.
        super(AppState.getString("exit"), 100);
        this.midlet = midlet;
    }

    public void a(com.a.a.c.b command) {
        String title = AppState.getString("confirmationTitle");
        String text;
        BaseScreen currentScreen = GSMCRSMidlet.getCurrentScreen();
        if (currentScreen.isEditing()) {
            text = AppState.getString("abortConfText");
        } else {
            text = AppState.getString("exitText");
        }
        if (Dialogs.confirm(title, text)) {
            AppUtils.playValueSound((short) 6);
            // destroyApp runs first because the platform does not call it after notifyDestroyed,
            // which only reports that the MIDlet has ended.
            midlet.destroyApp(true);
            midlet.notifyDestroyed();
        }
    }
    
    public String j() {
        return AppState.getString("exit");
    }

    /**
     * Looks the label up on every call rather than keeping it.
     */
    public String toString() {
        return AppState.getString("exit");
    }
}

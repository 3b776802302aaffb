package com.beltatro.gsmcrs.midlet;

import com.a.a.ai;
import com.beltatro.gsmcrs.AppState;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * The start: sets up the display, loads the application state and shows the first screen.
 */
public final class GSMCRSMidlet extends MIDlet {

    public static ai defaultCommand;
    public static ai backCommand;
    public static ai alternativeCommand;

    private static GSMCRSMidlet instance;
    private static BaseScreen currentScreen;
    private static Vector history = new Vector();

    protected void startApp() {
        // startApp runs again on every resume after pauseApp. The guard keeps state, commands and
        // history from being rebuilt.
        if (instance != null) {
            return;
        }
        instance = this;
        com.a.a.i.a(this);
        // Setup runs later through callSerially, after com.a.a.i.a(this) has been called above.
        com.a.a.i.a().callSerially(new Runnable() {
            public void run() {
                AppState state = AppState.getInstance(instance);
                backCommand = new StringCommand("back", 99);
                // The default command starts as the back command.
                defaultCommand = backCommand;
                alternativeCommand = new StringCommand("settings", 98) {
                    public void a(com.a.a.c.b e) {
                        // The settings screen receives the id of the screen it was opened from as
                        // its origin.
                        showScreen(new DeviceListForm(currentScreen.getScreenId()), false);
                    }
                };
                showScreen(state.createInitialScreen(), false);
            }
        });
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        currentScreen = null;
        history.removeAllElements();
    }

    public static GSMCRSMidlet getInstance() {
        return instance;
    }

    /**
     * History rules. If the screen is already in history, history is cut back to the entries
     * before it. With back, the last entry is dropped. Otherwise the current screen is pushed,
     * unless it is the same object. Example: history [A,B], current C, show A gives history [] and
     * current A.
     */
    public static void showScreen(BaseScreen screen, boolean back) {
        if (history.contains(screen)) {
            history.setSize(history.indexOf(screen));
        } else if (back) {
            if (!history.isEmpty()) {
                history.removeElementAt(history.size() - 1);
            }
        } else if (currentScreen != null && currentScreen != screen) {
            history.addElement(currentScreen);
        }
        currentScreen = screen;
        screen.X_2();
    }

    public static void show(BaseScreen screen, boolean back) {
        showScreen(screen, back);
    }

    /**
     * Shows the last history entry. Because it is found in history, showScreen removes it together
     * with anything after it.
     */
    public static void goBack(boolean back) {
        if (history.isEmpty()) {
            showScreen(AppState.getInstance().createInitialScreen(), back);
        } else {
            showScreen((BaseScreen) history.lastElement(), true);
        }
    }

    public static BaseScreen getCurrentScreen() {
        return currentScreen;
    }

    public static void setBusy(boolean busy) {
        if (currentScreen != null) {
            // While busy, the title is shown with " ..." appended.
            currentScreen.setTitle(busy ? currentScreen.getTitle() + " ..." : currentScreen.getTitle());
        }
    }

    /** A command whose label follows the current language. */
    private static class StringCommand extends ai {
        private final String key;

        StringCommand(String key, int id) {
            super(key, id);
            this.key = key;
        }

        /**
         * The label is looked up on every call, so a language change shows up without recreating
         * the command.
         */
        public String j() {
            return AppState.getString(key);
        }

        public String toString() {
            return j();
        }
    }
}

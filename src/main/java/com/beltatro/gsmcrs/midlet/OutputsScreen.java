package com.beltatro.gsmcrs.midlet;

import java.util.Enumeration;
import java.util.Vector;

import com.a.a.ai;
import com.a.a.b_2;
import com.a.a.m;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.Profile;
import com.beltatro.gsmcrs.Program;
import com.beltatro.gsmcrs.storage.DataStore;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ProgramLookup;
import com.beltatro.gsmcrs.storage.StorageException;

/**
 * Outputs of the current SAI partialized device and its commands.
 */
public final class OutputsScreen extends BaseScreen {

    private b_2 optionList;
    private Profile config;
    private ai sendCommand;

    public OutputsScreen(short id) {
        super(false, id);

        // Back is handled in a(b) below.
        removeExitCommand();
    }

    protected final void init() {
    }

    /**
     * Needs a current account and a current handler. The title comes from the handler's name.
     */
    protected final void execute() {
        Account account = AppState.getInstance().getCurrentAccount();

        config = AppState.getInstance().getCurrentHandler();

        setTitle(config.getName());

        a(new com.a.a.h.b(2));

        optionList = new b_2(new com.a.a.h.b(2));

        DataStore[] parts = config.getParts();

        for (int i = 0; i < parts.length; i++) {
            // Only configured parts get a panel. Each panel keeps its position in getParts(), so
            // with parts 0 and 2 configured the panels get 0 and 2.
            if (parts[i].isConfigured()) {
                optionList.a(new DeviceItemPanel(this, parts[i], i));
            }
        }

        a(optionList);

        // Adds one button per program found for this account and device.
        Vector programs = ProgramLookup.getPrograms(account, config);

        for (Enumeration e = programs.elements(); e.hasMoreElements(); ) {
            Program program = (Program) e.nextElement();

            a(new ProgramButton(this, program));
        }

        sendCommand = new ai(AppState.getString("send"), 18);

        a(sendCommand);
    }

    public final short getScreenId() {
        return Constants.SCREEN_OUTPUTS;
    }

    public final void a(com.a.a.c.b event) {
        switch (event.a().J()) {
            case 18:
                // Send acts only when a ProgramButton has focus.
                m focused = c_6();

                if (focused instanceof ProgramButton) {
                    ((ProgramButton) focused).a(event);
                }

                return;

            case 99:
                // Back returns to the bookmark list when that list opened this screen. Its flag is
                // true when exactly one account is stored. On a storage error, an error is shown
                // and the screen stays.
                if (getOriginScreenId() == Constants.SCREEN_BOOKMARK_LIST) {
                    try {
                        int active = DeviceStore.getAccountCount();

                        GSMCRSMidlet.show(new BookmarkListScreen(active == 1), true);
                    } catch (StorageException ce) {
                        Dialogs.showError(AppState.getString("loadComErrorTitle"), AppState.getString(ce.getMessageKey()));
                    }

                    return;
                }

                // Any other origin returns to the device list.
                GSMCRSMidlet.show(new DeviceListScreen(), true);

                return;
        }
    }

    static b_2 getOptionList(OutputsScreen screen) {
        return screen.optionList;
    }

    static Profile getConfig(OutputsScreen screen) {
        return screen.config;
    }
}

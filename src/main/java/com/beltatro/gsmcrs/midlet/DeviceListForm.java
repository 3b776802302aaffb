package com.beltatro.gsmcrs.midlet;

import com.a.a.ai;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.AppUtils;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.StorageException;

import java.util.Vector;

/**
 * The configuration list: the application setup and the communicators.
 */
public final class DeviceListForm extends BaseScreen {
    private SelectionForm list;
    private Vector devices;
    private ai runCommand;
    private ai newComCommand;
    private ai deleteCommand;

    public DeviceListForm(short screenId) {
        super("configurationTitle", false, screenId);
    }

    protected void init() {
    }

    /**
     * Entry 0 is always the "appSetup" string, and the stored accounts follow in index order. If
     * loading fails, an error is shown and the list holds only the setup entry.
     */
    protected void execute() {
        devices = new Vector();
        devices.addElement(AppState.getString("appSetup"));
        try {
            Vector accounts = DeviceStore.getAccounts();
            for (int i = 0; i < accounts.size(); i++) {
                devices.addElement(accounts.elementAt(i));
            }
        } catch (StorageException e) {
            Dialogs.showError(AppState.getString("loadComErrorTitle"),
                    AppState.getString(e.getMessageKey()));
        }

        list = new SelectionForm(this);
        list.a(new com.a.a.d.a(devices));
        a(new com.a.a.h.a());
        e(false);
        a("Center", list);

        // These command ids (5 run, 7 new, 4 delete) are the cases dispatched in a(b). 99 is back.
        runCommand = new ai(AppState.getString("run"), 5);
        newComCommand = new ai(AppState.getString("newCommunicator"), 7);
        deleteCommand = new ai(AppState.getString("deleteCommunicator"), 4);

        // The count includes the setup entry, so a new communicator is offered only while fewer
        // than three are stored. For example, setup plus 3 accounts makes 4, and no "new" command
        // is added.
        if (devices.size() < 4) {
            a(newComCommand);
        }
        a(runCommand);
    }

    public short getScreenId() {
        return Constants.SCREEN_CONFIG_LIST;
    }

    public void a(com.a.a.c.b e) {
        ai command = e.a();
        switch (command.J()) {
            case 5:
                list.a(e);
                break;
            case 7:
                GSMCRSMidlet.showScreen(new CommunicationConfigForm(Constants.SCREEN_COMMUNICATION_CONFIG), false);
                break;
            case 4:
                // Index 0 is the setup string rather than an Account, so delete and the cast below
                // apply only to entries above 0.
                if (list.getSelectedIndex() > 0) {
                    Account account = (Account) list.d_6();
                    if (Dialogs.confirm(AppState.getString("deleteComTitle"), AppState.getString("deleteComText"))) {
                        try {
                            DeviceStore.deleteAccount(account);
                            AppUtils.playValueSound((short) 2);
                            // The screen is rebuilt from the store with the same origin. The list
                            // and the new-communicator rule then reflect the smaller count.
                            GSMCRSMidlet.showScreen(new DeviceListForm(getOriginScreenId()), false);
                        } catch (StorageException ex) {
                            Dialogs.showError(AppState.getString("loadComErrorTitle"),
                                    AppState.getString(ex.getMessageKey()));
                        }
                    }
                }
                break;
            case 99:
                // Back always leads to the initial screen here, whatever screen opened this one.
                GSMCRSMidlet.showScreen(AppState.getInstance().createInitialScreen(), true);
                break;
        }
    }

    static ai getRunCommand(DeviceListForm form) {
        return form.runCommand;
    }

    static ai getNewComCommand(DeviceListForm form) {
        return form.newComCommand;
    }

    static ai getDeleteCommand(DeviceListForm form) {
        return form.deleteCommand;
    }

    static Vector getDevices(DeviceListForm form) {
        return form.devices;
    }
}

/*
 * Lists the profiles of the current account at the current level and handles creating, editing,
 * deleting, running and bookmarking them. execute reads the account and level from AppState, loads
 * the profiles and hands them to a DeviceList. It also builds command objects whose numeric ids
 * a(com.a.a.c.b) switches on, with labels that depend on the level. A delete removes the record
 * from the "devices" record store, then picks the next screen from what remains at that level and
 * in the bookmarks.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.d.a;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.AppUtils;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.Profile;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;
import com.beltatro.gsmcrs.storage.StorageException;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class DeviceListScreen extends BaseScreen {

    private com.a.a.ai newDeviceCommand, deleteDeviceCommand;
    private com.a.a.ai activeCommand, addBookmarkCommand, editDeviceCommand;
    /**
     * Account and level are read from AppState in execute and reused by the dispatcher, so every
     * action applies to the account and level in effect when the screen was built.
     */
    private Account devices;
    private short mode;

    public DeviceListScreen() {
        super(false, (short) 0);
    }

    protected void init() {
    }

    protected void execute() {
        try {
            devices = AppState.getInstance().getCurrentAccount();
            mode = AppState.getInstance().getCurrentLevel();
            // The level indexes LEVEL_TITLES directly, so it must lie within that array.
            setTitleKey(Constants.LEVEL_TITLES[mode]);
            setTitle(getTitle());
            Vector items = ItemStore.loadProfiles(devices, mode);
            // For level 3 on an account of type 0, the first level-4 profile is appended to the
            // list. The edit case maps such a profile back to the first level-3 profile.
            if ((mode == 3) && (devices.getType() == 0)) {
                Vector its = ItemStore.loadProfiles(devices, (short) 4);
                if ((its != null) && (!its.isEmpty())) {
                    items.addElement(its.firstElement());
                }
            }
            Enumeration ns = items.elements();
            a entries = new a();
            // Profiles are passed to entries.d in the order loadProfiles returned them.
            while (ns.hasMoreElements()) {
                Profile n = (Profile) ns.nextElement();
                entries.d(n);
            }
            DeviceList listener = new DeviceList(this);
            listener.a(entries);
            a(new com.a.a.h.a());
            e(false);
            a("Center", listener);
            // Bookmark, delete, edit and run objects need at least one profile. The new-device
            // object depends only on canAddDevice, so an empty list can still offer it.
            boolean empty = items.isEmpty();
            if (!empty) {
                if (devices.isBookmarkEnabled()) {
                    addBookmarkCommand = new com.a.a.ai(AppState.getString("addBookmark"),
                            13);
                    a(addBookmarkCommand);
                }
                // Level 2 uses the scenario labels and every other level uses the device labels;
                // both keep ids 4 and 6.
                if (mode == 2) {
                    deleteDeviceCommand = new com.a.a.ai(AppState.getString("deleteScenario"),
                            4);
                    editDeviceCommand = new com.a.a.ai(AppState.getString("editScenario"),
                            6);
                } else {
                    deleteDeviceCommand = new com.a.a.ai(AppState.getString("deleteDevice"),
                            4);
                    editDeviceCommand = new com.a.a.ai(AppState.getString("editDevice"),
                            6);
                }
                a(deleteDeviceCommand);
                a(editDeviceCommand);
            }
            boolean canAdd = ItemStore.canAddDevice(devices, mode);
            if (canAdd) {
                newDeviceCommand = new com.a.a.ai(AppState.getString("newDevice"),
                        7);
                a(newDeviceCommand);
            }
            if (!empty) {
                if (mode == 2) {
                    activeCommand = new com.a.a.ai(AppState.getString("activeCommand"),
                            5);
                } else {
                    activeCommand = new com.a.a.ai(AppState.getString("run"),
                            5);
                }
                a(activeCommand);
            }
        } catch (StorageException e) {
            Dialogs.showError(AppState.getString("loadDeviceErrorTitle"),
                    AppState.getString(e.getMessageKey()));
        }
    }

    public short getScreenId() {
        return Constants.SCREEN_DEVICE_LIST;
    }

    public void a(com.a.a.c.b command) {
        // A StorageException from any branch, including the screen changes after a delete, ends in
        // the same error dialog.
        try {
            DeviceList listener = (DeviceList) c_6();
            com.a.a.ai cmd = command.a();
            switch (cmd.J()) {
                case 5:
                    listener.a(command);
                    break;
                case 4:
                    // After confirmation, the profile returned by listener.d_6() is deleted. If
                    // profiles remain at this level, the list is rebuilt. Otherwise the level is
                    // reset to ROOT_LEVEL, and the device screen from AppState is shown when
                    // bookmarks exist, or DeviceConfigForm(true) when none do.
                    String confTitleKey = "deleteDevTitle";
                    String confTextKey = "deleteDevText";
                    String confirmationTitle = AppState.getString(confTitleKey);
                    String confirmationText = AppState.getString(confTextKey);
                    if (Dialogs.confirm(confirmationTitle, confirmationText)) {
                        Profile c = (Profile) listener.d_6();
                        boolean didDelete = deleteDevice(c);
                        if (didDelete) {
                            int count = ItemStore.countProfiles(devices, mode);
                            if (count != 0) {
                                GSMCRSMidlet.showScreen(new DeviceListScreen(), false);
                            } else {
                                Vector bookmarks = ItemStore.loadBookmarks(devices);
                                if (bookmarks.size() != 0) {
                                    AppState.getInstance().setCurrentLevel(Constants.ROOT_LEVEL);
                                    GSMCRSMidlet.showScreen(AppState.getInstance().createDeviceScreen(), false);
                                } else {
                                    AppState.getInstance().setCurrentLevel(Constants.ROOT_LEVEL);
                                    GSMCRSMidlet.showScreen(new DeviceConfigForm(true), false);
                                }
                            }
                        }
                    }
                    break;
                case 6:
                    Profile m = (Profile) listener.d_6();
                    // On an account of type 0, a kind-4 profile is not edited itself: the first
                    // level-3 profile takes its place before becoming the current handler. The
                    // local vector named devices shadows the field, hence this.devices.
                    short type = devices.getType();
                    if ((type == 0) && (m.getKind() == 4)) {
                        Vector devices = ItemStore.loadProfiles(this.devices, (short) 3);
                        m = (Profile) devices.firstElement();
                    }
                    AppState.getInstance().setCurrentHandler(m);
                    GSMCRSMidlet.showScreen(new DeviceConfigForm(), false);
                    break;
                case 7:
                    // Id 7 opens DeviceConfigForm with false, while edit uses the no-argument form
                    // after setting the current handler.
                    GSMCRSMidlet.showScreen(new DeviceConfigForm(false), false);
                    break;
                case 13:
                    Profile n = (Profile) listener.d_6();
                    // Only profiles not yet enabled prompt for confirmation. Confirming sets the
                    // flag and saves the profile, and the list is not rebuilt.
                    boolean en = n.isEnabled();
                    if (!en) {
                        String confTitleKey1 = "addDevBookmarkTitle";
                        String confTextKey1 = "addDevBookmarkText";
                        String confirmationTitle1 = AppState.getString(confTitleKey1);
                        String confirmationText1 = AppState.getString(confTextKey1);
                        if (Dialogs.confirm(confirmationTitle1, confirmationText1)) {
                            n.setEnabled(true);
                            ItemStore.saveProfile(n);
                        }
                    }
                    break;
                case 99:
                    // This local mode shadows the level field; ShowAreasForm gets true only when
                    // exactly one account exists.
                    int mode = DeviceStore.getAccountCount();
                    if (mode == 1) {
                        GSMCRSMidlet.showScreen(new ShowAreasForm(true), true);
                    } else {
                        GSMCRSMidlet.showScreen(new ShowAreasForm(false), true);
                    }
                    break;
            }
        } catch (StorageException e) {
            Dialogs.showError(AppState.getString("loadComErrorTitle"),
                    AppState.getString(e.getMessageKey()));
        }
    }

    /**
     * Deletes the record whose id is the profile's code from the "devices" store and returns true
     * on success. Any exception inside is printed and turned into a StorageException. The store is
     * closed in finally before that exception reaches the outer catch, which shows an error and
     * returns false. Sound value 2 plays only after success. An empty store deletes nothing and
     * still returns true.
     */
    private static boolean deleteDevice(Profile d) {
        boolean rc = false;
        try {
            RecordStore storage = null;
            try {
                storage = AppUtils.openStore("devices");
                int count = storage.getNumRecords();
                if (count != 0) {
                    storage.deleteRecord(d.getCode());
                }
            } catch (Exception e) {
                System.err.println(e);
                throw new StorageException();
            } finally {
                AppUtils.closeStore(storage);
            }
            AppUtils.playValueSound((short) 2);
            rc = true;
        } catch (StorageException e) {
            Dialogs.showError(AppState.getString("deleteErrorTitle"),
                    AppState.getString(e.getMessageKey()));
        }
        return rc;
    }

    /**
     * Static accessor for the account loaded in execute; it is null before execute has run.
     */
    static Account getDevices(DeviceListScreen screen) {
        return screen.devices;
    }
}

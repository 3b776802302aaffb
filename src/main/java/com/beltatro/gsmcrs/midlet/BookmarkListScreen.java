/*
 * Shows the current account's bookmarked profiles as a chain of DeviceItem2 objects and handles
 * the command objects built for them. execute loads the account and its bookmarks, passes a
 * com.a.a.h.e sized from the bookmark count, links each DeviceItem2 to its neighbours and creates
 * command objects whose numeric ids a(com.a.a.c.b) switches on. Moving swaps the ranks of two
 * neighbouring profiles, and removing clears a profile's enabled flag. After either change the
 * screen is replaced by a freshly built BookmarkListScreen, so the stored profiles are loaded
 * again. e(com.a.a.m) rebuilds the move and send or run objects for the item it receives.
 */
package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.AppUtils;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.Profile;
import com.beltatro.gsmcrs.Program;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;
import com.beltatro.gsmcrs.storage.ProgramLookup;
import com.beltatro.gsmcrs.storage.StorageException;

import java.util.Vector;

/**
 * Список закладок.
 */
public final class BookmarkListScreen extends BaseScreen implements com.a.a.c.d {
    /**
     * Recreated in e for each item it receives. It is labelled "send" or "run" but is always built
     * with id 5, which the dispatcher forwards to the item.
     */
    private com.a.a.ai sendOrRunCommand;
    private com.a.a.ai showAreasCommand, removeBookmarkCommand;
    private com.a.a.ai moveBeforeCommand;
    private com.a.a.ai moveAfterCommand;    
    private com.a.a.ai statusCommand;
    private com.a.a.ai creditRequestCommand;
    /**
     * Account read from AppState in execute. It is null until execute runs and is what getDevices
     * returns.
     */
    private Account devices;
    /**
     * Keeps the constructor flag so the screens rebuilt after a move are built with the same
     * value.
     */
    private boolean bookmarksMode;

    public BookmarkListScreen(boolean smsMode) {
        super("showBookmarkTitle", smsMode, (short) 0);
        bookmarksMode = smsMode;
    }

    protected void init() {
    }

    protected void execute() {
        try {
            devices = AppState.getInstance().getCurrentAccount();
            Vector items = ItemStore.loadBookmarks(devices);
            int count = items.size();
            // Integer division; the default branch below rounds it up when the count is not a
            // multiple of three.
            int rows = count / 3;
            // The first argument is the count divided by three and rounded up, and the second is
            // three, except that one or two bookmarks give (1, 1) and (1, 2). For example, 7
            // bookmarks give 7 / 3 = 2 with remainder 1, so (3, 3), and 6 give (2, 3). An empty
            // list falls into the default branch with 0 % 3 == 0 and gives (0, 3).
            switch (count) {
                case 1:
                    com.a.a.h.e l1 = new com.a.a.h.e(1, 1);
                    a(l1);
                    break;
                case 2:
                    com.a.a.h.e l2 = new com.a.a.h.e(1, 2);
                    a(l2);
                    break;
                default:
                    if (count % 3 == 0) {
                        com.a.a.h.e l = new com.a.a.h.e(rows, 3);
                        a(l);
                    } else {
                        com.a.a.h.e l = new com.a.a.h.e(rows + 1, 3);
                        a(l);
                    }
                    break;
            }
            
            // Each DeviceItem2 is linked to the one before it in both directions, forming a doubly
            // linked chain in load order. The move cases and e rely on these links to find
            // neighbours.
            DeviceItem2 prev = null;
            for (int i = 0; i < count; i++) {
                Profile n = (Profile) items.elementAt(i);
                
                DeviceItem2 id = new DeviceItem2(this, n);
                id.setPrev(prev);
                if (prev != null) {
                    prev.setNext(id);
                }
                prev = id;
                
                a(id);
            }
            
            // Only configured accounts get the credit request object (id 24).
            if (devices.isConfigured()) {
                creditRequestCommand = new com.a.a.ai(AppState.getString("creditRequest"),
                                              24);
                a(creditRequestCommand);
            }
            
            showAreasCommand = new com.a.a.ai(AppState.getString("showAreas"),
                    11);     
            removeBookmarkCommand = new com.a.a.ai(AppState.getString("removeBookmark"),
                    12);
            // Move objects are built only when there are at least two bookmarks; with a single
            // bookmark both fields stay null.
            if (count > 1) {
                moveAfterCommand = new com.a.a.ai(AppState.getString("moveAfter"),
                        15);                
                moveBeforeCommand = new com.a.a.ai(AppState.getString("moveBefore"),
                        14);
            }            
            a(showAreasCommand);
            a(removeBookmarkCommand);   
            // The status object (id 16) is built only when findPrograms returns a non-empty
            // vector, the same check the dispatcher repeats before sending.
            Vector programs = ProgramLookup.findPrograms(devices);
            if ((programs != null) && (programs.size() > 0)) {
                statusCommand = new com.a.a.ai(AppState.getString("statusCommand"),
                        16);                
                a(statusCommand);
            }
            a((com.a.a.c.d) this);
        } catch (StorageException e) {
            Dialogs.showError(AppState.getString("loadDeviceErrorTitle"),
                    AppState.getString(e.getMessageKey()));
        }
    }

    public short getScreenId() {
        return Constants.SCREEN_BOOKMARK_LIST;
    }

    /**
     * Dispatches on the number each command object was given at construction in execute or e. The
     * result of c_6() must be a DeviceItem2, or the cast fails.
     */
    public void a(com.a.a.c.b command) {
        DeviceItem2 i = (DeviceItem2) c_6();
        com.a.a.ai cmd = command.a();
        switch (cmd.J()) {
            // Id 5, the send or run object, is handed on to the item.
            case 5:
                i.a(command);
                break;
            case 11:
                try {
                    // ShowAreasForm gets true exactly when DeviceStore reports one account.
                    int mode = DeviceStore.getAccountCount();
                    if (mode == 1) {
                        GSMCRSMidlet.showScreen(new ShowAreasForm(true), false);
                    } else {
                        GSMCRSMidlet.showScreen(new ShowAreasForm(false), false);
                    }
                    return;
                } catch (StorageException e) {
                    Dialogs.showError(AppState.getString("loadComErrorTitle"),
                            AppState.getString(e.getMessageKey()));
                }
                break;
            case 24:
                // Builds and sends an SMS from the last program of kind 5 found for the account;
                // nothing is sent when there is none.
                Vector creditPrograms = ProgramLookup.getPrograms(devices, (short) 5);
                if ((creditPrograms != null) && (creditPrograms.size() > 0)) {
                    Program p = (Program) creditPrograms.lastElement();
                    String message = AppUtils.buildMessage(p, devices);
                    AppUtils.sendSms(devices, message);
                }
                break;                
            case 12:
                String confirmationTitle = AppState.getString("removeDevBookmarkTitle");
                String confirmationText = AppState.getString("removeDevBookmarkText");
                // Removal keeps the profile stored and only clears its enabled flag, then counts
                // what loadBookmarks returns. If any remain the list is rebuilt, otherwise the
                // areas form is shown. In both cases the flag passed on is true only when exactly
                // one account exists.
                if (Dialogs.confirm(confirmationTitle, confirmationText)) {
                    try {
                        Profile d = i.getDevice();
                        d.setEnabled(false);
                        ItemStore.saveProfile(d);
                        int size = ItemStore.loadBookmarks(devices).size();
                        int mode = DeviceStore.getAccountCount();
                        boolean smsMode = (mode == 1);
                        if (size > 0) {
                            GSMCRSMidlet.showScreen(new BookmarkListScreen(smsMode), false);
                        } else {
                            GSMCRSMidlet.showScreen(new ShowAreasForm(smsMode), false);
                        }
                    } catch (StorageException e) {
                        Dialogs.showError(AppState.getString("loadDeviceErrorTitle"),
                                AppState.getString(e.getMessageKey()));
                    }
                }
                break;
            case 14:
                // Moving before swaps ranks with the previous item, and both profiles are saved
                // before the screen is rebuilt; for example, ranks 3 and 4 become 4 and 3. For the
                // first item getPrev is null and nothing happens.
                DeviceItem2 prev = i.getPrev();
                if (prev != null) {
                    try {
                        Profile n = (prev.getDevice());
                        Profile n2 = (i.getDevice());
                        short aux = n.getRank();
                        n.setRank(n2.getRank());
                        n2.setRank(aux);
                        ItemStore.saveProfile(n2);
                        ItemStore.saveProfile(n);
                        GSMCRSMidlet.showScreen(new BookmarkListScreen(bookmarksMode), false);
                    } catch (StorageException e) {
                        Dialogs.showError(AppState.getString("loadDeviceErrorTitle"),
                                AppState.getString(e.getMessageKey()));
                    }
                }
                break;
            case 15:
                // Mirrors moving before, using the next item instead; nothing happens for the last
                // item.
                DeviceItem2 next = i.getNext();
                if (next != null) {
                    try {
                        Profile n = (i.getDevice());
                        Profile n2 = (next.getDevice());                        
                        Profile p = n;
                        Profile p2 = n2;
                        short aux = p2.getRank();
                        p2.setRank(p.getRank());
                        p.setRank(aux);
                        ItemStore.saveProfile(p);
                        ItemStore.saveProfile(p2);
                        GSMCRSMidlet.showScreen(new BookmarkListScreen(bookmarksMode), false);
                    } catch (StorageException e) {
                        Dialogs.showError(AppState.getString("loadDeviceErrorTitle"),
                                AppState.getString(e.getMessageKey()));
                    }
                }
                break;
            case 16:
                // Builds and sends an SMS from the first program returned by findPrograms, if
                // there is one.
                Vector programs = ProgramLookup.findPrograms(devices);
                if ((programs != null) && (programs.size() > 0)) {
                    Program p = (Program) programs.firstElement();
                    String message = AppUtils.buildMessage(p, devices);
                    AppUtils.sendSms(devices, message);
                }                
                break;                
            case 99:
                // Id 99: coming from the main menu, the areas form is shown, with true only when
                // exactly one account exists. From any other origin, setBusy(true) is called
                // instead.
                if (getOriginScreenId() == Constants.SCREEN_MAIN_MENU) {
                    try {
                        int mode = DeviceStore.getAccountCount();
                        if (mode == 1) {
                            GSMCRSMidlet.showScreen(new ShowAreasForm(true), true);
                        } else {
                            GSMCRSMidlet.showScreen(new ShowAreasForm(false), true);
                        }
                    } catch (StorageException e) {
                        Dialogs.showError(AppState.getString("loadComErrorTitle"),
                                AppState.getString(e.getMessageKey()));
                    }
                } else {
                    GSMCRSMidlet.setBusy(true);
                }
                break;
        }
    }

    public void f(com.a.a.m i) {
    }

    /**
     * Casts the received item to DeviceItem2 and rebuilds its objects. Both move objects are first
     * passed to b. moveBefore is then passed to a only when the item has a predecessor, and
     * moveAfter only when it has a successor, so the first item never gets moveBefore and the last
     * never gets moveAfter.
     */
    public void e(com.a.a.m i) {
        DeviceItem2 item = (DeviceItem2) i;
        b(moveAfterCommand);
        b(moveBeforeCommand);
        boolean prev = item.hasPrev();
        boolean next = item.hasNext();
        if (prev) {
            a(moveBeforeCommand);
        }
        if (next) {
            a(moveAfterCommand);
        }
        
        Profile d = item.getDevice();
        // The previous send or run object is passed to b before a new one replaces the field.
        if (sendOrRunCommand != null) {
            b(sendOrRunCommand);
        }
        // Kind-two profiles get the "send" label and all others get "run"; both use id 5.
        if (d.isKindTwo()) {
            sendOrRunCommand = new com.a.a.ai(AppState.getString("send"),
                    5);
        } else {
            sendOrRunCommand = new com.a.a.ai(AppState.getString("run"),
                    5);
        }
        a(sendOrRunCommand);
        
        X_2();
    }

    /**
     * Static accessor for the account loaded by execute; it returns null before execute has run.
     */
    static Account getDevices(BookmarkListScreen screen) {
        return screen.devices;
    }
}

/*
 * Holds the application-wide singleton that loads three resource bundles behind a progress screen,
 * restores or seeds the persisted settings, and tracks the account, profile, program and level the
 * user is working with. The constructor runs once, through getInstance(midlet); later callers use
 * the no-argument getInstance, which returns null until then. Settings are persisted by serialize
 * and restored by deserialize as language, look-and-feel, a fixed number of shorts and the
 * first-run flag, and the two methods must keep that order. loadStrings and loadPreferences read
 * the language and look-and-feel into the bundles, so they run after those fields are set.
 * createInitialScreen and createDeviceScreen pick the next screen from stored accounts, levels and
 * bookmarks, and ask for the account password when the account is locked.
 */
package com.beltatro.gsmcrs;

import com.a.a.g.a;
import com.a.a.u;
import com.a.a.v;
import com.a.a.x;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;
import com.beltatro.gsmcrs.storage.StorageException;
import com.beltatro.gsmcrs.midlet.BaseScreen;
import com.beltatro.gsmcrs.midlet.GSMCRSMidlet;
import com.beltatro.gsmcrs.midlet.exceptions.PasswordException;
import com.beltatro.gsmcrs.midlet.BookmarkListScreen;
import com.beltatro.gsmcrs.midlet.CommunicationConfigForm;
import com.beltatro.gsmcrs.midlet.CommunicatorListScreen;
import com.beltatro.gsmcrs.midlet.DeviceConfigForm;
import com.beltatro.gsmcrs.midlet.Dialogs;
import com.beltatro.gsmcrs.midlet.LanguageScreen;
import com.beltatro.gsmcrs.midlet.ProgressBar;
import com.beltatro.gsmcrs.midlet.ShowAreasForm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public final class AppState {

        private static AppState instance;

        private String language;
        private String lookAndFeel;
        private int iconSize;

        /**
         * One short per entry of Constants.VALUE_KEYS, persisted with the settings;
         * AppUtils.sendSms plays the sound numbered by entry 0 after a send, and only when that
         * entry is positive.
         */
        private short[] values;

        /**
         * Starts true and is overwritten from stored settings. Only setLanguage clears it, and
         * while it is true createInitialScreen returns the language screen.
         */
        private boolean firstRun = true;

        /**
         * Kept in the order the constructor lists them: entry 0 is returned by getMainResources
         * and used for sounds, entry 1 feeds loadPreferences, and entry 2 feeds loadStrings. An
         * entry is null when its load failed.
         */
        private a[] resources;
        private Hashtable strings;

        private Account currentAccount;
        private Profile currentHandler;

        private boolean fileConnectionSupported;

        private short currentLevel;
        private Program currentProgram;

        public static AppState getInstance(GSMCRSMidlet midlet) {

                if (instance == null) {
                        instance = new AppState(midlet);
                }

                return instance;
        }

        /**
         * Returns null until getInstance(midlet) has run; getString and the AppUtils helpers that
         * read settings depend on that first call.
         */
        public static AppState getInstance() {
                return instance;
        }

        /**
         * Shows a form with the logo, a message and a progress bar, then loads each resource in
         * turn and updates the label and percentage after each one. Progress is 100*(i+1)/length
         * in integer arithmetic, so three resources read 33, 66 and then 100. Constants.LOAD_NAMES
         * needs at least as many entries as there are resources.
         */
        private static a[] loadResources(final String[] resources) {
                final ProgressBar loadBar = new ProgressBar();

                final v appForm = new v();
                u messageItem = new u("Loading...");
                messageItem.v(4);
                messageItem.a_7().C(0xCBC3C0);

                u logoItem;
				logoItem = new u();
				logoItem.v(4);
				logoItem.a_7().C(0xCBC3C0);
				// An IOException while reading the logo leaves the logo item without an image, and
				// loading continues.
				try {
					logoItem.c(x.a(AppUtils.class.getResourceAsStream("logoSplash.png")));
				} catch (IOException e) {
				}


                appForm.a_7().C(0xCBC3C0);
                appForm.a(new com.a.a.h.a());
                appForm.a("North", logoItem);
                appForm.a("Center", messageItem);
                appForm.a("South", loadBar);

                appForm.X_2();

                a[] result = new a[resources.length];
                for (int i = 0; i < resources.length; i++) {
                        result[i] = loadResource(resources[i]);

                        messageItem.setText("Load: " + Constants.LOAD_NAMES[i]);
                        loadBar.setProgress(100 * (i + 1) / resources.length);

                        appForm.repaint();
                }
                return result;
        }

        /**
         * Any exception while opening, parsing or closing gives null instead of propagating. Code
         * that reads the resources array must therefore cope with null entries, and loadStrings
         * and loadPreferences do so by catching everything.
         */
        private static a loadResource(final String resourceName) {
                try {
                        InputStream is = AppUtils.class.getResourceAsStream(resourceName);

                        a res = a.a_3(is);
                        is.close();

                        return res;
                } catch (Exception ex) {
                        return null;
                }
        }

        private AppState(GSMCRSMidlet midlet) {
                // Loaded first, because loadStrings and loadPreferences below read from these
                // bundles.
                resources = loadResources(new String[]{"/resources.res", "/vimar.res", "/localize.res"});

                currentLevel = Constants.ROOT_LEVEL;

                String cv = midlet.getAppProperty(Constants.ICON_SIZE_PROPERTY);
                // A missing or non-numeric icon-size property makes parseInt throw, and the
                // constructor fails.
                iconSize = Integer.parseInt(cv);

                // Sized before deserialize runs, because deserialize reads exactly values.length
                // shorts.
                values = new short[Constants.VALUE_KEYS.length];

                byte[] readBytes = null;
                try {
                        // A StorageException here is handled the same way as having no stored
                        // data.
                        readBytes = com.a.a.a_2.a();
                } catch (StorageException se) {
                }

                // Without stored bytes, language and look-and-feel come from the application
                // properties, values stay all zero and firstRun stays true.
                if (readBytes != null) {
                        deserialize(readBytes);
                } else {
                        language = midlet.getAppProperty(Constants.LANGUAGE_PROPERTY);
                        lookAndFeel = midlet.getAppProperty(Constants.LOOK_AND_FEEL_PROPERTY);
                        try {
                                com.a.a.a_2.a(this);
                        } catch (StorageException se) {
                        }
                }

                // Must follow the restore above, since both calls read the language and
                // look-and-feel fields it just set.
                loadStrings();
                loadPreferences();

                fileConnectionSupported = detectFileConnectionSupport();

                currentAccount = null;
                currentHandler = null;
                currentProgram = null;
        }

        /**
         * Replaces the string table with the table for the current language from the third bundle,
         * so calling it again after setLanguage switches languages. Any exception keeps the
         * previous table, which is null if no load has succeeded.
         */
        public void loadStrings() {
                try {
                        a resources = this.resources[2];
                        strings = resources.a("localize", language);
                } catch (Exception ex) {
                }
        }

        /**
         * Hands the preference table for the current look-and-feel, taken from the second bundle,
         * to com.a.a.b.b.a(). Any exception is swallowed.
         */
        public void loadPreferences() {
                try {
                        a resources = this.resources[1];
                        Hashtable prefs = resources.a_4(lookAndFeel);
                        com.a.a.b.b.a().a(prefs);
                        com.a.a.b.b.a().a_3().g(true);
                } catch (Exception ex) {
                }
        }

        /**
         * Returns null for an unknown key and before the singleton exists. It reads strings
         * directly, so loadStrings must have succeeded at least once.
         */
        public static String getString(String key) {
                if (instance != null) {
                        if (instance.strings.containsKey(key)) {
                                return instance.strings.get(key).toString();
                        } else {
                                return null;
                        }
                } else {
                        return null;
                }
        }

        public a getMainResources() {
                return resources[0];
        }

        public boolean isFileConnectionSupported() {
                return fileConnectionSupported;
        }

        /**
         * The FileConnection version system property is defined only where that optional API is
         * present. A null value, or an exception thrown by the lookup, both count as unsupported.
         */
        private static boolean detectFileConnectionSupport() {
                boolean ret = false;

                try {
                        String fileAPI = System.getProperty("microedition.io.file.FileConnection.version");
                        ret = fileAPI != null;
                } catch (Exception e) {
                }

                return ret;
        }

        public Account getCurrentAccount() {
                return currentAccount;
        }

        public void setCurrentAccount(Account currentAccount) {
                this.currentAccount = currentAccount;
        }

        public Profile getCurrentHandler() {
                return currentHandler;
        }

        public void setCurrentHandler(Profile currentHandler) {
                this.currentHandler = currentHandler;
        }

        /**
         * Clears the current account and profile, then chooses a screen. On first run it is the
         * language screen. Otherwise, no stored accounts gives the communication form in mode 0,
         * exactly one account makes it current and lets createDeviceScreen decide, and more than
         * one gives the account list. On a StorageException the trace is printed and null is
         * returned.
         */
        public BaseScreen createInitialScreen() {
                BaseScreen nextScreen = null;

                currentAccount = null;
                currentHandler = null;

                try {
                        if (firstRun) {
                                nextScreen = new LanguageScreen();
                        } else {
                                Vector devs = DeviceStore.getAccounts();
                                int count = devs.size();

                                if (count == 0) {
                                        nextScreen = new CommunicationConfigForm((short) 0);
                                }

                                if (count == 1) {
                                        currentAccount = (Account) devs.elementAt(0);
                                        nextScreen = createDeviceScreen();
                                }

                                if (count > 1) {
                                        nextScreen = new CommunicatorListScreen();
                                }
                        }
                } catch (StorageException se) {
                        se.printStackTrace();
                }

                return nextScreen;
        }

        /**
         * Requires currentAccount to be set. An account with no levels opens the device
         * configuration form. Otherwise the account is unlocked if needed, and then the bookmark
         * list is shown when bookmarks are enabled and present, or else the areas form.
         */
        public BaseScreen createDeviceScreen() {

                BaseScreen nextScreen = null;

                try {
                        int deviceCount = DeviceStore.getAccountCount();

                        Vector lvls = ItemStore.getLevels(currentAccount);
                        boolean nolevels = lvls.size() == 0;

                        Vector hands = ItemStore.loadBookmarks(currentAccount);
                        boolean nohandlers = hands.size() == 0;

                        boolean onlydevice = deviceCount == 1;


                        if (nolevels) {
                                nextScreen = new DeviceConfigForm(onlydevice);
                        } else {
                                // Accounts without a password, or already unlocked in this
                                // session, skip the prompt entirely.
                                boolean ok = !currentAccount.isPasswordEnabled() || currentAccount.isUnlocked();
                                String password = "";

                                try {
                                        // Repeats until the password matches, ignoring case, or
                                        // the dialog returns null. Each wrong entry shows an alert
                                        // and consumes one attempt; a null reply falls back to the
                                        // account list, even when only one account exists.
                                        while (!ok && password != null) {
                                                password = Dialogs.askPassword(currentAccount.getAttempts(), deviceCount > 1);
                                                if (password != null) {
                                                        ok = currentAccount.getPassword().equalsIgnoreCase(password);
                                                        if (ok) {
                                                                currentAccount.setUnlocked(true);
                                                                currentAccount.resetAttempts();
                                                        } else {
                                                                Dialogs.showAlert(getString("wrongPasswordTrialTitle"), getString("passwordIncorrectError"));
                                                                currentAccount.consumeAttempt();
                                                        }
                                                } else {
                                                        nextScreen = new CommunicatorListScreen();
                                                        ok = false;
                                                }
                                        }
                                } catch (PasswordException ex) {
                                        Dialogs.showAlert(getString("wrongPasswordTrialTitle"), getString(ex.getMessageKey()));
                                        if (onlydevice) {
                                                nextScreen = new CommunicationConfigForm(Constants.INITIAL_MODE, currentAccount);
                                        } else {
                                                nextScreen = new CommunicatorListScreen();
                                        }
                                }

                                // The screen chosen above is replaced only after a successful
                                // unlock, so a cancel or an exception keeps its fallback screen.
                                if (ok) {
                                        if (currentAccount.isBookmarkEnabled() && !nohandlers) {
                                                nextScreen = new BookmarkListScreen(onlydevice);
                                        } else {
                                                nextScreen = new ShowAreasForm(onlydevice);
                                        }
                                }
                        }
                } catch (StorageException se) {
                        se.printStackTrace();
                }

                return nextScreen;
        }

        public short getCurrentLevel() {
                return currentLevel;
        }

        public void setCurrentLevel(short currentLevel) {
                this.currentLevel = currentLevel;
        }

        public String getLanguage() {
                return language;
        }

        /**
         * Clears firstRun, so the next createInitialScreen skips the language screen. No setter
         * here writes to storage itself; changes persist only through the bytes from serialize.
         */
        public void setLanguage(String language) {
                this.language = language;
                firstRun = false;
        }

        public String getLookAndFeel() {
                return lookAndFeel;
        }

        public void setLookAndFeel(String lookAndFeel) {
                this.lookAndFeel = lookAndFeel;
        }

        public Program getCurrentProgram() {
                return currentProgram;
        }

        public void setCurrentProgram(Program currentProgram) {
                this.currentProgram = currentProgram;
        }

        /**
         * Writes UTF language, UTF look-and-feel, one short per values entry, then the firstRun
         * boolean. Any change to this layout needs the same change in deserialize, and records
         * saved in the old layout would then misread. If a write fails, for example on a null
         * language, the error is printed and the bytes written so far are returned.
         */
        public byte[] serialize() {
                ByteArrayOutputStream bstream = new ByteArrayOutputStream();
                DataOutputStream buffer = new DataOutputStream(bstream);

                try {
                        buffer.writeUTF(language);
                        buffer.writeUTF(lookAndFeel);
                        for (int i = 0; i < values.length; i++) {
                                buffer.writeShort(values[i]);
                        }
                        buffer.writeBoolean(firstRun);
                } catch (Exception ex) {
                        System.err.println(ex);
                }

                return bstream.toByteArray();
        }

        /**
         * Reads as many shorts as values holds, so Constants.VALUE_KEYS must have the same length
         * as when the record was written. On a short or malformed record, the fields read before
         * the failure keep their new values and the rest keep their old ones.
         */
        private void deserialize(final byte[] data) {
                ByteArrayInputStream bstream = new ByteArrayInputStream(data);
                DataInputStream buffer = new DataInputStream(bstream);

                try {
                        language = buffer.readUTF();
                        lookAndFeel = buffer.readUTF();
                        for (int i = 0; i < values.length; i++) {
                                values[i] = buffer.readShort();
                        }
                        firstRun = buffer.readBoolean();
                } catch (Exception ex) {
                        System.err.println(ex);
                }
        }

        public int getIconSize() {
                return iconSize;
        }

        public short getValue(int i) {
                return values[i];
        }

        public void setValue(int i, short val) {
                values[i] = val;
        }

        /**
         * Uses the same prompt loop as createDeviceScreen, but always prompts, even for an account
         * that is already unlocked. It returns true only on a correct password; a cancel or a
         * PasswordException gives false. Requires currentAccount.
         */
        public boolean verifyPassword() {
                boolean ok = false;
                String password = "";

                try {
                        while (!ok && password != null) {
                                password = Dialogs.askPassword(currentAccount.getAttempts(), true);
                                if (password != null) {
                                        ok = currentAccount.getPassword().equalsIgnoreCase(password);
                                        if (ok) {
                                                currentAccount.setUnlocked(true);
                                                currentAccount.resetAttempts();
                                        } else {
                                                Dialogs.showAlert(getString("wrongPasswordTrialTitle"), getString("passwordIncorrectError"));
                                                currentAccount.consumeAttempt();
                                        }
                                } else {
                                        ok = false;
                                }
                        }
                } catch (PasswordException ex) {
                        Dialogs.showAlert(getString("wrongPasswordTrialTitle"), getString(ex.getMessageKey()));
                }

                return ok;
        }

        public boolean isFirstRun() {
                return firstRun;
        }
}

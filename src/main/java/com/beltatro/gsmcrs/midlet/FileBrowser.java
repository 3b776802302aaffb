/*
 * Browses the device file system through JSR-75 file connections and hands a chosen file to the
 * screen that opened it. The current directory is kept in path: "/" means the list of roots, and
 * anything else is an absolute path. Selecting a directory or ".." updates path and re-reads the
 * listing. Selecting a file checks its extension against what the parent's screen id expects, asks
 * for confirmation, and passes an open FileConnection to parent.setConnection, closing it
 * afterwards.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.d.a;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Constants;

import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

public final class FileBrowser extends com.a.a.t implements com.a.a.c.c {

    /**
     * Either "/" or a directory path ending in '/'. Root and directory names from the listing end
     * in '/' and are appended as they are.
     */
    private String path;
    private BaseScreen parent;

    public FileBrowser(final BaseScreen parent, final String startPath) {
        this.parent = parent;
        this.path = startPath;

        reloadEntries();

        a(new FileCellRenderer());
        a_7().c(null);
        a_7().G(0xff);
        k(true);
        p(0);
        a(this);
    }

    public final void a(com.a.a.c.b command) {
        String selectedFile = a().a(getSelectedIndex()).toString();
        // Names ending in '/' are directories, as the file listing reports them; ".." is the
        // parent entry added by reloadEntries.
        boolean directory = selectedFile.endsWith("/") || selectedFile.compareTo("..") == 0;

        if (directory) {
            if (selectedFile.equals("..")) {
                // Searches for the slash before the trailing one. From "/e:/photos/" (length 11)
                // the search starts at index 9 and finds index 3, giving "/e:/". From "/e:/" it
                // finds index 0 and returns to "/", the root listing.
                int sep = path.lastIndexOf('/', path.length() - 2);
                if (sep != -1) {
                    path = path.substring(0, sep + 1);
                } else {
                    path = "/";
                }
            } else {
                path += selectedFile;
            }
            reloadEntries();
            repaint();
        } else {
            // The two screen-id checks are independent; for any other parent id, a selected file
            // is ignored.
            if (parent.getScreenId() == Constants.SCREEN_COMMUNICATION_CONFIG) {
                if (selectedFile.endsWith(".csv")) {
                    String confirmationTitle = AppState.getString("confirmationTitle");
                    String confirmationText = AppState.getString("confirmImportComConf");
                    if (Dialogs.confirm(confirmationTitle, confirmationText)) {
                        try {
                            String path = buildFilePath(selectedFile);
                            FileConnection fc = (FileConnection) Connector.open(path);
                            // The connection is closed as soon as setConnection returns, so the
                            // parent must finish reading inside that call.
                            try {
                                parent.setConnection(fc);
                            } finally {
                                fc.close();
                            }
                            GSMCRSMidlet.showScreen(parent, true);
                        } catch (Exception e) {
                            // The exception message is used as a string key for the error text.
                            Dialogs.showError(AppState.getString("importErrorTitle"), AppState.getString(e.getMessage()));
                        }
                    }
                } else {
                    Dialogs.showError(AppState.getString("importErrorTitle"), AppState.getString("importFileExtensionError"));
                }
            }
            if (parent.getScreenId() == Constants.SCREEN_IMPORT_FILE) {
                boolean ok = false;
                // A file passes when it ends with any of the configured extensions. Unlike the
                // communication case, no screen change follows the import.
                for (int i = 0; i < Constants.FILE_EXTENSIONS.length; ++i) {
                    ok |= selectedFile.endsWith(Constants.FILE_EXTENSIONS[i]);
                }
                if (ok) {
                    String confirmationTitle = AppState.getString("confirmationTitle");
                    String confirmationText = AppState.getString(Constants.IMPORT_CONFIRM_KEY);
                    if (Dialogs.confirm(confirmationTitle, confirmationText)) {
                        try {
                            String path = buildFilePath(selectedFile);
                            FileConnection fc = (FileConnection) Connector.open(path);
                            try {
                                parent.setConnection(fc);
                            } finally {
                                fc.close();
                            }
                        } catch (Exception e) {
                            Dialogs.showError(AppState.getString("importErrorTitle"), AppState.getString(e.getMessage()));
                        }
                    }
                } else {
                    Dialogs.showError(AppState.getString("importErrorTitle"), AppState.getString(Constants.IMPORT_EXTENSION_ERROR_KEY));
                }
            }
        }
    }

    /**
     * Builds a fresh entry list: the file system roots at "/", otherwise ".." followed by the
     * directory's contents. Entries are passed to a only after listing succeeds, so a failure
     * shows an error without replacing the previous list. The connection is closed in finally, and
     * errors from closing are ignored.
     */
    private void reloadEntries() {
        FileConnection fc = null;
        try {
            a entries = new a();
            Enumeration en;
            if (path.compareTo("/") == 0) {
                en = FileSystemRegistry.listRoots();
            } else {
                fc = (FileConnection) Connector.open("file://localhost" + path);
                en = fc.list();
                entries.d("..");
            }
            while (en.hasMoreElements()) {
                entries.d((String) en.nextElement());
            }
            a(entries);
        } catch (Exception e) {
            Dialogs.showError(AppState.getString("importErrorTitle"), AppState.getString(e.getMessage()));
        } finally {
            try {
                if (fc != null) {
                    fc.close();
                }
            } catch (Exception e) {
            }
        }
    }

    private String buildFilePath(String selectedFile) {
        return "file://localhost" + path + selectedFile;
    }
}

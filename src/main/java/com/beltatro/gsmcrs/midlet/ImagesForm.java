package com.beltatro.gsmcrs.midlet;

import com.a.a.ai;
import com.a.a.c.b;
import com.a.a.h.e;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.AppUtils;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.Snapshot;
import com.beltatro.gsmcrs.storage.DataStore;
import com.beltatro.gsmcrs.storage.StorageException;
import com.beltatro.gsmcrs.midlet.exceptions.LoadException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.file.FileConnection;

/**
 * The icon choice of a communicator or a device: built-in and imported icons.
 */
public final class ImagesForm extends BaseScreen {

	private ai selectCommand;
	private ai importCommand;

	public ImagesForm(BaseScreen parent) {
		super("imagesTitle", false, parent);
	}

	protected void init() {
	}

	protected void execute() {
		try {
			Vector snapshots = DataStore.loadSnapshots(AppState.getInstance().getMainResources());
			int count = snapshots.size();
			// Three columns, with rows rounded up. For example, 6 icons make 2 rows and 7 icons
			// make 3.
			if (count % 3 == 0)
				a(new e(count / 3, 3));
			else
				a(new e(count / 3 + 1, 3));
			for (int i = 0; i < count; i++) {
				a(new ChoiceItem(this, (Snapshot) snapshots.elementAt(i)));
			}
		} catch (StorageException ex) {
			Dialogs.showError(AppState.getString("loadDeviceErrorTitle"),
					AppState.getString(ex.getMessageKey()));
		}
		selectCommand = new ai(AppState.getString("select"), 5);
		a(selectCommand);
		// Import is offered only where the FileConnection API is available.
		if (AppState.getInstance().isFileConnectionSupported()) {
			importCommand = new ai(AppState.getString("import"), 2);
			a(importCommand);
		}
	}

	public short getScreenId() {
		return Constants.SCREEN_IMPORT_FILE;
	}

	public void a(b event) {
		switch (event.a().J()) {
		case 5:
			// Select acts only when the focused component is a ChoiceItem.
			if (c_6() instanceof ChoiceItem) {
				((ChoiceItem) c_6()).a(event);
			}
			break;
		case 2:
			GSMCRSMidlet.showScreen(new FileExplorerForm(this), false);
			break;
		case 99:
			// Before returning to a DeviceConfigForm, that form's profile is made the current
			// handler again.
			if (getParentScreen() instanceof DeviceConfigForm) {
				AppState.getInstance().setCurrentHandler(DeviceConfigForm.getProfile((DeviceConfigForm) getParentScreen()));
			}
			GSMCRSMidlet.showScreen(getParentScreen(), true);
			break;
		}
	}

	/**
	 * Reads the chosen file as an image. The stream is closed in finally whatever the outcome, and
	 * close errors are ignored.
	 */
	protected void onConnectionSet() {
		InputStream source = null;
		try {
			FileConnection file = (FileConnection) getConnection();
			source = file.openInputStream();
			AppUtils.loadImage(source);
		} catch (LoadException e) {
			Dialogs.showError(AppState.getString("importErrorTitle"),
					AppState.getString(e.getMessageKey()));
		} catch (IOException e) {
			System.err.println(e);
			Dialogs.showError(AppState.getString("importErrorTitle"),
					AppState.getString("loadImageError"));
		} finally {
			try {
				if (source != null) {
					source.close();
				}
			} catch (IOException e) {
			}
		}
		// A new form is always opened with the same parent, success or not, so the grid is
		// reloaded from the store.
		GSMCRSMidlet.showScreen(new ImagesForm(getParentScreen()), false);
	}

	static BaseScreen getParentForm(ImagesForm form) {
		return form.getParentScreen();
	}
}

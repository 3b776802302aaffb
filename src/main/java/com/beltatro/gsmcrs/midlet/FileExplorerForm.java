/*
 * A screen that lets the user pick a file for its parent screen. execute puts a FileBrowser rooted
 * at "/" in the centre and adds an Open command built with 5. a(event) forwards events whose J()
 * is 5 to the browser and shows the parent screen again when it is 99.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.ai;
import com.a.a.c.b;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Constants;

/**
 * A file browser for the import of a file into its parent screen.
 */
public final class FileExplorerForm extends BaseScreen {

	private FileBrowser browser;
	private ai openCommand;

	public FileExplorerForm(BaseScreen parent) {
		super("fileExplorerTitle", false, parent);
	}

	protected void init() {
	}

	protected void execute() {
		browser = new FileBrowser(getParentScreen(), "/");
		a(new com.a.a.h.a());
		e(false);
		a("Center", browser);
		openCommand = new ai(AppState.getString("open"), 5);
		a(openCommand);
	}

	public short getScreenId() {
		return Constants.SCREEN_FILE_EXPLORER;
	}

	public void a(b event) {
		switch (event.a().J()) {
		case 5:
			browser.a(event);
			break;
		case 99:
			GSMCRSMidlet.showScreen(getParentScreen(), true);
			break;
		}
	}
}

package com.beltatro.gsmcrs.midlet;

import com.a.a.ad;
import com.a.a.ai;
import com.a.a.c.b;
import com.a.a.c.c;
import com.a.a.h.e;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.Profile;
import com.beltatro.gsmcrs.storage.ItemStore;

import java.util.Vector;

/**
 * The areas (device kinds) of the current communicator.
 */
public final class ShowAreasForm extends BaseScreen {

	private ai runCommand;

	public ShowAreasForm(boolean onlyDevice) {
		// Origin screen id 0 is SCREEN_MAIN_MENU.
		super("showAreasTitle", onlyDevice, (short) 0);
	}

	protected void init() {
	}

	protected void execute() {
		Account account = AppState.getInstance().getCurrentAccount();
		Vector areas = new Vector();
		// Adds one button per kind whose account limit is above 0, even if no device of that kind
		// is stored yet.
		for (short kind = 0; kind < Profile.LEVELS.length; kind++) {
			if (ItemStore.hasKind(account, kind)) {
				areas.addElement(new AreaButton(kind));
			}
		}
		int count = areas.size();
		// Exactly 2 areas use a 1x2 grid. Any other count uses 2x2.
		if (count == 2)
			a(new e(1, 2));
		else
			a(new e(2, 2));
		for (int i = 0; i < count; i++) {
			a((AreaButton) areas.elementAt(i));
		}
		runCommand = new ai(AppState.getString("run"), 5);
		a(runCommand);
	}

	public short getScreenId() {
		return Constants.SCREEN_AREAS;
	}

	public void a(b event) {
		switch (event.a().J()) {
		case 5:
			if (c_6() instanceof AreaButton) {
				((AreaButton) c_6()).a(event);
			}
			break;
		case 99:
			// Back always leads to the communicator list.
			GSMCRSMidlet.showScreen(new CommunicatorListScreen(), true);
			break;
		}
	}

	private static final class AreaButton extends ad implements c {
		private final short kind;

		AreaButton(short kind) {
			this.kind = kind;
			DeviceItem2.setIcons(this, (short) 20, (short) 20);
			v(4);
			w(2);
			a_7().c(null);
			a((c) this);
			setText(AppState.getString(Constants.LEVEL_TITLES[kind]));
		}

		public void a(b e) {
			// The level is set before the device list is created.
			AppState.getInstance().setCurrentLevel(kind);
			GSMCRSMidlet.showScreen(new DeviceListScreen(), false);
		}
	}
}

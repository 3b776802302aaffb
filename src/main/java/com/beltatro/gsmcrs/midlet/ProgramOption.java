package com.beltatro.gsmcrs.midlet;

import com.a.a.ad;
import com.a.a.c.b;
import com.a.a.c.c;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.AppUtils;
import com.beltatro.gsmcrs.Profile;
import com.beltatro.gsmcrs.Program;

/**
 * Button of a command in the command list of a device.
 */
public final class ProgramOption extends ad implements c {

	private final ProgramListScreen owner;
	private Program program;

	public ProgramOption(ProgramListScreen owner, Program program) {
		this.owner = owner;
		this.program = program;

		// The second value is used when the program's own icon id is not found.
		DeviceItem2.setIcons(this, program.getIconId(), (short) 51);

		v(4);
		w(2);
		a_7().c(null);
		a((c) this);
		setText(AppState.getString(program.getName()));
	}

	/**
	 * The program is made current first. Programs with parameters open SendForm for input. Others
	 * are built and sent at once to the current account with the current handler.
	 */
	public void a(b e) {
		AppState.getInstance().setCurrentProgram(program);
		if (program.hasParameters()) {
			GSMCRSMidlet.showScreen(new SendForm(ProgramListScreen.getTargetId(owner)), false);
			return;
		}
		Account account = AppState.getInstance().getCurrentAccount();
		Profile handler = AppState.getInstance().getCurrentHandler();
		AppUtils.sendSms(account, AppUtils.buildMessage(program, handler, account));
	}

}

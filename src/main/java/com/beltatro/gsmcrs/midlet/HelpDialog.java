/*
 * Shows the help text for the screen it was opened from and returns to that screen on any command.
 * The text is looked up under "help" followed by the parent's screen id, so a parent with id 3
 * reads key "help3".
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.q;
import com.a.a.c.b;
import com.a.a.h.a;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Constants;

public final class HelpDialog extends BaseScreen {

	private q helpText;
	public HelpDialog(BaseScreen parent)
	{
		super("helpDialogTitle", false, parent);
		String helptxtKey = "help" + parent.getScreenId();
		String helptxt = AppState.getString(helptxtKey);
		helpText = new q(helptxt);
		helpText.r(false);
		helpText.s(10);
		e(false);
		a layout = new a(); 
		a(layout);
		a("Center", helpText);
		m_2();
		a(GSMCRSMidlet.backCommand);
	}
	
	/**
	 * Every event, whatever its command, goes back to the parent screen.
	 */
	public void a(b event) {
		GSMCRSMidlet.showScreen(getParentScreen(),true);
	}

	protected void init() {
	}

	protected void execute() {
	}

	public short getScreenId() {
		return Constants.HELP_SCREEN;
	}
}

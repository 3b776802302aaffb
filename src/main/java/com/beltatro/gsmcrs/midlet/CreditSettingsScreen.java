/*
 * Edits the current account's credit settings: an operator code, a credit mode, a destination and
 * a text. init builds the widgets and reads the account, execute lays them out with their labels
 * and commands, and the constructor then fills them from the account. Saving asks for
 * confirmation, validates, stores the account through DeviceStore and sends an SMS built from a
 * program found by ProgramLookup. Leaving asks for confirmation only when some field differs from
 * the stored values, and both save and leave return to the CommunicationConfigForm passed in.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.ai;
import com.a.a.b_2;
import com.a.a.u;
import com.a.a.y;
import com.a.a.c.b;
import com.a.a.d.a;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.AppUtils;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.Program;
import com.beltatro.gsmcrs.midlet.exceptions.ValidationException;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ProgramLookup;
import com.beltatro.gsmcrs.storage.StorageException;

import java.util.Vector;

public final class CreditSettingsScreen extends BaseScreen {
	
	private ai saveCommand;
	private ai settingsCommand;
	
	private y operatorField;
	private y textField;
	
	private com.a.a.d.e typeItems;
	private com.a.a.d.e destinationItems;
	private ListCommandForm destinationChoice;
	private ListCommandForm typeChoice;
	
	private b_2 form;
	
	private Account settings;
	private CommunicationConfigForm configForm;
	
	public CreditSettingsScreen(CommunicationConfigForm parent)
	{
		super("creditTitle", false, (short) 0);
		configForm = parent;
		removeExitCommand();
		// settings and the widgets used here are assigned only in init, so they must already exist
		// when super returns; they must also stay without field initializers, since those would
		// run after super and overwrite what init set.
		destinationChoice.f(settings.getCreditDestination());
		operatorField.setText(settings.getCreditCode());
		textField.setText(settings.getCreditText());
		typeChoice.f(settings.getCreditMode());
	}

	protected void init() {
		form = new b_2();
		operatorField = new y();
		textField = new y();
		settings = AppState.getInstance().getCurrentAccount();
		
		typeChoice = new ListCommandForm(this);
		String[] typeStrings = new String[Constants.CREDIT_MODE_KEYS.length];
		for(int i=0;i<Constants.CREDIT_MODES.length;i++)
			typeStrings[i] = AppState.getString(Constants.CREDIT_MODE_KEYS[i]); 
		typeItems = new a(typeStrings);
		typeChoice.a(typeItems);
		// Only typeChoice gets a FieldValidator; destinationChoice has none.
		typeChoice.a(new FieldValidator(this));
		
		destinationChoice = new ListCommandForm(this);
		String[] destStrings = new String[Constants.CREDIT_DESTINATION_KEYS.length];
		for(int i=0;i<Constants.CREDIT_DESTINATION_KEYS.length;i++)
			destStrings[i] = AppState.getString(Constants.CREDIT_DESTINATION_KEYS[i]);
		destinationItems = new a(destStrings);
		destinationChoice.a(destinationItems);
	}

	protected void execute() {
		com.a.a.b.e deco = form.a_7();
		
		u operatorLabel = new u(AppState.getString("creditOperatorLabel") + ":");
		operatorLabel.w(1);
		operatorLabel.p(false);
		operatorLabel.a_7().G(0);
		operatorLabel.a_7().D(deco.L());
		
		u typeLabel = new u(AppState.getString("creditTypeLabel") + ":");
		typeLabel.w(1);
		typeLabel.p(false);
		typeLabel.a_7().G(0);
		typeLabel.a_7().D(deco.L());
		
		u phoneLabel = new u(AppState.getString("creditPhoneLabel") + ":");
		phoneLabel.w(1);
		phoneLabel.p(false);
		phoneLabel.a_7().G(0);
		phoneLabel.a_7().D(deco.L());
		
		u textLabel = new u(AppState.getString("creditTextLabel") + ":");
		textLabel.w(1);
		textLabel.p(false);
		textLabel.a_7().G(0);
		textLabel.a_7().D(deco.L());
		
		operatorField.q(0);
		textField.q(0);
		
		saveCommand = new ai(AppState.getString("save"), 1);
		settingsCommand = new ai(AppState.getString("creditCurrentSettings"), 23);
		
		form.a(new com.a.a.h.b(2));
		form.a(operatorLabel);
		form.a(typeChoice);
		form.a(typeLabel);
		form.a(destinationChoice);
		form.a(phoneLabel);
		form.a(operatorField);
		form.a(textLabel);
		form.a(textField);
		
		a(new com.a.a.h.b(2));
		a(form);
		a(settingsCommand);
		a(saveCommand);
		C(false);
	}
	
	public void a(b event) {
		switch (event.a().J()) {
		case 1:
			// Confirmation is asked first, and because of && validation and saving run only after
			// the user agrees; the screen is left only when saveSettings returns true.
			if (Dialogs.confirm(
					AppState.getString("confirmationTitle"),
					AppState.getString("creditSaveText")) && validateSettings()) {
				boolean res = saveSettings();
				if (res)
					GSMCRSMidlet.showScreen(configForm,false);
			}
			break;
		case 99:
			// The form counts as changed when any of the four fields differs from the account; an
			// unchanged form is left without asking.
			boolean dirty = !operatorField.getText().equals(
					settings.getCreditCode());
			dirty = dirty || destinationChoice.getSelectedIndex() != settings.getCreditDestination();
			dirty = dirty || typeChoice.getSelectedIndex() != settings.getCreditMode();
			dirty = dirty || !textField.getText().equals(settings.getCreditText());
			
			if (dirty) {
				if (Dialogs.confirm(
						AppState.getString("confirmationTitle"),
						AppState.getString("abortConfText")))
				{
					GSMCRSMidlet.showScreen(configForm,false);
				}
			} else
				GSMCRSMidlet.showScreen(configForm,false);

			break;
		case 23:
			// Sends the program at position 2 of the type-5 programs, built from the account's
			// stored values rather than from unsaved edits in the fields.
			Vector programs = ProgramLookup.getPrograms(settings, (short) 5);
			if (programs != null && programs.size() > 0) {
				Program program = (Program) programs.elementAt(2);
				String text = AppUtils.buildMessage(program, settings);
				AppUtils.sendSms(settings, text);
			}
		}
	}
	
	private boolean validateSettings()
	{
		try
		{
			// Destination 1 needs a non-empty text; other destinations accept an empty one.
			if(destinationChoice.getSelectedIndex() == 1)
			{
				FieldValidator.checkNotEmpty(textField.getText());
			}	
			// '*' and '#' become '0' before the digit check, so "*100#" is checked as "01000" and
			// passes, while any letter fails.
			FieldValidator.checkDigits(
					operatorField.getText().replace('*', '0')
							.replace('#', '0'));
			
			return true;
		}catch(ValidationException e)
		{
			Dialogs.showAlert(
					AppState.getString("configurationError"),
					AppState.getString(e.getMessageKey()));
			return false;
		}
	}
	
	private boolean saveSettings()
	{
		try {
			// The account object is changed before saveAccount runs, so if storing fails the
			// in-memory account already holds the new values.
			settings.setCreditCode(operatorField.getText());
			settings.setCreditText(textField.getText());
			settings.setCreditMode((short)typeChoice.getSelectedIndex());
			settings.setCreditDestination((short)destinationChoice.getSelectedIndex());
			DeviceStore.saveAccount(settings);
			Vector programs = ProgramLookup.getPrograms(settings, (short) 5);
			if (programs != null && programs.size() > 0) {
				Program program;
				String[] data;
				// Destination 0 sends program 0 with the code only; any other destination sends
				// program 1 with both code and text.
				if(settings.getCreditDestination() == 0)
				{
					program = (Program) programs
								.elementAt(0);
					data = new String[] { settings.getCreditCode() };
				}
				else
				{
					program = (Program) programs
									.elementAt(1);
					data = new String[] { settings.getCreditCode(), settings.getCreditText() };
				}
				String text = AppUtils.buildMessage(program, null,
						settings, data);
				AppUtils.sendSms(settings, text);
			}
			// The saved alert shows even when no programs are found and no SMS is sent.
			Dialogs.showAlert(
					AppState.getString("savedCom"),
					AppState.getString("savedMessageCom"),
					(short) 3);
			return true;
		} catch (StorageException e) {
			Dialogs.showAlert(
					AppState.getString("configurationError"),
					AppState.getString(e.getMessageKey()));
		}
		return false;
	}

	public short getScreenId() {
		return Constants.CREDIT_SCREEN;
	}

	/**
	 * Package-level accessors let other classes in this package read the widgets of a given
	 * screen.
	 */
	static y getTextField(CreditSettingsScreen screen) {
		return screen.textField;
	}

	static y getOperatorField(CreditSettingsScreen screen) {
		return screen.operatorField;
	}

	static ListCommandForm getDestinationChoice(CreditSettingsScreen screen) {
		return screen.destinationChoice;
	}

}

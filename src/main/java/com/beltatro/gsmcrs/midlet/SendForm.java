/*
 * A screen where the user fills in up to three parameters of the current program and sends it by
 * SMS. init reads the current program and handler from AppState; execute uses both to build a
 * panel holding the device name plus a label and numeric field for each parameter that is set, and
 * adds a send command with id 18. Send validates the fields, builds the message with the current
 * account, sends it and shows the program list. Command 99 shows the program list without sending.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.ai;
import com.a.a.b_2;
import com.a.a.u;
import com.a.a.y;
import com.a.a.c.b;
import com.a.a.h.a;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.AppUtils;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.Profile;
import com.beltatro.gsmcrs.Program;
import com.beltatro.gsmcrs.midlet.exceptions.DecimalParameterException;
import com.beltatro.gsmcrs.midlet.exceptions.IntegerParameterException;
import com.beltatro.gsmcrs.midlet.exceptions.ParameterException;

/**
 * @class SendForm
 * 
 * Gestisce la schermata di inserimento dei parametri e di invio di un comando
 * 
 * 
 * 
 */
public final class SendForm extends BaseScreen {

	/**
	 * Indexed by parameter slot 0 to 2; slots the program does not set stay null.
	 */
	private u[] labels;
	private y[] inputs;

	private ai aSendCommand;
	/**
	 * Passed to the ProgramListScreen shown when this form is left, by either command.
	 */
	private short returnScreenId;
	private Program program;
	private Profile device;

	/**
	 * Costruttore
	 */
	public SendForm(short returnScreenId) {
		super(false, Constants.SEND_FORM_STYLE);
		this.returnScreenId = returnScreenId;
		removeExitCommand();
	}

	/**
	 * Inizializzazione.
	 */
	protected void init() {
		// Must run before execute, which reads both program and device.
		program = AppState.getInstance().getCurrentProgram();
		device = AppState.getInstance().getCurrentHandler();
	}

	/**
	 * Compone la schermata.
	 */
	protected void execute() {
		setTitleKey(program.getName());
		setTitle(getTitle());

		b_2 panel = new b_2();
		

		u label = new u(AppState.getString("device") + ":");
		label.v(1);
		label.n(false);
		label.a_7().D(panel.a_7().L());
		label.a_7().G(0);

		u value = new u();
		value.setText(device.getName());
		value.v(1);
		value.p(false);
		value.a_7().c(com.a.a.b.c.a(1));
		value.a_7().D(panel.a_7().L());
		value.a_7().G(0);

		panel.a_7().G(255);
		panel.a(new com.a.a.h.b(2));
		panel.a(label);
		panel.a(value);

		labels = new u[3];
		inputs = new y[3];

		for (int i = 0; i < 3; i++) {
			// Only set parameters get a label and field, so inputs[i] is null for unset slots.
			if (program.isParameterSet(i)) {
				u labelValue = new u(program.getLabel(i) + ":");

				labelValue.w(1);
				labelValue.n(false);
				labelValue.a_7().D(new b_2().a_7().L());
				labelValue.a_7().G(0);
				labels[i] = labelValue;

				y txtField = new y();
				txtField.r(4);
				txtField.q(2);
				txtField.setInputMode("123");

				inputs[i] = txtField;

				panel.a(labels[i]);
				panel.a(inputs[i]);
			}
		}

		a(new a());
		a("Center", panel);

		aSendCommand = new ai(AppState.getString("send"), 18);
		a(aSendCommand);

		C(false);
	}

	public short getScreenId() {
		return Constants.SCREEN_SEND;
	}

	public void a(b event) {
		ai command = event.a();

		switch (command.J()) {
		case 18:
			if (validateInputs()) {
				// Slots without a field stay null in the array handed to buildMessage.
				String[] parameters = new String[3];
				for (int i = 0; i < 3; i++) {
					if (inputs[i] != null)
						parameters[i] = inputs[i].getText();
				}

				Account account = AppState.getInstance().getCurrentAccount();
				String message = AppUtils.buildMessage(program, device, account, parameters);
				AppUtils.sendSms(account, message);
				GSMCRSMidlet.showScreen(new ProgramListScreen(returnScreenId), false);
			}
			break;
		case 99:
			GSMCRSMidlet.showScreen(new ProgramListScreen(returnScreenId), true);
			break;
		}
	}

	/**
	 * Controlla i valori inseriti; in caso di errore mostra un messaggio.
	 */
	private boolean validateInputs() {
		try {
			short type;

			for (int i = 0; i < 3; i++) {
				// Only types 2 and 1 are checked; any other type passes without reading its field.
				type = program.getParameterType(i);

				if (type == 2) {

					// intero tra 1 e 99
					String s = inputs[i].getText();
					if (s != null) {
						String two = s;
						// Empty text or a leading space is rejected. Otherwise "05" parses to 5
						// and passes, while "0" or "100" fall through to the exception.
						if (two != null && two.length() > 0 && !two.startsWith(" ")) {
							try {
								int pin = Integer.parseInt(two);
								if (pin <= 99 && pin > 0)
									continue;
							} catch (NumberFormatException e) {
							}
						}
					}
					throw new IntegerParameterException();
				}

				if (type == 1) {

					// decimale tra 0 e 99.9, accetta la virgola
					String s = inputs[i].getText();
					if (s != null) {
						String two = s;
						if (two != null && two.length() > 0 && !two.startsWith(" ")) {
							try {
								// Only the first comma becomes a dot: "12,5" turns into 12.5 and
								// passes, "99,95" becomes 99.95 and fails the range, and "1,2,3"
								// becomes "1.2,3" and fails to parse.
								int index = two.indexOf(",");
								if (index != -1) {
									String first = two.substring(0, index);
									String second = two.substring(index + 1, two.length());
									two = first + "." + second;
								}
								double temp = Double.parseDouble(two);

								if (!(temp > 99.9 || temp < 0.0))
									continue;
							} catch (NumberFormatException e) {
							}
						}
					}
					throw new DecimalParameterException();
				}
			}
		} catch (ParameterException e) {
			// The dialog text comes from the exception's message key; returning false leaves the
			// form open and sends nothing.
			Dialogs.show(AppState.getString("parameterError"), AppState.getString(e.getMessageKey()));
			return false;
		}
		return true;
	}

}

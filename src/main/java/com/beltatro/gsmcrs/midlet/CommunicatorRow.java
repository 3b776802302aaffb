/*
 * Edits one stored entry as a row showing its 1-based number, an editable name and a configured
 * checkbox. setEntry copies the entry into the widgets, and the row listens to its own name field
 * to keep the checkbox in step. getEntry writes both values back into the same entry object before
 * returning it.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.ah;
import com.a.a.b_2;
import com.a.a.t;
import com.a.a.u;
import com.a.a.y;
import com.a.a.c.a;
import com.beltatro.gsmcrs.storage.DataStore;

public final class CommunicatorRow extends b_2 implements a {

	private u numberLabel;
	private y nameField;
	private ah activeCheckBox;
	private DataStore communicator = null;
	private int index = -1;

	public CommunicatorRow(DeviceConfigForm parent, DataStore data,int index) {
		numberLabel = new u();
		nameField = new y();
		activeCheckBox = new ah();
		n(false);
		activeCheckBox.n(false);
		nameField.n(true);
		
		// index must be set before setEntry, since the number label is built from it: index 2
		// shows "3".
		this.index = index;
		setEntry(data);
		com.a.a.h.a layout = new com.a.a.h.a();
		a(layout);
		a("West", numberLabel);
		a("Center", nameField);
		a("East", activeCheckBox);
		
		t theme = new t();
		com.a.a.b.e deco = theme.a_7();
		a_7().G(255);
		a_7().C(deco.K());
		
		nameField.c(this);
	}

	protected void setEntry(DataStore data) {
		communicator = data;
		numberLabel.setText(index + 1 + "");
		activeCheckBox.G(data.isConfigured());
		nameField.setText(data.getName());
	}

	protected DataStore getEntry() {
		communicator.setName(nameField.getText());
		communicator.setConfigured(activeCheckBox.am());
		return communicator;
	}

	/**
	 * Any name change ticks the checkbox when the name is non-empty and clears it when empty, so
	 * getEntry's configured flag follows the name.
	 */
	public void a(int type, int index) {
		if(!nameField.getText().equals(""))
			activeCheckBox.G(true);
		else
			activeCheckBox.G(false);
	}

}

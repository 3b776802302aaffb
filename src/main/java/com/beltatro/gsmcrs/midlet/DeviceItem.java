package com.beltatro.gsmcrs.midlet;

import com.a.a.ad;
import com.a.a.c.b;
import com.a.a.c.c;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppState;

/**
 * Button of a communicator in the communicator list, linked to the previous and the next one.
 */
public final class DeviceItem extends ad implements c {

	/**
	 * Links to the neighbouring buttons. They stay null until set through setPrev or setNext.
	 */
	private final CommunicatorListScreen owner;
	private Account device;

	private DeviceItem prev;
	private DeviceItem next;

	public DeviceItem(CommunicatorListScreen owner, Account device) {
		this.owner = owner;
		this.device = device;

		DeviceItem2.setIcons(this, device.getIconId(), (short) 15);

		v(4);
		w(2);
		a_7().c(null);
		// Registers itself as handler, so a(b) below receives its events.
		a((c) this);
		setText(device.getName());
	}

	/**
	 * Sets the current account before the device screen is created, so that account is in place
	 * when the screen is built.
	 */
	public void a(b e) {
		AppState.getInstance().setCurrentAccount(device);
		GSMCRSMidlet.showScreen(AppState.getInstance().createDeviceScreen(), false);
	}

	public Account getDevice() {
		return device;
	}

	public DeviceItem getPrev() {
		return prev;
	}

	public void setPrev(DeviceItem prev) {
		this.prev = prev;
	}

	public DeviceItem getNext() {
		return next;
	}

	public void setNext(DeviceItem next) {
		this.next = next;
	}

}

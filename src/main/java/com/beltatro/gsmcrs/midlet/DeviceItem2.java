/*
 * A list entry for one profile on a bookmark list screen, doubly linked to its neighbours through
 * prev and next, which are set from outside. It shows the profile name with icons looked up by
 * icon code, falling back to code 20. When pressed, it makes the profile the current handler.
 * Kind-two profiles then send an SMS built for the screen's devices, kind-four profiles open the
 * outputs screen, and all others open the program list; both screens go back to the bookmark list.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.ad;
import com.a.a.x;
import com.a.a.c.b;
import com.a.a.c.c;
import com.a.a.g.a;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.AppUtils;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.Profile;
import com.beltatro.gsmcrs.Snapshot;
import com.beltatro.gsmcrs.storage.DataStore;
import com.beltatro.gsmcrs.storage.StorageException;

/**
 * @class DeviceItem2
 * 
 * Elemento di menu per un dispositivo della lista, collegato al precedente e al successivo.
 * 
 * 
 * 
 */
public final class DeviceItem2 extends ad implements c {

	private final BookmarkListScreen owner;
	private Profile device;

	private DeviceItem2 prev;
	private DeviceItem2 next;

	/**
	 * Costruttore.
	 */
	public DeviceItem2(BookmarkListScreen owner, Profile device) {
		this.owner = owner;
		this.device = device;

		setIcons(this, device.getIconId(), (short) 20);

		v(4);
		w(2);
		a_7().c(null);
		a((c) this);
		setText(device.getName());
	}

	/** Grey icon, and the coloured one when focused: the image of code, else of fallback. */
	static void setIcons(ad button, short code, short fallback) {
		try {
			a resources = AppState.getInstance().getMainResources();
			// If code finds no snapshot, fallback is tried; if neither is found, the button's
			// icons are left as they were.
			Snapshot snap = DataStore.findSnapshot(code, resources);
			if (snap == null)
				snap = DataStore.findSnapshot(fallback, resources);
			if (snap != null) {
				button.c(snap.getProcessed());
				button.d(snap.getImage());
			}
		} catch (StorageException ex) { }
	}

	public x e_3() {
		x image = d_6();
		// Same 80% scaling as the image choice item: a 25x25 icon becomes 20x20.
		return image.a((int) (image.getWidth() * 0.8), (int) (image.getHeight() * 0.8));
	}

	public void a(b e) {
		AppState.getInstance().setCurrentHandler(device);
		if(device.isKindTwo()) {
			String message = AppUtils.buildMessage(device, BookmarkListScreen.getDevices(owner));
			AppUtils.sendSms(BookmarkListScreen.getDevices(owner), message);
			// Returning here stops kind-two profiles from also opening a screen after the SMS is
			// sent.
			return;
		}
		if(device.isKindFour())
			GSMCRSMidlet.showScreen(new OutputsScreen(Constants.SCREEN_BOOKMARK_LIST), false);
		else
			GSMCRSMidlet.showScreen(new ProgramListScreen(Constants.SCREEN_BOOKMARK_LIST), false);
			
	}

	public Profile getDevice() {
		return device;
	}

	public DeviceItem2 getPrev() {
		return prev;
	}

	public void setPrev(DeviceItem2 prev) {
		this.prev = prev;
	}

	public DeviceItem2 getNext() {
		return next;
	}

	public void setNext(DeviceItem2 next) {
		this.next = next;
	}

	public boolean hasPrev() {
		// Null at the first entry of the list, just as next is null at the last one.
		return prev != null;
	}

	public boolean hasNext() {
		return next != null;
	}	

}

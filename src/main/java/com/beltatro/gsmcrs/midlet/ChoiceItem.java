/*
 * A selectable image button: it shows a snapshot's image, sets its processed image through c, and
 * listens to its own presses. When pressed, it stores the snapshot code as the icon of the current
 * account or the current handler, chosen by the id of the owning form's parent screen. It then
 * updates that parent form and shows it again.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.ad;
import com.a.a.x;
import com.a.a.c.b;
import com.a.a.c.c;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.Profile;
import com.beltatro.gsmcrs.Snapshot;

/**
 * @class ChoiceItem
 * 
 * Gestisce la selezione di un'immagine
 * 
 * 
 * 
 */
final class ChoiceItem extends ad implements c {

	private final ImagesForm owner;
	private Snapshot device;

	/**
	 * Costruttore.
	 */
	public ChoiceItem(ImagesForm owner, Snapshot device) {
		this.owner = owner;
		this.device = device;
		d(device.getImage());
		c(device.getProcessed());
		v(4);
		a_7().c(null);
		a(this);
	}

	public x e_3() {
		x image = d_6();
		// Scales to 80% in each direction, with the casts truncating: a 50x40 image becomes 40x32.
		return image.a((int) (image.getWidth() * 0.8), (int) (image.getHeight() * 0.8));
	}

	public void a(b e) {
		if(ImagesForm.getParentForm(owner).getScreenId() == Constants.SCREEN_COMMUNICATION_CONFIG) {
			Account account = AppState.getInstance().getCurrentAccount();
			account.setIconId(device.getCode());
			((CommunicationConfigForm)ImagesForm.getParentForm(owner)).setInfo(f());
		}
		if(ImagesForm.getParentForm(owner).getScreenId() == Constants.SCREEN_DEVICE_CONFIG) {
			Profile handler = AppState.getInstance().getCurrentHandler();
			handler.setIconId(device.getCode());
			// Handlers of kind 4 get the code as a bookmark icon, all other kinds as a device
			// icon.
			if(handler.getKind() != 4)
				((DeviceConfigForm)ImagesForm.getParentForm(owner)).setDeviceIcon(f(), device.getCode());
			else
				((DeviceConfigForm)ImagesForm.getParentForm(owner)).setBookmarkIcon(f(), device.getCode());
				
		}
		GSMCRSMidlet.showScreen(ImagesForm.getParentForm(owner), false);
		
	}

	public Snapshot getDevice() {
		return device;
	}	

}

package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.a.a.m;
import com.a.a.t;
import com.a.a.u;
import com.a.a.d.c;
import com.a.a.h.a;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Profile;
import com.beltatro.gsmcrs.Snapshot;
import com.beltatro.gsmcrs.storage.DataStore;
import com.beltatro.gsmcrs.storage.StorageException;

/**
 * Cell of a device in the device list: icon and name.
 */
public final class DeviceRenderer extends b_2 implements c {
	
	private u nameLabel;
	private u iconLabel;
	private final DeviceListScreen owner;
	
	public DeviceRenderer(DeviceListScreen owner)
	{
		super();
		this.owner = owner;
		nameLabel = new u();
		iconLabel = new u();
		nameLabel.v(1);
		nameLabel.w(1);
		t theme = new t();
		com.a.a.b.e deco = theme.a_7();
		a layout = new a();
		this.a(layout);
		a("West", iconLabel);
		b_2 container = new b_2(new a());
		container.a("Center", nameLabel);
		container.a_7().C(deco.K());
		a("Center", container);
		this.a_7().G(255);
		this.a_7().C(deco.K());
	}
	
	/**
	 * One renderer instance serves every row. Every field is reset on each call and the same
	 * object is returned. value must be a Profile.
	 */
	public m a(
	        final Object value,
	        final int index,
	        final boolean isSelected) {
	    Profile device = (Profile)value;
	    nameLabel.setText(device.getName());
		// The labels are shared by all rows, so a storage failure here leaves whatever icon the
		// previous row set.
		try {
			com.a.a.g.a resources = AppState.getInstance().getMainResources();
			// Icon 20 is the fallback when no snapshot matches the device's icon id.
			Snapshot shot = DataStore.findSnapshot(device.getIconId(), resources);
			if(shot == null)
				shot = DataStore.findSnapshot((short)20, resources);
			iconLabel.c(shot.getImage());
		} catch (StorageException e) {
			// the icon is left unchanged
		}
	    // The selection state goes to the cell and to both labels so they draw alike.
	    if (isSelected) {
	    	p(true);
	        nameLabel.p(true);
	        iconLabel.p(true);
	    } else {
	    	p(false);
	    	nameLabel.p(false);
	        iconLabel.p(false);
	    }
	    return this;
	}

	public m a() {
		return this;
	}

}

/*
 * Draws each entry of a device list as an icon beside a name, and for the selected entry resets
 * which commands the owning DeviceListForm offers. One instance serves every row:
 * a(Object,int,boolean) rewrites the same two labels and returns itself, so anything not reset on
 * a call carries over from the previous row.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.a.a.m;
import com.a.a.t;
import com.a.a.u;
import com.a.a.d.c;
import com.a.a.h.a;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Snapshot;
import com.beltatro.gsmcrs.storage.DataStore;
import com.beltatro.gsmcrs.storage.StorageException;

public final class CommunicatorRenderer extends b_2 implements c {
	
	private u nameLabel;
	private u iconLabel;
	private final DeviceListForm owner;
	
	public CommunicatorRenderer(DeviceListForm listForm)
	{
		super();
		owner = listForm;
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
	
	public m a(
	        final Object value,
	        final int index,
	        final boolean isSelected) {
	    // The three commands are first passed to b, then re-passed to a by rule: delete only past
	    // index 0, new only while fewer than four devices exist (3 gives it, 4 does not), and run
	    // in every case and last.
	    if (isSelected) {
	        owner.b(DeviceListForm.getRunCommand(owner));
	        owner.b(DeviceListForm.getNewComCommand(owner));
	        owner.b(DeviceListForm.getDeleteCommand(owner));
	        if (index > 0) {
	        	owner.a(DeviceListForm.getDeleteCommand(owner));
	        }
	        if(DeviceListForm.getDevices(owner).size() < 4)
	        	owner.a(DeviceListForm.getNewComCommand(owner));
	        owner.a(DeviceListForm.getRunCommand(owner));
	    }
	    // Index 0 is not an Account; it shows its toString text with the fixed "ico4" image, while
	    // every later index is cast to Account.
	    if (index == 0)
	    {
	    	nameLabel.setText(value.toString());
	    	iconLabel.c(AppState.getInstance().getMainResources().b("ico4"));
	    }
	    else
	    {
		    Account device = (Account)value;
		    nameLabel.setText(device.getName());
			try {
				com.a.a.g.a resources = AppState.getInstance().getMainResources();
				Snapshot shot = DataStore.findSnapshot(device.getIconId(), resources);
				// An icon id with no snapshot falls back to snapshot 15.
				if(shot == null)
					shot = DataStore.findSnapshot((short)15, resources);
				iconLabel.c(shot.getImage());
			} catch (StorageException e) {
				// the icon is left unchanged
			}
	    }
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

package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.Device;

final class EditButton extends com.a.a.ad implements com.a.a.c.c {
    private final DeviceEditForm owner;
    
    public EditButton(DeviceEditForm owner) {
        this.owner = owner;
        
        setText(" " + AppContext.getString("edit"));
        v(1);
        w(3);
        a_7().c(null);
        a_7().a(0, 0, 0, 0);
        
        a(this);
    }


    public final void a(com.a.a.c.b event) {
    	Device target;
    	
        target = new Device();
        
        target.setKind((short)4);
        
        AppContext.getInstance().setCurrentHandler(target);
        
        GSMCRSMidlet.show(new DeviceEditScreen(DeviceEditForm.asForm(owner)), false);
    }
}

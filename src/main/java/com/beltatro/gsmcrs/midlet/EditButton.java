package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Profile;

final class EditButton extends com.a.a.ad implements com.a.a.c.c {
    private final DeviceConfigForm owner;
    
    public EditButton(DeviceConfigForm owner) {
        this.owner = owner;
        
        setText(" " + AppState.getString("edit"));
        v(1);
        w(3);
        a_7().c(null);
        a_7().a(0, 0, 0, 0);
        
        a(this);
    }


    /**
     * A fresh kind-4 Profile replaces the current handler before ImagesForm opens. The form then
     * never sees the previously selected device.
     */
    public final void a(com.a.a.c.b event) {
    	Profile target;
    	
        target = new Profile();
        
        target.setKind((short)4);
        
        AppState.getInstance().setCurrentHandler(target);
        
        GSMCRSMidlet.show(new ImagesForm(DeviceConfigForm.asForm(owner)), false);
    }
}

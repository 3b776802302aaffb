package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.Profile;
import com.beltatro.gsmcrs.AppUtils;

public final class DeviceList extends com.a.a.t implements com.a.a.c.c {
    
    private final DeviceListScreen owner;

    public DeviceList(DeviceListScreen owner) {
        this.owner = owner;
        
        a(new DeviceRenderer(owner));
        
        a_7().c(null);
        a_7().G(255);
        
        k(true);
        p(0);
        
        a(this);
    }

    /**
     * The selected item becomes the current handler before anything else happens. Kind 2 sends an
     * SMS at once and opens no screen. Kind 4 opens the outputs screen, and every other kind opens
     * the program list.
     */
    public final void a(com.a.a.c.b event) {
        Profile profile;
        
    	// The list must hold only Profile items, or this cast fails.
    	profile = (Profile)d_6();
    	        
        AppState.getInstance().setCurrentHandler(profile);        
        
        if (profile.getKind() == 2) {
            String message = AppUtils.buildMessage(profile, DeviceListScreen.getDevices(owner));
            
            AppUtils.sendSms(DeviceListScreen.getDevices(owner), message);
            
            return;
        }
        
        if (profile.getKind() == 4) {
            GSMCRSMidlet.show(new OutputsScreen(Constants.SCREEN_DEVICES), false);
        } else {
            GSMCRSMidlet.show(new ProgramListScreen(Constants.SCREEN_DEVICES), false);
        }
    }
}

package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.Device;
import com.beltatro.gsmcrs.SmsSender;

public final class DeviceList extends com.a.a.t implements com.a.a.c.c {
    
    private final DevicesScreen owner;

    public DeviceList(DevicesScreen owner) {
        this.owner = owner;
        
        a(new DeviceRenderer(owner));
        
        a_7().c(null);
        a_7().G(255);
        
        k(true);
        p(0);
        
        a(this);
    }

    public final void a(com.a.a.c.b event) {
        Device profile;
        
    	profile = (Device)d_6();
    	        
        AppContext.getInstance().setCurrentHandler(profile);        
        
        if (profile.getKind() == 2) {
            String mms = SmsSender.buildMessageFromFirst(profile, DevicesScreen.getDevices(owner));
            
            SmsSender.sendSms(DevicesScreen.getDevices(owner), mms);
            
            return;
        }
        
        if (profile.getKind() == 4) {
            GSMCRSMidlet.show(new OutputsScreen(Constants.SCREEN_DEVICES), false);
        } else {
            GSMCRSMidlet.show(new ProgramListScreen(Constants.SCREEN_DEVICES), false);
        }
    }
}

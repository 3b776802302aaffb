package com.beltatro.gsmcrs.midlet;

import com.a.a.f_2;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Profile;

final class DeviceTypeChoice extends f_2 implements com.a.a.c.c {
    private final DeviceConfigForm owner;
    
    public DeviceTypeChoice(DeviceConfigForm owner) {
        this.owner = owner;
        
        a(new DeviceTypeRenderer(owner));
        a_7().G(255);
        k(true);
        a(this);
        a_7().c(null);
    }


    public final void a(com.a.a.c.b event) {
        Short selected = (Short)a().a(getSelectedIndex());
        
        updateIdField(selected.shortValue());
        
        if (selected.shortValue() == 3 && DeviceConfigForm.getDevice(owner).getType() == 0) {
            DeviceConfigForm.asForm(owner).a(DeviceConfigForm.getExtraField(owner));
            
            Profile handler = new Profile();
            
            handler.setKind((short)4);
            
            AppState.getInstance().setCurrentHandler(handler);
            
            setDefaultBookmarkId();
        } else {
            DeviceConfigForm.asForm(owner).b(DeviceConfigForm.getExtraField(owner));
        }
    }
    
    public final void updateIdField(short type) {
        Account account = AppState.getInstance().getCurrentAccount();
        String format = Account.getCommands(account, type)[0];
        
        DeviceConfigForm.getFormatField(owner).setText(format);
        DeviceConfigForm.getFormatField(owner).y(format.length());
        DeviceConfigForm.getFormatField(owner).repaint();
    }
    
    public final void setDefaultBookmarkId() {
        DeviceConfigForm.getIdField(owner).setText("SAIPAR");
    }
}

package com.beltatro.gsmcrs.midlet;

import com.a.a.f_2;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.Device;

final class DeviceTypeChoice extends f_2 implements com.a.a.c.c {
    private final DeviceEditForm owner;
    
    public DeviceTypeChoice(DeviceEditForm owner) {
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
        
        if (selected.shortValue() == 3 && DeviceEditForm.getDevice(owner).getType() == 0) {
            DeviceEditForm.asForm(owner).a(DeviceEditForm.getExtraField(owner));
            
            Device handler = new Device();
            
            handler.setKind((short)4);
            
            AppContext.getInstance().setCurrentHandler(handler);
            
            setDefaultBookmarkId();
        } else {
            DeviceEditForm.asForm(owner).b(DeviceEditForm.getExtraField(owner));
        }
    }
    
    public final void updateIdField(short type) {
        Account account = AppContext.getInstance().getAccount();
        String format = Account.getLimitTexts(account, type)[0];
        
        DeviceEditForm.getFormatField(owner).setText(format);
        DeviceEditForm.getFormatField(owner).y(format.length());
        DeviceEditForm.getFormatField(owner).repaint();
    }
    
    public final void setDefaultBookmarkId() {
        DeviceEditForm.getIdField(owner).setText("SAIPAR");
    }
}

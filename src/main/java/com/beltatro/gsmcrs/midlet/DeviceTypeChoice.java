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


    /**
     * Items are Short type codes. The id field is refilled on every change. Only type 3 on an
     * account of type 0 shows the bookmark container, installs a new kind-4 handler and prefills
     * the bookmark id. Any other choice hides the container again.
     */
    public final void a(com.a.a.c.b event) {
        Short selected = (Short)a().a(getSelectedIndex());
        
        updateIdField(selected.shortValue());
        
        if (selected.shortValue() == 3 && DeviceConfigForm.getAccount(owner).getType() == 0) {
            DeviceConfigForm.asForm(owner).a(DeviceConfigForm.getBookmarkContainer(owner));
            
            Profile handler = new Profile();
            
            handler.setKind((short)4);
            
            AppState.getInstance().setCurrentHandler(handler);
            
            setDefaultBookmarkId();
        } else {
            DeviceConfigForm.asForm(owner).b(DeviceConfigForm.getBookmarkContainer(owner));
        }
    }
    
    public final void updateIdField(short type) {
        Account account = AppState.getInstance().getCurrentAccount();
        // The first command of the type is the id template. The account must define at least one
        // command for the type.
        String format = Account.getCommands(account, type)[0];
        
        DeviceConfigForm.getIdField(owner).setText(format);
        DeviceConfigForm.getIdField(owner).y(format.length());
        DeviceConfigForm.getIdField(owner).repaint();
    }
    
    public final void setDefaultBookmarkId() {
        DeviceConfigForm.getBookmarkIdField(owner).setText("SAIPAR");
    }
}

package com.beltatro.gsmcrs.midlet;

import com.a.a.g.a;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.IconPair;
import com.beltatro.gsmcrs.Program;
import com.beltatro.gsmcrs.SmsSender;
import com.beltatro.gsmcrs.service.ServiceException;
import com.beltatro.gsmcrs.service.Setting;
import com.beltatro.gsmcrs.service.SettingStore;

public final class ProgramButton extends com.a.a.ad implements com.a.a.c.c {
    private final OutputsScreen parentScreen;
    private Program item;

    public ProgramButton(OutputsScreen parent, Program item) {
        this.parentScreen = parent;
        this.item = item;

        setText(AppContext.getString(item.getName()));
        v(4);
        w(2);
        
        a resources = AppContext.getInstance().getMainResources();
        IconPair snapshot = Setting.loadIcons(item.getIconId(), resources);

        c(snapshot.getProcessed());
        d(snapshot.getImage());
        
        a_7().c(null);
        
        a(this);
    }

    public final void a(com.a.a.c.b event) {
        Account account;
        OutputOption option;
        boolean main;
        String active;

        account = AppContext.getInstance().getAccount();
        
        main = false;
        
        for (int i = 0; i < OutputsScreen.getOptionList(parentScreen).getComponentCount(); i++) {
            option = (OutputOption)OutputsScreen.getOptionList(parentScreen).a(i);
            
            boolean sel = OutputOption.getIconField(option).am();

            main |= sel;
            
            OutputsScreen.getConfig(parentScreen).getSettings()[option.getIndex()].setSelected(sel);
        }
        
        if (main) {
			try {
	            if (AppContext.getInstance().verifyPassword()) {
	            	String[] params;

	            	AppContext.getInstance().setCurrentProgram(item);
	                SettingStore.save(OutputsScreen.getConfig(parentScreen));
	                active = "";

	                Setting[] settings = OutputsScreen.getConfig(parentScreen).getSettings();

	                for (int i = 0; i < 9; i++) {
	                    if (settings[i].isSet() && settings[i].isActive()) {
	                        active += Integer.toString(i + 1);
	                    }
	                }
	                
	                params = new String[3];
	                
	                params[0] = active;

	                SmsSender.sendSms(account, SmsSender.buildMessage(item, OutputsScreen.getConfig(parentScreen), account, params));
	            }
			} catch (ServiceException e) {
				e.printStackTrace();
				
				return;
			}        
        } else {
            Dialogs.showMessage(AppContext.getString(Constants.MSG_NO_SELECTION_TITLE), AppContext.getString(Constants.MSG_NO_SELECTION_TEXT));
        }
    }
}

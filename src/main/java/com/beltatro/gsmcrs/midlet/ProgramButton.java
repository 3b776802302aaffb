package com.beltatro.gsmcrs.midlet;

import com.a.a.g.a;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.Snapshot;
import com.beltatro.gsmcrs.Program;
import com.beltatro.gsmcrs.AppUtils;
import com.beltatro.gsmcrs.storage.StorageException;
import com.beltatro.gsmcrs.storage.DataStore;
import com.beltatro.gsmcrs.storage.ItemStore;

public final class ProgramButton extends com.a.a.ad implements com.a.a.c.c {
    private final OutputsScreen parentScreen;
    private Program item;

    public ProgramButton(OutputsScreen parent, Program item) {
        this.parentScreen = parent;
        this.item = item;

        setText(AppState.getString(item.getName()));
        v(4);
        w(2);
        
        a resources = AppState.getInstance().getMainResources();
        // A missing icon is ignored, and the button keeps only its text.
        try {
            Snapshot snapshot = DataStore.findSnapshot(item.getIconId(), resources);

            c(snapshot.getProcessed());
            d(snapshot.getImage());
        } catch (StorageException e) { }
        
        a_7().c(null);
        
        a(this);
    }

    public final void a(com.a.a.c.b event) {
        Account account;
        DeviceItemPanel option;
        boolean main;
        String active;

        account = AppState.getInstance().getCurrentAccount();
        
        main = false;
        
        // Every panel's check state is copied into the matching config part before anything is
        // sent. main is true when at least one panel is checked.
        for (int i = 0; i < OutputsScreen.getOptionList(parentScreen).getComponentCount(); i++) {
            option = (DeviceItemPanel)OutputsScreen.getOptionList(parentScreen).a(i);
            
            boolean sel = DeviceItemPanel.getIconField(option).am();

            main |= sel;
            
            OutputsScreen.getConfig(parentScreen).getParts()[option.getIndex()].setEnabled(sel);
        }
        
        if (main) {
			try {
	            // The program is stored, the profile saved and the SMS sent only after the
	            // password check succeeds.
	            if (AppState.getInstance().verifyPassword()) {
	            	String[] params;

	            	AppState.getInstance().setCurrentProgram(item);
	                ItemStore.saveProfile(OutputsScreen.getConfig(parentScreen));
	                active = "";

	                DataStore[] settings = OutputsScreen.getConfig(parentScreen).getParts();

	                // Only the first nine parts are read, so getParts() must have at least nine.
	                // active lists the 1-based positions of parts that are both configured and
	                // enabled. For example, parts 0 and 2 give "13".
	                for (int i = 0; i < 9; i++) {
	                    if (settings[i].isConfigured() && settings[i].isEnabled()) {
	                        active += Integer.toString(i + 1);
	                    }
	                }
	                
	                // Only params[0] is set, and the other two entries stay null.
	                params = new String[3];
	                
	                params[0] = active;

	                AppUtils.sendSms(account, AppUtils.buildMessage(item, OutputsScreen.getConfig(parentScreen), account, params));
	            }
			} catch (StorageException e) {
				e.printStackTrace();
				Dialogs.showError(AppState.getString("loadDeviceErrorTitle"),
						AppState.getString(e.getMessageKey()));
				return;
			}        
        } else {
            Dialogs.showMessage(AppState.getString(Constants.MSG_NO_SELECTION_TITLE), AppState.getString(Constants.MSG_NO_SELECTION_TEXT));
        }
    }
}

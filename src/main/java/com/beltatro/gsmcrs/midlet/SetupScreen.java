package com.beltatro.gsmcrs.midlet;

import com.a.a.ai;
import com.a.a.d.a;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Constants;

public final class SetupScreen extends BaseScreen {
    private ai runCommand;

    public SetupScreen() {
        super("setupAppTitle", false, Constants.SCREEN_HOME);
        removeExitCommand();
    }

    protected final void init() {} 
    
    protected final void execute() {
        a menu = new a();

        // Menu entries follow the SETUP_MENU_KEYS order.
        for (int i = 0; i < Constants.SETUP_MENU_KEYS.length; i++) {
            menu.d(AppState.getString(Constants.SETUP_MENU_KEYS[i]));
        }
    
        MainMenuScreen list = new MainMenuScreen(this);

        list.a(menu);
        a(new com.a.a.h.a());
        e(false);
        a("Center", list);
        
        runCommand = new ai(AppState.getString("run"), 5);
        
        a(runCommand);
    }
    
    public final short getScreenId() {
        return Constants.SCREEN_SETUP;
    }

    public final void a(com.a.a.c.b event) {
    	ai command;
    	MainMenuScreen list;
    	
        command = event.a();
        
        // The current item must be the MainMenuScreen added in execute().
        list = (MainMenuScreen)c_6();

        switch (command.J()) {
            case 5:
                list.a(event);
                break;
            
            // Back opens the device list form with setup as its origin.
            case 99:
                GSMCRSMidlet.show(new DeviceListForm(Constants.SCREEN_SETUP), true);
        }
    }
}

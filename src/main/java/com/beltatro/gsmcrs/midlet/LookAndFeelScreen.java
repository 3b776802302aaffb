package com.beltatro.gsmcrs.midlet;

import com.a.a.ai;
import com.a.a.aj;
import com.a.a.b_2;
import com.a.a.c_2;
import com.a.a.u;
import com.a.a.h.a;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.storage.StorageException;

public final class LookAndFeelScreen extends BaseScreen {
    private c_2 lookAndFeelList;
    private b_2 lookAndFeelForm;
    private ai saveCommand;

    public LookAndFeelScreen() {
        super("setupApplookAndFeelTitle", false, Constants.SCREEN_SETUP);
        removeExitCommand();
    }

    protected final void init() {
        lookAndFeelList = new c_2();
    }

    protected final void execute() {
        lookAndFeelForm = new b_2();

        com.a.a.b.e resources = lookAndFeelForm.a_7();
        
        u title = new u(AppState.getString("appLookAndFeel") + ":");
        
        title.v(1);
        title.n(false);
        title.a_7().D(resources.L());
        title.a_7().G(0);
        
        lookAndFeelForm.a_7().G(255);
        lookAndFeelForm.a(new com.a.a.h.b(2));
        lookAndFeelForm.a(title);
        
        // LOOK_AND_FEEL_NAMES and LOOK_AND_FEEL_IDS must match in length and order, because the
        // list index selects the id.
        for (int i = 0; i < Constants.LOOK_AND_FEEL_NAMES.length; i++) {
            String key = Constants.LOOK_AND_FEEL_NAMES[i];
            // Names are shown as they are, not looked up as string keys as on the language screen.
            aj item = new aj(key);
            
            lookAndFeelList.a(item);
            lookAndFeelForm.a(item);
        }
        
        lookAndFeelList.e(getSelectedLookAndFeelIndex());

        saveCommand = new ai(AppState.getString("save"), 1);
        
        a(new a());
        a("Center", lookAndFeelForm);
        a(saveCommand);
    }
    
    public final short getScreenId() {
        return Constants.SCREEN_LOOK_AND_FEEL;
    }

    public final void a(com.a.a.c.b e) {
    	ai command;
    	
        command = e.a();

        switch (command.J()) {
            case 1:
                if (Dialogs.confirm(AppState.getString("confirmationTitle"), AppState.getString("confirmationLookAndFeelText"))) {
                    try {
                        int i = lookAndFeelList.getSelectedIndex();

                        AppState.getInstance().setLookAndFeel(Constants.LOOK_AND_FEEL_IDS[i]);
                        // Preferences are reloaded before the next screen is built, so the new
                        // look applies to it.
                        AppState.getInstance().loadPreferences();

                        com.a.a.a_2.a(AppState.getInstance());

                        GSMCRSMidlet.show(new SetupScreen(), false);
                    } catch (StorageException ce) {
                        System.err.println(ce.getMessage());
                        Dialogs.showError(AppState.getString("configurationError"), AppState.getString(ce.getMessageKey()));
                    }
                }
                break;
            case 99:
                GSMCRSMidlet.show(new SetupScreen(), true);
                break;
        }
    }
    
    /**
     * Falls back to index 0 when no id matches. If ids repeat, the last match wins.
     */
    private static int getSelectedLookAndFeelIndex() {
        String lookAndFeel = AppState.getInstance().getLookAndFeel();
        int current = 0;
        
        for (int i = 0; i < Constants.LOOK_AND_FEEL_IDS.length; i++) {
            String loop = Constants.LOOK_AND_FEEL_IDS[i];
            
            if (loop.equals(lookAndFeel)) {
                current = i;
            }
        }
        
        return current;
    }
}

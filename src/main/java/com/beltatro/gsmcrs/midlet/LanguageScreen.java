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

public final class LanguageScreen extends BaseScreen {
    private c_2 languageList;
    private b_2 languageForm;
    private ai saveCommand;

    public LanguageScreen() {
        // On first run the alternative command set is used.
        super("setupAppLanguageTitle", AppState.getInstance().isFirstRun(), Constants.SCREEN_SETUP);
        removeExitCommand();
    }

    protected final void init() {
        languageList = new c_2();
    }

    protected final void execute() {
        languageForm = new b_2();
        
        com.a.a.b.e resources = languageForm.a_7();
        
        u title = new u(AppState.getString("language") + ":");
        
        title.v(1);
        title.n(false);
        title.a_7().G(0);
        title.a_7().D(resources.L());
        
        languageForm.a_7().G(255);
        languageForm.a(new com.a.a.h.b(2));
        languageForm.a(title);
        
        // The list and the form get the same items in the same order. List index i therefore maps
        // to LANGUAGE_CODES[i], so LANGUAGE_NAMES and LANGUAGE_CODES must match in length and
        // order.
        for (int i = 0; i < Constants.LANGUAGE_NAMES.length; i++) {
            String key = Constants.LANGUAGE_NAMES[i];
            aj item = new aj(AppState.getString(key));

            languageList.a(item);
            languageForm.a(item);
        }
        
        languageList.e(getSelectedLanguageIndex());
        
        saveCommand = new ai(AppState.getString("save"), 1);
        
        a(new a());
        a("Center", languageForm);
        a(saveCommand);
    }
    
    public final short getScreenId() {
        return Constants.SCREEN_LANGUAGE;
    }

    public final void a(com.a.a.c.b e) {
        ai command;
        
        command = e.a();

        switch (command.J()) {
            case 1:
            	// The first-run flag is read before the language is saved. The branch below uses
            	// the state from when the command arrived.
            	boolean setup = AppState.getInstance().isFirstRun();
            	
                if (Dialogs.confirm(AppState.getString("confirmationTitle"), AppState.getString("confirmationLanguageText"))) {
                    try {
                        int i = languageList.getSelectedIndex();
                        
                        AppState.getInstance().setLanguage(Constants.LANGUAGE_CODES[i]);
                        // Strings are reloaded before the next screen is built, so that screen
                        // shows the new language.
                        AppState.getInstance().loadStrings();
                        com.a.a.a_2.a(AppState.getInstance());
                        
                        if (setup) {
                            GSMCRSMidlet.show(AppState.getInstance().createInitialScreen(), false);
                        } else {
                            GSMCRSMidlet.show(new SetupScreen(), false);
                        }
                    } catch (StorageException ce) {
                        System.err.println(ce.getMessage());
                        Dialogs.showError(AppState.getString("configurationError"), AppState.getString(ce.getMessageKey()));
                    }
                }
                break;
                
            // Command 99 goes back to setup without saving.
            case 99:
                GSMCRSMidlet.show(new SetupScreen(), true);
                break;
        }
    }
    
    /**
     * Falls back to index 0 when no stored code matches. If codes repeat, the last match wins.
     */
    private static int getSelectedLanguageIndex() {
        String locale = AppState.getInstance().getLanguage();
        int current = 0;
        
        for (int i = 0; i < Constants.LANGUAGE_CODES.length; i++) {
            String loop = Constants.LANGUAGE_CODES[i];
            
            if (loop.equals(locale)) {
                current = i;
            }
        }
        
        return current;
    }
}

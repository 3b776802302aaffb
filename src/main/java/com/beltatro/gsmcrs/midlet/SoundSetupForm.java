package com.beltatro.gsmcrs.midlet;

import com.a.a.ai;
import com.a.a.b_2;
import com.a.a.f_2;
import com.a.a.u;
import com.a.a.h.a;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.storage.StorageException;

/**
 * The choice of a sound for each event.
 */
public final class SoundSetupForm extends BaseScreen {
    private f_2[] soundChoices;
    private b_2 soundForm;
    private ai saveCommand;

    public SoundSetupForm() {
        super("setupSoundsTitle", false, Constants.SCREEN_SETUP);
        removeExitCommand();
    }

    protected final void init() {
    }

    protected final void execute() {
        soundForm = new b_2();

        com.a.a.b.e resources = soundForm.a_7();

        soundForm.a_7().G(255);
        soundForm.a(new com.a.a.h.b(2));

        // Choice 0 is "soundNone" and choices 1 to 4 use keys "sound1" to "sound4". The chosen
        // index is the value stored.
        String[] sounds = new String[5];
        sounds[0] = AppState.getString("soundNone");
        for (int i = 1; i < sounds.length; i++) {
            sounds[i] = AppState.getString("sound" + i);
        }

        // Index i is both the event in VALUE_KEYS and the slot used by getValue and setValue.
        // Reordering VALUE_KEYS changes which stored value each event shows.
        soundChoices = new f_2[Constants.VALUE_KEYS.length];
        for (int i = 0; i < Constants.VALUE_KEYS.length; i++) {
            u title = new u(AppState.getString(Constants.VALUE_KEYS[i]));

            title.v(1);
            title.n(false);
            title.a_7().G(0);
            title.a_7().D(resources.L());

            f_2 choice = new f_2();
            choice.a(new com.a.a.d.a(sounds));
            // Preselects the sound stored for this event.
            choice.f(AppState.getInstance().getValue(i));
            choice.a_7().c(null);

            soundChoices[i] = choice;
            soundForm.a(title);
            soundForm.a(choice);
        }

        saveCommand = new ai(AppState.getString("save"), 1);

        a(new a());
        a("Center", soundForm);
        a(saveCommand);
    }

    public final short getScreenId() {
        return Constants.SCREEN_SOUNDS;
    }

    public final void a(com.a.a.c.b e) {
        ai command;

        command = e.a();

        switch (command.J()) {
            case 1:
                if (Dialogs.confirm(AppState.getString("confirmationTitle"), AppState.getString("confirmationSoundsText"))) {
                    // Every value is set in memory before anything is written. If writing fails,
                    // the new values remain in memory, an error is shown, and the setup screen
                    // opens anyway.
                    for (int i = 0; i < soundChoices.length; i++) {
                        AppState.getInstance().setValue(i, (short) soundChoices[i].getSelectedIndex());
                    }
                    try {
                        com.a.a.a_2.a(AppState.getInstance());
                    } catch (StorageException ce) {
                        System.err.println(ce.getMessage());
                        Dialogs.showError(AppState.getString("configurationError"), AppState.getString(ce.getMessageKey()));
                    }
                    GSMCRSMidlet.show(new SetupScreen(), false);
                }
                break;

            case 99:
                GSMCRSMidlet.show(new SetupScreen(), true);
                break;
        }
    }
}

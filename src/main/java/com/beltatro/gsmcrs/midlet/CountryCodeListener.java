/*
 * Adds or removes the form's credit settings command depending on which entry of the GSM class
 * choice is at the given index.
 */
package com.beltatro.gsmcrs.midlet;

final class CountryCodeListener implements com.a.a.c.f {

    private final CommunicationConfigForm form;

    CountryCodeListener(CommunicationConfigForm form) {
        this.form = form;
    }

    // Credit settings are only offered for these GSM classes
    public final void h(int index) {
        // Reads the choice entry at index. If it equals either fixed code, the command is added
        // the same way execute adds it; for any other entry it is removed.
        if (CommunicationConfigForm.getGsmClassChoice(this.form).a(index).equals("01942") || CommunicationConfigForm.getGsmClassChoice(this.form).a(index).equals("01913")) {
            this.form.a(CommunicationConfigForm.getCreditSettingsCommand(this.form), 2);
        } else {
            this.form.b(CommunicationConfigForm.getCreditSettingsCommand(this.form));
        }
    }
}

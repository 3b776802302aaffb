/*
 * Edits one GSM account, either a new Account made in the first constructor or an existing one
 * passed to the second, through a form of labelled fields, two checkboxes and two choice
 * selectors. The account being edited is also registered as AppState's current account, and most
 * methods re-read it from there, so the import, the credit settings screen and save all act on
 * that shared object. The command handler validates and saves through DeviceStore, opens a file
 * browser whose result arrives in onConnectionSet, or opens the credit screen. When the user
 * leaves, it asks for confirmation only if a field differs from the stored account.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.ah;
import com.a.a.ai;
import com.a.a.b_2;
import com.a.a.u;
import com.a.a.x;
import com.a.a.y;
import com.a.a.d.a;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.AppUtils;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.storage.DataStore;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.StorageException;
import com.beltatro.gsmcrs.midlet.exceptions.ImportException;
import com.beltatro.gsmcrs.midlet.exceptions.ValidationException;

import java.io.InputStream;

import javax.microedition.io.file.FileConnection;

public final class CommunicationConfigForm extends BaseScreen {

    private b_2 form;
    private OwnerEditItem infoItem;
    private y nameField;
    private y phoneNumberField;
    private y userCodeField;
    private y userCodeConfirmationField;
    private ah enableBookmarkCheckBox;
    private ah enablePasswordCheckBox;
    private com.a.a.d.e gsmClassChoice;
    private com.a.a.d.e languageChoice;
    private ChoiceSelector gsmClassSelector;
    private ChoiceSelector languageSelector;
    private ai saveCommand;
    private ai importCommand;
    private ai creditSettingsCommand;
    private boolean importPending = false;
    /**
     * The account being edited; refreshFields, saveConfiguration and the leave branch replace it
     * with AppState's current account before using it.
     */
    private Account configuration;
    /**
     * Icon id copied from the account by refreshFields, compared with the account's icon when the
     * user leaves the form.
     */
    private short iconId;

    /**
     * Starts a blank Account and makes it current at once, so a later import or the credit screen
     * writes into this new object.
     */
    public CommunicationConfigForm(short screenId) {
        super("confComForm", true, screenId);
        super.markEditing(true);
        this.configuration = new Account();
        AppState.getInstance().setCurrentAccount(this.configuration);
        removeExitCommand();
        updateInfo(this.configuration.getIconId());
    }

    /**
     * The fields that refreshFields fills are built in init, so they must already exist when this
     * constructor reaches that call.
     */
    public CommunicationConfigForm(short screenId, Account configuration) {
        super("confComForm", false, screenId);
        super.markEditing(true);
        AppState.getInstance().setCurrentAccount(configuration);
        this.configuration = configuration;
        removeExitCommand();
        refreshFields();
    }

    protected final void init() {
        this.form = new b_2();
        this.infoItem = new OwnerEditItem(this);
        this.nameField = new y();
        this.phoneNumberField = new y();
        this.userCodeField = new y();
        this.userCodeConfirmationField = new y();
        // The type names are copied into a new array before they are handed to the choice.
        String[] typeNames = new String[Constants.TYPE_NAMES.length];
        for (int i = 0; i < Constants.TYPE_NAMES.length; i++) {
            typeNames[i] = Constants.TYPE_NAMES[i];
        }
        this.gsmClassChoice = new a(typeNames);
        this.gsmClassSelector = new ChoiceSelector(this);
        this.gsmClassSelector.a(this.gsmClassChoice);
        // Passes a CountryCodeListener bound to this form, the class whose h method adds or
        // removes creditSettingsCommand for a given class index.
        this.gsmClassSelector.a(new CountryCodeListener(this));
        this.gsmClassSelector.a_7().c(null);
        String[] languageKeys = new String[Constants.LANGUAGE_NAMES.length];
        for (int i = 0; i < Constants.LANGUAGE_NAMES.length; i++) {
            // Labels are resolved through AppState.getString, so position i in languageChoice
            // lines up with position i in Account.LANGUAGES only while that array and
            // Constants.LANGUAGE_NAMES stay in the same order.
            languageKeys[i] = AppState.getString(Constants.LANGUAGE_NAMES[i]);
        }
        this.languageChoice = new a(languageKeys);
        this.languageSelector = new ChoiceSelector(this);
        this.languageSelector.a(this.languageChoice);
        this.enableBookmarkCheckBox = new ah(AppState.getString("enableBookmark"));
        this.enablePasswordCheckBox = new ah(AppState.getString("enablePassword"));
    }

    protected final void execute() {
        // Each of the eight title labels below gets the same settings, taking one value from this
        // form layout.
        com.a.a.b.e layout = this.form.a_7();
        u nameTitle = new u(AppState.getString("name") + ":");
        nameTitle.w(1);
        nameTitle.p(false);
        nameTitle.a_7().G(0);
        nameTitle.a_7().D(layout.L());
        u infoTitle = new u(AppState.getString("icon") + ":");
        infoTitle.w(1);
        infoTitle.p(false);
        infoTitle.a_7().G(0);
        infoTitle.a_7().D(layout.L());
        u gsmTitle = new u(AppState.getString("gsmClass") + ":");
        gsmTitle.w(1);
        gsmTitle.p(false);
        gsmTitle.a_7().G(0);
        gsmTitle.a_7().D(layout.L());
        u languageTitle = new u(AppState.getString("language") + ":");
        languageTitle.w(1);
        languageTitle.p(false);
        languageTitle.a_7().G(0);
        languageTitle.a_7().D(layout.L());
        u phoneNumberTitle = new u(AppState.getString("phoneNumber") + ":");
        phoneNumberTitle.w(1);
        phoneNumberTitle.p(false);
        phoneNumberTitle.a_7().G(0);
        phoneNumberTitle.a_7().D(layout.L());
        u userCodeTitle = new u(AppState.getString("userCode") + ":");
        userCodeTitle.w(1);
        userCodeTitle.p(false);
        userCodeTitle.a_7().G(0);
        userCodeTitle.a_7().D(layout.L());
        u userCodeConfirmationTitle = new u(AppState.getString("userCodeConfirmation") + ":");
        userCodeConfirmationTitle.w(1);
        userCodeConfirmationTitle.p(false);
        userCodeConfirmationTitle.a_7().G(0);
        userCodeConfirmationTitle.a_7().D(layout.L());
        u creditTitle = new u(AppState.getString("comEditCredit") + ":");
        creditTitle.w(1);
        creditTitle.p(false);
        creditTitle.a_7().G(0);
        creditTitle.a_7().D(layout.L());
        // The icon item copies four layout values from the form and one from the icon title.
        com.a.a.b.e tmpLayout = infoTitle.a_7();
        this.infoItem.a_7().C(layout.K());
        this.infoItem.a_7().E(layout.M());
        this.infoItem.a_7().D(layout.L());
        this.infoItem.a_7().F(layout.N());
        this.infoItem.a_7().a(tmpLayout.a());
        this.nameField.q(0);
        this.phoneNumberField.q(2);
        this.phoneNumberField.setInputMode("123");
        this.userCodeField.q(65536);
        this.userCodeField.setInputMode("123");
        this.userCodeConfirmationField.q(65536);
        this.userCodeConfirmationField.setInputMode("123");
        this.enableBookmarkCheckBox.a_7().G(0);
        this.enablePasswordCheckBox.a_7().G(0);
        // The numbers given here (1, 2, 21) are the values the switch in the command handler
        // matches on.
        this.saveCommand = new ai(AppState.getString("save"), 1);
        this.importCommand = new ai(AppState.getString("import"), 2);
        this.creditSettingsCommand = new ai(AppState.getString("creditSettings"), 21);
        this.form.a_7().G(255);
        // The order of these calls sets the on-screen order: each title comes right before its
        // field, the bookmark checkbox follows the GSM class and the password checkbox follows the
        // phone number.
        this.form.a(new com.a.a.h.b(2));
        this.form.a(nameTitle);
        this.form.a(this.nameField);
        this.form.a(infoTitle);
        this.form.a(this.infoItem);
        this.form.a(gsmTitle);
        this.form.a(this.gsmClassSelector);
        this.form.a(this.enableBookmarkCheckBox);
        this.form.a(languageTitle);
        this.form.a(this.languageSelector);
        this.form.a(phoneNumberTitle);
        this.form.a(this.phoneNumberField);
        this.form.a(this.enablePasswordCheckBox);
        this.form.a(userCodeTitle);
        this.form.a(this.userCodeField);
        this.form.a(userCodeConfirmationTitle);
        this.form.a(this.userCodeConfirmationField);
        this.form.a(creditTitle);
        a(new com.a.a.h.b(2));
        a(this.form);
        // Importing needs file access, so on devices without it the import command is never added.
        if (AppState.getInstance().isFileConnectionSupported()) {
            a(this.importCommand);
        }
        a(this.creditSettingsCommand, 2);
        a(this.saveCommand);
        C(false);
    }

    @Override
    public final void a(com.a.a.c.b e) {
        ai cmd = e.a();
        switch (cmd.J()) {
            case 1:
                // Save confirms first, then validates, then writes; a false result at any step
                // stops here and leaves the form open.
                if (!Dialogs.confirm(AppState.getString("confirmationTitle"), AppState.getString("confirmationComConfText"))) {
                    return;
                }
                if (!validateFields()) {
                    return;
                } else if (!saveConfiguration()) {
                    return;
                } else {
                    // Checks the fields a second time after saving: if they pass it moves to the
                    // device list, otherwise it only clears the busy state.
                    if (validateFields()) {
                        GSMCRSMidlet.showScreen(new DeviceListForm((short) 0), false);
                    } else {
                        GSMCRSMidlet.setBusy(false);
                    }
                    try {
                        // With exactly one stored account, this one becomes current again; a
                        // StorageException from the count is ignored.
                        if (DeviceStore.getAccountCount() == 1) {
                            AppState.getInstance().setCurrentAccount(this.configuration);
                        }
                    } catch (StorageException e2) {
                    }
                    return;
                }
            case 2:
                FileExplorerForm browser = new FileExplorerForm(this);
                // Tells onConnectionSet that the next file selection is for an import.
                this.importPending = true;
                GSMCRSMidlet.showScreen(browser, false);
                return;
            case 21:
                // Both phone number and user code must be non-empty. They are copied into the
                // shared account without being saved, so CreditSettingsScreen can read them
                // through AppState.
                if (!this.phoneNumberField.getText().equals("") && !this.userCodeField.getText().equals("")) {
                    this.configuration.setPhoneNumber(this.phoneNumberField.getText());
                    this.configuration.setPassword(this.userCodeField.getText());
                    AppState.getInstance().setCurrentAccount(this.configuration);
                    GSMCRSMidlet.showScreen(new CreditSettingsScreen(this), false);
                    return;
                }
                Dialogs.showError(AppState.getString("parameterError"), AppState.getString("comCreditErrorText"));
                return;
            case 99:
                // Leaving the form: ask for confirmation only if something was changed
                this.configuration = AppState.getInstance().getCurrentAccount();
                // The confirmation field is not part of this check, and the language is compared
                // by matching the selected index into Account.LANGUAGES against the stored value.
                boolean isTouched = !this.nameField.getText().equals(this.configuration.getName()) || (this.gsmClassChoice.getSelectedIndex() != this.configuration.getType()) || (this.enableBookmarkCheckBox.am() != this.configuration.isBookmarkEnabled()) || (this.enablePasswordCheckBox.am() != this.configuration.isPasswordEnabled()) || (Account.LANGUAGES[this.languageChoice.getSelectedIndex()] != this.configuration.getLanguage()) || !this.phoneNumberField.getText().equals(this.configuration.getPhoneNumber()) || !this.userCodeField.getText().equals(this.configuration.getPassword()) || this.iconId != this.configuration.getIconId();
                if (isTouched) {
                    if (!Dialogs.confirm(AppState.getString("confirmationTitle"), AppState.getString("abortConfComText"))) {
                        return;
                    }
                }
                GSMCRSMidlet.showScreen(new DeviceListForm(Constants.SCREEN_COMMUNICATION_CONFIG), true);
                return;
            default:
                return;
        }
    }

    protected final void onConnectionSet() {
        InputStream source = null;
        try {
            // A failure to open the stream becomes an ImportException and is shown in the same
            // message dialog as failures from importData.
            FileConnection file = (FileConnection) getConnection();
            try {
                source = file.openInputStream();
            } catch (Exception e) {
                System.err.println(e);
                throw new ImportException();
            }
            // Only load the file when it was chosen through the import command
            if (source != null && importPending) {
                // importData writes into AppState's current account, and refreshFields then
                // reloads every field from that object.
                AppUtils.importData(AppState.getInstance().getCurrentAccount(), source);
                refreshFields();
                repaint();
            }
        } catch (ImportException e2) {
            Dialogs.showMessage(AppState.getString("configurationError"), AppState.getString(e2.getMessageKey()));
        } finally {
            // Closing happens whether or not the import succeeded; any error while closing is
            // ignored.
            try {
                if (source != null) {
                    source.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Pulls values from AppState's current account into the widgets and keeps iconId as the
     * baseline for later change detection.
     */
    private void refreshFields() {
        this.configuration = AppState.getInstance().getCurrentAccount();
        this.nameField.setText(this.configuration.getName());
        updateInfo(this.configuration.getIconId());
        this.phoneNumberField.setText(this.configuration.getPhoneNumber());
        this.userCodeField.setText(this.configuration.getPassword());
        this.gsmClassChoice.f(this.configuration.getType());
        // Applies the credit-command rule for the loaded class, since setting the choice here does
        // not go through the selector's listener.
        new CountryCodeListener(this).h(this.configuration.getType());
        // Picks the index whose Account.LANGUAGES entry equals the stored language; if none match,
        // the previous selection stays.
        for (int i = 0; i < Account.LANGUAGES.length; i++) if (Account.LANGUAGES[i] == this.configuration.getLanguage()) this.languageChoice.f(i);
        this.enableBookmarkCheckBox.G(this.configuration.isBookmarkEnabled());
        this.enablePasswordCheckBox.G(this.configuration.isPasswordEnabled());
        this.iconId = this.configuration.getIconId();
    }

    /**
     * Runs the checks in this order. The first one that throws ValidationException stops the rest,
     * its message key is shown, and the method returns false.
     */
    private boolean validateFields() {
        try {
            FieldValidator.checkNotEmpty(this.nameField.getText());
            FieldValidator.checkRange(this.gsmClassChoice.getSelectedIndex());
            FieldValidator.checkDigits(this.phoneNumberField.getText());
            FieldValidator.checkMatches(this.userCodeField.getText(), this.userCodeConfirmationField.getText());
            return true;
        } catch (ValidationException e) {
            Dialogs.showMessage(AppState.getString("configurationError"), AppState.getString(e.getMessageKey()));
            return false;
        }
    }

    /**
     * Copies every widget value except the icon into the current account and persists it. On a
     * StorageException the in-memory account keeps the new values even though the save failed.
     */
    private boolean saveConfiguration() {
        try {
            this.configuration = AppState.getInstance().getCurrentAccount();
            this.configuration.setName(this.nameField.getText());
            this.configuration.setType((short) this.gsmClassChoice.getSelectedIndex());
            this.configuration.setBookmarkEnabled(this.enableBookmarkCheckBox.am());
            this.configuration.setPasswordEnabled(this.enablePasswordCheckBox.am());
            this.configuration.setLanguage(Account.LANGUAGES[this.languageChoice.getSelectedIndex()]);
            this.configuration.setPhoneNumber(this.phoneNumberField.getText());
            this.configuration.setPassword(this.userCodeField.getText());
            DeviceStore.saveAccount(this.configuration);
            Dialogs.showMessage(AppState.getString("savedCom"), AppState.getString("savedMessageCom"), (short) 3);
            return true;
        } catch (StorageException e) {
            Dialogs.showMessage(AppState.getString("configurationError"), AppState.getString(e.getMessageKey()));
            return false;
        }
    }

    @Override
    public final short getScreenId() {
        return Constants.SCREEN_COMMUNICATION_CONFIG;
    }

    /**
     * Looks up the snapshot for iconId in the main resources and shows its image; on a
     * StorageException the trace is printed and the old image stays.
     */
    private void updateInfo(short iconId) {
        com.a.a.g.a resources = AppState.getInstance().getMainResources();
        try {
            setInfo(DataStore.findSnapshot(iconId, resources).getImage());
        } catch (StorageException e) {
            e.printStackTrace();
        }
    }

    public final void setInfo(x info) {
        this.infoItem.c(info);
    }

    /**
     * These static accessors let CountryCodeListener in the same package reach the form and its
     * private fields.
     */
    static BaseScreen asScreen(CommunicationConfigForm form) {
        return form;
    }

    static com.a.a.d.e getGsmClassChoice(CommunicationConfigForm form) {
        return form.gsmClassChoice;
    }

    static ai getCreditSettingsCommand(CommunicationConfigForm form) {
        return form.creditSettingsCommand;
    }
}

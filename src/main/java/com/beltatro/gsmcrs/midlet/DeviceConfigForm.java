/*
 * Builds the screen for creating or editing a device profile of the current account. For kind 3
 * devices on an account of type 0, it also handles a linked kind 4 bookmark profile with nine port
 * rows. init creates the widgets and execute lays them out. The two constructors then fill them:
 * the startup one from a fresh Profile registered as the app's current handler, the other from the
 * handler already set. The command handler validates, asks for confirmation, writes the profiles
 * through ItemStore and navigates away, while hasChanges compares the widgets with the stored
 * profiles to decide whether leaving needs confirming.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.Profile;
import com.beltatro.gsmcrs.storage.DataStore;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;
import com.beltatro.gsmcrs.storage.StorageException;
import com.beltatro.gsmcrs.midlet.exceptions.ValidationException;

import java.util.Vector;

public final class DeviceConfigForm extends BaseScreen {

	private OwnerEditItem iconField;
	private com.a.a.y nameField, idField;
	private DeviceTypeChoice typeChoice;
	private com.a.a.d.e typeList;
	private com.a.a.ah bookmarkCheckbox;
	private b_2 mainContainer;
	private b_2 bookmarkContainer;
	private b_2 portsContainer;
	private EditButton iconPanel;
	private com.a.a.y bookmarkNameField;
	private com.a.a.y bookmarkIdField;
	private com.a.a.ah bookmarkEnabledCheckbox;
	/**
	 * The current account, read in init; its type and bookmark flag decide whether the bookmark
	 * section and its checkboxes apply.
	 */
	private Account deviceModel;
	/**
	 * Icon ids chosen for the device and the bookmark; saveDevice writes these and hasChanges
	 * compares them with the stored ids.
	 */
	private short deviceIconId;
	private short bookmarkIconId;
	/**
	 * Profile this form works on; setBookmarkIcon registers it again as the current handler.
	 */
	private Profile device;
	private com.a.a.ai saveCommand;

	/**
	 * Create mode starts from a new Profile and makes it the current handler, so saveDevice and
	 * hasChanges, which read the handler, see it. Both icon slots begin with the new profile's
	 * icon id.
	 */
	public DeviceConfigForm(boolean startup) {
		super("confDevForm", startup, (short) 0);
		markEditing(true);
		this.device = new Profile();
		AppState.getInstance().setCurrentHandler(device);
		removeExitCommand();
		
		loadDeviceIcon(device.getIconId());
		loadBookmarkIcon(device.getIconId());
	}

	/**
	 * Edit mode fills the widgets from the profile already set as current handler, so a caller
	 * must set it first. The type list here holds every level, the stored kind is selected and the
	 * choice is disabled, so the kind cannot change while editing.
	 */
	public DeviceConfigForm() {
		super("confDevForm", false, (short) 0);
		markEditing(true);
		this.device = AppState.getInstance().getCurrentHandler();
		this.nameField.setText(device.getName());
		loadDeviceIcon(device.getIconId());
		
		this.bookmarkCheckbox.G(device.isEnabled());
		this.idField.setText(device.getTag());
		this.deviceIconId = device.getIconId();
		Vector data = new Vector();
		for(int i=0; i<Profile.LEVELS.length; i++) {
			data.addElement(new Short((short) i));
		}
		this.typeList = new com.a.a.d.a(data);
		typeList.f(device.getKind());
		typeChoice.a(typeList);
		typeChoice.setEnabled(false);
		
		// Kind 3 devices also show the bookmark section.
		if (device.getKind() == 3 && deviceModel.getType() == 0) {
			a(bookmarkContainer);
		}
		
		// Only the first stored kind 4 profile is used as the bookmark. Its parts fill the nine
		// port rows, so it must hold at least nine entries. Without one, the bookmark icon falls
		// back to the device's icon.
		if (ItemStore.hasProfile(this.deviceModel, (short) 4)) {
			try {
				Vector orderDevices = ItemStore.loadProfiles(this.deviceModel, (short) 4);				
				Profile dev = (Profile) orderDevices.firstElement();
				
				bookmarkNameField.setText(dev.getName());
				loadBookmarkIcon(dev.getIconId());
				
				bookmarkEnabledCheckbox.G(dev.isEnabled());
				bookmarkIdField.setText(dev.getTag());
				bookmarkIconId = dev.getIconId();
				
				DataStore[] parts = dev.getParts();
				for(int i=0; i<9; i++) {
					((CommunicatorRow) portsContainer.a(i)).setEntry(parts[i]);
				}
			} catch (StorageException e) {
			  Dialogs.showError(AppState.getString("loadDeviceErrorTitle"),
					  AppState.getString(e.getMessageKey()));
			}
		} else {
		  loadBookmarkIcon(device.getIconId());
		}
		removeExitCommand();
	}

	/**
	 * Creates the widgets and reads the current account. The type list is built only when the
	 * account has any profiles, and it offers only the levels for which ItemStore.hasKind is true;
	 * for example, if that holds only for levels 0 and 3, those two are listed.
	 */
	protected final void init() {
		mainContainer = new b_2();
		iconField = new OwnerEditItem(this);
		nameField = new com.a.a.y();
		idField = new com.a.a.y();
		deviceModel = AppState.getInstance().getCurrentAccount();
		typeChoice = new DeviceTypeChoice(this);
		
		Vector data = new Vector();
		if (ItemStore.hasProfiles(deviceModel)) {
			for(int i=0; i<Profile.LEVELS.length; i++) {
				if (ItemStore.hasKind(deviceModel, (short) i)) {
					data.addElement(new Short((short) i));
				}
			}
			typeList = new com.a.a.d.a(data);
			typeChoice.a(typeList);
			
			Short type = (Short) typeList.a(typeList.getSelectedIndex());
			typeChoice.f(type.shortValue());
		}
		
		bookmarkCheckbox = new com.a.a.ah(AppState.getString("enableBookmark"));
		bookmarkEnabledCheckbox = new com.a.a.ah(AppState.getString("enableBookmark"));
		bookmarkContainer = new b_2();
		portsContainer = new b_2();
		iconPanel = new EditButton(this);
		bookmarkNameField = new com.a.a.y();
		bookmarkIdField = new com.a.a.y();
		typeChoice.j();
	}

	/**
	 * Every label gets the same setup and takes one value from the main container's style. Both
	 * icon widgets copy four values from that style plus one from the icon label's. The main
	 * container goes onto the form at once. The bookmark container, holding nine port rows built
	 * from a blank Profile's parts, is only assembled here and is added elsewhere, such as in the
	 * edit constructor.
	 */
	protected final void execute() {
		com.a.a.b.e formStyle = mainContainer.a_7();
		
		com.a.a.u nameLabel = new com.a.a.u(AppState.getString("name") + ":");
		nameLabel.w(1);
		nameLabel.p(false);
		nameLabel.a_7().G(0);
		nameLabel.a_7().D(formStyle.L());
		
		com.a.a.u bookmarkNameLabel = new com.a.a.u(AppState.getString("name") + ":");
		bookmarkNameLabel.w(1);
		bookmarkNameLabel.p(false);
		bookmarkNameLabel.a_7().G(0);
		bookmarkNameLabel.a_7().D(formStyle.L());
		
		com.a.a.u iconLabel = new com.a.a.u(AppState.getString("icon") + ":");
		iconLabel.w(1);
		iconLabel.p(false);
		iconLabel.a_7().G(0);
		iconLabel.a_7().D(formStyle.L());
		
		com.a.a.u bookmarkIconLabel = new com.a.a.u(AppState.getString("icon") + ":");
		bookmarkIconLabel.w(1);
		bookmarkIconLabel.p(false);
		bookmarkIconLabel.a_7().G(0);
		bookmarkIconLabel.a_7().D(formStyle.L());
		
		com.a.a.u typeLabel = new com.a.a.u(AppState.getString("typeDevice") + ":");
		typeLabel.w(1);
		typeLabel.p(false);
		typeLabel.a_7().G(0);
		typeLabel.a_7().D(formStyle.L());
		
		com.a.a.u idLabel = new com.a.a.u(AppState.getString("idGsm") + ":");
		idLabel.w(1);
		idLabel.p(false);
		idLabel.a_7().G(0);
		idLabel.a_7().D(formStyle.L());

		com.a.a.u bookmarkIdLabel = new com.a.a.u(AppState.getString("idGsm") + ":");
		bookmarkIdLabel.w(1);
		bookmarkIdLabel.p(false);
		bookmarkIdLabel.a_7().G(0);
		bookmarkIdLabel.a_7().D(formStyle.L());
		
		com.a.a.b.e iconStyle = iconLabel.a_7();
		iconField.a_7().C(formStyle.K());
		iconField.a_7().E(formStyle.M());
		iconField.a_7().D(formStyle.L());
		iconField.a_7().F(formStyle.N());
		iconField.a_7().a(iconStyle.a());
		
		iconPanel.a_7().C(formStyle.K());
		iconPanel.a_7().E(formStyle.M());
		iconPanel.a_7().D(formStyle.L());
		iconPanel.a_7().F(formStyle.N());
		iconPanel.a_7().a(iconStyle.a());
		
		com.a.a.u pairedDevicesLabel = new com.a.a.u(AppState.getString("saiPartialized"));
		pairedDevicesLabel.w(1);
		pairedDevicesLabel.p(false);
		pairedDevicesLabel.a_7().G(0);
		pairedDevicesLabel.a_7().D(formStyle.L());
		
		nameField.q(0);
		idField.q(0);
		saveCommand = new com.a.a.ai(AppState.getString("save"), 1);
		
		mainContainer.a(new com.a.a.h.b(2));
		
		mainContainer.a(nameLabel);
		mainContainer.a(nameField);
		mainContainer.a(iconLabel);
		mainContainer.a(iconField);
		mainContainer.a(typeLabel);
		mainContainer.a(typeChoice);
		
		// Both bookmark checkboxes are enabled only when the current account allows bookmarks.
		bookmarkCheckbox.setEnabled(this.deviceModel.isBookmarkEnabled());
		bookmarkEnabledCheckbox.setEnabled(this.deviceModel.isBookmarkEnabled());
		
		mainContainer.a(bookmarkCheckbox);
		mainContainer.a(idLabel);
		mainContainer.a(idField);
		
		a(new com.a.a.h.b(2));
		a(mainContainer);
		
		Profile row = new Profile();
		
		bookmarkContainer.a(new com.a.a.h.b(2));
		
		bookmarkContainer.a(pairedDevicesLabel);
		bookmarkContainer.a(bookmarkNameLabel);
		bookmarkContainer.a(bookmarkNameField);
		bookmarkContainer.a(bookmarkIconLabel);
		bookmarkContainer.a(iconPanel);
		bookmarkContainer.a(bookmarkEnabledCheckbox);
		bookmarkContainer.a(bookmarkIdLabel);
		bookmarkContainer.a(bookmarkIdField);
		
		portsContainer.a(new com.a.a.h.b(2));
		
		for(int i=0; i<9; i++) {
			portsContainer.a(new CommunicatorRow(this, row.getParts()[i], i));
		}
		
		bookmarkContainer.a(portsContainer);
		a(saveCommand);
		
		C(false);
	}
	
	/**
	 * Case 1 matches the number given to the save command in execute; case 99 leaves the form.
	 * Either way, leaving clears the current handler and opens the device list when the current
	 * level is not the root and still holds devices. Otherwise it goes back when leaving, or to
	 * the areas form after saving.
	 */
	public final void a(com.a.a.c.b c) {
		com.a.a.ai command = c.a();
		Account device = AppState.getInstance().getCurrentAccount();
		short deviceLevel = AppState.getInstance().getCurrentLevel();
		
		try {
			switch (command.J()) {
			case 99:
				// With unsaved edits, leaving needs the user's confirmation; declining keeps the
				// form open.
				if(hasChanges()) {
					boolean abort = Dialogs.confirm(
							AppState.getString("confirmationTitle"), 
							AppState.getString("abortConfDevText"));
					if (!abort) {
						return;
					}
					AppState.getInstance().setCurrentHandler(null);
					int deviceCount = ItemStore.countProfiles(device, deviceLevel);
					// Check if not root level and the level still has devices.
					if (deviceLevel != Constants.ROOT_LEVEL && deviceCount > 0) {
						GSMCRSMidlet.showScreen(new DeviceListScreen(), true);
					} else {
						GSMCRSMidlet.goBack(true);
					}
				} else {
					AppState.getInstance().setCurrentHandler(null);
					int deviceCount = ItemStore.countProfiles(device, deviceLevel);
					// Check if not root level and the level still has devices.
					if (deviceLevel != Constants.ROOT_LEVEL && deviceCount > 0) {
						GSMCRSMidlet.showScreen(new DeviceListScreen(), true);
					} else {
						GSMCRSMidlet.goBack(true);
					}				
				}
				break;
			case 1:
				// Saving asks first, then validates. A failed validation or save keeps the form
				// open, since the error was already shown.
				boolean confirm = Dialogs.confirm(AppState.getString("confirmationTitle"), 
						AppState.getString("confirmationDevConfText"));
				if (!confirm) {
					return;
				}
				if (validateFields()) {
					boolean success = saveDevice();
					if (success) {
						AppState.getInstance().setCurrentHandler(null);
						int deviceCount = ItemStore.countProfiles(device, deviceLevel);
						// Check if not root level and the level still has devices.
						if (deviceLevel != Constants.ROOT_LEVEL && deviceCount > 0) {
							GSMCRSMidlet.showScreen(new DeviceListScreen(), false);
						} else {
							// The areas form gets true when exactly one account exists.
							boolean config = DeviceStore.getAccountCount() == 1;
							GSMCRSMidlet.showScreen(new ShowAreasForm(config), false);
						}
					}
				}
				break;
			}
		} catch (StorageException e) {
		  Dialogs.showError(AppState.getString("loadDeviceErrorTitle"),
				  AppState.getString(e.getMessageKey()));
		}
	}

	/**
	 * Shows an error and returns false if any check fails. The name is always required. A
	 * configured port needs a name and makes the bookmark name required. A bookmark name with no
	 * configured port is rejected: with all nine rows unconfigured and the bookmark name "X", the
	 * error dialog appears. The selected type must pass the range check.
	 */
	private boolean validateFields() {
		boolean result = true;
		
		try {
			FieldValidator.checkNotEmpty(nameField.getText());
			boolean fullBookmark = false;
			for(int i=0; i<9; i++) {
				DataStore ds = ((CommunicatorRow) portsContainer.a(i)).getEntry();
				if (ds.isConfigured()) {
					fullBookmark = true;
					FieldValidator.checkNotEmpty(ds.getName());
				}
			}
			
			if (fullBookmark) {
			  FieldValidator.checkNotEmpty(bookmarkNameField.getText());
			}
			
			if (!fullBookmark && !bookmarkNameField.getText().equals("")) {
					Dialogs.showError(
							AppState.getString(Constants.ERROR_TITLE_KEY), 
							AppState.getString(Constants.ERROR_MESSAGE_KEY));
					return false;
			}
			
			Short type = (Short) typeList.a(typeList.getSelectedIndex());
			FieldValidator.checkRange(type.shortValue());
			
		} catch (ValidationException e) {
			Dialogs.showError(AppState.getString("configurationError"),
					AppState.getString(e.getMessageKey()));
			result = false;
		}
		return result;
	}
	
	/**
	 * Writes the form into the current handler profile and stores it with no parts, since port
	 * rows go to the bookmark profile. For a kind 3 device on a type 0 account with at least one
	 * configured port, the nine rows are stored in the first existing kind 4 profile, or in a new
	 * one. The device is stored before the bookmark, so a storage error on the second write leaves
	 * the first in place while returning false.
	 */
	private boolean saveDevice() {
		boolean result = true;
		try {
			Profile device = AppState.getInstance().getCurrentHandler();
			device.setName(nameField.getText());
			
			Short type = (Short) typeList.a(typeList.getSelectedIndex());
			device.setKind(type.shortValue());
			device.setEnabled(bookmarkCheckbox.am());

			device.setTag(idField.getText());
			
			device.setAccountCode(AppState.getInstance().getCurrentAccount().getCode());
			device.setParts(null);
			device.setIconId(deviceIconId);
			
			ItemStore.saveProfile(device);
			
			if (type.shortValue() == 3 && deviceModel.getType() == 0) {
				DataStore[] parts = new DataStore[9];
				boolean fullBookmark = false;
				for(int i=0; i<9; i++) {
					parts[i] = ((CommunicatorRow) portsContainer.a(i)).getEntry();
					if (parts[i].isConfigured()) {
						fullBookmark = true;
					}
				}
				
				if (fullBookmark) {
					Vector orderDevices = ItemStore.loadProfiles(deviceModel, (short) 4);
					Profile bookmark = null;
					if (orderDevices == null || orderDevices.isEmpty()) {
						bookmark = new Profile();
					} else {
						bookmark = (Profile) orderDevices.firstElement();
					}
					bookmark.setName(bookmarkNameField.getText());
					bookmark.setKind((short) 4);
					bookmark.setParts(parts);
					bookmark.setEnabled(bookmarkEnabledCheckbox.am());

					bookmark.setTag(bookmarkIdField.getText());
					
					bookmark.setAccountCode(AppState.getInstance().getCurrentAccount().getCode());
					
					bookmark.setIconId(bookmarkIconId);
					
					ItemStore.saveProfile(bookmark);
				}
			}
			Dialogs.showMessage(
					AppState.getString("savedDev"), 
					AppState.getString("savedMessageDev"),
					(short) 3);
		} catch (StorageException e) {
		  Dialogs.showError(AppState.getString("configurationError"), 
				  AppState.getString(e.getMessageKey()));
		  result = false;
		}
		return result;
	}
	
	public final short getScreenId() {
		return Constants.SCREEN_DEVICE_CONFIG;
	}
	
	/**
	 * Compares every widget with the current handler profile. For a kind 3 device on a type 0
	 * account, it also compares with the first kind 4 profile, and a port row with a null name
	 * counts as a change. A storage error counts as changed, so leaving still asks for
	 * confirmation.
	 */
	private boolean hasChanges() {
		Profile device = AppState.getInstance().getCurrentHandler();
		boolean changed = !nameField.getText().equals(device.getName());
		Short type = (Short) typeList.a(typeList.getSelectedIndex());
		changed = changed || type.shortValue() != device.getKind();
		changed = changed || bookmarkCheckbox.am() != device.isEnabled();
		changed = changed || !idField.getText().equals(device.getTag());

		changed = changed || deviceIconId != device.getIconId();
		
		if (device.getKind() == 3 && deviceModel.getType() == 0) {
			try {
				Vector orderDevices = ItemStore.loadProfiles(deviceModel, (short) 4);
				if (orderDevices != null && !orderDevices.isEmpty()) {
					Profile dev = (Profile) orderDevices.firstElement();
					changed = changed || !bookmarkNameField.getText().equals(dev.getName());
					changed = changed || bookmarkEnabledCheckbox.am() != dev.isEnabled();
					changed = changed || !bookmarkIdField.getText().equals(dev.getTag());
					changed = changed || bookmarkIconId != dev.getIconId();
					for(int i=0; i<9; i++) {
						String currentName = ((CommunicatorRow) portsContainer.a(i)).getEntry().getName();
						changed = changed || currentName == null || !currentName.equals(dev.getParts()[i].getName());
					}
				}
			} catch (StorageException e) {
			  e.printStackTrace();
			  changed = true;
			}
		}
		return changed;
	}
	
	/**
	 * Looks the icon up in the main resources. On a storage error it logs and leaves both the icon
	 * and its id as they were.
	 */
	private void loadDeviceIcon(short iconId) {
		com.a.a.g.a resources = AppState.getInstance().getMainResources();
		try {
			setDeviceIcon(DataStore.findSnapshot(iconId, resources).getImage(), iconId);
		} catch (StorageException e) {
		  e.printStackTrace();
		}
	}
	
	private void loadBookmarkIcon(short iconId) {
		com.a.a.g.a resources = AppState.getInstance().getMainResources();
		try {
			setBookmarkIcon(DataStore.findSnapshot(iconId, resources).getImage(), iconId);
		} catch (StorageException e) {
		  e.printStackTrace();
		}
	}
	
	public final void setDeviceIcon(com.a.a.x image, short iconId) {
		deviceIconId = iconId;
		iconField.c(image);
	}
	
	/**
	 * Besides the icon, this makes the form's profile the current handler again, which saveDevice
	 * and hasChanges read.
	 */
	public final void setBookmarkIcon(com.a.a.x image, short iconId) {
		bookmarkIconId = iconId;
		iconPanel.c(image);
		AppState.getInstance().setCurrentHandler(device);
	}

	/**
	 * Static accessors giving other classes in the package reach to the form's private state.
	 */
	static Account getAccount(DeviceConfigForm form) {
		return form.deviceModel;
	}

	static Profile getProfile(DeviceConfigForm form) {
		return form.device;
	}

	static BaseScreen asForm(DeviceConfigForm form) {
		return form;
	}

	static b_2 getBookmarkContainer(DeviceConfigForm form) {
		return form.bookmarkContainer;
	}

	static com.a.a.y getIdField(DeviceConfigForm form) {
		return form.idField;
	}

	static com.a.a.y getBookmarkIdField(DeviceConfigForm form) {
		return form.bookmarkIdField;
	}
}

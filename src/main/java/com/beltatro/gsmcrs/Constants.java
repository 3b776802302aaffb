package com.beltatro.gsmcrs;

/**
 * Constants shared by the whole application: screen ids, levels, string keys,
 * JAD property names.
 */
public final class Constants {

    // Screen ids
    public static final short SCREEN_MAIN_MENU = 0;
    /**
     * Each screen id must stay distinct: screens compare origin ids against these values to decide
     * where Back leads.
     */
    public static final short SCREEN_HOME = 1;
    public static final short SCREEN_SETUP = 2;
    public static final short SCREEN_LANGUAGE = 3;
    public static final short SCREEN_LOOK_AND_FEEL = 4;
    public static final short SCREEN_COMMUNICATION_CONFIG = 5;
    /**
     * Takes the next free value in the screen id sequence like the others, so a new id must not
     * reuse any value up to 22.
     */
    public static final short CONFIG_FORM_ID = 6;
    public static final short SCREEN_DEVICE_CONFIG = 7;
    public static final short SCREEN_BOOKMARK_LIST = 8;
    public static final short COMMUNICATORS_SCREEN = 9;
    public static final short CREDIT_SCREEN = 10;
    public static final short HELP_SCREEN = 11;
    public static final short SCREEN_DEVICES = 12;
    public static final short SCREEN_DEVICE_LIST = 13;
    public static final short SCREEN_OUTPUTS = 14;
    public static final short SCREEN_PROGRAMS = 15;
    public static final short SCREEN_SEND = 16;
    public static final short SEND_FORM_STYLE = 17;
    public static final short SCREEN_IMPORT_FILE = 18;
    public static final short SCREEN_AREAS = 19;
    public static final short SCREEN_CONFIG_LIST = 20;
    public static final short SCREEN_SOUNDS = 21;
    public static final short SCREEN_FILE_EXPLORER = 22;

    // Screen id a communicator configuration is opened with when the code is reset
    public static final short INITIAL_MODE = 0;

    // Levels (device kinds); ROOT_LEVEL means no area chosen
    public static final short ROOT_LEVEL = -1;

    /**
     * Indexed by level kind (0 to 4). ShowAreasForm and DeviceTypeRenderer look titles up by kind,
     * so order must follow the kinds and the array must have at least Profile.LEVELS.length
     * entries.
     */
    public static final String[] LEVEL_TITLES = {"relaysTitle", "climateTitle", "scenariosTitle", "saiTitle", "saiPartTitle"};
    /**
     * Parallel to LEVEL_TITLES: the entry at index n names the same kind.
     */
    public static final String[] AREA_NAMES = {"Relays/groups", "Climate", "Scenarios", "SAI alarm", "SAI partialized"};

    // GSM classes
    public static final String[] TYPE_NAMES = {"01942", "01941", "01940", "01913"};

    // Languages
    public static final String[] LANGUAGE_NAMES = {"italian", "english", "spanish"};
    /**
     * Parallel to LANGUAGE_NAMES by index. Reordering one array without the other pairs a name
     * with the wrong code.
     */
    public static final String[] LANGUAGE_CODES = {"it", "en", "es"};

    // Look and feel (themes of vimar.res)
    public static final String[] LOOK_AND_FEEL_NAMES = {"Vimar", "Classic"};
    /**
     * Parallel to LOOK_AND_FEEL_NAMES by index.
     */
    public static final String[] LOOK_AND_FEEL_IDS = {"vimar", "classic"};

    // Resources loaded at start
    public static final String[] LOAD_NAMES = {"resources", "theme", "localization"};

    // Setup menu
    public static final String[] SETUP_MENU_KEYS = {"setupLanguage", "setupLookAndFeel", "setupSounds"};
    /**
     * Same length as SETUP_MENU_KEYS, one value per setup entry.
     */
    public static final int[] MENU_ICONS = {1, 2, 3};

    // Sound events: 0 SMS sent, 2 item deleted, 6 exit
    public static final String[] VALUE_KEYS = {"soundSmsSent", "soundSmsFailed", "soundItemDeleted", "soundItemSaved",
            "soundBookmarkAdded", "soundWrongCode", "soundExit"};

    // Credit settings
    public static final String[] CREDIT_MODE_KEYS = {"creditVodafone", "creditTim", "creditWind", "creditOther"};
    /**
     * Each value equals its index in CREDIT_MODE_KEYS.
     */
    public static final short[] CREDIT_MODES = {0, 1, 2, 3};
    public static final String[] CREDIT_DESTINATION_KEYS = {"creditByCall", "creditBySms"};

    // Image import
    public static final String[] FILE_EXTENSIONS = {".png", ".PNG"};
    public static final String IMPORT_CONFIRM_KEY = "confirmImportImage";
    public static final String IMPORT_EXTENSION_ERROR_KEY = "importImageExtensionError";

    // Message keys
    public static final String ERROR_TITLE_KEY = "configurationError";
    public static final String ERROR_MESSAGE_KEY = "noOutputConfiguredError";
    public static final String MSG_NO_SELECTION_TITLE = "noSelectionTitle";
    public static final String MSG_NO_SELECTION_TEXT = "noSelectionText";

    // JAD properties
    public static final String ICON_SIZE_PROPERTY = "GSMCRS-IconSize";
    public static final String LANGUAGE_PROPERTY = "GSMCRS-Locale";
    public static final String LOOK_AND_FEEL_PROPERTY = "GSMCRS-Theme";

    /**
     * Holds only static members and is never instantiated.
     */
    private Constants() {
    }
}

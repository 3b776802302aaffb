package com.beltatro.gsmcrs.midlet;

import javax.microedition.io.Connection;

import com.beltatro.gsmcrs.AppState;

/**
 * Base for all screens. The constructors call init() and then execute() before any subclass
 * constructor body runs. Fields a subclass assigns after super(...) are therefore still unset
 * inside those hooks.
 */
public abstract class BaseScreen extends com.a.a.v implements com.a.a.c.c {
    private BaseScreen parentScreen;
    private StartCommand startCommand;
    private ExitCommand exitCommand;
    private short screenId;
    private boolean altMode;
    private String title;
    private boolean editing;
    private Connection connection;
    
    public BaseScreen(String title, boolean alternative, BaseScreen parent) {
        this.title = title;
        this.parentScreen = parent;
        // The origin id is the parent's own screen id, so the parent must be able to answer
        // getScreenId() already.
        this.screenId = parent.getScreenId();
        this.altMode = alternative;
        
        setTitle(AppState.getString(this.title));
        
        // init() runs before any command is added and execute() runs after the standard commands.
        // The subclass content is added last.
        init();
        
        a(alternative ? GSMCRSMidlet.alternativeCommand : GSMCRSMidlet.defaultCommand);
        startCommand = new StartCommand(this, this);
        a(startCommand);
        
        exitCommand = new ExitCommand(GSMCRSMidlet.getInstance());
        a(exitCommand);
        
        execute();
        c(this);
    }

    public BaseScreen(String title, boolean alternative, short screenId) {
        this.title = title;
        this.screenId = screenId;
        this.altMode = alternative;
        
        setTitle(AppState.getString(this.title));
        
        init();
        
        if (!alternative) {
            a(GSMCRSMidlet.defaultCommand);
        } else {
            a(GSMCRSMidlet.alternativeCommand);
        }
        
        startCommand = new StartCommand(this, this);
        a(startCommand);
        
        exitCommand = new ExitCommand(GSMCRSMidlet.getInstance());
        a(exitCommand);
        
        execute();
        c(this);
    }
    
    public BaseScreen(boolean isMain, short screenId) {
        this.screenId = screenId;
        this.altMode = false;
        
        // This constructor sets no title. Subclasses using it, such as ProgramListScreen, set one
        // in execute().
        C(true);
        
        init();
        
        a(GSMCRSMidlet.defaultCommand);
        startCommand = new StartCommand(this, this);
        a(startCommand);
        
        exitCommand = new ExitCommand(GSMCRSMidlet.getInstance());
        a(exitCommand);
        
        execute();
        c(this);
    }
    
    protected abstract void init();
    protected abstract void execute();
    /**
     * Hook run on every setConnection call, including one with null.
     */
    protected void onConnectionSet() {}
    
    public final String getTitle() {
        return AppState.getString(title);
    }
    
    public final void setTitleKey(String title) {
    	this.title = title;
    }
    
    public final boolean isEditing() {
    	return editing;
    }
    
    public final void markEditing(boolean editing) {
    	this.editing = editing;
    }
    
    public final Connection getConnection() {
    	return connection;
    }
    
    public final void setConnection(Connection con) {
    	this.connection = con;
    	
    	onConnectionSet();
    }
    
    /**
     * Zero means no origin screen was given.
     */
    public final boolean hasScreenId() {
        if (screenId != 0) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Returns the id this screen was opened from, not its own id, which getScreenId() returns.
     */
    public final short getOriginScreenId() {
        return screenId;
    }
    
    public abstract short getScreenId();
    
    public final void removeExitCommand() {
        b(exitCommand);
    }
    
    public final boolean isAltMode() {
        return altMode;
    }
    
    public final BaseScreen getParentScreen() {
        return parentScreen;
    }
}

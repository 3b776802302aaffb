package com.beltatro.gsmcrs.midlet;

import java.util.Enumeration;
import java.util.Vector;

import com.a.a.ai;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.Profile;
import com.beltatro.gsmcrs.Program;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ProgramLookup;
import com.beltatro.gsmcrs.storage.StorageException;

/**
 * Pantalla del listado de programas para un dispositivo.
 */
public final class ProgramListScreen extends BaseScreen {
    
	/**
	 * Identificador de la pantalla de origen.
	 */
	private short targetId;
	
	/**
	 * Referencia al comando de envío de programa.
	 */
	private ai sendCommand;
	
    /**
     * Crea una nueva instancia de la pantalla de listado de programas.
     * 
     * @param id Identificador de la pantalla de origen.
     */
    public ProgramListScreen(short id) {
        // targetId is assigned after super(...), so it is still 0 while execute() runs.
        super(false, id);
        
        targetId = id;
        
        removeExitCommand();
    }
    
    /**
     * Inicializador de la clase que realiza operaciones de prerrequisito.
     */
    protected final void init() {
    }
    
    /**
     * Función ejecutada tras el inicializador.
     */
    protected final void execute() {
    	// obtiene la cuenta del usuario
        Account account = AppState.getInstance().getCurrentAccount();
        
        // obtiene el dispositivo activo
        Profile target = AppState.getInstance().getCurrentHandler();
        
        // establece el nombre identificador de esta pantalla
        setTitle(target.getName());
        
        // obtiene el listado de programas que puede ejecutar el dispositivo activo
        Vector programs = ProgramLookup.getPrograms(account, target);
        
        // elige la grilla según la cantidad de programas
        if (programs.size() / 4 == 0) {
    		// Fewer than four programs gives one row with one column per program, so 3 programs
    		// give 1x3 and none gives 1x0. Four or more always use a 3x3 grid.
    		a(new com.a.a.h.e(1, programs.size() % 4));
        } else {
    		a(new com.a.a.h.e(3, 3));
        }
        
        // por cada programa obtenido, se crea un item para mostrar
        for (Enumeration e = programs.elements(); e.hasMoreElements(); ) {
        	Program program;
        	
        	// obtiene el programa
        	program = (Program)e.nextElement();
        	
            // crea el item del programa
        	a(new ProgramOption(this, program));
        }
        
        // crea el comando de la acción de enviar
        sendCommand = new ai(AppState.getString("send"), 18);
        
        // se establece el comando de envio
        a(sendCommand);
    }
    
    /**
     * Indica el identificador de esta pantalla.
     * 
     * @return Identificador de esta pantalla.
     */
    public final short getScreenId() {
        return Constants.SCREEN_PROGRAMS;
    }
    
    /**
     * Gestiona el evento de comandos.
     * 
     * @param event Evento producido.
     */
    public final void a(com.a.a.c.b event) {
    	ProgramOption item;
    	ai command;
    	
    	// obtiene el item actual
    	item = (ProgramOption)c_6();
    	
    	// obtiene el comando ejecutado
    	command = event.a();
    	
        // se procesa la acción
        switch (command.J()) {
	        case 18:
	            // Send passes the same event on to the selected option.
	            item.a(event);
	
	            return;
	            
	        case 99:
	        	// Back returns to the origin screen. The bookmark list opens in single mode when
	        	// exactly one account is stored. An outputs origin goes back to outputs, and any
	        	// other origin goes to the device list.
	        	if (getOriginScreenId() == Constants.SCREEN_BOOKMARK_LIST) {
	    			try {
			            // obtiene el número de dispositivos
			            final int active;
			            
			            active = DeviceStore.getAccountCount();
			    		
			            final boolean single = active == 1;
			            
			            GSMCRSMidlet.show(new BookmarkListScreen(single), true);
	    			} catch (StorageException ce) {
	    				Dialogs.showMessage(AppState.getString("loadComErrorTitle"), AppState.getString(ce.getMessageKey()));
	    			}
	    			
	    			return;
	        	}
	        	
	        	if (getOriginScreenId() == Constants.SCREEN_OUTPUTS) {
	                GSMCRSMidlet.show(new OutputsScreen((short)0), true);
	    			
	                return;
	        	}
	        	
	            GSMCRSMidlet.show(new DeviceListScreen(), true);
	    	
	    		return;
        }
    }
    
    static short getTargetId(ProgramListScreen screen) {
        return screen.targetId;
    }
}

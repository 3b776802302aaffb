package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.a.a.m;
import com.a.a.u;
import com.a.a.x;
import com.a.a.h.a;
import com.beltatro.gsmcrs.AppState;

/**
 * Implementación de un elemento de lista de archivos.
 */
public final class FileCellRenderer extends b_2 implements com.a.a.d.c {
    	
	/**
	 * Descripción del elemento.
	 */
	private u nameItem;
	
	/**
	 * Icono asociado al elemento.
	 */
	private u iconItem;
    
    /**
     * Crea un nuevo elemento.
     */
    public FileCellRenderer() {
        nameItem = new u();
        iconItem = new u();
        
        a(new a());
        a("West", iconItem);
        
        b_2 main = new b_2(new com.a.a.h.b(2));
        
        main.a(nameItem);
        
        a("Center", main);
        
        a_7().G(255);
    }

	/**
	 * One instance is reused for every row, so each call resets the text, the icon and the focus
	 * state. The "/" suffix is tested first and marks a directory. An entry ending in ".." gets no
	 * icon, and anything else gets the file icon.
	 */
	public final m a(Object item, int index, boolean focused) {
        nameItem.setText(item.toString());
        
        if (item.toString().endsWith("/")) {
        	iconItem.c(AppState.getInstance().getMainResources().b("dirico"));        	
        } else {
        	if (item.toString().endsWith("..")) {
        		iconItem.c((x)null);
        	} else {
        		iconItem.c(AppState.getInstance().getMainResources().b("fileico"));        		
        	}
        }
        
        if (focused) {
            p(true);
            nameItem.p(true);
            iconItem.p(true);
        } else {
            p(false);
            nameItem.p(false);
            iconItem.p(false);
        }
            
        return this;
    }

	public final m a() {
		return this;
	}
}

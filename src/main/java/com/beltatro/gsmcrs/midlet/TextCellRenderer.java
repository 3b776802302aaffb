package com.beltatro.gsmcrs.midlet;

import com.a.a.f_2;

final class TextCellRenderer extends com.a.a.u implements com.a.a.d.c {
    public TextCellRenderer(CreditSettingsScreen owner) {
    	f_2 frm;
    	com.a.a.b.e ds;
    	
        frm = new f_2();
        
        ds = frm.a_7();
        
        // Colors come from the style of a fresh f_2, so these cells match that component's look.
        a_7().D(ds.L());
        a_7().F(ds.N());
        a_7().C(ds.K());
    }
    
    public final com.a.a.m a(Object item, int index, boolean focused) {
        setText((String)item);
        
        if (focused) {
            p(true);
        } else {
            p(false);
        }
        	
        return this;
    }
    
    /**
     * The empty placeholder cell is drawn in the focused state.
     */
    public final com.a.a.m a() {
        setText("");
        p(true);
        
        return this;
    }
}

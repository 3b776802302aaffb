/*
 * Draws one menu entry as an icon beside its text and returns itself, so one instance serves every
 * entry. The icon is read from the main resources under "ico" plus the entry's value in
 * Constants.MENU_ICONS.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.a.a.m;
import com.a.a.t;
import com.a.a.u;
import com.a.a.d.c;
import com.a.a.h.a;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Constants;

public final class IconItemRenderer extends b_2 implements c {
	
	private u textLabel = new u();
	private u iconLabel = new u();
	
	public IconItemRenderer(SetupScreen setupScreen)
	{
		super();
		textLabel.v(1);
		textLabel.w(1);
		t theme = new t();
		com.a.a.b.e deco = theme.a_7();
		a layout = new a();
		this.a(layout);
		a("West", iconLabel);
		b_2 container = new b_2(new com.a.a.h.b(2));
		container.a(textLabel);
		container.a_7().C(deco.K());
		a("Center", container);
		this.a_7().G(255);
		this.a_7().C(deco.K());
	}
	
	public m a(final Object value,
			final int index,
			final boolean isSelected)
	{
		textLabel.setText(value.toString());
		// An index past the end of MENU_ICONS gets no new icon, so the label keeps whatever image
		// the previous entry set.
		if(index < Constants.MENU_ICONS.length)
		{
			iconLabel.c(AppState.getInstance().getMainResources().b("ico" + Constants.MENU_ICONS[index]));
		}
	    if (isSelected) {
	    	p(true);
	        textLabel.p(true);
	        iconLabel.p(true);
	    } else {
	    	p(false);
	    	textLabel.p(false);
	        iconLabel.p(false);
	    }
	    return this;
	}
	
	public m a() {
		return this;
	}

}

/*
 * List for the credit settings screen that draws rows with a text renderer and ignores its own
 * events.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.f_2;

final class ListCommandForm extends f_2 implements com.a.a.c.c {


  public ListCommandForm(CreditSettingsScreen parent) {
    super();
    
    this.a(new TextCellRenderer(parent));
    k(true);
    a(this);
    a_7().c(null);
  }
  
  public final void a(com.a.a.c.b event) {
  }
}

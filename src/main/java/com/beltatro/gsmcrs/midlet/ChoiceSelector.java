/*
 * Holds one InfoItem for the given form; its handler a(event) is empty, so events reaching it do
 * nothing.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.f_2;

final class ChoiceSelector extends f_2 implements com.a.a.c.c {


  public ChoiceSelector(CommunicationConfigForm form) {
    super();
    
    this.a(new InfoItem(form));
    k(true);
    a(this);
    a_7().c(null);
  }
  
  public final void a(com.a.a.c.b event) {
  }
}

/*
 * List of accounts for the device list form; it listens to its own events. Choosing the first row
 * opens the setup screen, while any other row opens the configuration form for the account behind
 * the selection.
 */
package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.Constants;

public final class SelectionForm extends com.a.a.t implements com.a.a.c.c {


  public SelectionForm(DeviceListForm parent) {
    super();
    a(new CommunicatorRenderer(parent));
    a_7().c(null);
    a_7().G(255);
    k(true);
    p(0);
    a(this);
  }
  
  public final void a(com.a.a.c.b event)  {
    int selectedIndex = this.a().getSelectedIndex();
    if (selectedIndex == 0) {
      GSMCRSMidlet.showScreen(new SetupScreen(), false);
    } else {
      Account account = (Account) this.d_6();
      GSMCRSMidlet.showScreen(new CommunicationConfigForm(Constants.CONFIG_FORM_ID, account), false);
    }

  }
}

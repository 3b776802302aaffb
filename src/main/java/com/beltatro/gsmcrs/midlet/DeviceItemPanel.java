/*
 * Shows one entry of an outputs screen as a row: its number on the left, its name in the middle
 * and, on the right, a widget set from its enabled flag. Visibility and enabled state set on the
 * row are passed on to all three children.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.a.a.h.a;
import com.beltatro.gsmcrs.storage.DataStore;

public final class DeviceItemPanel extends b_2 {

  private com.a.a.u indexLabel;
  private com.a.a.u nameLabel;
  private com.a.a.ah iconField;
  private int index;
  
  public DeviceItemPanel(OutputsScreen dp, DataStore ds, int n) {
  	super();
  	this.indexLabel = new com.a.a.u();
  	this.nameLabel = new com.a.a.u();
  	this.iconField = new com.a.a.ah();
  	this.index = -1;
  	
    n(false);
    iconField.n(true);
    nameLabel.n(false);
    
  	this.index = n;
  	// Numbers shown start at 1, so index 0 displays "1".
  	indexLabel.setText(String.valueOf(index + 1));
  	iconField.G(ds.isEnabled());
  	nameLabel.setText(ds.getName());
  	
    this.a(new a());
    this.a("West", indexLabel);
    this.a("Center", nameLabel);
    this.a("East", iconField);
    
    com.a.a.b.e style = (new com.a.a.t()).a_7();
    a_7().G(255);
    a_7().C(style.K());
  }
  
  public final void setVisible(boolean visible) {
    if(visible) {
      this.a(new com.a.a.e.b(0,0));
    }
    super.setVisible(visible);
    iconField.setVisible(visible);
    nameLabel.setVisible(visible);
    indexLabel.setVisible(visible);
  }
  
  public final void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    iconField.setEnabled(enabled);
    nameLabel.setEnabled(enabled);
    indexLabel.setEnabled(enabled);
  }
  
  public final int getIndex() {
    return index;
  }

  /**
   * Lets package classes reach the widget holding the enabled flag.
   */
  static com.a.a.ah getIconField(DeviceItemPanel panel) {
    return panel.iconField;
  }
}

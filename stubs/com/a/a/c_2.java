// Stand-in for the obfuscated LWUIT toolkit (role: ButtonGroup), written from the project's calls. Not the real library.
package com.a.a;

import java.util.Vector;

public class c_2 {
    private final Vector buttons = new Vector();

    public c_2() {
    }

    public void a(aj button) {
        buttons.addElement(button);
        button.group = this;
    }

    public void e(int index) {
        select((aj) buttons.elementAt(index));
    }

    public int getSelectedIndex() {
        for (int k = 0; k < buttons.size(); k++) {
            if (((aj) buttons.elementAt(k)).selected) {
                return k;
            }
        }
        return -1;
    }

    void select(aj button) {
        for (int k = 0; k < buttons.size(); k++) {
            aj b = (aj) buttons.elementAt(k);
            b.selected = b == button;
        }
        button.repaint();
    }
}

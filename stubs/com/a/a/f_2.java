// Stand-in for the obfuscated LWUIT toolkit (role: ComboBox, painted as < item >), written from the project's calls. Not the real library.
package com.a.a;

import java.util.Vector;

public class f_2 extends t {
    private final Vector selectionListeners = new Vector();

    public f_2() {
    }

    public void f(int index) {
        a().f(index);
        repaint();
    }

    public void a(com.a.a.c.f listener) {
        selectionListeners.addElement(listener);
    }

    public void j() {
        fire();
    }

    public void a(a_2 g) {
        paintLine(g);
    }

    String line() {
        int k = getSelectedIndex();
        return "< " + (k >= 0 && k < a().getSize() ? item(k, k) : "") + " >";
    }

    int lineH() {
        return itemH();
    }

    int selectedTop() {
        return 0;
    }

    void step(int dir) {
        int n = a().getSize();
        if (n == 0) {
            return;
        }
        int k = ((getSelectedIndex() + dir) % n + n) % n;
        a().f(k);
        Object[] ls = new Object[selectionListeners.size()];
        selectionListeners.copyInto(ls);
        for (int j = 0; j < ls.length; j++) {
            ((com.a.a.c.f) ls[j]).h(k);
        }
        fireAll(actionListeners, null);
    }
}

// Stand-in for the obfuscated LWUIT toolkit (role: Button), written from the project's calls. Not the real library.
package com.a.a;

import java.util.Vector;

public class ad extends u {
    private x rollover;
    final Vector actionListeners = new Vector();

    public ad() {
        this("");
    }

    public ad(String text) {
        super(text);
        n(true);
    }

    public void d(x icon) {
        rollover = icon;
    }

    public x d_6() {
        return rollover;
    }

    public x e_3() {
        return d_6();
    }

    public void a(com.a.a.c.c listener) {
        actionListeners.addElement(listener);
    }

    x icon() {
        return rollover != null && look() ? rollover : f();
    }

    int lineH() {
        return Math.max(super.lineH(), rollover == null ? 0 : rollover.getHeight() + 2);
    }

    void fire() {
        fireAll(actionListeners, null);
    }
}

// Stand-in for the obfuscated LWUIT toolkit (role: Form, with commands and the modal show), written from the project's calls. Not the real library.
package com.a.a;

import java.util.Vector;

public class v extends b_2 {
    String title;
    private final Vector commands = new Vector();
    final Vector commandListeners = new Vector();
    final Vector focusListeners = new Vector();
    private boolean flag, scrollable = true;
    m focus;
    int scroll;
    boolean modal;
    ai result;

    public v() {
    }

    public void setTitle(String title) {
        this.title = title;
        repaint();
    }

    public String getTitle() {
        return title;
    }

    public void a(ai cmd) {
        a(cmd, commands.size());
    }

    public void a(ai cmd, int index) {
        if (cmd == null) {
            return;
        }
        commands.removeElement(cmd);
        commands.insertElementAt(cmd, Math.max(0, Math.min(index, commands.size())));
        repaint();
    }

    public void b(ai cmd) {
        commands.removeElement(cmd);
        repaint();
    }

    public void m_2() {
        commands.removeAllElements();
        repaint();
    }

    public Vector getCommands() {
        Vector copy = new Vector();
        for (int k = 0; k < commands.size(); k++) {
            copy.addElement(commands.elementAt(k));
        }
        return copy;
    }

    public void c(com.a.a.c.c listener) {
        commandListeners.addElement(listener);
    }

    public void a(com.a.a.c.d listener) {
        focusListeners.addElement(listener);
    }

    public void C(boolean flag) {
        this.flag = flag;
    }

    public void e(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void X_2() {
        i.a().show(this);
    }

    public m c_6() {
        return focus;
    }

    public ai W_2(long timeoutMillis) {
        return i.a().modal(this, timeoutMillis);
    }
}

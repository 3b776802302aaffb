// Stand-in for the obfuscated LWUIT toolkit (role: TextField), written from the project's calls. Not the real library.
package com.a.a;

import java.util.Vector;

/**
 * setInputMode only stores the mode here, while LWUIT switches the active key input mode.
 */
public class y extends q {
    private int constraint, cursor;
    private String inputMode;
    private final Vector listeners = new Vector();

    public y() {
        super("");
    }

    public void q(int constraint) {
        this.constraint = constraint;
    }

    public void setInputMode(String mode) {
        inputMode = mode;
    }

    public void r(int maxSize) {
        max = maxSize;
    }

    public void y(int position) {
        cursor = position;
    }

    public void c(com.a.a.c.a listener) {
        listeners.addElement(listener);
    }

    String line() {
        String t = super.line();
        if ((constraint & 65536) != 0) {
            StringBuffer stars = new StringBuffer();
            for (int k = 0; k < t.length(); k++) {
                stars.append('*');
            }
            t = stars.toString();
        }
        return "[" + t + "]";
    }

    Vector lines() {
        Vector one = new Vector();
        one.addElement(line());
        return one;
    }

    void changed(int type, int index) {
        Object[] ls = new Object[listeners.size()];
        listeners.copyInto(ls);
        for (int k = 0; k < ls.length; k++) {
            ((com.a.a.c.a) ls[k]).a(type, index);
        }
    }
}

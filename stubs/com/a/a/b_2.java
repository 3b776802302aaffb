// Stand-in for the obfuscated LWUIT toolkit (role: Container, its children stacked vertically), written from the project's calls. Not the real library.
package com.a.a;

import java.util.Vector;

public class b_2 extends m {
    private final Vector children = new Vector();
    /**
     * Stored but never read: children always stack vertically, unlike LWUIT, whose layout manager
     * places them.
     */
    private com.a.a.h.c layout;

    public b_2() {
    }

    public b_2(com.a.a.h.c layout) {
        this.layout = layout;
    }

    public void a(com.a.a.h.c layout) {
        this.layout = layout;
    }

    /**
     * A component that already has a parent is moved here, whereas LWUIT throws
     * IllegalArgumentException.
     */
    public void a(m c) {
        if (c.parent != null) {
            c.parent.b(c);
        }
        children.addElement(c);
        c.parent = this;
    }

    public void a(String constraint, m c) {
        a(c);
    }

    public void b(m c) {
        if (children.removeElement(c)) {
            c.parent = null;
        }
    }

    public m a(int index) {
        return (m) children.elementAt(index);
    }

    public int getComponentCount() {
        return children.size();
    }

    int layout(int top, int w, Vector out) {
        x = 0;
        y = top;
        width = w;
        out.addElement(this);
        int at = top;
        for (int k = 0; k < children.size(); k++) {
            m c = (m) children.elementAt(k);
            if (!c.isVisible()) {
                continue;
            }
            if (c instanceof b_2) {
                at = ((b_2) c).layout(at, w, out);
            } else {
                c.x = 0;
                c.y = at;
                c.width = w;
                c.height = c.a_6().getHeight();
                at += c.height;
                out.addElement(c);
            }
        }
        height = at - top;
        return at;
    }

    void focusables(Vector out) {
        for (int k = 0; k < children.size(); k++) {
            m c = (m) children.elementAt(k);
            if (!c.isVisible()) {
                continue;
            }
            if (c.canFocus()) {
                out.addElement(c);
            }
            if (c instanceof b_2) {
                ((b_2) c).focusables(out);
            }
        }
    }
}

// Stand-in for the obfuscated LWUIT toolkit (role: Component, painted as one line of text), written from the project's calls. Not the real library.
package com.a.a;

public class m {
    private final com.a.a.b.e style = new com.a.a.b.e();
    private com.a.a.e.b preferred;
    private boolean focusable, selectedLook, visible = true, enabled = true;
    int x, y, width, height;
    b_2 parent;

    public m() {
    }

    public com.a.a.b.e a_7() {
        return style;
    }

    /**
     * With no size set, this stub gives the full screen width and one line's height, not a size
     * measured from the content as LWUIT computes it.
     */
    protected com.a.a.e.b a_6() {
        return preferred != null ? preferred : new com.a.a.e.b(i.width(), lineH());
    }

    public void a(com.a.a.e.b size) {
        preferred = size;
    }

    public void a(a_2 g) {
        paintLine(g);
    }

    void paintLine(a_2 g) {
        boolean sel = look();
        if (sel) {
            g.setColor(style.M());
            g.fillRect(getX(), getY(), getWidth(), getHeight());
        }
        int tx = getX() + 2;
        x img = icon();
        if (img != null) {
            g.drawImage(img, tx, getY() + 1);
            tx += img.getWidth() + 2;
        }
        g.setColor(sel ? style.N() : style.L());
        g.font(style.a());
        java.util.Vector lines = lines();
        for (int k = 0; k < lines.size(); k++) {
            g.drawString((String) lines.elementAt(k), tx, getY() + 1 + k * (style.a().getHeight() + 2));
        }
    }

    public void n(boolean focusable) {
        this.focusable = focusable;
    }

    public void p(boolean selected) {
        selectedLook = selected;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void repaint() {
        i d = i.a();
        if (d != null) {
            d.repaint();
        }
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    String line() {
        return "";
    }

    java.util.Vector lines() {
        java.util.Vector one = new java.util.Vector();
        one.addElement(line());
        return one;
    }

    x icon() {
        return null;
    }

    int lineH() {
        return style.a().getHeight() + 2;
    }

    boolean canFocus() {
        return focusable && visible && enabled;
    }

    void fire() {
    }

    boolean look() {
        if (selectedLook) {
            return true;
        }
        i d = i.a();
        m focus = d == null || d.current == null ? null : d.current.c_6();
        for (m c = this; c != null && focus != null; c = c.parent) {
            if (c == focus) {
                return true;
            }
        }
        return false;
    }

    static String text(m c) {
        if (!(c instanceof b_2)) {
            return c.line();
        }
        StringBuffer sb = new StringBuffer();
        b_2 box = (b_2) c;
        for (int k = 0; k < box.getComponentCount(); k++) {
            String s = text(box.a(k));
            if (s.length() > 0) {
                sb.append(sb.length() > 0 ? " " : "").append(s);
            }
        }
        return sb.toString();
    }

    static void fireAll(java.util.Vector listeners, ai cmd) {
        com.a.a.c.b ev = new com.a.a.c.b(cmd);
        Object[] ls = new Object[listeners.size()];
        listeners.copyInto(ls);
        for (int k = 0; k < ls.length; k++) {
            ((com.a.a.c.c) ls[k]).a(ev);
        }
    }
}

// Stand-in for the obfuscated LWUIT toolkit (role: List, one line per model item), written from the project's calls. Not the real library.
package com.a.a;

import java.util.Vector;

public class t extends m {
    private com.a.a.d.e model = new com.a.a.d.a();
    private com.a.a.d.c renderer;
    final Vector actionListeners = new Vector();
    private boolean flag;
    private int number;

    public t() {
        n(true);
    }

    public void a(com.a.a.d.c renderer) {
        this.renderer = renderer;
    }

    public void a(com.a.a.d.e model) {
        this.model = model;
        repaint();
    }

    public com.a.a.d.e a() {
        return model;
    }

    public void a(com.a.a.c.c listener) {
        actionListeners.addElement(listener);
    }

    public void k(boolean flag) {
        this.flag = flag;
    }

    public void p(int number) {
        this.number = number;
    }

    public Object d_6() {
        int k = getSelectedIndex();
        return k >= 0 && k < model.getSize() ? model.a(k) : null;
    }

    public int getSelectedIndex() {
        return model.getSelectedIndex();
    }

    public void a(a_2 g) {
        int n = model.getSize(), sel = getSelectedIndex(), h = super.lineH();
        boolean focused = look();
        com.a.a.b.e s = a_7();
        g.font(s.a());
        for (int k = 0; k < n; k++) {
            String text = item(k, sel);
            boolean hi = focused && k == sel;
            if (hi) {
                g.setColor(s.M());
                g.fillRect(getX(), getY() + k * h, getWidth(), h);
            }
            g.setColor(hi ? s.N() : s.L());
            g.drawString(text, getX() + 2, getY() + k * h + 1);
        }
    }

    String item(int k, int sel) {
        Object value = model.a(k);
        if (renderer == null) {
            return String.valueOf(value);
        }
        // Only the renderer component's text is drawn here, unlike a LWUIT List, which paints the
        // renderer component itself.
        return text(renderer.a(value, k, k == sel));
    }

    int lineH() {
        return super.lineH() * Math.max(1, model.getSize());
    }

    boolean move(int step) {
        int k = getSelectedIndex() + step;
        if (k < 0 || k >= model.getSize()) {
            return false;
        }
        model.f(k);
        return true;
    }

    int selectedTop() {
        return Math.max(0, getSelectedIndex()) * super.lineH();
    }

    int itemH() {
        return super.lineH();
    }

    void fire() {
        fireAll(actionListeners, null);
    }
}

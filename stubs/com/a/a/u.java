// Stand-in for the obfuscated LWUIT toolkit (role: Label), written from the project's calls. Not the real library.
package com.a.a;

public class u extends m {
    private String text;
    private x icon;
    private int align, position;

    public u() {
        this("");
    }

    public u(String text) {
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public String getText() {
        return text;
    }

    public void c(x icon) {
        this.icon = icon;
        repaint();
    }

    public x f() {
        return icon;
    }

    /**
     * Stored only: painting here always draws icon then text from the left, unlike LWUIT's Label.
     */
    public void v(int align) {
        this.align = align;
    }

    public void w(int position) {
        this.position = position;
    }

    String line() {
        return text == null ? "" : text;
    }

    x icon() {
        return icon;
    }

    int lineH() {
        x img = icon();
        return Math.max(super.lineH(), img == null ? 0 : img.getHeight() + 2);
    }
}

// Stand-in for the obfuscated LWUIT toolkit (role: Style), written from the project's calls. Not the real library.
package com.a.a.b;

import javax.microedition.lcdui.Font;

/**
 * Border, padding and transparency are only stored here. LWUIT uses them when drawing.
 */
public class e {
    private int bg, fg, selBg, selFg;
    private int transparency = 255;
    private Font font;
    private c border;
    private int[] padding = new int[4];

    public e() {
        b theme = b.a();
        bg = theme.bg;
        fg = theme.fg;
        selBg = theme.selBg;
        selFg = theme.selFg;
    }

    public void C(int colour) {
        bg = colour;
    }

    public void D(int colour) {
        fg = colour;
    }

    public void E(int colour) {
        selBg = colour;
    }

    public void F(int colour) {
        selFg = colour;
    }

    public void G(int transparency) {
        this.transparency = transparency;
    }

    public int K() {
        return bg;
    }

    public int L() {
        return fg;
    }

    public int M() {
        return selBg;
    }

    public int N() {
        return selFg;
    }

    public Font a() {
        return font != null ? font : Font.getDefaultFont();
    }

    public void a(Font font) {
        this.font = font;
    }

    public void c(c border) {
        this.border = border;
    }

    public void a(int top, int bottom, int left, int right) {
        padding = new int[] { top, bottom, left, right };
    }
}

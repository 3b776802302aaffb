// Stand-in for the obfuscated LWUIT toolkit (role: TextArea, its text wrapped), written from the project's calls. Not the real library.
package com.a.a;

import java.util.Vector;
import javax.microedition.lcdui.Font;

public class q extends m {
    String text;
    private boolean editable = true;
    private int rows;
    int max = Integer.MAX_VALUE;

    public q(String text) {
        this.text = text;
        n(true);
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public String getText() {
        return text;
    }

    public void r(boolean editable) {
        this.editable = editable;
    }

    /**
     * Stored only: height here follows the wrapped line count, not the row count a LWUIT TextArea
     * uses.
     */
    public void s(int rows) {
        this.rows = rows;
    }

    boolean editable() {
        return editable;
    }

    boolean canFocus() {
        return editable && super.canFocus();
    }

    String line() {
        return text == null ? "" : text;
    }

    int lineH() {
        return super.lineH() * Math.max(1, lines().size());
    }

    void type(char ch) {
        String t = getText() == null ? "" : getText();
        if (t.length() < max) {
            text = t + ch;
            changed(1, t.length());
        }
    }

    void delete() {
        String t = getText() == null ? "" : getText();
        if (t.length() > 0) {
            text = t.substring(0, t.length() - 1);
            changed(2, t.length() - 1);
        }
    }

    void changed(int type, int index) {
    }

    Vector lines() {
        Font font = a_7().a();
        int w = i.width() - 4;
        Vector out = new Vector();
        String rest = line();
        while (true) {
            int nl = rest.indexOf('\n');
            String para = nl < 0 ? rest : rest.substring(0, nl);
            while (para.length() > 0) {
                int cut = para.length();
                while (cut > 1 && font.stringWidth(para.substring(0, cut)) > w) {
                    int sp = para.lastIndexOf(' ', cut - 1);
                    cut = sp > 0 ? sp : cut - 1;
                }
                out.addElement(para.substring(0, cut));
                para = para.substring(cut).trim();
            }
            if (nl < 0) {
                break;
            }
            rest = rest.substring(nl + 1);
        }
        return out;
    }
}

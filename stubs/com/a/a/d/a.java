// Stand-in for the obfuscated LWUIT toolkit (role: DefaultListModel), written from the project's calls. Not the real library.
package com.a.a.d;

import java.util.Vector;

public class a implements e {
    private Vector items;
    private int selected;

    public a() {
        this(new Vector());
    }

    public a(Object[] items) {
        this();
        for (int i = 0; i < items.length; i++) {
            this.items.addElement(items[i]);
        }
    }

    public a(Vector items) {
        this.items = items;
    }

    public void d(Object item) {
        items.addElement(item);
    }

    public Object a(int index) {
        return index >= 0 && index < items.size() ? items.elementAt(index) : null;
    }

    public int getSelectedIndex() {
        return selected;
    }

    public void f(int index) {
        selected = index;
    }

    public int getSize() {
        return items.size();
    }
}

// Stand-in for the obfuscated LWUIT toolkit (role: CheckBox), written from the project's calls. Not the real library.
package com.a.a;

public class ah extends ad {
    private boolean selected;

    public ah() {
        this("");
    }

    public ah(String text) {
        super(text);
    }

    public void G(boolean selected) {
        this.selected = selected;
        repaint();
    }

    public boolean am() {
        return selected;
    }

    String line() {
        return (selected ? "[x] " : "[ ] ") + super.line();
    }

    void fire() {
        G(!selected);
        super.fire();
    }
}

// Stand-in for the obfuscated LWUIT toolkit (role: RadioButton), written from the project's calls. Not the real library.
package com.a.a;

public class aj extends ad {
    c_2 group;
    boolean selected;

    public aj(String text) {
        super(text);
    }

    String line() {
        return (selected ? "(o) " : "( ) ") + super.line();
    }

    void fire() {
        if (group != null) {
            group.select(this);
        } else {
            selected = true;
        }
        super.fire();
    }
}

// Stand-in for the obfuscated LWUIT toolkit (role: LookAndFeel), written from the project's calls. Not the real library.
package com.a.a.b;

public class d {
    private boolean flag;

    d() {
    }

    public void g(boolean flag) {
        this.flag = flag;
    }
}

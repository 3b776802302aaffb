// Stand-in for the obfuscated LWUIT toolkit (role: Dimension), written from the project's calls. Not the real library.
package com.a.a.e;

public class b {
    private int height;

    public b(int w, int h) {
        height = h;
    }

    public int getHeight() {
        return height;
    }
}

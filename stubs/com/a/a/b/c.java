// Stand-in for the obfuscated LWUIT toolkit (role: Border), written from the project's calls. Not the real library.
package com.a.a.b;

public class c {
    private final int thickness;

    private c(int thickness) {
        this.thickness = thickness;
    }

    public static c a(int thickness) {
        return new c(thickness);
    }
}

// Stand-in for the obfuscated LWUIT toolkit (role: GridLayout), written from the project's calls. Not the real library.
package com.a.a.h;

public class e extends c {
    public e(int rows, int cols) {
    }
}

// Stand-in for the obfuscated LWUIT toolkit (role: BoxLayout), written from the project's calls. Not the real library.
package com.a.a.h;

public class b extends c {
    public b(int axis) {
    }
}

// Stand-in for the obfuscated LWUIT toolkit (role: BorderLayout), written from the project's calls. Not the real library.
package com.a.a.h;

public class a extends c {
    public a() {
    }
}

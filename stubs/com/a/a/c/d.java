// Stand-in for the obfuscated LWUIT toolkit (role: FocusListener), written from the project's calls. Not the real library.
package com.a.a.c;

public interface d {
    void e(com.a.a.m gained);

    void f(com.a.a.m lost);
}

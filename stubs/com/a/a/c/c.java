// Stand-in for the obfuscated LWUIT toolkit (role: ActionListener), written from the project's calls. Not the real library.
package com.a.a.c;

public interface c {
    void a(b event);
}

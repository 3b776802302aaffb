// Stand-in for the obfuscated LWUIT toolkit (role: DataChangedListener), written from the project's calls. Not the real library.
package com.a.a.c;

public interface a {
    void a(int type, int index);
}

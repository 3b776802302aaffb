// Stand-in for the obfuscated LWUIT toolkit (role: SelectionListener), written from the project's calls. Not the real library.
package com.a.a.c;

public interface f {
    void h(int index);
}

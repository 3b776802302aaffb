// Stand-in for the obfuscated LWUIT toolkit (role: ListModel), written from the project's calls. Not the real library.
package com.a.a.d;

public interface e {
    Object a(int index);

    int getSelectedIndex();

    void f(int index);

    int getSize();
}

// Stand-in for the obfuscated LWUIT toolkit (role: ListCellRenderer), written from the project's calls. Not the real library.
package com.a.a.d;

public interface c {
    com.a.a.m a(Object value, int index, boolean selected);

    com.a.a.m a();
}

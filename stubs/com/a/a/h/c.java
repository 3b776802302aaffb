// Stand-in for the obfuscated LWUIT toolkit (role: Layout, every one painted as a vertical stack), written from the project's calls. Not the real library.
package com.a.a.h;

public abstract class c {
}

// Stand-in for the obfuscated LWUIT toolkit (role: ActionEvent), written from the project's calls. Not the real library.
package com.a.a.c;

public class b {
    private final com.a.a.ai command;

    public b(com.a.a.ai command) {
        this.command = command;
    }

    public com.a.a.ai a() {
        return command;
    }
}

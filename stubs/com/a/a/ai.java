// Stand-in for the obfuscated LWUIT toolkit (role: Command), written from the project's calls. Not the real library.
package com.a.a;

public class ai {
    private final String label;
    private final int id;

    public ai(String label, int id) {
        this.label = label;
        this.id = id;
    }

    public int J() {
        return id;
    }

    public String j() {
        return label;
    }

    public String toString() {
        return j();
    }

    public void a(com.a.a.c.b event) {
    }
}

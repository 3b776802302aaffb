// Stand-in for the obfuscated LWUIT toolkit (role: UIManager, holds the theme colours), written from the project's calls. Not the real library.
package com.a.a.b;

import java.util.Hashtable;

public class b {
    private static b instance;
    int bg = 0xffffff, fg = 0x000000, selBg = 0x3366cc, selFg = 0xffffff;
    private final d lookAndFeel = new d();

    private b() {
    }

    public static synchronized b a() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /**
     * Only these four colours are read here. LWUIT themes also set fonts and borders.
     */
    public void a(Hashtable theme) {
        bg = colour(theme, "bgColor", bg);
        fg = colour(theme, "fgColor", fg);
        selBg = colour(theme, "selBgColor", selBg);
        selFg = colour(theme, "selFgColor", selFg);
    }

    public d a_3() {
        return lookAndFeel;
    }

    private static int colour(Hashtable theme, String key, int old) {
        Object o = theme.get(key);
        if (o instanceof Integer) {
            return ((Integer) o).intValue();
        }
        try {
            return Integer.parseInt(o.toString().trim(), 16);
        } catch (Exception e) {
            return old;
        }
    }
}

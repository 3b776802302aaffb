// Stand-in for the obfuscated LWUIT toolkit (role: Resources, read from key=value text), written from the project's calls. Not the real library.
package com.a.a.g;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class a {
    private final Hashtable entries = new Hashtable();

    private a() {
    }

    /**
     * Reads lines of key=value text, not LWUIT's binary resource format.
     */
    public static a a_3(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no resource");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        String text = new String(out.toByteArray(), "UTF-8");
        a res = new a();
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end).trim();
            start = end + 1;
            if (line.length() > 0 && line.charAt(0) == '\uFEFF') {
                line = line.substring(1);
            }
            int eq = line.indexOf('=');
            if (line.startsWith("#") || eq <= 0) {
                continue;
            }
            res.entries.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
        return res;
    }

    /**
     * The bundle name is ignored and every key starting with "<locale>." is returned, while
     * LWUIT's getL10N picks the named bundle.
     */
    public Hashtable a(String name, String locale) {
        return prefixed(locale + ".");
    }

    public Hashtable a_4(String theme) {
        return prefixed(theme + ".");
    }

    public com.a.a.x b(String id) {
        String path = (String) entries.get("image." + id);
        if (path == null) {
            return null;
        }
        try {
            return com.a.a.x.a(getClass().getResourceAsStream(path));
        } catch (IOException e) {
            return null;
        }
    }

    public InputStream a(String id) {
        String path = (String) entries.get("data." + id);
        return path == null ? null : getClass().getResourceAsStream(path);
    }

    private Hashtable prefixed(String prefix) {
        Hashtable result = new Hashtable();
        for (Enumeration e = entries.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            if (key.startsWith(prefix)) {
                result.put(key.substring(prefix.length()), entries.get(key));
            }
        }
        return result;
    }
}

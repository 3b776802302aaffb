// Stand-in for the obfuscated LWUIT toolkit (role: Graphics wrapper, and the app's settings record store), written from the project's calls. Not the real library.
package com.a.a;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.storage.StorageException;

public class a_2 {
    private final Graphics g;

    a_2(Graphics g) {
        this.g = g;
    }

    public void setColor(int rgb) {
        g.setColor(rgb);
    }

    public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) {
        g.fillRoundRect(x, y, w, h, aw, ah);
    }

    public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) {
        g.drawRoundRect(x, y, w, h, aw, ah);
    }

    public void clipRect(int x, int y, int w, int h) {
        g.clipRect(x, y, w, h);
    }

    public void drawString(String s, int x, int y) {
        g.drawString(s == null ? "" : s, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void fillRect(int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    public void drawImage(x img, int x, int y) {
        g.drawImage(img.getImage(), x, y, Graphics.TOP | Graphics.LEFT);
    }

    void font(Font font) {
        g.setFont(font);
    }

    /**
     * Reads the app's settings record here, null when the store is empty. LWUIT's Graphics holds
     * no app settings.
     */
    public static byte[] a() throws StorageException {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore("settings", true);
            return rs.getNumRecords() == 0 ? null : rs.getRecord(1);
        } catch (Exception e) {
            throw new StorageException();
        } finally {
            close(rs);
        }
    }

    public static void a(AppState s) throws StorageException {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore("settings", true);
            byte[] data = s.serialize();
            if (rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }
        } catch (Exception e) {
            throw new StorageException();
        } finally {
            close(rs);
        }
    }

    private static void close(RecordStore rs) {
        if (rs != null) {
            try {
                rs.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }
}

// Stand-in for the obfuscated LWUIT toolkit (role: Display: the one full-screen Canvas, the key handling and the one event thread), written from the project's calls. Not the real library.
package com.a.a;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class i implements Runnable {
    private static final int SOFT_LEFT = 100, SOFT_RIGHT = 101, CLEAR = 102;
    private static i instance;
    private final Object lock = new Object();
    private final Vector queue = new Vector();
    private final Vector shown = new Vector();
    private final Screen canvas = new Screen(this);
    private Thread thread;
    private boolean waiting, painting, menuOpen;
    private int menuIndex;
    v current;

    private i() {
    }

    public static void a(MIDlet midlet) {
        i d = new i();
        d.canvas.setFullScreenMode(true);
        instance = d;
        javax.microedition.lcdui.Display.getDisplay(midlet).setCurrent(d.canvas);
        d.thread = new Thread(d);
        d.thread.setDaemon(true);
        d.thread.start();
    }

    public static i a() {
        return instance;
    }

    public int getDisplayWidth() {
        return canvas.getWidth();
    }

    static int width() {
        return instance == null ? 240 : instance.getDisplayWidth();
    }

    public void callSerially(Runnable r) {
        post(r);
    }

    public void keyPressed(int keyCode) {
        post(new Integer(keyCode));
    }

    public v getCurrent() {
        return current;
    }

    public boolean isIdle() {
        synchronized (lock) {
            return waiting && queue.isEmpty();
        }
    }

    public Vector getShown() {
        synchronized (lock) {
            Vector copy = new Vector();
            for (int k = 0; k < shown.size(); k++) {
                copy.addElement(shown.elementAt(k));
            }
            return copy;
        }
    }

    private void post(Object event) {
        synchronized (lock) {
            queue.addElement(event);
            lock.notifyAll();
        }
    }

    void repaint() {
        if (!painting) {
            canvas.repaint();
        }
    }

    public void run() {
        synchronized (lock) {
            while (true) {
                pump(0);
            }
        }
    }

    private void pump(long wait) {
        if (queue.isEmpty()) {
            waiting = true;
            try {
                lock.wait(wait);
            } catch (InterruptedException e) {
            }
            waiting = false;
            return;
        }
        Object event = queue.elementAt(0);
        queue.removeElementAt(0);
        try {
            if (event instanceof Runnable) {
                ((Runnable) event).run();
            } else {
                key(((Integer) event).intValue());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        repaint();
    }

    void show(v f) {
        synchronized (lock) {
            if (current == f) {
                repaint();
                return;
            }
            current = f;
            menuOpen = false;
            shown.addElement(f);
            Vector fs = new Vector();
            f.focusables(fs);
            if (f.focus == null || !fs.contains(f.focus)) {
                f.focus = null;
                if (fs.size() > 0) {
                    focus(f, (m) fs.elementAt(0));
                }
            }
            repaint();
        }
    }

    ai modal(v f, long timeout) {
        synchronized (lock) {
            v previous = current;
            f.modal = true;
            f.result = null;
            current = null;
            show(f);
            long end = timeout > 0 ? System.currentTimeMillis() + timeout : 0;
            while (f.result == null) {
                long wait = 0;
                if (end != 0) {
                    wait = end - System.currentTimeMillis();
                    if (wait <= 0) {
                        break;
                    }
                }
                if (Thread.currentThread() == thread) {
                    pump(wait);
                } else {
                    try {
                        lock.wait(wait);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
            ai chosen = f.result;
            f.modal = false;
            f.result = null;
            if (current == f) {
                current = previous;
                menuOpen = false;
            }
            repaint();
            return chosen;
        }
    }

    private void focus(v f, m c) {
        m lost = f.focus;
        f.focus = c;
        Object[] ls = new Object[f.focusListeners.size()];
        f.focusListeners.copyInto(ls);
        for (int k = 0; k < ls.length; k++) {
            if (lost != null) {
                ((com.a.a.c.d) ls[k]).f(lost);
            }
        }
        for (int k = 0; k < ls.length; k++) {
            ((com.a.a.c.d) ls[k]).e(c);
        }
    }

    private void command(v f, ai cmd) {
        if (f.modal) {
            f.result = cmd;
            lock.notifyAll();
            return;
        }
        cmd.a(new com.a.a.c.b(cmd));
        m.fireAll(f.commandListeners, cmd);
    }

    /**
     * The back command is the first command built with 99; LWUIT instead uses the command given to
     * Form.setBackCommand.
     */
    private ai back(v f) {
        Vector cmds = f.getCommands();
        for (int k = 0; k < cmds.size(); k++) {
            if (((ai) cmds.elementAt(k)).J() == 99) {
                return (ai) cmds.elementAt(k);
            }
        }
        return null;
    }

    private int action(int code) {
        // Codes -1 to -8 go through a fixed table, so -6 and -7 are always the soft keys; LWUIT
        // detects soft key codes per device.
        if (code <= -1 && code >= -8) {
            return new int[] { Canvas.UP, Canvas.DOWN, Canvas.LEFT, Canvas.RIGHT, Canvas.FIRE, SOFT_LEFT,
                    SOFT_RIGHT, CLEAR }[-code - 1];
        }
        try {
            return code < 0 ? canvas.getGameAction(code) : 0;
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    private void key(int code) {
        v f = current;
        if (f == null) {
            return;
        }
        int act = action(code);
        m foc = f.focus;
        if (menuOpen) {
            Vector cmds = f.getCommands();
            int n = cmds.size();
            if (act == Canvas.UP && n > 0) {
                menuIndex = (menuIndex + n - 1) % n;
            } else if (act == Canvas.DOWN && n > 0) {
                menuIndex = (menuIndex + 1) % n;
            } else if (act == Canvas.FIRE) {
                menuOpen = false;
                if (menuIndex < n) {
                    command(f, (ai) cmds.elementAt(menuIndex));
                }
            } else if (act == SOFT_LEFT || act == SOFT_RIGHT) {
                menuOpen = false;
            }
            return;
        }
        if (code >= 32 && foc instanceof q && ((q) foc).editable()) {
            ((q) foc).type((char) code);
        } else if (act == SOFT_LEFT) {
            // The left soft key opens a list of all commands, even a single one, whereas LWUIT
            // puts one or two commands straight on the soft buttons.
            menuOpen = f.getCommands().size() > 0;
            menuIndex = 0;
        } else if (act == SOFT_RIGHT) {
            ai back = back(f);
            if (back != null) {
                command(f, back);
            }
        } else if (act == CLEAR && foc instanceof q && ((q) foc).editable()) {
            ((q) foc).delete();
        } else if (act == Canvas.UP || act == Canvas.DOWN) {
            int dir = act == Canvas.UP ? -1 : 1;
            if (foc instanceof t && !(foc instanceof f_2) && ((t) foc).move(dir)) {
                return;
            }
            Vector fs = new Vector();
            f.focusables(fs);
            int k = fs.indexOf(foc);
            k = k < 0 ? (dir > 0 ? 0 : fs.size() - 1) : k + dir;
            if (k >= 0 && k < fs.size() && fs.elementAt(k) != foc) {
                focus(f, (m) fs.elementAt(k));
            }
        } else if ((act == Canvas.LEFT || act == Canvas.RIGHT) && foc instanceof f_2) {
            ((f_2) foc).step(act == Canvas.LEFT ? -1 : 1);
        } else if (act == Canvas.FIRE && foc != null) {
            foc.fire();
        }
    }

    void paint(Graphics g) {
        synchronized (lock) {
            painting = true;
            try {
                draw(new a_2(g), g);
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                painting = false;
            }
        }
    }

    private void draw(a_2 ag, Graphics g) {
        int w = canvas.getWidth(), h = canvas.getHeight();
        Font font = Font.getDefaultFont();
        int lh = font.getHeight() + 2, top = lh, view = h - 2 * lh;
        g.setClip(0, 0, w, h);
        g.setFont(font);
        v f = current;
        com.a.a.b.e st = f == null ? new com.a.a.b.e() : f.a_7();
        g.setColor(st.K());
        g.fillRect(0, 0, w, h);
        if (f == null) {
            return;
        }
        Vector items = new Vector();
        int total = f.layout(0, w, items);
        m foc = f.focus;
        if (foc != null && items.contains(foc)) {
            int fy = foc.y, fh = foc.height;
            if (foc instanceof t) {
                fy += ((t) foc).selectedTop();
                fh = ((t) foc).itemH();
            }
            if (fy < f.scroll) {
                f.scroll = fy;
            }
            if (fy + fh > f.scroll + view) {
                f.scroll = fy + fh - view;
            }
        }
        f.scroll = Math.max(0, Math.min(f.scroll, total - view));
        for (int k = 0; k < items.size(); k++) {
            m c = (m) items.elementAt(k);
            c.y += top - f.scroll;
            if (c instanceof b_2 || c.y + c.height <= top || c.y >= top + view) {
                continue;
            }
            g.setClip(0, top, w, view);
            g.clipRect(c.x, c.y, c.width, c.height);
            c.a(ag);
        }
        g.setClip(0, 0, w, h);
        g.setFont(font);
        g.setColor(st.M());
        g.fillRect(0, 0, w, lh);
        g.fillRect(0, h - lh, w, lh);
        g.setColor(st.N());
        ag.drawString(f.title, 2, 1);
        Vector cmds = f.getCommands();
        if (cmds.size() > 0) {
            ag.drawString("Menu", 2, h - lh + 1);
        }
        ai back = back(f);
        if (back != null) {
            g.drawString(String.valueOf(back.j()), w - 2, h - lh + 1, Graphics.TOP | Graphics.RIGHT);
        }
        if (menuOpen) {
            int rows = Math.min(cmds.size(), view / lh);
            int first = Math.max(0, menuIndex - rows + 1);
            int y0 = h - lh - rows * lh;
            g.setColor(st.L());
            g.drawRect(0, y0 - 1, w - 1, rows * lh);
            for (int k = 0; k < rows; k++) {
                boolean hi = first + k == menuIndex;
                g.setColor(hi ? st.M() : st.K());
                g.fillRect(1, y0 + k * lh, w - 2, lh);
                g.setColor(hi ? st.N() : st.L());
                ag.drawString(String.valueOf(((ai) cmds.elementAt(first + k)).j()), 4, y0 + k * lh + 1);
            }
        }
    }

    private static final class Screen extends Canvas {
        private final i owner;

        Screen(i owner) {
            this.owner = owner;
        }

        public void paint(Graphics g) {
            owner.paint(g);
        }

        /**
         * Only key presses are forwarded and every action fires on the press; LWUIT also handles
         * releases, repeats and pointer events, and fires buttons and soft keys on release.
         */
        protected void keyPressed(int keyCode) {
            owner.keyPressed(keyCode);
        }
    }
}

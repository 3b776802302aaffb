package com.beltatro.gsmcrs;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.a.a.ai;
import com.a.a.i;
import com.a.a.v;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

/**
 * Starts GSMCRSMidlet in MicroEmulator (headless, in this JVM), posts keys to the stand-in
 * display, waits until it is idle and reads back the screen and the SMS sent.
 */
public final class Harness {
    /**
     * Negative, so they never clash with typed characters, which type() posts as their positive
     * char codes.
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, MENU = -6, BACK = -7, CLEAR = -8;

    private Harness() {
    }

    /** Starts the program with memory RMS and the JAD's properties. */
    public static void start() {
        // Waits for idle so that every test starts on a settled screen.
        start("com.beltatro.gsmcrs.midlet.GSMCRSMidlet");
        idle();
    }

    /**
     * Does not wait; start() adds the idle wait. The properties come from GSMCRS.jad in the
     * working directory.
     */
    public static void start(String midlet) {
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--impl",
                "org.microemu.cldc.file.FileSystem", "--propertiesjad", "GSMCRS.jad", midlet});
    }

    /** Starts the program past the first-run language screen (English). */
    public static void startEnglish() {
        start();
        command("Save");
        command("Yes");
    }

    /**
     * Idle means three polls in a row, 20 ms apart, with a display, a current screen and nothing
     * pending; any busy poll starts the count again. Fails after 15 s.
     */
    public static void idle() {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3) {
            if (System.currentTimeMillis() > end) {
                fail("the display never became idle");
            }
            sleep(20);
            // The display can be null until the MIDlet has set it.
            i d = i.a();
            quiet = d != null && d.getCurrent() != null && d.isIdle() ? quiet + 1 : 0;
        }
    }

    public static void key(int code) {
        // Each key waits for idle, so the next read sees its result.
        i.a().keyPressed(code);
        idle();
    }

    /**
     * Each character goes in as a key press of its char code.
     */
    public static void type(String text) {
        for (int n = 0; n < text.length(); n++) {
            key(text.charAt(n));
        }
    }

    public static v screen() {
        return i.a().getCurrent();
    }

    /** The title shown (BaseScreen.getTitle() looks up a key instead). */
    public static String title() {
        try {
            // Reads the field directly because BaseScreen.getTitle() gives a lookup key, not the
            // text shown.
            java.lang.reflect.Field f = v.class.getDeclaredField("title");
            f.setAccessible(true);
            return (String) f.get(screen());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Picks the command with this label from the left soft key menu. */
    public static void command(String label) {
        // The menu position is taken as the index in getCommands(), so the menu must list the
        // commands in that order from the top.
        Vector cmds = screen().getCommands();
        for (int n = 0; n < cmds.size(); n++) {
            if (label.equals(((ai) cmds.elementAt(n)).j())) {
                key(MENU);
                for (int k = 0; k < n; k++) {
                    key(DOWN);
                }
                key(FIRE);
                return;
            }
        }
        // The failure lists the commands the screen does offer.
        fail("no command " + label + " on " + title() + " in " + cmds);
    }

    /** Moves focus down until the focused component shows this text, then fires it. */
    public static void press(String text) {
        // At most 40 steps; the current focus is checked before moving, and a substring is enough.
        for (int n = 0; n < 40; n++) {
            // String.valueOf turns a null text into "null", so a component without text never
            // throws here.
            if (String.valueOf(focusedText()).indexOf(text) >= 0) {
                key(FIRE);
                return;
            }
            key(DOWN);
        }
        fail("nothing shows " + text + " on " + title());
    }

    public static String focusedText() {
        // Only these three component types give a text; list rows give the name of their account
        // or profile; anything else gives null.
        com.a.a.m c = screen().c_6();
        if (c instanceof com.a.a.u) {
            return ((com.a.a.u) c).getText();
        }
        if (c instanceof com.a.a.q) {
            return ((com.a.a.q) c).getText();
        }
        if (c instanceof com.a.a.t) {
            Object o = ((com.a.a.t) c).d_6();
            return o instanceof Account ? ((Account) o).getName() : o instanceof Profile ? ((Profile) o).getName() : String.valueOf(o);
        }
        return null;
    }

    /** The texts of the SMS the stand-in received, as "number: text". */
    public static Vector sms() {
        // Everything sent since the emulator started; nothing here clears it.
        return org.microemu.cldc.sms.Connection.getSent();
    }

    public static String lastSms() {
        Vector sent = sms();
        assertTrue("no SMS sent", sent.size() > 0);
        return (String) sent.lastElement();
    }

    public static void assertScreen(Class type) {
        assertTrue("expected " + type.getName() + " but " + screen().getClass().getName() + " " + title(),
                type.isInstance(screen()));
    }

    /** Writes a file into the emulator's file system root "e". */
    public static String putFile(String name, byte[] data) throws Exception {
        // Created if missing; the returned "e/" is the root the program browses.
        File dir = new File(System.getProperty("user.home"), ".microemulator/filesystem/e");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        out.write(data);
        out.close();
        return "e/";
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching cleared.
            Thread.currentThread().interrupt();
        }
    }
}

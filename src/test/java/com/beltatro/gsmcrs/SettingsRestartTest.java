package com.beltatro.gsmcrs;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import org.junit.Test;

/** Rule: the settings saved (language, theme, sounds) are read back at the next start (two JVMs, file RMS). */
public class SettingsRestartTest {

    @Test
    public void savedSettingsAreReadAtTheNextStart() throws Exception {
        // A new home folder on each run keeps the file record stores empty, so the first start is
        // a real first run.
        File home = new File(System.getProperty("user.home"), "restart" + System.nanoTime());
        String me = SettingsRestartTest.class.getName();
        run(home, me, "first");
        String out = run(home, me);
        int at = out.indexOf("STATE ");
        assertTrue("the second start printed no state", at >= 0);
        // Expected: Italian, Classic, sound 1, first run over, then the title of the screen shown
        // at start.
        assertEquals("STATE it classic 1 false Comunicatore", out.substring(at, out.indexOf('\n', at)));
    }

    /** Runs a class in a new JVM with this class path and user.home; returns its output. */
    static String run(File home, String... args) throws Exception {
        List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-Duser.home=" + home, "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path")));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // \A never matches after the start of input, so next() returns the whole output. It throws
        // if there is none. Reading before waitFor stops a full pipe from blocking the child.
        String out = new Scanner(p.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        p.waitFor();
        return out;
    }

    /** One start: with an argument, picks Italian (first run), Classic and sound 1 for "SMS sent"; else prints. */
    public static void main(String[] a) {
        try {
            // --rms file keeps the record stores on disk under user.home, which lets the second
            // JVM read what the first one saved.
            org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--rms", "file", "--propertiesjad",
                    "GSMCRS.jad", "com.beltatro.gsmcrs.midlet.GSMCRSMidlet"});
            Harness.idle();
            if (a.length > 0) {
                Harness.key(Harness.FIRE);
                Harness.command("Save");
                Harness.command("Yes");
                int m = Harness.MENU, f = Harness.FIRE, d = Harness.DOWN, u = Harness.UP;
                for (int k : new int[] {m, f, f, d, f, d, f, m, u, f, m, f, d, d, f, Harness.RIGHT, m, u, f, m, f}) {
                    Harness.key(k);
                }
            } else {
                AppState s = AppState.getInstance();
                System.out.println("STATE " + s.getLanguage() + " " + s.getLookAndFeel() + " " + s.getValue(0) + " "
                        + s.isFirstRun() + " " + Harness.title());
            }
        } finally {
            // exit(0) in finally ends the emulator's threads even after a failure, so waitFor in
            // run returns.
            System.exit(0);
        }
    }
}

package com.beltatro.gsmcrs;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Test;

/** JMUnitTest runs as its own MIDlet and prints every command's SMS for 3 languages x 4 classes x areas. */
public class JMUnitRunTest {

    @Test
    public void printsEverySmsAndPasses() throws Exception {
        String out = SettingsRestartTest.run(new File(System.getProperty("user.home")), "org.microemu.app.Headless",
                "--usesystemclassloader", "--quit", "--propertiesjad", "GSMCRS.jad", "com.beltatro.gsmcrs.test.JMUnitTest");
        // per language: 01942 18, 01941 14, 01940 10, 01913 14 commands
        assertEquals(3 * 56, out.split("SMS: ", -1).length - 1);
        String[] expected = {"SMS: 22222.DEV.MAN.1,0\n", "SMS: 22222.DEV.T1.1,0/DEV.T2.22/DEV.T3.22\n",
            "SMS: 22222.SIMCREDITSET.S.*123#.PRE CRE SIN\n", "Lingua spanish", "1 passed, 0 failed"};
        for (int n = 0; n < expected.length; n++) {
            assertTrue(expected[n], out.indexOf(expected[n]) >= 0);
        }
    }
}

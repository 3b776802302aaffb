package com.beltatro.gsmcrs;

import static com.beltatro.gsmcrs.Harness.*;
import com.a.a.*;
import org.junit.Test;
import java.util.Vector;

public class H7ScratchTest {
    static String text(b_2 c) {
        StringBuffer s = new StringBuffer();
        for (int n = 0; n < c.getComponentCount(); n++) {
            m x = c.a(n);
            if (x instanceof u) s.append(((u) x).getText()).append('|');
            else if (x instanceof q) s.append(((q) x).getText()).append('|');
            else if (x instanceof b_2) s.append(text((b_2) x));
            else s.append(x.getClass().getSimpleName()).append('|');
        }
        return s.toString();
    }
    static void dump(String w) {
        System.out.println("### " + w + ": " + screen().getClass().getSimpleName() + " [" + title() + "] " + text(screen()) + " focus=" + focusedText() + " cmds=" + screen().getCommands());
    }
    @Test
    public void run() throws Exception {
        startEnglish();
        dump("start");
        command("Save"); dump("save"); command("Yes"); dump("yes");
        command("OK"); dump("ok");
        type("Home"); key(DOWN); dump("down1"); key(DOWN); dump("down2"); key(RIGHT); dump("right"); key(LEFT); dump("left");
        for (int k = 0; k < 3; k++) { key(DOWN); dump("d" + k); }
        type("3331234567"); key(DOWN); key(DOWN); type("1234"); key(DOWN); type("1234");
        key(BACK); dump("back"); command("No"); dump("no");
        command("Save"); command("Yes"); dump("yes2"); 
        System.out.println(com.beltatro.gsmcrs.storage.DeviceStore.getDevices());
    }
}

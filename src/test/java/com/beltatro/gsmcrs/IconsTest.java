package com.beltatro.gsmcrs;

import static com.beltatro.gsmcrs.Harness.*;
import static org.junit.Assert.*;

import com.beltatro.gsmcrs.midlet.CommunicatorListScreen;
import com.beltatro.gsmcrs.midlet.DeviceConfigForm;
import com.beltatro.gsmcrs.midlet.ImagesForm;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** Import a PNG (a .txt is refused) into the stored icons and give it to a device; Back after a pick leaves the form. */
public class IconsTest {

    @Test
    public void importAndPickAnIcon() throws Exception {
        start();
        // One byte is enough: the file is refused by its extension.
        putFile("note.txt", new byte[1]);
        // A real PNG, copied from the program's own images.
        putFile("icon.png", Files.readAllBytes(Paths.get("src/main/resources/img/15.png")));
        Account a = new Account();
        DeviceStore.saveAccount(a);
        DeviceStore.saveAccount(new Account());
        DeviceStore.saveAccount(new Account());
        command("Save");
        command("Yes");
        // Six components before the import; after it there are seven.
        key(FIRE);
        key(DOWN);
        key(FIRE);
        assertEquals(6, screen().getComponentCount());
        key(FIRE);
        key(BACK);
        // After a pick, Back asks, and Yes leaves the form for the communicator list.
        command("Yes");
        assertScreen(CommunicatorListScreen.class);
        key(FIRE);
        type("Lamp");
        key(DOWN);
        key(FIRE);
        assertScreen(ImagesForm.class);
        command("Import");
        key(FIRE);
        press("note.txt");
        assertEquals("Choose a .png file.", ((com.a.a.q) screen().a(0)).getText());
        command("OK");
        // Nine UPs return to the top of the file list.
        for (int n = 0; n < 9; n++) {
            key(UP);
        }
        press("icon.png");
        command("Yes");
        assertScreen(ImagesForm.class);
        assertEquals(7, screen().getComponentCount());
        // Six DOWNs reach the seventh icon, the imported one.
        for (int n = 0; n < 6; n++) {
            key(DOWN);
        }
        command("Select");
        assertScreen(DeviceConfigForm.class);
        command("Save");
        command("Yes");
        command("OK");
        // The imported icon is stored with id 100.
        assertEquals(100, ((Profile) ItemStore.loadProfiles(a, (short) 0).firstElement()).getIconId());
    }
}

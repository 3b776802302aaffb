package com.beltatro.gsmcrs;

import static com.beltatro.gsmcrs.Harness.*;
import static org.junit.Assert.*;

import com.a.a.q;
import com.beltatro.gsmcrs.midlet.CommunicationConfigForm;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;

import org.junit.Test;

/** Import a communicator and its devices from a .csv file; another extension is refused. */
public class ImportTest {

    @Test
    public void importsCsvRefusesOthers() throws Exception {
        // Only the extension is tested here: the .txt file must be refused with a message and must
        // create no communicator.
        putFile("com.txt", "x".getBytes());
        // A header line, then one item per line with a trailing semicolon. The first line gives
        // the communicator: Garage, type 1, language 5.
        putFile("com.csv", "#2009-Import\nGarage;1;5;\nLamp;R1;0;\nHeat;C1;1;\n".getBytes());
        startEnglish();
        command("Import");
        press("e/");
        press("com.txt");
        assertEquals("Choose a .csv file.", ((q) screen().a(0)).getText());
        command("OK");
        assertEquals(0, DeviceStore.getAccountCount());
        // These presses move focus back from com.txt to com.csv. The count depends on how the file
        // browser orders its entries, not on the file contents.
        for (int n = 0; n < 9; n++) {
            key(UP);
        }
        press("com.csv");
        command("Yes");
        assertScreen(CommunicationConfigForm.class);
        assertEquals("Garage", focusedText());
        assertFalse("01941 has no credit", screen().getCommands().toString().contains("Credit settings"));
        Account a = (Account) DeviceStore.getAccounts().elementAt(0);
        assertEquals("Garage 1 5", a.getName() + " " + a.getType() + " " + a.getLanguage());
        // The third field picks the kind. Heat;C1;1 is loaded under kind 1, and Lamp;R1;0 is the
        // single profile of kind 0.
        Profile p = (Profile) ItemStore.loadProfiles(a, (short) 1).elementAt(0);
        assertEquals("Heat C1", p.getName() + " " + p.getTag());
        assertEquals(1, ItemStore.countProfiles(a, (short) 0));
    }
}

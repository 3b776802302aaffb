package com.beltatro.gsmcrs;

import static com.beltatro.gsmcrs.Harness.*;
import static org.junit.Assert.*;

import com.beltatro.gsmcrs.midlet.BookmarkListScreen;
import com.beltatro.gsmcrs.midlet.ProgramListScreen;
import com.beltatro.gsmcrs.midlet.ShowAreasForm;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;

import java.util.Vector;

import org.junit.Test;

/** Bookmarks: send, status, credit request, move after/before, run, remove, areas. */
public class BookmarksTest {

    /**
     * Shared so that names() reads the bookmarks of the account this test saves.
     */
    private static Account a = new Account();

    /**
     * Joins the bookmark names in stored order, so "LightNight" means Light comes first.
     */
    private static String names() throws Exception {
        Vector v = ItemStore.loadBookmarks(a);
        String s = "";
        for (int n = 0; n < v.size(); n++) {
            s += ((Profile) v.elementAt(n)).getName();
        }
        return s;
    }

    @Test
    public void bookmarkCommands() throws Exception {
        start();
        a.setPhoneNumber("555");
        a.setPassword("1234");
        a.setBookmarkEnabled(true);
        a.setCreditCode("404");
        DeviceStore.saveAccount(a);
        // k takes 2 then 0: the scenario Night is saved before the group Light, which fixes the
        // first bookmark order.
        for (int k = 2; k >= 0; k -= 2) {
            Profile p = new Profile();
            p.setName(k == 2 ? "Night" : "Light");
            p.setTag(k == 2 ? "SC1" : "GR1");
            p.setKind((short) k);
            p.setEnabled(true);
            p.setAccountCode(a.getCode());
            ItemStore.saveProfile(p);
        }
        command("Save");
        command("Yes");
        assertScreen(BookmarkListScreen.class);
        command("Send");
        command("Status");
        command("Credit request");
        // All three act on the focused first bookmark, Night, so its tag SC1 is sent; every text
        // is "number: password.command".
        assertEquals("[555: 1234.SC1, 555: 1234.STATUS, 555: 1234.SIMCREDIT]", sms().toString());
        // Moves the focused Night after Light.
        command("Move after");
        assertEquals("LightNight", names());
        command("Open");
        assertScreen(ProgramListScreen.class);
        key(BACK);
        // After Back, one DOWN puts the focus on Night, the second row, as Move before then shows.
        key(DOWN);
        command("Move before");
        assertEquals("NightLight", names());
        // Removes the focused Night and leaves Light only.
        command("Remove bookmark");
        command("Yes");
        assertEquals("Light", names());
        command("Areas");
        assertScreen(ShowAreasForm.class);
    }
}

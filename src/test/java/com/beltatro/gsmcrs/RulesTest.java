package com.beltatro.gsmcrs;

import static org.junit.Assert.*;

import com.beltatro.gsmcrs.midlet.FieldValidator;

import java.io.ByteArrayInputStream;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Rules: field checks, the import file, Account bytes. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RulesTest {

    /**
     * Started once and shared by all three tests, which run in name order.
     */
    @BeforeClass
    public static void emulator() {
        Harness.start();
    }

    /** The message key FieldValidator gives for a name, a phone number and a code with its confirmation. */
    private static String check(String name, String phone, String code, String again) {
        // The checks run in this order, so the first one that fails names the result. Each case
        // below breaks a single field.
        try {
            FieldValidator.checkNotEmpty(name);
            FieldValidator.checkDigits(phone);
            FieldValidator.checkMatches(code, again);
            return "ok";
        } catch (Exception e) {
            return e.getClass().getSimpleName();
        }
    }

    @Test
    public void fieldValidator() {
        // " a" is refused as empty: a leading space alone fails the name check.
        assertEquals("EmptyFieldException", check(" a", "1", "1234", "1234"));
        assertEquals("InvalidNumberException", check("a", "", "1234", "1234"));
        // Eleven characters are too long. The ten in the "ok" case below pass, so 10 is the
        // longest accepted code.
        assertEquals("InvalidLengthException", check("a", "1", "12345678901", "12345678901"));
        assertEquals("InvalidPasswordException", check("a", "1", "12a4", "12a4"));
        assertEquals("EmptyConfirmationException", check("a", "1", "1234", ""));
        assertEquals("ok", check("a", "3331234567", "9999999999", "9999999999"));
        try {
            // LEVELS.length is one past the last valid level, so it must be refused.
            FieldValidator.checkRange(Profile.LEVELS.length);
            fail("a level past the last passed");
        } catch (Exception e) {
            assertEquals("OutOfRangeException", e.getClass().getSimpleName());
        }
    }

    @Test
    public void accountBytes() {
        Account a = new Account();
        a.setName("Home");
        a.setType((short) 3);
        a.setPhoneNumber("+39333");
        a.setPassword("1234");
        a.setLanguage((short) 5);
        a.setPasswordEnabled(true);
        Account b = new Account();
        // b starts with credit code "x". Bytes written with no credit data leave that field as it
        // was, giving "Home 3 +39333 1234 5 true x".
        b.setCreditCode("x");
        b.fromBytes(a.toBytes());
        assertEquals("Home 3 +39333 1234 5 true x", b.getName() + " " + b.getType() + " " + b.getPhoneNumber() + " "
                + b.getPassword() + " " + b.getLanguage() + " " + b.isPasswordEnabled() + " " + b.getCreditCode());
        a.setCreditCode("40916");
        a.setCreditDestination((short) 1);
        a.setCreditMode((short) 1);
        // Once a credit code is present, the credit text is read too, so the "y" here is replaced
        // by an empty text.
        b.setCreditText("y");
        b.fromBytes(a.toBytes());
        assertEquals("40916 1 1 ", b.getCreditCode() + " " + b.getCreditDestination() + " " + b.getCreditMode() + " " + b.getCreditText());
        a.setCreditText("PRE CRE SIN");
        b.fromBytes(a.toBytes());
        assertEquals("PRE CRE SIN", b.getCreditText());
    }

    private static String importing(String file) throws Exception {
        Account a = new Account();
        try {
            AppUtils.importData(a, new ByteArrayInputStream(file.getBytes()));
        } catch (Exception e) {
            return e.getClass().getSimpleName();
        }
        return "imported";
    }

    @Test
    public void importData() throws Exception {
        // Each file breaks one rule: a wrong header year, a non-number type, no trailing
        // semicolon, and a line with too few fields.
        assertEquals("ImportException", importing("#2008-Import\nVilla;3;1;\n"));
        assertEquals("ImportException", importing("#2009-Import\nVilla;x;1;\n"));
        assertEquals("ImportException", importing("#2009-Import\nVilla;3;1\n"));
        assertEquals("ImportException", importing("#2009-Import\nVilla;3;1;\nMorning;1;\n"));
    }
}

package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.Profile;
import com.beltatro.gsmcrs.midlet.exceptions.EmptyConfirmationException;
import com.beltatro.gsmcrs.midlet.exceptions.EmptyFieldException;
import com.beltatro.gsmcrs.midlet.exceptions.InvalidLengthException;
import com.beltatro.gsmcrs.midlet.exceptions.InvalidNumberException;
import com.beltatro.gsmcrs.midlet.exceptions.InvalidPasswordException;
import com.beltatro.gsmcrs.midlet.exceptions.OutOfRangeException;

/**
 * Each static check throws its own exception type, so callers can show a specific message. The
 * instance form fills the credit settings fields.
 */
public class FieldValidator implements com.a.a.c.f {
	private CreditSettingsScreen owner;
    
    public FieldValidator(CreditSettingsScreen owner) {
    	this.owner = owner;
    }
    
    // carga los valores predefinidos de la opción elegida
    public void h(int index) {
        // Indexes other than 0, 1 and 2 keep these defaults: empty text, empty operator and
        // destination 0.
        String operator = "";
        int destination = 0;
        String text = "";

        if (index == 0) {
            operator = "404";
            destination = 0;
            text = "";
        }
        if (index == 1) {
            operator = "40916";
            destination = 1;
            text = "PRE CRE SIN";            
        }       
        if (index == 2) {
            operator = "*123#";
            destination = 0;
            text = "";            
        }
                
        CreditSettingsScreen.getTextField(owner).setText(text);
        CreditSettingsScreen.getOperatorField(owner).setText(operator);
        CreditSettingsScreen.getDestinationChoice(owner).f(destination);
    }
    
    public FieldValidator() {}
    
    public static void checkNotEmpty(String param) throws EmptyFieldException {
        // A value that starts with a space counts as empty. " 12" is rejected, while "12 " passes.
        if (param == null || param.length() <= 0 || param.startsWith(" ")) {
            throw new EmptyFieldException();
        }
    }
    
    public static void checkDigits(String param) throws InvalidNumberException {
        if (param == null || param.length() <= 0) {
            throw new InvalidNumberException();
        } else {
            try {
                // Long.parseLong accepts a leading minus, so "-5" passes. Values beyond the long
                // range fail.
                Long.parseLong(param);
            } catch (NumberFormatException nfe) {
                throw new InvalidNumberException();
            }
        }
    }
    
    public static void checkMatches(String param1, String param2) throws InvalidPasswordException, InvalidLengthException, EmptyConfirmationException {
    	// The order decides which error is shown. "12a" reports a length error, "abcd" a password
    	// error, and a valid password with an empty confirmation reports a missing confirmation.
    	if (param1 == null || param1.length() < 4 || param1.length() > 10) {
            throw new InvalidLengthException();
        }
        
        if (!isNumber(param1)) {
            throw new InvalidPasswordException();
        }
        
        if (param2 == null || param2.length() <= 0) {
            throw new EmptyConfirmationException();
        }
        
        if (param1.compareTo(param2) != 0) {
            throw new InvalidPasswordException();
        }
    } 

    public static void checkRange(int param) throws OutOfRangeException {
        // Valid values run from 0 to LEVELS.length - 1.
        if (param < 0 || param >= Profile.LEVELS.length) {
        	throw new OutOfRangeException(); 
        }
    }
    
    private static boolean isNumber(String num) {
    	try {
            Long.parseLong(num);
            return true;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }
    
}

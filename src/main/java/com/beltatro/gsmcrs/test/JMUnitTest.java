/*
 * A JMUnit test that prints, rather than asserts, the SMS text of each program for every
 * combination of account language, account type and profile level. It uses a fixed phone number
 * and password. For each combination it lists programs through ProgramLookup and builds each
 * message, with fixed sample parameters when the program has any. After the levels, it does the
 * same for the programs looked up with code 5, whose messages are built without a profile.
 */
package com.beltatro.gsmcrs.test;

import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppUtils;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.Profile;
import com.beltatro.gsmcrs.Program;
import com.beltatro.gsmcrs.storage.ProgramLookup;

import java.util.Vector;

import jmunit.framework.cldc11.TestCase;

/**
 * Test cases, genera e stampa i messaggi di tutti i comandi.
 * 
 * 
 * 
 */
public class JMUnitTest extends TestCase {
	
	
	/**
	 * Costruttore
	 */
	public JMUnitTest() {
		// The count 1 matches the single test method, testCommands.
		super(1, "JMUnitTest");
	}
	
	/**
	 * Test run.
	 */
	public void testCommands() {		
		Account account = new Account();
		account.setPhoneNumber("+0123456789");
		account.setPassword("22222");
		
		// Comunicatore
		for(short i=0; i < Account.LANGUAGES.length; i++) {
			account.setLanguage(Account.LANGUAGES[i]);
			System.out.println("Comunicatore:\n\tLingua " + Constants.LANGUAGE_NAMES[i]);
				
			// Tipo
			for(short j=0; j < Account.TYPES.length; j++) {
				account.setType(Account.TYPES[j]);
				System.out.println("\ttipo " + Constants.TYPE_NAMES[j]);
					
				// Dispositivo
				for(short c=0; c < Profile.LEVELS.length; c++) {
					Profile device = new Profile();
					device.setTag("DEV");
					device.setKind(Profile.LEVELS[c]);						
					System.out.println("\t\tDispositivo: area " + Constants.AREA_NAMES[c]);
				
					// Elenco comandi
					Vector list = ProgramLookup.getPrograms(account, device);
					// A null program list for a level is skipped and nothing is printed for it.
					if(list != null) {
						for(int k=0; k<list.size(); k++) {
							Program command = (Program)list.elementAt(k);
							System.out.println("\t\t\tComando: " + command.getName());
							String message;
							
							if(!command.hasParameters())
								message = AppUtils.buildMessage(command, device, account);
							else {
								String[] parameters = new String[3];
								// "1,0" is a decimal written with a comma, the form the send form
								// also accepts; the other slots get "22".
								if(command.isParameterSet(0))
									parameters[0] = "1,0";
								if(command.isParameterSet(1))
									parameters[1] = "22";
								if(command.isParameterSet(2))
									parameters[2] = "22";
								message = AppUtils.buildMessage(command, device, account, parameters);
							}
							System.out.println("\t\t\t\tSMS: " + message);
						}
					}					
				}
	
				// Looked up once per language and type pair, after all levels, with no profile
				// involved.
				Vector shortcuts = ProgramLookup.getPrograms(account, (short) 5);
				
				for(int k=0; k<shortcuts.size(); k++) {
					Program command = (Program)shortcuts.elementAt(k);
					System.out.println("\t\t\tComando: " + command.getName());
					String message;
					
					if(!command.hasParameters())
						message = AppUtils.buildMessage(command, account);
					else {
						String[] parameters = new String[3];
						if(command.isParameterSet(0))
							parameters[0] = "*123#";
						if(command.isParameterSet(1))
							parameters[1] = "PRE CRE SIN";
						// The profile is null here, as these programs are built from the account
						// alone.
						message = AppUtils.buildMessage(command, null, account, parameters);
					}
					System.out.println("\t\t\t\tSMS: " + message);
				}
					
			}
		}
	}
	
}

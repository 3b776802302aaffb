/*
 * Builds, for an account and a device kind, the list of Program templates whose texts hold "<!>"
 * markers. Kinds 0 to 6 each have a fixed set, and any other kind gives an empty list. A kind that
 * indexes Profile.LEVELS gives an empty list when the account's limit for it is 0 or less. Kinds 4
 * and 5 also depend on the account type. Every program is built with 0 as first argument and the
 * icon 51.
 */
package com.beltatro.gsmcrs.storage;

import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.Profile;
import com.beltatro.gsmcrs.Program;

import java.util.Vector;

/**
 * The command catalogue: the SMS programs of each device kind, form "<user code>.<content>".
 */
public final class ProgramLookup
{
    /**
     * Icon code 51, which is also one of DataStore.BUILTIN_ICONS.
     */
    private static final short ICON = 51;


    public static Vector getPrograms(Account account, Profile profile)
    {
        return getPrograms(account, profile.getKind());
    }


    public static Vector getPrograms(Account account, short kind)
    {
        Vector programs = new Vector();
        // For a kind that is not a valid index of Profile.LEVELS the limit is not checked and the
        // switch alone decides; Account.getLimit is then never called.
        if ((kind >= 0) && (kind < Profile.LEVELS.length) && (Account.getLimit(account, kind) <= 0))
        {
            return programs;
        }
        Program program;
        switch (kind)
        {
            // Kinds 0 and 3 share the same three programs.
            case 0:
            case 3:
                programs.addElement(create(kind, "progOn", "<!>.<!>.ON"));
                programs.addElement(create(kind, "progOff", "<!>.<!>.OFF"));
                programs.addElement(create(kind, "progStatus", "<!>.?<!>"));
                break;
            case 1:
                // The setter's argument is a parameter index; the manual, antifreeze and
                // off-temperature programs each mark index 0, the first two as temperature and the
                // last as hours.
                program = create(kind, "progMan", "<!>.<!>.MAN.<!>");
                program.setTemperatureParameter(0);
                programs.addElement(program);
                programs.addElement(create(kind, "progAuto", "<!>.<!>.AUTO"));
                programs.addElement(create(kind, "progOff", "<!>.<!>.OFF"));
                program = create(kind, "progAntifreeze", "<!>.<!>.ANTIGELO.<!>");
                program.setTemperatureParameter(0);
                programs.addElement(program);
                program = create(kind, "progOffTemp", "<!>.<!>.OFFTEMP.<!>");
                program.setHoursParameter(0);
                programs.addElement(program);
                programs.addElement(create(kind, "progStatus", "<!>.?<!>"));
                // The only program built from an array of three texts, with indexes 0, 1 and 2 all
                // marked as temperature; only the first text starts with two markers.
                program = new Program((short) 0, kind, "progLevels",
                                      new String[] { "<!>.<!>.T1.<!>", "<!>.T2.<!>", "<!>.T3.<!>" }, ICON);
                program.setTemperatureParameter(0);
                program.setTemperatureParameter(1);
                program.setTemperatureParameter(2);
                programs.addElement(program);
                break;
            case 2:
                programs.addElement(create(kind, "progScenario", "<!>.<!>"));
                break;
            case 4:
                // Account type 0 only; for any other type kind 4 gives an empty list.
                if (account.getType() == 0)
                {
                    program = create(kind, "progSaiPar", "<!>.<!>.<!>");
                    program.setParameter(0, (short) 3, "outputsParameter");
                    programs.addElement(program);
                }
                break;
            case 5:
                // Account types 0 and 3 only; all four credit programs are created disabled
                // through setEnabled(false).
                if ((account.getType() == 0) || (account.getType() == 3))
                {
                    program = create(kind, "progCreditCall", "<!>.SIMCREDITSET.C.<!>");
                    program.setParameter(0, (short) 3, "creditOperatorLabel");
                    program.setEnabled(false);
                    programs.addElement(program);
                    program = create(kind, "progCreditSms", "<!>.SIMCREDITSET.S.<!>.<!>");
                    program.setParameter(0, (short) 3, "creditOperatorLabel");
                    program.setParameter(1, (short) 3, "creditTextLabel");
                    program.setEnabled(false);
                    programs.addElement(program);
                    program = create(kind, "progCreditQuery", "<!>.?SIMCREDITSET");
                    program.setEnabled(false);
                    programs.addElement(program);
                    program = create(kind, "progCredit", "<!>.SIMCREDIT");
                    program.setEnabled(false);
                    programs.addElement(program);
                }
                break;
            // Kind 6 ignores the account type and its single program is created disabled.
            case 6:
                program = create(kind, "progComStatus", "<!>.STATUS");
                program.setEnabled(false);
                programs.addElement(program);
                break;
        }
        return programs;
    }


    /**
     * Still goes through the limit check above whenever 6 is a valid index of Profile.LEVELS.
     */
    public static Vector findPrograms(Account account)
    {
        return getPrograms(account, (short) 6);
    }


    private static Program create(short kind, String name, String text)
    {
        return new Program((short) 0, kind, name, text, ICON);
    }
}

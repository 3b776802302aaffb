/*
 * Builds dialogs of the toolkit type v, with texts looked up by key through AppState.getString,
 * and hands each one to W_2 with a timeout. createDialog gives confirm and showText a titled text
 * body. askPassword builds its own body from an attempts label and an input field. Callers learn
 * the choice by comparing the returned command with the ones they added, by identity.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.ai;
import com.a.a.q;
import com.a.a.u;
import com.a.a.v;
import com.a.a.y;
import com.beltatro.gsmcrs.AppState;

/**
 * Modal dialogs: confirmations, messages and the user code request.
 */
public final class Dialogs {

    private Dialogs() {
    }

    public static boolean confirm(String title, String text) {
        v dialog = createDialog(title, text);
        ai yesCommand = new ai(AppState.getString("yes"), 1);
        ai noCommand = new ai(AppState.getString("no"), 99);
        dialog.a(yesCommand);
        dialog.a(noCommand);
        // Any returned command other than yesCommand, noCommand included, counts as no.
        ai chosen = dialog.W_2(0);
        return chosen == yesCommand;
    }

    public static void show(String title, String text) {
        showText(title, text, 0);
    }

    /**
     * Same as show: every overload without seconds passes a timeout of 0 to showText.
     */
    public static void showAlert(String title, String text) {
        showText(title, text, 0);
    }

    public static void showAlert(String title, String text, short seconds) {
        // The long literal makes the product long, so 5 seconds become 5000.
        showText(title, text, seconds * 1000L);
    }

    public static void showError(String title, String text) {
        showText(title, text, 0);
    }

    public static void showMessage(String title, String text) {
        showText(title, text, 0);
    }

    public static void showMessage(String title, String text, short seconds) {
        showText(title, text, seconds * 1000L);
    }

    /**
     * attempts is only displayed and never decremented here; the field text is returned for OK,
     * and null for Cancel or any other command.
     */
    public static String askPassword(short attempts, boolean cancellable) {
        v dialog = new v();
        dialog.setTitle(AppState.getString("userCode"));
        u attemptsLabel = new u(AppState.getString("attemptsLeft") + ": " + attempts);
        y passwordField = new y();
        passwordField.q(65536);
        passwordField.setInputMode("123");
        dialog.a(attemptsLabel);
        dialog.a(passwordField);
        ai okCommand = new ai(AppState.getString("ok"), 1);
        dialog.a(okCommand);
        if (cancellable) {
            dialog.a(new ai(AppState.getString("cancel"), 99));
        }
        ai chosen = dialog.W_2(0);
        if (chosen == okCommand) {
            return passwordField.getText();
        }
        return null;
    }

    /**
     * Adds one OK command built with 99 and ignores what W_2 returns; timeout is 0 or whole
     * seconds times 1000.
     */
    private static void showText(String title, String text, long timeout) {
        v dialog = createDialog(title, text);
        dialog.a(new ai(AppState.getString("ok"), 99));
        dialog.W_2(timeout);
    }

    private static v createDialog(String title, String text) {
        v dialog = new v();
        dialog.setTitle(title);
        q textArea = new q(text);
        textArea.r(false);
        dialog.a(textArea);
        return dialog;
    }
}

// Stand-in for an sms:// handler, looked up by MicroEmulator's Connector: prints and keeps each message, sends nothing.
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation {

    private static final String PROTOCOL = "sms://";

    private static Vector sent = new Vector();

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
        if (!name.startsWith(PROTOCOL)) {
            throw new IOException("Invalid Protocol " + name);
        }
        return new SmsConnection(name);
    }

    /** The messages sent so far, each as "number: text". */
    public static Vector getSent() {
        return sent;
    }

    private static class SmsConnection implements MessageConnection {

        private String address;

        SmsConnection(String address) {
            this.address = address;
        }

        /**
         * Ignores the type: WMA returns a binary message for the binary type, this stub always a
         * text one.
         */
        public Message newMessage(String type) {
            return new SmsMessage(address);
        }

        /**
         * Unlike WMA, nothing is sent; the text is printed and stored.
         */
        public void send(Message msg) throws IOException {
            String number = msg.getAddress().substring(PROTOCOL.length());
            String text = ((TextMessage) msg).getPayloadText();
            System.out.println("SMS to " + number + ": " + text);
            sent.addElement(number + ": " + text);
        }

        public void close() {
        }
    }

    private static class SmsMessage implements TextMessage {

        private String address;
        private String text;

        SmsMessage(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setPayloadText(String data) {
            text = data;
        }

        public String getPayloadText() {
            return text;
        }
    }
}

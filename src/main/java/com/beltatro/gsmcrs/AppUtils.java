/*
 * Gathers static helpers used across the midlet: importing an account and its profiles from a text
 * stream, opening and closing record stores, storing a snapshot image, making grayscale copies,
 * building SMS command text by filling "<!>" placeholders, sending that SMS, and playing the
 * sounds tied to stored values. The image, sound and sending helpers read AppState.getInstance(),
 * so the singleton must be created first. Message building fills placeholders strictly left to
 * right: the account password first, then the profile tag when the program is enabled, then each
 * set parameter value.
 */
package com.beltatro.gsmcrs;

import com.a.a.g.a;
import com.a.a.x;
import com.beltatro.gsmcrs.midlet.exceptions.ImportException;
import com.beltatro.gsmcrs.midlet.exceptions.LoadException;
import com.beltatro.gsmcrs.storage.DataStore;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.ItemStore;
import com.beltatro.gsmcrs.storage.ProgramLookup;
import com.beltatro.gsmcrs.storage.StorageException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class AppUtils
{
    /**
     * Only the lengths are used: an account line has three fields (name, type, language) and so
     * does a profile line (name, tag, kind).
     */
    private static final int[] importFields = {0, 1, 2};
    private static final int[] entryFields = {0, 1, 2};

    /**
     * Reads one byte at a time, casting each byte straight to a char, up to and including a
     * newline or the end of the stream. The newline stays in the returned text. At end of stream
     * it returns an empty string, never null, and that empty string is what stops the loops in
     * importData.
     */
    private static String readLine(InputStream stream) throws ImportException{
    	char newLine = "\n".toCharArray()[0];
        StringBuffer result = new StringBuffer();
        char charRead;
        int i;

        try
        {
            outerloop: while ((i = stream.read()) != -1){
            	charRead = (char) i;

            	result.append(charRead);

                if (charRead == newLine){
                    // Found the newLine, we are done.
                	break outerloop;
                }
            }
        }
        catch (Exception ex)
        {
            System.err.println(ex);
            throw new ImportException();
        }

        return result.toString();
    }    

    /**
     * Expects a header line starting with "#2009-Import", one account line, then profile lines up
     * to the end of the stream. Each data line must hold three fields, each followed by ';', and
     * anything after the third ';', including the newline, is ignored. For example, "Home;1;2;\n"
     * gives name Home, type 1 and language 2. A missing separator, a bad number or a store failure
     * throws ImportException, and records saved before that point stay saved.
     */
    public static void importData(Account acc, InputStream stream)
            throws ImportException
    {
        String line = readLine(stream);

        if (line.startsWith("#2009-Import"))
        {
            line = readLine(stream);

            // Only the end of the stream skips the account line. A blank line is "\n", which has
            // length 1 and fails the split below.
            if (line != null && line.length() > 0)
            {
                String[] splittedLine = new String[importFields.length];

                int index;

                for (int i = 0; i < splittedLine.length; i++)
                {
                    index = line.indexOf(";");
                    if (index != -1)
                    {
                        String tmp = line.substring(0, index);
                        line = line.substring(index + 1, line.length());
                        splittedLine[i] = tmp;
                    }
                    else
                    {
                        throw new ImportException();
                    }
                }

                acc.setName(splittedLine[0]);
                try
                {
                    acc.setType(Short.parseShort(splittedLine[1]));
                    acc.setLanguage(Short.parseShort(splittedLine[2]));
                }
                catch (Exception ex)
                {
                    throw new ImportException();
                }

                try
                {
                    DeviceStore.saveAccount(acc);
                }
                catch (StorageException se)
                {
                    throw new ImportException();
                }
            }

            // A blank line among the profile lines also fails the split, so the profile list ends
            // only at the end of the stream.
            line = readLine(stream);

            while (line != null && line.length() > 0)
            {
                String[] splittedLine = new String[AppUtils.entryFields.length];

                int index;

                for (int i = 0; i < splittedLine.length; i++)
                {
                    index = line.indexOf(";");
                    if (index != -1)
                    {
                        String tmp = line.substring(0, index);
                        line = line.substring(index + 1, line.length());
                        splittedLine[i] = tmp;
                    }
                    else
                    {
                        throw new ImportException();
                    }
                }

                Profile profile = new Profile();

                // Each profile is tied to the account through the code the account holds after
                // saveAccount.
                profile.setAccountCode(acc.getCode());

                profile.setName(splittedLine[0]);
                profile.setTag(splittedLine[1]);

                try
                {
                    profile.setKind(Short.parseShort(splittedLine[2]));
                }
                catch (Exception ex)
                {
                    throw new ImportException();
                }

                try
                {
                    ItemStore.saveProfile(profile);
                }
                catch (StorageException se)
                {
                    throw new ImportException();
                }

                line = readLine(stream);
            }
        }
        else
        {
            throw new ImportException();
        }
    }

    
    /**
     * Opens the named record store, creating it if it is absent. It is synchronized on the class
     * together with closeStore, so an open and a close never run at the same time. Any failure is
     * printed and rethrown as StorageException.
     */
    public static synchronized RecordStore openStore(String storeName) throws StorageException
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            return store;
        }
        catch (Exception ex)
        {
            System.err.println(ex);
            throw new StorageException();
        }
    }

    /**
     * A null store is ignored, and close errors are printed rather than thrown.
     */
    public static synchronized void closeStore(RecordStore store)
    {
        try
        {
            if (store != null)
            {
                store.closeRecordStore();
            }
        }
        catch (Exception ex)
        {
            System.err.println(ex);
        }
    }

    
    /**
     * Both target dimensions passed to a(...) equal the icon size read from AppState, so the
     * singleton must exist. I/O and storage failures are printed and rethrown as LoadException.
     */
    public static void loadImage(InputStream istream) throws LoadException
    {
        try
        {
            x result = null;

            x image = x.a(istream);
            AppState state = AppState.getInstance();
            int targetSize = state.getIconSize();

            // Scale the image
            result = image.a(targetSize, targetSize);

            Snapshot snapshot = new Snapshot();
            snapshot.setImage(result);

            DataStore.saveSnapshot(snapshot);
        }
        catch (IOException ex)
        {
            System.err.println(ex);
            throw new LoadException();
        }
        catch (StorageException sex)
        {
            System.err.println(sex);
            throw new LoadException();
        }
    }

    /**
     * Treats each int from c() as an ARGB pixel and keeps its alpha. The signed shift gives -1 for
     * an opaque pixel, and shifting that back restores the same top byte. Gray is 30% of the
     * channel sum, so r=g=b=200 gives 600*30/100=180 and pure white gives 229.
     */
    public static x toGrayscale(final x image)
    {
        int srcData[] = image.c();
        int d[] = new int[srcData.length];

        for (int i = 0; i < srcData.length; i++)
        {
        	int a = srcData[i] >> 24;
        	int r = (srcData[i] >> 16) & 0xff;
        	int g = (srcData[i] >> 8) & 0xff;
        	int b = srcData[i] & 0xff;
            
            int lightness = (30 * (r + g + b)) / 100;

            int p = (a << 24) | (lightness << 16) | (lightness << 8) | lightness;

            d[i] = p;
        }

        return x.a(
            d,
            image.getWidth(),
            image.getHeight());
    }
    
    /**
     * Replaces only the first "<!>", so "Set <!> on" with "1234" gives "Set 1234 on". With no
     * placeholder, indexOf returns -1 and substring throws, so every substitution needs a free
     * placeholder in the template.
     */
    private static String replacePlaceholder(final String baseMessage, final String replacementText){
    	int placeholderLength = "<!>".length();
    	int index1 = baseMessage.indexOf("<!>");

    	String nstr1 = baseMessage.substring(0, index1);
    	String nstr2 = baseMessage.substring(nstr1.length() + placeholderLength, baseMessage.length());

    	return nstr1 + replacementText + nstr2;
    }

    /**
     * texts needs at least three entries. When the program has secondary texts, each non-empty
     * template whose parameter is set and has a value adds a segment: the first gets the password,
     * later ones are joined with '/', and the value goes into the next free placeholder. For
     * example, "<!>A<!>" and "B<!>" with values 5 and 6 and program not enabled give "pwdA5/B6".
     * If no segment qualifies, the result is null.
     */
    public static String buildMessage(final Program key,
            final Profile selHandler, final Account selDevice, final String[] texts){
        String result = null;
        String temp = null;

        if(key.hasSecondaryText()){
            for(int n = 0; n < 3; n++){
                temp = key.getTextAt(n);
                String currText = texts[n];
                if(temp != null && temp.length() > 0 && currText != null && key.isParameterSet(n)){
                	
                	String tmpRes = null;
                	if(result == null){
                		tmpRes = AppUtils.replacePlaceholder(temp, selDevice.getPassword());
                	}
                	else{
                		tmpRes = result + "/" + temp;
                	}
                	// When enabled and a profile is given, every segment consumes one placeholder
                	// for the tag, so each qualifying template needs one.
                	if (key.isEnabled() && selHandler != null){
                		tmpRes = AppUtils.replacePlaceholder(tmpRes, selHandler.getTag());
                	}
                	result = AppUtils.replacePlaceholder(tmpRes, currText);
                }
            }
        }
        else{
            // With a single template, the password, the optional tag and each set parameter value
            // are filled in that order, parameters 0 to 2.
            temp = key.getText();
            result = AppUtils.replacePlaceholder(temp, selDevice.getPassword());

            if(key.isEnabled() && selHandler != null){
            	result = AppUtils.replacePlaceholder(result, selHandler.getTag());
            }

            for(int i = 0; i < 3; i++){
                if(key.isParameterSet(i) && texts[i] != null)
                result = AppUtils.replacePlaceholder(result, texts[i]);
            }
        }

        return result;
    }
    
    public static String buildMessage(final Program key,
            final Profile selHandler, final Account selDevice){

        // All values are null, so in the single-template branch only the password and the tag are
        // filled. With secondary texts, this overload returns null.
        return AppUtils.buildMessage(key, selHandler, selDevice, new String[3]);
    }    

    public static String buildMessage(final Program key,
            final Account selDevice){
        // Without a profile, the tag placeholder is never filled.
        return AppUtils.buildMessage(key, null, selDevice, new String[3]);
    }
    
    public static String buildMessage(final Profile selHandler,
            final Account selDevice){
        // Uses the first program found for the profile; an empty result makes firstElement throw
        // NoSuchElementException.
        Vector progs = ProgramLookup.getPrograms(selDevice, selHandler);
        Program prog = (Program) progs.firstElement();

        return AppUtils.buildMessage(prog, selHandler, selDevice, new String[3]);
    }

    public static boolean sendSms(final Account dest, final String text){
        boolean result = false;
        MessageConnection smsConn = null;

        try {
            String recipient = "sms://" + dest.getPhoneNumber();

            System.out.println(recipient);

            smsConn = (MessageConnection) Connector.open(recipient, Connector.WRITE);
            TextMessage message = (TextMessage) smsConn.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(text);
            smsConn.send(message);
            smsConn.close();

            AppUtils.playValueSound((short) 0);

            result = true;
        }
        catch (Exception ex)
        {
            //do not raise exception if sending fails
            try
            {
                if (smsConn != null)
                {
                    smsConn.close();
                }
            }
            catch (IOException ioe)
            {
            }
        }
        return result;
    }

    /**
     * Plays only indices 1 to 4, reading WAV data from the main bundle under the index followed by
     * "snd", so 2 reads "2snd". Other indices are ignored, and playback errors are printed.
     */
    public static void playSound(final short index){
    	a resources = AppState.getInstance().getMainResources();

    	if (index < 5 && index > 0){
    		try
    		{
    			InputStream soundStream = resources.a(index + "snd");
    			if (soundStream != null)
    			{
    				Player sound = Manager.createPlayer(soundStream, "audio/x-wav");
    				// Release the player and its stream once the sound has played
    				sound.addPlayerListener(new PlayerListener()
    				{
    					public void playerUpdate(Player player, String event, Object data)
    					{
    						if (event == PlayerListener.END_OF_MEDIA)
    						{
    							player.close();
    						}
    					}
    				});
    				sound.prefetch();
    				sound.start();					
    			}
    		}
    		catch(Exception ex)
    		{
    			System.err.println(ex);
    		}
    	}
    }

    /**
     * Treats the stored value as a sound number: zero or negative plays nothing, and numbers above
     * 4 are dropped by playSound.
     */
    public static void playValueSound(final short index){
    	AppState state = AppState.getInstance();

    	short value = state.getValue(index);
    	if (value > 0){
    		AppUtils.playSound(value);
    	}
    }
}

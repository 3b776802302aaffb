/*
 * Describes one command that can be sent to a device: up to three message templates, three
 * parameter slots each with a type and a localized label, a display name, an icon and an enabled
 * flag. equals and hashCode use only the first and second parameter and the kind, so two programs
 * with different texts can be equal. serialize and deserialize handle every field in one fixed
 * order, and AppUtils.buildMessage reads the templates and parameter types to fill the "<!>"
 * placeholders.
 */
package com.beltatro.gsmcrs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class Program
{
    private short type;
    private short firstParameter;
    private short secondParameter;
    private short kind;

    private String[]         texts;
    private String[]         labels;
    /**
     * A 0 marks an unused slot; setTemperatureParameter writes 1, setHoursParameter writes 2, and
     * setParameter writes any given type.
     */
    private short[]          parameterTypes;
    
    private String           name = "";

    private boolean          enabled;

    private short            iconId;

    /**
     * Templates and labels start as empty strings, so serialize and hasSecondaryText do not meet
     * null on a default instance.
     */
    public Program()
    {
    	parameterTypes = new short[3];
        texts = new String[3];
        labels = new String[3];
        for (int i = 0; i < 3; i++){
            texts[i] = "";
            labels[i] = "";
        }

        // enabled by default
        enabled = true;

        this.iconId = 51;
    }

    private Program(
        short type,
        String name,
        short iconId)
    {
        this();

        this.type = type;
        this.name = name;
        this.iconId = iconId;
    }

    public Program(
        short type,
        short kind,
        String name,
        String text,
        short iconId)
    {
        this(type, name, iconId);

        this.kind = kind;
        this.texts[0] = text;
    }

    /**
     * Keeps the caller's array rather than a copy, so it needs at least three non-null entries,
     * and later changes to it show up here.
     */
    public Program(
        short type,
        short kind,
        String name,
        String[] text,
        short iconId)
    {
        this(type, name, iconId);

        this.kind = kind;
        this.texts = text;
    }

    public Program(
        short type,
        short firstParameter,
        short secondParameter,
        short kind,
        String name,
        String text,
        short iconId)
    {
        this(type, name, iconId);

        this.firstParameter = firstParameter;
        this.secondParameter = secondParameter;
        this.kind = kind;
        this.texts[0] = text;
    }
    
    public void setTemperatureParameter(int parIndex){
    	this.parameterTypes[parIndex] = 1;
    	this.labels[parIndex] = AppState.getString("temperatureParameter");
    }

    public void setHoursParameter(int parIndex){
    	this.parameterTypes[parIndex] = 2;
    	this.labels[parIndex] = AppState.getString("hoursParameter");
    }

    /**
     * label is a key resolved through AppState.getString, so the stored label is the localized
     * text, or null when the key is unknown. The singleton must already exist.
     */
    public void setParameter(int parIndex, short type, String label){
    	this.parameterTypes[parIndex] = type;
    	this.labels[parIndex] = AppState.getString(label);
    }
    
    /**
     * The field order here must match deserialize exactly. A failed write is printed, and the
     * bytes written so far are returned.
     */
    public byte[] serialize()
    {
        ByteArrayOutputStream bstream = new ByteArrayOutputStream();
        DataOutputStream buffer = new DataOutputStream(bstream);

        try
        {
            buffer.writeShort(type);
            buffer.writeShort(firstParameter);
            buffer.writeShort(secondParameter);
            buffer.writeShort(kind);
            buffer.writeUTF(texts[0]);
            buffer.writeUTF(texts[1]);
            buffer.writeUTF(texts[2]);
            buffer.writeUTF(name);
            buffer.writeShort(parameterTypes[0]);
            buffer.writeShort(parameterTypes[1]);
            buffer.writeShort(parameterTypes[2]);
            buffer.writeShort(iconId);
            buffer.writeBoolean(enabled);
            buffer.writeUTF(labels[0]);
            buffer.writeUTF(labels[1]);
            buffer.writeUTF(labels[2]);
        }
        catch (Exception ex)
        {
            System.err.println(ex);
        }

        return bstream.toByteArray();
    }

    /**
     * On a short or malformed record, the fields read before the failure keep their new values and
     * the rest keep their old ones.
     */
    public void deserialize(final byte[] data)
    {
        ByteArrayInputStream bstream = new ByteArrayInputStream(data);
        DataInputStream buffer = new DataInputStream(bstream);

        try
        {
            type = buffer.readShort();
            firstParameter = buffer.readShort();
            secondParameter = buffer.readShort();
            kind = buffer.readShort();
            texts[0] = buffer.readUTF();
            texts[1] = buffer.readUTF();
            texts[2] = buffer.readUTF();
            name = buffer.readUTF();
            parameterTypes[0] = buffer.readShort();
            parameterTypes[1] = buffer.readShort();
            parameterTypes[2] = buffer.readShort();
            iconId = buffer.readShort();
            enabled = buffer.readBoolean();
            labels[0]  = buffer.readUTF();
            labels[1]  = buffer.readUTF();
            labels[2]  = buffer.readUTF();
        }
        catch (Exception ex)
        {
            System.err.println(ex);
        }
    }

	/**
	 * Uses the same three fields as equals, which keeps equal programs hashing alike; for example,
	 * (1,2,3) gives ((11*78)+2)*11+3 = 9463.
	 */
	public int hashCode(){
        return Program.computeHash(firstParameter, secondParameter, kind);
    }

	public boolean equals(Object obj){
        boolean eq = false;

        if (obj != null && obj instanceof Program){
            Program progObj = (Program) obj;
            eq = progObj.firstParameter == firstParameter && progObj.secondParameter == secondParameter && progObj.kind == kind;
        }

        return eq;
    }

	public short getType(){
        return type;
    }

	public void setFirstParameter(short firstParameter){
		this.firstParameter = firstParameter;
	}
	
	public void setSecondParameter(short secondParameter){
		this.secondParameter = secondParameter;
	}
	
	public String getText(){
        return texts[0];
    }

    public String getTextAt(int n){
        return texts[n];
    }

    public String getLabel(int n){
        return labels[n];
    }
    
    public boolean isParameterSet(int n){
        if(parameterTypes[n] == 0)
            return false;
        else
            return true;
    }
    
    public short getParameterType(int n){
        return parameterTypes[n];
    }

	public boolean hasParameters()
    {
        if (isParameterSet(0) || isParameterSet(1) || isParameterSet(2))
        {
        	return true;
        }
        else
        {
        	return false;
        }
    }

    public String getName(){
        return name;
    }

    /**
     * Static so a hash can be computed without an instance. Different triples can collide, for
     * example (0,0,11) and (0,1,0) both give 9328, and equals still tells them apart.
     */
    public static int computeHash(short firstParameter, short secondParameter, short kind){
        return (((11 * (firstParameter + 77)) + secondParameter) * 11) + kind;
    }

    public short getIconId(){
    	return iconId;
    }

    /**
     * Checks only the second and third templates; the result selects the segment-joining branch of
     * AppUtils.buildMessage.
     */
    public boolean hasSecondaryText(){
    	if (texts[1].length() > 0 || texts[2].length() > 0){
    		return true;
    	}
    	return false;
    }

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}

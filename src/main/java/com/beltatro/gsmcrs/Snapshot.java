/*
 * Holds a short code and an x value in image, plus a second x in processed made by
 * AppUtils.toGrayscale. processed is rebuilt on every setImage. toBytes writes the code, width,
 * height and each int from image.c(), and fromBytes rebuilds the image through x.a and setImage.
 */
package com.beltatro.gsmcrs;

import com.a.a.x;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class Snapshot
{
    private short code;
    private x    image;
    private x    processed;


    public Snapshot()
    {
    }


    public Snapshot(short code)
    {
        this.code = code;
    }


    public final boolean isBasic()
    {
        // Any code at or below 5, including negative codes, counts as basic.
        return code <= 5;
    }


    public final void setCode(short code)
    {
        this.code = code;
    }


    public final short getCode()
    {
        return code;
    }


    public final void setImage(x image)
    {
        this.image = image;
        // Keeps processed matching the current image. setCode does not touch it.
        processed = AppUtils.toGrayscale(image);
    }


    public final x getImage()
    {
        return image;
    }


    public final byte[] toBytes()
    {
        // Requires image to be set. fromBytes reads back exactly w * h ints, so a 2 by 3 image
        // gives 6 ints and a record of 2 + 4 + 4 + 24 = 34 bytes.
        int[] d = image.c();
        int w = image.getWidth();
        int h = image.getHeight();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try
        {
            dos.writeShort(code);
            dos.writeInt(w);
            dos.writeInt(h);
            for (int i = 0; i < d.length; i++)
            {
                dos.writeInt(d[i]);
            }
            dos.flush();
            dos.close();
        }
        catch (Exception e)
        {
            System.err.println(e);
        }
        return baos.toByteArray();
    }


    public final void fromBytes(byte[] data)
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        try
        {
            setCode(dis.readShort());
            int w = dis.readInt();
            int h = dis.readInt();
            int[] d = new int[w * h];
            for (int i = 0; i < d.length; i++)
            {
                d[i] = dis.readInt();
            }
            // Going through setImage here also rebuilds processed for the loaded image.
            setImage(x.a(d, w, h));
            dis.close();
            bais.close();
        }
        catch (Exception e)
        {
            System.err.println(e);
        }
    }


    public final x getProcessed()
    {
        return processed;
    }
}

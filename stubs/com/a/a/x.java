// Stand-in for the obfuscated LWUIT toolkit (role: Image, wraps an lcdui Image), written from the project's calls. Not the real library.
package com.a.a;

import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

public class x {
    private final Image image;

    private x(Image image) {
        this.image = image;
    }

    public static x a(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no image");
        }
        return new x(Image.createImage(in));
    }

    public static x a(int[] argb, int w, int h) {
        return new x(Image.createRGBImage(argb, w, h, true));
    }

    public x a(int w, int h) {
        w = Math.max(1, w);
        h = Math.max(1, h);
        int[] src = c();
        int sw = getWidth(), sh = getHeight();
        int[] dst = new int[w * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                dst[row * w + col] = src[(row * sh / h) * sw + col * sw / w];
            }
        }
        return a(dst, w, h);
    }

    public int[] c() {
        int[] argb = new int[getWidth() * getHeight()];
        image.getRGB(argb, 0, getWidth(), 0, 0, getWidth(), getHeight());
        return argb;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public Image getImage() {
        return image;
    }
}

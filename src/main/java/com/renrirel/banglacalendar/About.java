/*
 * Draws each of the ten Bangla digit glyphs from BanglaWordConverter as an RGB image in
 * Global.textColor on transparent pixels, padding each digit on top so all ten share one top line.
 */
package com.renrirel.banglacalendar;

import com.renrirel.utils.BanglaWordConverter;

import javax.microedition.lcdui.Image;

public class About {

    private static final char[] DIGITS = {102, 103, 104, 105, 106, 107, 108, 109, 110, 111}; // ০-৯

    /**
     * Returns the Bangla digits 0-9 as images, white on transparent.
     */
    public static Image[] showAbout() {
        int[][] glyphs = new BanglaWordConverter().getBits(DIGITS);
        // Smallest yOffset among the digits; each digit is padded by its own yOffset minus this,
        // so shift is never negative.
        int top = Integer.MAX_VALUE;
        for (int d = 0; d < 10; d++) {
            top = Math.min(top, glyphs[d][glyphs[d].length - 2]);
        }
        Image[] img = new Image[10];
        for (int d = 0; d < 10; d++) {
            int[] glyph = glyphs[d];
            int rows = glyph.length - 4;
            int w = glyph[rows + 3];
            int shift = glyph[rows + 2] - top;
            // Row bits sit left-aligned in a field rounded up to a multiple of 4, e.g. width 5
            // gives field 8, so column c is bit 8-1-c.
            int field = (w + 3) / 4 * 4;
            int[] argb = new int[w * (rows + shift)];
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < w; c++) {
                    if ((glyph[r] >> (field - 1 - c) & 1) != 0) {
                        argb[(r + shift) * w + c] = 0xFF000000 | Global.textColor;
                    }
                }
            }
            img[d] = Image.createRGBImage(argb, w, rows + shift, true);
        }
        return img;
    }
}

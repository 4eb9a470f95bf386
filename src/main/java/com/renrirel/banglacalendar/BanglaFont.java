package com.renrirel.banglacalendar;

import com.renrirel.utils.BanglaWordConverter;

import java.util.Vector;

/**
 * The letters of the month names as line segments {x1, y1, x2, y2}, built from
 * BanglaWordConverter's glyphs and drawn half as wide again; the last entry's
 * [0] is the letter's advance width.
 */
public class BanglaFont {

    /** glyph codes of the letters that CalendarCanvas.BanglaMonth names; 23 and 27 are not used */
    private static final char[][] LETTERS = {
        {5}, {6}, {36, 129}, {62}, {63}, {71}, {87}, {72}, {21}, {22}, {23}, {24}, {26}, {28}, {36}, {35}, {38},
        {40}, {42}, {43}, {44}, {45}, {46}, {}, {50}, {54}, {55}, {}, {57}, {93}, {95}, {129}, {128}, {131}, {133},
        {130}, {65}
    };

    public int[][][] CharAt = new int[LETTERS.length][][];

    public BanglaFont() {
        BanglaWordConverter converter = new BanglaWordConverter();
        for (int i = 0; i < LETTERS.length; i++) {
            int[][] glyphs = converter.getBits(LETTERS[i]);
            Vector segments = new Vector();
            int x = 0;
            for (int k = 0; k < glyphs.length; k++) {
                int[] glyph = glyphs[k];
                int rows = glyph.length - 4;
                int w = glyph[rows + 3];
                int left = x - glyph[rows];
                int field = (w + 3) / 4 * 4;
                for (int r = 0; r < rows; r++) {
                    int start = -1;
                    for (int c = 0; c <= w; c++) {
                        boolean set = c < w && (glyph[r] >> (field - 1 - c) & 1) != 0;
                        if (set && start == -1) {
                            start = c;
                        } else if (!set && start != -1) {
                            int y = glyph[rows + 2] + r;
                            segments.addElement(new int[] {(left + start) * 3 >> 1, y, ((left + c) * 3 >> 1) - 1, y});
                            start = -1;
                        }
                    }
                }
                x += w - glyph[rows + 1];
            }
            segments.addElement(new int[] {x * 3 >> 1});
            CharAt[i] = new int[segments.size()][];
            segments.copyInto(CharAt[i]);
        }
    }
}

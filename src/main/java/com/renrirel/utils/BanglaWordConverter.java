/*
 * Transliterates Banglish words into Bengali glyph codes and looks them up in a pixel-glyph table
 * indexed by code. englishToBangla scans the word left to right, turning digits, "ng", reph,
 * consonants with their conjuncts and ya-phala, and vowels into Bengali code points or codes below
 * U+0980, placing each vowel sign before or after its consonant cluster in visual order. It then
 * shifts the code points into table indexes and passes every code to getBits, which collects the
 * glyphs and leaves their total advance in a field. getWidthsInPixels reads that field, so it
 * describes only the most recent getBits call.
 */
package com.renrirel.utils;

import java.util.Vector;

/**
 * Turns Banglish words and glyph codes into the pixel glyphs that
 * CustomDrawString draws.
 *
 * A glyph's code is its offset in the Unicode Bengali block (U+0980 + code);
 * the codes from 128 up are the joined forms. A glyph is its rows of pixel
 * bits, left-aligned in a 16, 12, 8 or 4 bit field chosen by its width, then
 * {xOffset, rightOverhang, yOffset, width}. The glyphs were rendered once from
 * the Lohit Bengali font (SIL Open Font License).
 */
public class BanglaWordConverter {

    /**
     * Codes below U+0980, such as this and YA_PHALA, are already table indexes, so the shift in
     * englishToBangla leaves them unchanged.
     */
    private static final char REPH = 128;
    private static final char YA_PHALA = 130;

    /**
     * Indexed by glyph code; a null entry has no glyph and getBits skips it. The last four values
     * are the metrics, so the row count is length minus 4.
     */
    private static final int[][] GLYPHS = {
        null, // 0
        {200, 112, 5, 5, 0, 5}, // 1 ◌ঁ
        {14, 9, 6, 8, 4, 2, 1, 0, -1, 3, 4}, // 2 ◌ং
        {14, 10, 14, 0, 14, 10, 14, -1, -3, 3, 3}, // 3 ◌ঃ
        null, // 4
        {4088, 400, 2384, 2128, 1136, 912, 16, 0, -1, 3, 9}, // 5 অ
        {32, 65528, 6432, 38176, 34080, 18208, 14624, 288, 0, 0, 2, 13}, // 6 আ
        {128, 176, 72, 244, 32, 208, 8, 16, 240, 8, 4, 1, 0, 0, 6}, // 7 ই
        {128, 152, 100, 250, 96, 220, 20, 168, 68, 4, 1, 0, 0, 7}, // 8 ঈ
        {1536, 576, 432, 4088, 128, 1168, 1192, 1104, 528, 480, 2, 0, 0, 9}, // 9 উ
        {1536, 1088, 944, 4088, 128, 3216, 2736, 2640, 1296, 992, 1, 0, 0, 9}, // 10 ঊ
        {16, 3416, 1744, 464, 592, 368, 208, 64, 0, 0, 2, 9}, // 11 ঋ
        null, // 12
        null, // 13
        null, // 14
        {12, 52, 164, 180, 132, 124, 4, 0, -2, 3, 6}, // 15 এ
        {32, 24, 7, 13, 19, 162, 146, 130, 122, 6, 0, -1, 0, 8}, // 16 ঐ
        null, // 17
        null, // 18
        {28, 50, 132, 140, 66, 66, 60, 0, -1, 3, 7}, // 19 ও
        {512, 384, 112, 456, 816, 2624, 2240, 1056, 1056, 960, 0, 0, 0, 9}, // 20 ঔ
        {255, 24, 110, 138, 110, 24, 8, 0, 0, 3, 8}, // 21 ক
        {4, 247, 92, 20, 36, 28, 4, 4, 1, 1, 2, 8}, // 22 খ
        {4, 118, 140, 228, 20, 36, 68, 4, 0, 0, 2, 7}, // 23 গ
        {254, 68, 116, 36, 116, 12, 4, 1, 0, 3, 7}, // 24 ঘ
        {76, 52, 168, 166, 154, 66, 60, 0, -1, 3, 7}, // 25 ঙ
        {254, 32, 48, 44, 36, 40, 48, 1, 1, 3, 7}, // 26 চ
        {254, 96, 92, 100, 8, 112, 12, 2, 1, 0, 3, 7}, // 27 ছ
        {4092, 320, 2360, 1512, 1064, 584, 392, 0, 0, 3, 10}, // 28 জ
        {32, 4024, 160, 928, 3232, 864, 160, 160, 1, 1, 2, 9}, // 29 ঝ
        {252, 292, 2636, 2372, 2148, 2008, 64, -1, -2, 3, 10}, // 30 ঞ
        {64, 124, 4, 252, 64, 76, 68, 72, 72, 48, 0, 0, 0, 6}, // 31 ট
        {64, 64, 64, 252, 48, 40, 40, 196, 72, 56, 0, 0, 0, 6}, // 32 ঠ
        {4088, 256, 2336, 1360, 1168, 544, 480, 0, 1, 3, 9}, // 33 ড
        {254, 64, 76, 68, 68, 72, 48, 0, 1, 3, 7}, // 34 ঢ
        {8, 252, 136, 200, 104, 8, 8, 8, -1, -1, 2, 6}, // 35 ণ
        {255, 0, 158, 153, 65, 66, 60, 0, 0, 3, 8}, // 36 ত
        {8, 238, 152, 40, 232, 40, 24, 8, 0, 0, 2, 7}, // 37 থ
        {252, 64, 88, 104, 72, 8, 8, 1, 0, 3, 6}, // 38 দ
        {104, 172, 88, 40, 72, 232, 24, 8, 1, 0, 2, 6}, // 39 ধ
        {254, 4, 52, 76, 100, 4, 4, 1, 0, 3, 7}, // 40 ন
        null, // 41
        {4, 63, 204, 116, 36, 4, 4, 4, 0, 1, 2, 8}, // 42 প
        {255, 32, 47, 75, 40, 24, 8, 0, 0, 3, 8}, // 43 ফ
        {254, 8, 56, 200, 104, 24, 8, 0, 1, 3, 7}, // 44 ব
        {255, 128, 148, 150, 74, 34, 28, 0, 0, 3, 8}, // 45 ভ
        {254, 40, 40, 40, 120, 8, 8, 1, 1, 3, 7}, // 46 ম
        {252, 72, 40, 72, 232, 24, 8, 0, 0, 3, 6}, // 47 য
        {254, 8, 56, 200, 104, 24, 72, 0, 1, 3, 7}, // 48 র
        null, // 49
        {4088, 32, 2016, 2080, 1824, 32, 32, 1, 1, 3, 9}, // 50 ল
        null, // 51
        null, // 52
        null, // 53
        {4, 222, 36, 116, 4, 4, 4, 4, 1, 0, 2, 7}, // 54 শ
        {254, 40, 56, 72, 40, 24, 8, 0, 1, 3, 7}, // 55 ষ
        {254, 36, 28, 164, 196, 4, 4, 0, 0, 3, 7}, // 56 স
        {252, 96, 216, 8, 16, 224, 24, 4, 1, 0, 3, 6}, // 57 হ
        null, // 58
        null, // 59
        null, // 60
        null, // 61
        {4, 14, 4, 4, 4, 4, 4, 4, 1, 0, 2, 3}, // 62 ◌া
        {56, 196, 66, 224, 64, 64, 64, 64, 64, 64, 0, 4, 0, 7}, // 63 ◌ি
        {1920, 2144, 1824, 120, 32, 32, 32, 32, 32, 32, 6, 6, 0, 9}, // 64 ◌ী
        {96, 240, 8, 5, 5, 10, 5}, // 65 ◌ু
        {96, 128, 124, 6, 6, 10, 6}, // 66 ◌ূ
        {4, 8, 6, 4, 3, 10, 3}, // 67 ◌ৃ
        null, // 68
        null, // 69
        null, // 70
        {3, 12, 8, 8, 8, 10, 6, -1, 0, 3, 4}, // 71 ◌ে
        {8, 8, 7, 3, 4, 8, 8, 8, 10, 7, 1, 0, 0, 4}, // 72 ◌ৈ
        null, // 73
        null, // 74
        null, // 75
        null, // 76
        {8, 4, 3, 2, 4, 10, 4}, // 77 ◌্
        {12, 1, 6, 8, 6, 1, -1, -2, 3, 4}, // 78 ৎ
        null, // 79
        null, // 80
        null, // 81
        null, // 82
        null, // 83
        null, // 84
        null, // 85
        null, // 86
        {128, 152, 100, 15, 4, 4, 4, 4, 4, 4, 4, 5, 0, 8}, // 87 ◌ৗ
        null, // 88
        null, // 89
        null, // 90
        null, // 91
        {32, 32, 36, 40, 128, 68, 56, -1, -2, 3, 6}, // 92 ড়
        {254, 64, 76, 68, 68, 72, 48, 64, 64, 0, 1, 3, 7}, // 93 ঢ়
        null, // 94
        {252, 72, 40, 72, 232, 88, 72, 0, 0, 3, 6}, // 95 য়
        null, // 96
        null, // 97
        null, // 98
        null, // 99
        null, // 100
        null, // 101
        {112, 136, 136, 200, 112, 0, -2, 4, 5}, // 102 ০
        {8, 8, 4, 2, 1, 1, 14, -2, -3, 3, 4}, // 103 ১
        {64, 64, 48, 8, 240, 32, 24, 12, -1, -1, 3, 6}, // 104 ২
        {24, 180, 132, 68, 56, 1, -1, 4, 6}, // 105 ৩
        {112, 144, 208, 112, 136, 144, 112, 0, -2, 3, 5}, // 106 ৪
        {48, 88, 144, 144, 144, 144, 120, -1, -2, 3, 5}, // 107 ৫
        {32, 16, 148, 150, 74, 66, 60, 1, 0, 3, 7}, // 108 ৬
        {14, 10, 10, 6, 2, 2, 1, -2, -3, 3, 4}, // 109 ৭
        {128, 128, 108, 80, 80, 80, 96, 0, -1, 3, 6}, // 110 ৮
        {64, 64, 48, 8, 244, 148, 88, 0, -1, 3, 6}, // 111 ৯
        null, // 112
        null, // 113
        null, // 114
        null, // 115
        null, // 116
        null, // 117
        null, // 118
        null, // 119
        null, // 120
        null, // 121
        null, // 122
        null, // 123
        null, // 124
        null, // 125
        null, // 126
        null, // 127
        {2, 4, 8, 4, 3, 0, 3}, // 128 reph
        {248, 6, 5, 10, 5}, // 129 ◌্র
        {14, 8, 4, 4, 2, 2, 4, 0, 0, 3, 3}, // 130 ◌্য
        {14, 12, 12, 4, 3, 3, 8, 3}, // 131 ◌্ব
        {126, 138, 218, 238, 218, 170, 74, 50, 0, -2, 3, 7}, // 132 ঞ্জ
        {32, 32, 16, 238, 108, 84, 84, 98, 68, 56, 0, 0, 0, 7} // 133 ষ্ঠ
    };

    /** consonants of the Banglish scheme, longer letters first, and their Bengali letters */
    private static final String[] CONSONANTS = {"chh", "kh", "gh", "ch", "jh", "Th", "Dh", "th", "dh", "ph", "bh", "sh",
        "k", "g", "j", "T", "D", "N", "t", "d", "n", "p", "f", "b", "v", "m", "z", "y", "r", "l", "S", "s", "h", "R"};
    /**
     * Parallel to CONSONANTS, 34 entries each: entry k is the letter for CONSONANTS[k], so both
     * must be edited together and in the same order.
     */
    private static final String CONSONANT_LETTERS = "\u099B\u0996\u0998\u099A\u099D\u09A0\u09A2\u09A5\u09A7\u09AB\u09AD\u09B6"
        + "\u0995\u0997\u099C\u099F\u09A1\u09A3\u09A4\u09A6\u09A8\u09AA\u09AB\u09AC\u09AD\u09AE\u09AF\u09DF\u09B0\u09B2\u09B7\u09B8\u09B9\u09DC";

    /** vowels: the full letter, and the sign after a consonant split in the part drawn before and after it */
    private static final String[] VOWELS = {"rri", "oi", "ou", "a", "i", "I", "u", "U", "e", "o", "O"};
    /**
     * Parallel to VOWELS, as are SIGNS_BEFORE and SIGNS_AFTER, all 11 long. A standalone vowel
     * takes its letter here; after a consonant it takes the two signs instead, and "o" has two
     * empty signs, so it leaves the consonant bare.
     */
    private static final String VOWEL_LETTERS = "\u098B\u0990\u0994\u0986\u0987\u0988\u0989\u098A\u098F\u0985\u0993";
    private static final String[] SIGNS_BEFORE = {"", "\u09C8", "\u09C7", "", "\u09BF", "", "", "", "\u09C7", "", "\u09C7"};
    private static final String[] SIGNS_AFTER = {"\u09C3", "", "\u09D7", "\u09BE", "", "\u09C0", "\u09C1", "\u09C2", "", "", "\u09BE"};

    /** pairs of consonants that the table holds as one conjunct, and the conjunct's code */
    private static final String CONJUNCT_PAIRS = "\u099E\u099C\u09B7\u09A0";
    /**
     * Codes 132 and 133: the pair starting at index 2k of CONJUNCT_PAIRS maps to char k here.
     */
    private static final String CONJUNCTS = "\u0084\u0085";

    /**
     * Total advance of the glyphs from the latest getBits call; englishToBangla also sets it
     * through getBits.
     */
    private int width;

    /**
     * Transliterates one Banglish word into its glyphs in visual order.
     */
    public int[][] englishToBangla(String word) {
        // Bengali letters, and the codes of the joined forms
        StringBuffer letters = new StringBuffer();
        // Cursor into word; every branch below moves it forward by at least one character, so the
        // loop ends.
        int i = 0;
        while (i < word.length()) {
            char ch = word.charAt(i);
            if (ch >= '0' && ch <= '9') {
                // ASCII digits map to consecutive code points from U+09E6, e.g. '5' gives U+09EB,
                // which becomes code 107 after the shift below.
                letters.append((char) ('\u09E6' + ch - '0'));
                i++;
                continue;
            }
            // Checked before the consonants so that "ng" becomes one sign, code 2, instead of n
            // followed by g.
            if (word.startsWith("ng", i)) {
                letters.append('\u0982');
                i += 2;
                continue;
            }
            // A reph needs "rr" directly followed by a consonant; "rri" is left to be read as r
            // plus a vowel. The reph glyph is appended after the consonant cluster.
            boolean reph = word.startsWith("rr", i) && !word.startsWith("rri", i) && consonantAt(word, i + 2) != -1;
            if (reph) {
                i += 2;
            }
            int c = consonantAt(word, i);
            if (c != -1) {
                i += CONSONANTS[c].length();
                char letter = CONSONANT_LETTERS.charAt(c);
                int next = consonantAt(word, i);
                // An n before j or jh is replaced by the first letter of CONJUNCT_PAIRS; with j,
                // the pair lookup below then turns both letters into code 132.
                if (letter == '\u09A8' && next != -1 && CONSONANTS[next].charAt(0) == 'j') {
                    letter = '\u099E';
                }
                StringBuffer cluster = new StringBuffer().append(letter);
                int pair = next == -1 ? -1 : CONJUNCT_PAIRS.indexOf("" + letter + CONSONANT_LETTERS.charAt(next));
                // The even check keeps a match from straddling two pairs: the second letter of one
                // pair plus the first letter of the next would give index 1 and is rejected.
                if (pair != -1 && pair % 2 == 0) {
                    cluster.setCharAt(0, CONJUNCTS.charAt(pair / 2));
                    // The second consonant is consumed, and next is looked up again so that a
                    // following z can still add ya-phala.
                    i += CONSONANTS[next].length();
                    next = consonantAt(word, i);
                }
                // A z after a consonant is not a letter of its own but ya-phala, code 130, joined
                // to the cluster.
                if (next != -1 && CONSONANTS[next].equals("z")) {
                    cluster.append(YA_PHALA);
                    i++;
                }
                // Signs drawn before the consonant go into letters ahead of the cluster, giving
                // visual order, e.g. "ki" appends U+09BF (code 63) and then U+0995 (code 21).
                int v = vowelAt(word, i);
                if (v != -1) {
                    letters.append(SIGNS_BEFORE[v]);
                    i += VOWELS[v].length();
                }
                letters.append(cluster);
                // Reph follows the cluster and comes before any sign drawn after it.
                if (reph) {
                    letters.append(REPH);
                }
                if (v != -1) {
                    letters.append(SIGNS_AFTER[v]);
                }
                continue;
            }
            // No consonant here: a vowel gives its full letter, and any other character is
            // dropped.
            int v = vowelAt(word, i);
            if (v != -1) {
                letters.append(VOWEL_LETTERS.charAt(v));
                i += VOWELS[v].length();
            } else {
                i++;
            }
        }
        char[] codes = letters.toString().toCharArray();
        for (int k = 0; k < codes.length; k++) {
            // Shifts real code points to table indexes, e.g. U+0995 becomes 21; chars below U+0980
            // (reph, ya-phala, conjuncts) stay as they are.
            if (codes[k] >= '\u0980') {
                codes[k] -= '\u0980';
            }
        }
        return getBits(codes);
    }

    /**
     * Returns the first CONSONANTS index whose spelling starts at i, so longer spellings listed
     * first win, e.g. "chh" over "ch". Returns -1 when none matches or i is at or past the end.
     */
    private int consonantAt(String word, int i) {
        for (int k = 0; k < CONSONANTS.length; k++) {
            if (word.startsWith(CONSONANTS[k], i)) {
                return k;
            }
        }
        return -1;
    }

    /**
     * Same first-match rule over VOWELS, so "oi" and "ou" win over "o".
     */
    private int vowelAt(String word, int i) {
        for (int k = 0; k < VOWELS.length; k++) {
            if (word.startsWith(VOWELS[k], i)) {
                return k;
            }
        }
        return -1;
    }

    /**
     * Returns the glyphs of these codes in order; a code with no glyph gives nothing.
     */
    public int[][] getBits(char[] codes) {
        // Codes at or past the table end, or with a null entry, are skipped, so the result can be
        // shorter than codes; an empty input gives an empty array and width 0.
        Vector glyphs = new Vector();
        width = 0;
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] < GLYPHS.length && GLYPHS[codes[i]] != null) {
                int[] glyph = GLYPHS[codes[i]];
                glyphs.addElement(glyph);
                // Advance is width minus right overhang; glyph 5 ends with {0, -1, 3, 9}, adding 9
                // - (-1) = 10.
                width += glyph[glyph.length - 1] - glyph[glyph.length - 3];
            }
        }
        int[][] bits = new int[glyphs.size()][];
        glyphs.copyInto(bits);
        return bits;
    }

    /**
     * Returns the width of the glyphs that the last call gave.
     */
    public int getWidthsInPixels() {
        // Reads the field that getBits last set; before any getBits call it is 0.
        return width;
    }
}

package com.renrirel.utils;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Contents: Utility Class for String Handeling
 * <p><b><u>Behaviour: </u></b></p>
 * The class containes static methods for token extraction, replacing and
 * line fitting, and instance methods that split a held string.
 */
public class StringUtility {

    /**
     * Returns the n-th (1-based) token of the text separated by delim,
     * or null if there are fewer tokens.
     * @param text String
     * @param n int
     * @param delim char
     * @param sus boolean
     * @return String
     */
    public static String findToken(String text, int n, char delim, boolean sus) {
        // Scanning starts at index 0 because start+1 is 0; on "a@b@c", n=2 gives "b", n=3 gives
        // "c" up to the end, and n=4 or n below 1 gives null.
        int start, current = -1;
        start = current;
        int count = 1;
        if (sus && n > 1) {
            count = n - 1;
        }
        while (true) {
            current = text.indexOf(delim, start + 1);
            // With sus set and n > 1, counting starts at n-1, so only one separator is skipped
            // before the token is taken.
            if (n == count) {
                break;
            }
            if (current == -1) {
                return null;
            } else {
                count++;
                start = current;
            }
        }
        if (current != -1) {
            return text.substring(start + 1, current);
        } else {
            return text.substring(start + 1, text.length());
        }
    }

    public static String getTokenOrNull(String text, int n, char delim) {
        return findToken(text, n, delim, false);
    }

    public static String getTokenOrEmpty(String text, int n, char delim) {
        String res = getTokenOrNull(text, n, delim);
        if (res == null) {
            res = "";
        }
        return res;
    }

    public static String getToken(String str, int index) {
        // Tokens are separated by '@'; a missing token becomes "".
        return getTokenOrEmpty(str, index, '@');
    }
    private String token;
    private String searchString;
    private boolean isTokenempty = true;

    public StringUtility(String value) {
        token = value;
        searchString = " ";
    }

    /**
     * Description:
     *  Returns the part of the string before the given separator and keeps
     *  the rest after it.
     * @param divide String
     * @return String
     */
    public String nextToken(String divide) {
        String location = "";
        searchString = divide;
        try {
            int i = token.indexOf(divide);
            location = token.substring(0, i);
            token = token.substring(i + divide.length());

        } catch (StringIndexOutOfBoundsException e) {
            // On a missing separator, location stays "", token is kept whole and isTokenempty
            // turns false.
            isTokenempty = false;
            System.out.println(e.getMessage());
        }
        return location;
    }

    /**
     * DESCRIPTION:
     * 	Return the rest of the string
     *
     * @return string
     */
    public String getRestString() {
        return token;
    }

    /**
     * Description:
     *  Parses the string based on the token which tokens are seperated by
     *  this function is internally used by the split() function.
     * @return
     */
    public String nextToken() {
        String val = "";
        try {
            int i = token.indexOf(searchString);
            val = token.substring(0, i);
            token = token.substring(i + searchString.length());
        } catch (Exception e) {
            isTokenempty = false;
            // A missing separator makes indexOf return -1 and substring throw, so the remainder
            // becomes the last piece and the loop ends.
            return token;
        }
        return val;
    }

    public String[] split(String divide) {
        searchString = divide;
        Vector liste = new Vector(1);
        String str[];
        // The loop runs only while isTokenempty is true; if it is already false, the result is an
        // empty array.
        for (; isTokenempty;) {
            try {
                liste.addElement(nextToken());
            } catch (Exception e) {
                liste.addElement(token);
                isTokenempty = false;
            }
        }
        str = new String[liste.size()];
        for (int i = 0; i < str.length; i++) {
            str[i] = (String) liste.elementAt(i);
        }
        liste = null;
        // The held string is consumed here, so the instance has nothing left to split until token
        // is set again.
        searchString = null;
        token = null;
        return str;

    }

    /***************************************************************************
     * This function returns the text that can be accomodated by one screen wide
     * space.
     *
     * Param:
     *  font The font(s) to use for the text
     * 	text The text to parse to fit in one line
     *  width The available width
     * 	isItFromEnd true - the returning is from the end of the string
     * 				false- the returning is from the beginning of the string
     * ***************************************************************************
     */
    public static String getOneLineText(Font font, String text, int width,
            boolean isItFromEnd) {
        String blank = " ";

        int length;

        int fulllength;

        int retlength = 0;
        try {
            fulllength = text.length();
            if (isItFromEnd) {
                length = fulllength - 1;
                while (length >= 0) {
                    retlength += font.charWidth(text.charAt(length));
                    if (retlength >= width) {
                        break;
                    }
                    length--;
                }
                // The character that reached the width is left out; if the width is never reached,
                // length ends at -1 and the whole text is returned.
                return text.substring(length + 1).trim();
            } else { // if it has to return at the beginning of the string

                // With 6-pixel characters and a width of 20 the sums are 6, 12, 18, 24, so the
                // loop stops at index 3 and three characters are returned.
                for (length = 0; length < fulllength; length++) {
                    retlength += font.charWidth(text.charAt(length));
                    if (retlength >= width) {
                        break;
                    }
                }
                blank = blank + text.substring(0, length);
                return blank.trim();
            }
        } catch (Exception e) {
            // If measuring fails, the whole text is returned trimmed.
            return text.trim();
        }
    }

    /**
     * Description:
     *  Search for a sting and replace all matches with a sub string.
     * @param source
     * @param fromreplace
     * @param toreplace
     * @return String
     */
    public static String replaceString(String source, String fromreplace,
            String toreplace) {
        int index = -1;
        int length = fromreplace.length();
        try {
            index = source.indexOf(fromreplace);
            // The length check stops an empty search string from matching forever at the same
            // index.
            while (index != -1 && length > 0) {
                source = source.substring(0, index) + toreplace + source.substring(index + length);
                // Searching resumes after the inserted text, so a replacement that contains the
                // search string is not rescanned: "aaa" with "a" to "aa" gives "aaaaaa".
                index = source.indexOf(fromreplace, index + toreplace.length());
            }
        } catch (Exception e) {
        }
        return source;
    }

    /*
     This method returns a vector of lines that fit into the given width.
     * @param font Font
     * @param width int
     * @return Vector
     */
    public Vector getLines(Font font, int width) {
        Vector liste = new Vector(1);
        isTokenempty = true;
        try {
            // Five pixels are kept as a margin; a word fits only if the line stays strictly below
            // this width.
            int barreWidth = width - 5;
            String str[] = split("\n");
            String space = " ";
            int spaceWidth = font.stringWidth(space);
            int i, j = 0;
            for (i = 0; i < str.length; i++) {
                // split() cleared token and isTokenempty, so both are set again before each
                // paragraph is split.
                token = str[i];
                isTokenempty = true;
                String str1[] = split(" ");
                int currentWidth = 0;
                String currentLine = "";
                for (j = 0; j < str1.length; j++) {
                    int strWidth = font.stringWidth(str1[j]);
                    if (str1[j].indexOf("<b>") != -1 || str1[j].indexOf("</b>") != -1) {
                        // The width of one tag is subtracted only once, even when the word holds
                        // both <b> and </b>.
                        strWidth = strWidth - font.stringWidth("</b>");
                    }
                    if ((currentWidth + strWidth) < barreWidth) {
                        // Every line keeps a trailing space, and each paragraph adds at least one
                        // entry, even an empty one.
                        currentLine = currentLine + str1[j] + space;
                        currentWidth = currentWidth + strWidth + spaceWidth;
                    } else {
                        liste.addElement(currentLine);
                        currentLine = "";
                        currentWidth = 0;
                        strWidth = font.stringWidth(str1[j]);
                        if (str1[j].indexOf("<b>") != -1 || str1[j].indexOf("</b>") != -1) {
                            strWidth = strWidth - font.stringWidth("</b>");
                        }
                        currentLine = currentLine + str1[j] + space;
                        currentWidth = currentWidth + strWidth + spaceWidth;
                    }
                }
                liste.addElement(currentLine);
                currentLine = null;
            }
            str = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        token = null;
        return liste;
    }
}

/*
 * Turns a marked-up message into words, per-word glyph bitmaps and widths, and lays them out once
 * to report width, height and end position; paint then passes those arrays to a fresh
 * CustomDrawString. Text between <E> and </E> stays as device-font words, while other text goes
 * through BanglaWordConverter, by englishToBangla or, under the "unicode" locale, getBits on its
 * characters. setLocale must precede setText, and setText must precede paint, since paint draws
 * only what setText built.
 */
package com.renrirel.utils;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CustomLanguage {

    /**
     * words, textBits and wordsLength are parallel arrays indexed by word; "<br>" tokens are
     * stored as "\n" and device-font words get an empty bitmap array.
     */
    private String[] words;
    private int[][][] textBits;
    private int[] wordsLength;
    /**
     * Sum of every word's width plus a 4-pixel gap each, ignoring wraps.
     */
    private int strLen;
    private int fontH;
    private int maxRightX;
    /**
     * Vertical distance added by line breaks and rules, so one-line text reports 0.
     */
    private int height;
    /**
     * x where the last word ends, without its trailing gap.
     */
    private int endX;
    private int minX;
    private int topY;
    private int startX;

    /**
     * indicates if multilingual strings should be drawn in a single line
     * characters exceeding line width are omitted
     */
    private boolean singleLine;
    private boolean underLine;
    /**
     * Set by paint to drawString's result: true when single-line mode cut the text short.
     */
    private boolean dotsExist;
    private String locale;

    /**
     * Token count summed over stringTokenized calls during one setText; sizes the word arrays.
     */
    int numOfWords = 0;

    public CustomLanguage( int minX, int maxRightX, int startX, int topY ) {
        this.minX = minX;
        this.maxRightX = maxRightX;
        this.startX = startX;
        this.topY = topY;

        locale = "en_us";
        strLen = 0;
        // Fixed line height used both for layout here and for line steps when drawing.
        fontH = 20;
        singleLine = false;
        underLine = false;
        dotsExist = false;
    }

    public void setLocale( String locale ) {

        this.locale = locale;
    }

    public void setLeftX( int startX ) {
        this.startX = startX;
    }

    public void setMinX( int minX ) {
        this.minX = minX;
    }

    public void setTopY( int topY ) {
        this.topY = topY;
    }

    /**
     * indicates if multilingual strings should be drawn in a single line
     * characters exceeding line width are omitted
     */
    public void setSingleLine( boolean singleLine ) {

        this.singleLine = singleLine;
    }

    public void setUnderLine( boolean underLine ) {

        this.underLine = underLine;
    }

    /**
     * Splits msg into lines on delimitor1 and each line into words on delimitor2, dropping empty
     * words and putting a "<br>" token between lines; e.g. "a b\nc" with "\n" and " " gives a, b,
     * <br>, c and adds 4 to numOfWords. A line whose split fails adds no words.
     */
    private Vector stringTokenized( String msg, String delimitor1, String delimitor2 ) {

        Vector vToken = new Vector();
        int i, j;
        try {
            StringUtility stringUty = new StringUtility( msg );
            StringUtility stringUty1 = null;
            String[] str1 = stringUty.split( delimitor1 ); //get the msgs in line by line basis
            String[][] str2 = new String[str1.length][];  // this is for 2nd parsing if basic delimitor is space

            for ( i = 0; i < str1.length; i++ ) {
                try {
                    stringUty1 = new StringUtility( str1[i] );
                    str2[i] = stringUty1.split( delimitor2 );
                } catch ( Exception err ) {
                }
            }
            str1 = null;
            stringUty = null;
            stringUty1 = null;
            for ( i = 0; i < str2.length; i++ ) {
                try {
                    for ( j = 0; j < str2[i].length; j++ ) {
                        if ( str2[i][j] != null && str2[i][j].length() > 0 ) {
                            vToken.addElement( str2[i][j] );
                        }
                    }

                } catch ( Exception err ) {
                }
                // this is for new line in case of \n  of <br>
                if ( i < str2.length - 1 ) {
                    vToken.addElement( "<br>" );
                }
                str2[i] = null;
            }
            str2 = null;
        } catch ( Exception err ) {
        }
        numOfWords += vToken.size();

        return vToken;
    }  // end of privaate Vector stringTokenized( String msg, String delimitor1, String delimitor2 ) {

    /**
     * recieves a msg in multilingual string and parses the string for multilingual drawing
     *
     */
    public void setText( String msg ) {

        int pos = -1;
        int pos1 = -1;
        int i, j, k, l;

        // Locale is read only here, so a later setLocale takes effect at the next setText.
        boolean isUnicode = this.locale.equals( "unicode" );

        numOfWords = 0;

        Vector vTokenMain = new Vector();
        // Each pass takes the text before <E> as converter text and the text up to </E> as
        // device-font text, led by an "<E>" token marking the group; with no closing </E>,
        // everything after <E> is handled as converter text below.
        while ( ( pos = msg.indexOf( "<E>" ) ) != -1 ) {
            String msg1 = msg.substring( 0, pos );

            if ( msg1 != null && msg1.length() > 0 ) {
                if ( isUnicode == false ) {
                    vTokenMain.addElement( stringTokenized( msg1, "\n", " " ) );
                } else {
                    // for unicode
                    vTokenMain.addElement( stringTokenized( msg1, "\u00f5", "\u00ff" ) );
                }
            }
            msg = msg.substring( pos + 3 );

            if ( ( pos1 = msg.indexOf( "</E>" ) ) == -1 ) {
                break;
            }
            msg1 = msg.substring( 0, pos1 );
            if ( msg1 != null && msg1.length() > 0 ) {
                if ( isUnicode == false ) {
                    vTokenMain.addElement( stringTokenized( "<E> " + msg1, "\n", " " ) );
                } else {
                    vTokenMain.addElement( stringTokenized( "<E>\u00ff" + msg1, "\u00f5", "\u00ff" ) );
                }
            }
            msg = msg.substring( pos1 + 4 );
        }  // end of while( ( pos = msg.indexOf( "<E>" ) ) != -1 ) {

        if ( msg != null && msg.length() > 0 ) {
            if ( isUnicode == false ) {
                vTokenMain.addElement( stringTokenized( msg, "\n", " " ) );
            } else {
                vTokenMain.addElement( stringTokenized( msg, "\u00f5", "\u00ff" ) );
            }
        }

        Vector vToken;
        msg = null;
        i = vTokenMain.size();
        // j follows the x of the next word and l the height added so far, mirroring the wrapping
        // done when drawing.
        j = startX;
        strLen = 0;
        k = 0;
        l = 0;

        words = new String[numOfWords];
        textBits = new int[numOfWords][][];
        wordsLength = new int[numOfWords];
        BanglaWordConverter converter = new BanglaWordConverter();

        for ( int m = 0; m < i; m++ ) {
            try {
                vToken = (Vector) vTokenMain.elementAt( m );
                int tokenSize = vToken.size();
                String tmp = vToken.elementAt( 0 ).toString();
                // Words of an <E> group are measured in the plain font and get no bitmaps, so they
                // draw as device-font text.
                if ( tmp.equals( "<E>" ) ) {
                    for ( int e = 1; e < tokenSize; e++ ) {
                        String tmpWord = vToken.elementAt( e ).toString();
                        if ( tmpWord != null && tmpWord.length() != 0 ) {
                            words[k] = tmpWord.trim();
                            if ( words[k].compareTo( "<br>" ) == 0 ) {
                                words[k] = "\n";
                                k++;
                                l += fontH;
                                j = minX;
                                continue;
                            } else if ( words[k].trim().compareTo( "<hr>" ) == 0 ) {
                                k++;
                                l = (int) ( fontH * 1.5 + l );
                                j = minX;
                                continue;
                            }

                            textBits[k] = new int[0][0];
                            wordsLength[k] = Default.FONT_PLAIN.stringWidth( words[k] );
                            int g1 = words[k].indexOf( "<b>" );

                            if ( g1 != -1 ) {
                                // Each tag's width is subtracted once even if the word holds it
                                // twice, and the plain font is used even for bold text.
                                wordsLength[k] -= Default.FONT_PLAIN.stringWidth( "<b>" );
                            }
                            g1 = words[k].indexOf( "</b>" );
                            if ( g1 != -1 ) {
                                wordsLength[k] -= Default.FONT_PLAIN.stringWidth( "</b>" );
                            }
                            // Same wrap rule as drawing: a word that would pass maxRightX starts a
                            // new line at minX.
                            if ( j + wordsLength[k] > maxRightX ) {
                                j = minX;
                                l += fontH;
                            }
                            // change this line if required when bold word is to be considered
                            j += wordsLength[k] + 4;
                            strLen += wordsLength[k] + 4;
                            k++;

                        } else {
                            continue;
                        }

                    }
                    // k reaching numOfWords means every array slot is filled.
                    if ( k == numOfWords ) {
                        break;
                    }
                    continue;
                } // end of if(tmp.equals("<E>")) {
                else {
                    for ( int e = 0; e < tokenSize; e++ ) {
                        words[k] = vToken.elementAt( e ).toString();
                        if ( words[k].compareTo( "<br>" ) == 0 ) {
                            words[k] = "\n";
                            k++;
                            l = l + fontH;
                            j = minX;
                            continue;
                        } else if ( words[k].compareTo( "<hr>" ) == 0 ) {
                            k++;
                            l = (int) ( (fontH * 1.5) + l );
                            j = minX;
                            continue;
                        }
                        if ( isUnicode == false ) {
                            // Converter text gets glyph arrays and a pixel width from the
                            // converter; a width of 0 falls back to the plain font's width of the
                            // word.
                            textBits[k] = converter.englishToBangla( words[k] );
                            wordsLength[k] = converter.getWidthsInPixels();
                        } else {
                            textBits[k] = converter.getBits( words[k].toCharArray() );
                            wordsLength[k] = converter.getWidthsInPixels();
                        }
                        if ( wordsLength[k] == 0 ) {
                            wordsLength[k] = Default.FONT_PLAIN.stringWidth( words[k] );
                        }

                        if ( j + wordsLength[k] > maxRightX ) {
                            j = minX;
                            l += fontH;
                        }
                        // change this line if required when bold word is to be considered
                        j += wordsLength[k] + 4;
                        strLen += wordsLength[k] + 4;
                        k++;
                    }
                    if ( k == numOfWords ) {
                        break;
                    }
                    continue;

                }
            } catch ( Exception err ) {
            }
        }
        vTokenMain.removeAllElements();
        vTokenMain = null;
        vToken = null;

        height = l;
        // Example: startX 10 with words 20 and 30 wide gives j 34 then 68, so endX is 64 and
        // strLen 58.
        endX = j - 4;
        msg = null;
        System.gc();


    }

    public int getFontHeight() {

        return fontH;
    }

    public int getWidth() {

        return strLen;
    }

    public int getHeight() {

        return height;
    }

    public int getEndX() {

        return endX;
    }

    public boolean getDotsExistance() {

        return dotsExist;
    }

    /**
     * useful for multilingual drawing
     *
     */
    public void paint( Graphics g, int y ) {

        // A new drawer per paint call, so pen state never carries over between paints.
        CustomDrawString customDrawString = new CustomDrawString( 0 );
        if ( underLine ) {
            customDrawString.setUnderLine( true );
        }
        try {


            // Any exception while drawing is swallowed, leaving dotsExist unchanged.
            dotsExist = customDrawString.drawString( g, y, startX, topY, words, singleLine, fontH, minX, textBits, maxRightX, wordsLength );

        } catch ( Exception err ) {

        }
        customDrawString = null;

    }
}

/*
 * Draws pre-split words left to right, wrapping at maxRightX and scrolled up by a y offset. Words
 * with no glyph bitmaps are drawn in the device font, where <b> and </b> switch to the bold font;
 * other words are drawn pixel by pixel through drawCharacter. The pen fields are shared with
 * drawEnglishText, reset at the start of each drawString call, and drawing stops once the pen
 * passes the screen bottom.
 */
package com.renrirel.utils;

import javax.microedition.lcdui.Graphics;

public class CustomDrawString {
    
    /**
     * sx, sy is the pen; px is where the next word starts; x is where the current line's underline
     * begins, moved to minX on each wrap.
     */
    private int sx, sy, px, x; /* current point and previous(for substr function) and before drawing on the
                                * other lines.
                                * this x is used for underline purpose.
                                */
    private int numOfletter;
    /**
     * When true, each finished line gets a line from x to sx, fontH-6 below the line's top.
     */
    private boolean underLine=false;
    private int currentWordNumber=-1;
    
    private int maxNumLines; /* useful for nested lines */

    /** Creates a new instance of CustomDrawString */
    public CustomDrawString( int maxNumLines ) {
        this.maxNumLines=maxNumLines;
    }
    
    public void setUnderLine( boolean underLine ) {
        this.underLine=underLine;
    }
    
    /**
     * A glyph array holds one int per pixel row, then four values: x offset, a value subtracted
     * from the width to get the advance, y offset and width. Only the rows and width are read
     * here; the caller applies the offsets.
     */
    public void drawCharacter( Graphics g, int[] character, int sx, int sy ) {
        int len=character.length - 4;
        int width=character[len+3];
        int mask;
        
        int ox=sx;
        
        // The mask is the top bit of the narrowest 4, 8, 12 or 16-bit row that fits the width;
        // e.g. width 6 starts at bit 7, so row 0xA0 lights the pixels at sx and sx+2.
        if( width > 12 ) {
            mask=1 << 15;
        }else if( width > 8 ) {
            mask=1 << 11;
        }else if( width > 4 ) {
            mask=1 << 7;
        }else {
            mask=1 << 3;
        }
        
        int tempMask;
        
        for( int i=0; i < len; i++ ) {
            tempMask=mask;
            // drawPixels
            for( int j=0; j < width; j++ ) {
                if( (character[i] & tempMask) != 0 )
                    g.drawLine( sx, sy, sx, sy );
                sx++;
                tempMask >>= 1;
            }
            sx=ox;
            sy++;
        }
        
    }
    
    /**
     * Measures str in the current font and, if it would pass maxRightX, draws the pending
     * underline and moves to minX on the next line, or returns true in single-line mode; otherwise
     * it draws and advances sx.
     */
    private boolean drawEnglishText( Graphics g, String str, int fontH, int maxRightX, int minX, boolean singleLine ) {
        try {
            int strLen=g.getFont().stringWidth( str );
            
            if( (sx + strLen ) > maxRightX ) {
                if( underLine && sy + fontH - 6 > 10 )
                    g.drawLine( x, sy + fontH - 6, sx, sy + fontH - 6 );
                if( singleLine )
                    return true;
                sy+=fontH; // New Line and initialize string width
                sx=px=x=minX;
            }
            
            // Placement uses the plain font's height even while bold is active, and the text is
            // drawn only when y exceeds 10.
            int y=sy + 5 - ( Default.FONT_PLAIN.getHeight() / 2 );
            if( y > 10 )
                g.drawString( str, sx, y, Graphics.TOP | Graphics.LEFT );
            sx+=strLen;
        } catch( Exception erp ) {
            numOfletter=0;
        }
        
        return false;
    }
    
    /**
     * Draw String text formatting
     *
     * @param fontH  font Height
     * @return true if the text did not fit into a single line in single line mode
     */
    public boolean drawString( Graphics g, int y, int leftX, int topY, String wordArr[], boolean singleLine, int fontH, int minX, int bits[][][], int maxRightX, int lengthArr[] ) {
        // sy starts at topY - y, so y scrolls the text up: with topY 30 and y 50 the first line
        // sits at -20 and is not drawn.
        sx=leftX; sy=topY - y; px=leftX; x=leftX;
        
        int where;
        
        int n=wordArr.length;
        int q, rr;
        rr=0;
        g.setFont( Default.FONT_PLAIN );
        
        String subStr;
        String tempStr;
        // Each word starts at px; after it, px moves past the word's width plus a 4-pixel gap.
        for( int p=0; p < n; p++ ) {
            sx=px;
            try {
                if( wordArr[p].equals( "\n" ) ) {
                    if( underLine && sy + fontH - 6 > 10 )
                        g.drawLine( x, sy + fontH - 6, sx, sy + fontH - 6 );
                    if( singleLine )
                        return true;
                    sy+=fontH;
                    sx=minX;
                    px=minX;
                    x=minX;
                    
                    
                    // for the time being
                    if( sy > Default.D_HEIGHT )
                        break;
                    
                    continue;
                } else if( wordArr[p].equals( "<hr>" ) ) {
                    // The rule is drawn one line down, then the pen drops half a line more,
                    // matching the 1.5 line heights CustomLanguage reserves for it.
                    sy+=fontH;
                    g.drawLine( minX, sy, maxRightX, sy );
                    sy+=( fontH / 2 );
                    sx=minX;
                    px=minX;
                    x=minX;
                    
                    // for the time being
                    if( sy > Default.D_HEIGHT )
                        break;
                    
                    continue;
                }
            } catch( Exception ex1 ) {
                // Any exception while checking the word ends drawing, as if the text ended there.
                break;
            }
            
            numOfletter=bits[p].length;
            
            if( numOfletter == 0 ) { // this word does not have any bitmap images
                where=-1;
                subStr=wordArr[p];
                // Splits the word at each tag, drawing the text before it in the current font;
                // e.g. "ab<b>cd</b>e" draws "ab" plain, "cd" bold and "e" plain. The font is not
                // reset per word, so bold carries on until a </b>.
                while( true ) {
                    where=subStr.indexOf( "<b>" );
                    if( where != -1 ) {
                        if( where != 0 ) {
                            tempStr=subStr.substring( 0, where );
                            if( drawEnglishText( g, tempStr, fontH, maxRightX, minX, singleLine ) )
                                return true;
                            
                            //for the time being
                            if( sy > Default.D_HEIGHT )
                                break;
                        }
                        subStr=subStr.substring( where + 3 ); // remove "<b>"
                        g.setFont( Default.FONT_BOLD );
                        continue;
                    } else {
                        where=subStr.indexOf( "</b>" );
                        if( where != -1 ) {
                            if( where != 0 ) {
                                tempStr=subStr.substring( 0, where );
                                if( drawEnglishText( g, tempStr, fontH, maxRightX, minX, singleLine ) )
                                    return true;
                                
                                //for the time being
                                if( sy > Default.D_HEIGHT )
                                    break;
                            }
                            subStr=subStr.substring( where + 4 ); // remove "</b>"
                            g.setFont( Default.FONT_PLAIN );
                            continue;
                        }
                        break;
                    }
                }
                if( subStr.length() > 0 ) {
                    if( drawEnglishText( g, subStr, fontH, maxRightX, minX, singleLine ) )
                        return true;
                    
                    if( sy > Default.D_HEIGHT )
                        break;
                }
                
                px+=lengthArr[p] + 4;
                continue;
            }
            
            
            rr=0;
            // A bitmap word wraps as a whole before any letter is drawn, unlike text, which
            // drawEnglishText wraps piece by piece.
            if( sx + lengthArr[p] > maxRightX ) {
                if( underLine && sy + fontH - 6 > 10 )
                    g.drawLine( x, sy + fontH - 6, sx, sy + fontH - 6 );
                
                if( singleLine )
                    return true;
                sy+=fontH;
                sx=minX;
                px=minX;
                x=minX;
                if( sy > Default.D_HEIGHT )
                    break;
            }
            for( q=0; q < numOfletter; q++ ) {
                // rr restarts, so px advances only by the letters after the break.
                if( bits[p][q][0] == 245 ) { // that means newline
                    sy+=fontH;
                    sx=minX;
                    px=minX;
                    rr=0;
                } else {
                    int len=bits[p][q].length - 4;
                    
                    // A letter is drawn only when sy is above 3; skipped letters still advance sx.
                    if( sy > 3 ) {
                        // bits[p][q] for character array
                        // sx-bits[p][q][len]  xOffset
                        // sy+bits[p][q][len+2]  yOffset
                        drawCharacter( g, bits[p][q], sx - bits[p][q][len], sy + bits[p][q][len+2] );
                    }
                    // The advance is the width minus the value at len+1, added to both sx and rr.
                    sx+=( bits[p][q][len+3] - bits[p][q][len+1] );
                    rr+=( bits[p][q][len+3] - bits[p][q][len+1] );
                }
            }
            px+=rr + 4;
        }
        
        // must be drawn for the last line
        if( underLine && sy + fontH - 6 > 10 )
            g.drawLine( x, sy + fontH - 6, sx, sy + fontH - 6 );
        
        return false;
    }
    
    /**
     *  sets current word number. used in case of drawing word by word
     */
    public void setCurrenWordNumber( int currentWordNumber ) {
        this.currentWordNumber=currentWordNumber;
    }
    
}

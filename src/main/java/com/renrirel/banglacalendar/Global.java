/*
 * Holds static display settings shared across the app: fonts and their sizes, 0xRRGGBB colours,
 * layout positions and sizes, Graphics anchor combinations and soft-key labels. Fields with no
 * initialiser start at 0, false or null, while dx, dy, DX, DY and numYearSelectColumn have fixed
 * starting values.
 */
package com.renrirel.banglacalendar;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Global {

    public static Font barFont, statusFont, dateFont;
    public static int barFontH, statusFontH, dateFontW;
    public static int shadeColor = 0x0211BF, borderColor = 0x000000, textColor = 0xFFFFFF,
               barFontColor=0xffffff,
    		   selectedRectangleColor = 0xff1414,
    		   calendarRectangle      = 0x787878;
    public static int dWidth, dHeight, maxLineWidth, barH, bodyTop, bodyLeft, calendarBodyTop;
    public static int yearSelectLeft, numYearSelectColumn=4, monthSelectLeft, monthSelectTop, numMonthSelectColumn, monthSelectWidth, bodyH;
    /**
     * Anchor values for drawString and drawImage: left, centred or right edge, each at the top.
     */
    public static int alignL = Graphics.LEFT|Graphics.TOP, alignC = Graphics.HCENTER|Graphics.TOP, alignR = Graphics.RIGHT|Graphics.TOP;
    public static int fontDistance;

    public static String rBtnName = "Exit", lBtnName = "Option";
    public static Image DayName = null;
    public static boolean flag=false;
    public static int dx=22, dy=14, DX=35, DY=18;
}

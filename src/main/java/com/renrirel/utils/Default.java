package com.renrirel.utils;

import javax.microedition.lcdui.Font;

/**
 * Shared layout, colour and application settings. Screen sizes are 0 until assigned, and
 * WaitScreen and CustomDrawString lay out from them. Colours are 0xRRGGBB values passed to
 * Graphics.setColor.
 */
public class Default {

    /**Default Screen Width**/
    public static int D_WIDTH;
    /**Default Screen Height**/
    public static int D_HEIGHT;
    /**Default Body Ending Point**/
    public static int BODY_BOTTOM;
    /**Default Body Starting Point**/
    public static int BODY_TOP;
    /**Default Body Height**/
    public static int BODY_HEIGHT;
    
    /**Default Background Color**/
    public static int BG = 0x000000;
    /**Default Plain Font**/
    public static Font FONT_PLAIN = Font.getFont(0, 0, Font.SIZE_SMALL);
    /**Default Bold Font**/
    public static Font FONT_BOLD = Font.getFont(0, 1, Font.SIZE_SMALL);

    /**Default Bar Color**/
    public static int BAR_COLOR = 0x10BB;
    /**Default Bar Height**/
    public static int BAR_HEIGHT = 0x13;
    /**Default Bar Border Color**/
    public static int BAR_BORDER_COLOR = 0x0211BF;
    /**Default Bar Text Color**/
    public static int TEXTC_BAR = 0xFFFFFF;

    /**Body Text Color**/
    public static int TEXTC_BODY = 0x000000;

    /**Default Application Title**/
    public static String APP_TITLE;
    /**Default Application Name**/
    public static String APP_NAME;
    /**Default Application Version**/
    public static String APP_VERSION;

    /**Set USER ID**/
    public static String USER_ID = null;
    
    public static String APP_STORE;
    public static String CURRENT_MID;

    /**Application Informational String**/
    public static String APP_INFO;

    /**Application Home Page**/
    public static String HOME_URL;
}

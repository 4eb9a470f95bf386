/*
 * Does one-time start-up setup in its constructor and draws nothing in paint. The constructor
 * switches the canvas to full screen and uses its size to fill Global layout fields: fonts, bar
 * and body sizes, and the grid and month and year selector geometry. It also fills the Default
 * body bounds that Frame.draw uses. It then parses the appinfo resource for the application title,
 * name, version, store and home URL.
 */
package com.renrirel.utils;

import com.renrirel.banglacalendar.Global;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Initialize extends Canvas {
       
       
    public Initialize(){
       
        // This is set first so that getWidth and getHeight report the full-screen area.
        this.setFullScreenMode(true);
       
        Global.dWidth  = getWidth();
        Global.dHeight = getHeight();
        Global.lBtnName="Option";
        Global.rBtnName="Exit";
       
        String fileName="/icons/DayName1.PNG";
        // Screens narrower than 176 use the smaller image and dx of 18. Otherwise dx keeps its
        // prior value.
        if(Global.dWidth<176){
            fileName="/icons/DayName2.PNG";
            Global.dx=18;
        }
        // If the image fails to load, DayName is left unchanged without notice.
        try{
            Global.DayName=Image.createImage(fileName);
        }catch (IOException ex) {}
       
        Global.maxLineWidth=Global.dWidth;
       
        Global.barFont     = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        Global.statusFont  = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
       
        Global.dateFont    = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
       
        Global.barFontH    = Global.barFont.getHeight();
        Global.statusFontH = Global.statusFont.getHeight();
        Global.dateFontW   = Global.dateFont.charWidth('0');
       
        Global.barH         = Global.barFontH + 4;
        Global.fontDistance = 3;
        // dy is not set here, so its existing value is used; e.g. dy 20 and statusFontH 12 give
        // 120 + 12 + 25 = 157.
        Global.bodyH        = (6*Global.dy) + Global.statusFontH + 25;
       
        // Centres the body vertically, then moves it up 5; e.g. height 220 and bodyH 157 give 110
        // - 78 - 5 = 27.
        Global.bodyTop     = (Global.dHeight / 2) - (Global.bodyH / 2) - 5;
        Global.calendarBodyTop = Global.bodyTop + 33;
        // Centres seven dx-wide columns; e.g. width 176 and dx 24 give 88 - 84 = 4.
        Global.bodyLeft    = (Global.dWidth / 2) - (7*Global.dx / 2);
        Global.yearSelectLeft  = Global.dWidth/2-2*Global.DX;

        // Screens 176 high or less get three year columns and two narrower month columns near the
        // top bar. In the else branch numYearSelectColumn keeps its prior value.
        if(Global.dHeight<=176){
            Global.numYearSelectColumn=3;
            Global.numMonthSelectColumn=2;
            Global.monthSelectWidth=124;
            Global.monthSelectTop=Global.barH-10;
            Global.yearSelectLeft   = Global.dWidth/2-(3*Global.DX/2);
        }else{
            Global.numMonthSelectColumn=3;
            Global.monthSelectWidth=174;
            Global.monthSelectTop=(Global.dHeight/2) - 75;
        }
        // e.g. a width of 240 and a selector 174 wide give 120 - 87 = 33.
        Global.monthSelectLeft = Global.dWidth/2-Global.monthSelectWidth/2;
       
        Default.D_HEIGHT = getHeight();
        Default.D_WIDTH = getWidth();
        Default.BODY_TOP = Default.BAR_HEIGHT;
        Default.BODY_BOTTOM = Default.D_HEIGHT-Default.BAR_HEIGHT;
        Default.BODY_HEIGHT = Default.BODY_BOTTOM-Default.BODY_TOP;

       
        Default.TEXTC_BODY=Global.textColor;
       
       
        // If reading or parsing fails, the metadata fields keep their earlier values without
        // notice.
        try{
            /////////Application info file/////////////////////
            ReadFile rf = new ReadFile();
           
            StringUtility strUtil = new StringUtility(rf.readFromFile("/com/renrirel/utils/appinfo"));
            String[] lines = null;
            lines =  strUtil.split("\n");
            Default.APP_TITLE="";
            for(int i=0; i<lines.length;i++){
                // Lines starting with # are skipped. Keys match by prefix, and the substring drops
                // the key's length. A repeated key overwrites the earlier value.
                if(!lines[i].startsWith("#")){
                    if(lines[i].startsWith("APPTITLE:"))
                        Default.APP_TITLE = (lines[i].substring(9)).trim();
                    else if(lines[i].startsWith("APPNAME:"))
                        Default.APP_NAME = (lines[i].substring(8)).trim();
                    else if(lines[i].startsWith("VERSION:"))
                        Default.APP_VERSION = (lines[i].substring(8)).trim();
                    else if(lines[i].startsWith("APPSTORE:"))
                        Default.APP_STORE=(lines[i].substring(9)).trim();
                    else if(lines[i].startsWith("HOMEURL:"))
                        Default.HOME_URL=(lines[i].substring(8)).trim();
                }
            }
            // A missing name or version appears here as the text "null".
            Default.APP_INFO= "?appname="+Default.APP_NAME+"&version="+Default.APP_VERSION;
            strUtil = null;
       
        }catch(Exception ex){
        }
       
        System.gc();
    }
   
    protected void paint(Graphics g){
       
    }
   
}

/*
 * Entry point of the MIDlet: startApp gets this MIDlet's Display, builds an Initialize object and
 * a CalendarCanvas, and shows the canvas.
 */
package com.renrirel.banglacalendar;

import com.renrirel.utils.Initialize;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MyMidlet extends MIDlet
{
    private Display display;

    public MyMidlet()
    {
        
    }

    public void startApp()
    {
        display = Display.getDisplay(this);
        Initialize init = new Initialize();

        CalendarCanvas canvas = new CalendarCanvas(this);
        display.setCurrent(canvas);
        init = null;
        canvas = null;
    }

    public void pauseApp()
    {

    }

    public void destroyApp(boolean unconditional)
    {
        if (unconditional)
        {
            // Only an unconditional destroy tells the platform the MIDlet has ended; otherwise
            // nothing happens.
            notifyDestroyed();
        }
    }

    /**
     * Returns null until startApp has run.
     */
    public Display getDisplay()
    {
        return display;
    }
}

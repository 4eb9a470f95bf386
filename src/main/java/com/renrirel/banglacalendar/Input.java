/*
 * Shows a text box of up to 100 characters with the given title, starting text and input
 * constraints, and makes itself the current screen as soon as it is built. It handles its own OK
 * and Back commands: both call the canvas's getControl, and OK then passes the entered string to
 * setText.
 */
package com.renrirel.banglacalendar;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

public class Input extends TextBox implements CommandListener 
{
	private static final Command CMD_OK   = new Command("OK", Command.OK, 1);
    private static final Command CMD_BACK = new Command("Back", Command.BACK, 1);

    private CalendarCanvas parent;
    private Display display;
    
    public Input(String title, String text, CalendarCanvas par, Display disp, int constraints) 
    {
    	super(title, text, 100, constraints);
        this.parent = par;
        this.display = disp;

        addCommand(CMD_OK);
        addCommand(CMD_BACK);
        setCommandListener(this);
        // Building the object alone switches the display, so callers need no separate setCurrent.
        display.setCurrent(this);
    }

    public void commandAction(Command c, Displayable d) 
    {
    	if (c == CMD_OK)
    	{
            parent.getControl();
    		parent.setText(getString());
        } 
    	else if (c == CMD_BACK)
    	{
            parent.getControl();
        }
    }

}

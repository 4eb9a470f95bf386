package com.renrirel.utils;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Translates the phone's own key codes into the codes the screens switch on:
 * -201 left soft key, -202 right soft key, 221 up, 222 down, 223 left,
 * 224 right, 225 select. Every other code comes back unchanged.
 */
public class KeyCodeAdapter extends Canvas {

    /**
     * The soft keys are matched by their raw codes before any game action is asked for. Phone
     * presses them as -6 and -7.
     */
    private static final int LEFT_SOFT_KEY = -6, RIGHT_SOFT_KEY = -7;
    private static KeyCodeAdapter instance;

    private KeyCodeAdapter() {
    }

    public static KeyCodeAdapter getInstance() {
        if (instance == null) {
            instance = new KeyCodeAdapter();
        }
        return instance;
    }

    /**
     * A negative code that maps to no arrow or select, such as -11, falls through the switch and
     * comes back as it is.
     */
    public int adaptKeyCode(int keyCode) {
        if (keyCode == LEFT_SOFT_KEY) {
            return -201;
        } else if (keyCode == RIGHT_SOFT_KEY) {
            return -202;
        } else if (keyCode < 0) {
            // the arrows and select: the number keys keep their own codes
            switch (getGameAction(keyCode)) {
                case UP:
                    return 221;
                case DOWN:
                    return 222;
                case LEFT:
                    return 223;
                case RIGHT:
                    return 224;
                case FIRE:
                    return 225;
            }
        }
        return keyCode;
    }

    /**
     * Canvas requires paint. Nothing is drawn here.
     */
    protected void paint(Graphics g) {
    }
}

/*
 * Paints the top and bottom bars of a screen with a title centred in the top bar and left and
 * right softkey labels in the bottom bar. A label that starts with "bn_" has those three
 * characters removed and is painted through one shared CustomLanguage renderer. Any other label is
 * drawn with Graphics.drawString in the bold font. Positions come from the Default layout fields,
 * which Initialize fills in from the canvas size.
 */
package com.renrirel.utils;

import javax.microedition.lcdui.Graphics;

public class Frame {

    /**
     * Computed once when the class loads, so later changes to BAR_HEIGHT or FONT_PLAIN are not
     * seen; e.g. a bar of 20 and a font of 14 give an offset of 3.
     */
    private static int fontY = (Default.BAR_HEIGHT - Default.FONT_PLAIN.getHeight()) / 2;

    public static void draw(Graphics g, String title, String lbtnLbl, String rbtnLbl, String styleName) {

        // Any exception, such as a null label failing at startsWith, stops the rest of the frame
        // from drawing and is only printed.
        try {
            // Bar area
            g.setColor(Default.BAR_COLOR);
            g.fillRect(0, 0, Default.D_WIDTH, Default.BAR_HEIGHT); // top
            // Initialize sets BODY_BOTTOM to D_HEIGHT minus BAR_HEIGHT, so this bar fills the last
            // BAR_HEIGHT rows.
            g.fillRect(0, Default.BODY_BOTTOM, Default.D_WIDTH, Default.BAR_HEIGHT); // bottom
            g.setColor(Default.BAR_BORDER_COLOR);
            g.drawLine(0, Default.BODY_TOP, Default.D_WIDTH, Default.BODY_TOP);
            g.drawLine(0, Default.BODY_BOTTOM, Default.D_WIDTH, Default.BODY_BOTTOM);

            // Softkey label area
            g.setColor(Default.TEXTC_BAR);
            g.setFont(Default.FONT_BOLD);
            // One renderer, D_WIDTH - 2 wide, is reused for all three labels by changing its text
            // and position.
            CustomLanguage cgtxt = new CustomLanguage(0, Default.D_WIDTH - 2, 4, 0);
            cgtxt.setSingleLine(true);
            cgtxt.setLocale("bn_bd");

            //title
            if (title.startsWith("bn_")) {
                cgtxt.setText(title.substring(3));
                int cgtxtX = (Default.D_WIDTH - cgtxt.getWidth()) / 2;
                // Text wider than the screen would give x of 0 or less, so x is clamped to 2; e.g.
                // width 176 and text 100 give x = 38.
                cgtxtX = (cgtxtX < 1) ? 2 : cgtxtX;
                try {
                    cgtxt.setLeftX(cgtxtX);
                    cgtxt.setTopY(5);
                    g.setColor(Default.TEXTC_BAR);
                    cgtxt.paint(g, 0);
                	
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                g.drawString(title, Default.D_WIDTH / 2, fontY, Graphics.TOP | Graphics.HCENTER);
            }
            //left button
            if (lbtnLbl.startsWith("bn_")) {
                try {
                    cgtxt.setText(lbtnLbl.substring(3));
                    cgtxt.setLeftX(4);
                    cgtxt.setTopY(Default.BODY_BOTTOM + 5);
                    cgtxt.paint(g, 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                g.drawString(lbtnLbl, 4, Default.BODY_BOTTOM + fontY, Graphics.TOP | Graphics.LEFT);
            }
            //right button
            if (rbtnLbl.startsWith("bn_")) {
                try {
                    cgtxt.setText(rbtnLbl.substring(3));
                    // The right label is right-aligned with a 10-pixel margin, using the width
                    // measured after setText.
                    cgtxt.setLeftX(Default.D_WIDTH - cgtxt.getWidth() - 10);
                    cgtxt.setTopY(Default.BODY_BOTTOM + 5);
                    cgtxt.paint(g, 0);
                } catch (Exception ex) {
                }
            } else {
                g.drawString(rbtnLbl, Default.D_WIDTH - 4, Default.BODY_BOTTOM + fontY, Graphics.TOP | Graphics.RIGHT);
            }
            cgtxt = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}

/*
 * Wraps a string into lines that fit a fixed box and draws them from a chosen first line. It
 * switches between plain and bold wherever the text holds <b> and </b> tags. It adds a
 * proportional scroll bar when the lines overflow the box. setText must run before drawString,
 * which reads the wrapped lines; the caller passes the index of the first visible line.
 */
package com.renrirel.displayable;

import com.renrirel.utils.Default;
import com.renrirel.utils.StringUtility;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DrawEnglishText {

	private int leftX;
	private int topY;
	private int width;
	private int height;
	/**
	 * Wrapped lines as built by setText; CustomForm reads this field directly to size and scroll
	 * the text.
	 */
	Vector message;
	private Font font;
	private boolean bold;
	/**
	 * Only TOP|HCENTER is treated as centred; any other value draws left-aligned.
	 */
	private int align;

	public DrawEnglishText(int leftX, int topY, int width, int height,
			Font font, int align) {
		this.leftX = leftX;
		this.topY = topY;
		this.width = width;
		this.height = height;
		this.font = font;
		this.align = align;
	}

	public void setText(String text) {
		// Lines are fitted to the box width less 4 pixels of margin.
		message = new StringUtility(text).getLines(font, width - 4);
		text = null;
		System.gc();
	}

	public void drawString(Graphics g, int offSet) {
		try {
			int lineCount = message.size(), offSetStepY = 2;
			offSetStepY += topY;

			int ch;
			// default values, then the style that the lines above leave open
			bold = false;
			// Rebuilds the bold state at the first shown line from the lines above it. A line
			// whose last <b> comes after its last </b> leaves bold on, the reverse leaves it off,
			// and a line with neither tag keeps the previous state. For example, a b<b>c gives
			// lastIndexOf <b> 3 and </b> -1, so bold is on.
			for (int i = 0; i < offSet; i++) {
				String str = message.elementAt(i).toString();
				if (str.lastIndexOf("<b>") != str.lastIndexOf("</b>"))
					bold = str.lastIndexOf("<b>") > str.lastIndexOf("</b>");
			}
			// font is a field, so this replaces whatever style the previous call left with the
			// recovered one.
			font = Font.getFont(font.getFace(), bold ? Font.STYLE_BOLD : Font.STYLE_PLAIN,
					font.getSize());

			g.setFont(font);

			for (int i = offSet; i < lineCount; i++) {
				String str = message.elementAt(i).toString();
				int offSetStepX = leftX;
				offSetStepX += 2;

				// alternate between plain and bold segments of the line
				while (true) {
					// In plain style, draws the text up to the next <b>, moves x past it and
					// switches to bold. For centred text, x moves by half the segment width before
					// and after drawing, so the HCENTER anchor falls on the segment's middle.
					if (!bold && (ch = str.indexOf("<b>")) != -1) {
						String st = str.substring(0, ch);
						int w = (font.stringWidth(st));
						if (align == (Graphics.TOP | Graphics.HCENTER))
						offSetStepX = offSetStepX + w / 2;
						
						g.drawString(st, offSetStepX, offSetStepY, (align == (Graphics.TOP | Graphics.HCENTER)) ?Graphics.HCENTER |Graphics.TOP :Graphics.TOP | Graphics.LEFT );
						offSetStepX = offSetStepX + ( (align == (Graphics.TOP | Graphics.HCENTER)) ? w / 2 : w );					
						st = null;
						
						str = str.substring(ch + 3);
						bold = true;
						font = Font.getFont(font.getFace(), Font.STYLE_BOLD,
								font.getSize());
						g.setFont(font);
						continue;
					}
					// Stops once the current style has no matching tag left in the line; the
					// remainder is drawn below.
					if (!bold || (ch = str.indexOf("</b>")) == -1)
						break;
					String st = str.substring(0, ch);
					int w = (font.stringWidth(st));
					if (align == (Graphics.TOP | Graphics.HCENTER))
					offSetStepX = offSetStepX + w / 2;
					
					g.drawString(st, offSetStepX, offSetStepY, (align == (Graphics.TOP | Graphics.HCENTER)) ?Graphics.HCENTER |Graphics.TOP :Graphics.TOP | Graphics.LEFT );				
					offSetStepX = offSetStepX + ( (align == (Graphics.TOP | Graphics.HCENTER)) ? w / 2 : w );

					st = null;

					str = str.substring(ch + 4);
					bold = false;
					font = Font.getFont(font.getFace(), Font.STYLE_PLAIN,
							font.getSize());
					g.setFont(font);
				}
				// Strips a leading tag the loop left in place, such as <b> while already bold, and
				// applies its style.
				if (str.startsWith("<b>")) {
					str = str.substring(3);
					font = Font.getFont(font.getFace(), Font.STYLE_BOLD,
							font.getSize());
					g.setFont(font);
					bold = true;
				}
				else if (str.startsWith("</b>")) {
					str = str.substring(4);
					font = Font.getFont(font.getFace(), Font.STYLE_PLAIN,
							font.getSize());
					g.setFont(font);
					bold = false;
				}
				if (align == (Graphics.TOP | Graphics.HCENTER))
				offSetStepX = offSetStepX + width/2;
				g.drawString(
						str,
						offSetStepX,
						offSetStepY,
						(align == (Graphics.TOP | Graphics.HCENTER)) ?Graphics.HCENTER | Graphics.TOP:Graphics.TOP | Graphics.LEFT);
				// Steps down by font height plus 2 and stops before a line would cross the bottom
				// of the box.
				offSetStepY = offSetStepY + (font.getHeight() + 2);
				if (offSetStepY + font.getHeight() > topY + height)
					break;
			}

			// check for draw scroller, offSetStepY is used as temporary
			if (message.size() * (Default.FONT_PLAIN.getHeight() + 2) > height) {
				float lineH = (float) (height - 4) / lineCount;
				offSetStepY = (int) (lineH * ((float) height / (Default.FONT_PLAIN
						.getHeight() + 2)));// height of scroller
				int scrollY = topY + (int) (offSet * lineH);// Y position of
															// scroller

				g.setColor(0x339955);// green
				// The bar is never drawn shorter than 2 pixels.
				g.fillRect(leftX + width - 3, scrollY,
						3,
						(offSetStepY < 2) ? 2 : offSetStepY);
			}
		} catch (Exception e) {
		}
	}
}

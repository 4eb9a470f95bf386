package com.renrirel.displayable;

import com.renrirel.http.HTTPConnector;
import com.renrirel.utils.CustomLanguage;
import com.renrirel.utils.Default;
import com.renrirel.utils.Frame;
import com.renrirel.utils.KeyCodeAdapter;
import com.renrirel.utils.ReadFile;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CustomForm extends Canvas{
	private DrawEnglishText englishText;
	private CustomLanguage banglaText;
	private String menuItem,title;
	private int topY,formH,dHeight,dWidth,startLine;
	private float scrollH, scrollFactor, scrollOffset;
	private boolean localContent = true, working = true, isUnicode, isBanglish,
			showTransition;
	private CommandListener commandListener;
	private int progressX, progressStep;

	public CustomForm(String title, String menuItem, boolean localContent) {
		this.menuItem = menuItem;
		this.title = title;
		this.setFullScreenMode(true);
		dHeight = getHeight();
		dWidth = getWidth();
		formH = Default.BODY_HEIGHT;
		topY = 0;
		this.localContent = localContent;
		isUnicode = false;
		isBanglish = false;
		banglaText = new CustomLanguage(1,
				Default.D_WIDTH - 3, 1, 5);
		englishText = new DrawEnglishText(0, Default.BODY_TOP, Default.D_WIDTH,
				Default.BODY_HEIGHT, Default.FONT_PLAIN, Graphics.TOP
						| Graphics.LEFT);
		this.append();
	}

	public void setCommandListener(CommandListener commandListener) {
		this.commandListener = commandListener;
	}

	private String getData(String file) throws Exception {
		String data =null;
		try {
			// read the resource file byte by byte, and close it
			data = new ReadFile().readFromFile(file);
		} catch (Exception e) {
			 data = "_ENG:No content is available.";
		}		
		return data;
	}

	private void append() {
		// flag for connecting intermediate
		showTransition = true;
		connectingServer();

		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					String input = "";
					if (localContent) {
						// load menu item from local resource and format the
						// content according to _UNI, _BAN, _ENG
						input = getData(new StringBuffer().append(
								"/com/rasel/content/").append(menuItem)
								.toString());
					} else {
						String temp = new StringBuffer().append(
								Default.HOME_URL).append(Default.APP_INFO)
								.append("&action=").append("show").append("&mid=")
								.append(Default.CURRENT_MID).toString();
						// fetch content from server
						input = new HTTPConnector(temp, 4000).toString();
					}
					try {
						if (input.startsWith("_UNI:")) {
							input = input.substring(5);
							// map escaped characters back to their originals
							try {
								input = input.replace((char) 0x00fd, '>');
								input = input.replace((char) 0x00fc, '<');
								input = input.replace((char) 0x00f7, '&');
								input = input.replace((char) 0x00f6, '\r');
								input = input.replace((char) 0x00f9, ' ');
								input = input.replace((char) 0x00fb, '\u00B2');
								input = input.replace((char) 0x00fe, '\n');
								input = input.replace((char) 0x00fa, '\'');
								input = input.replace((char) 0x00f8, '\u0000');
							} catch (Exception err) {
								err.printStackTrace();
							}

							banglaText.setLocale("unicode");
							banglaText.setText(input);
							formH = banglaText.getHeight();
							isBanglish = true;
							isUnicode = false;
						} else if (input.startsWith("_BAN:")) {							
							banglaText.setLocale("bn_bd");
							banglaText.setText(input.substring(5));
							formH = banglaText.getHeight();
							isBanglish = true;
							isUnicode = false;
						} else if (input.startsWith("_ENG:")) {
							isUnicode = false;
							isBanglish = false;
							englishText.setText(input.substring(5));
							startLine = 0;
							try {
							formH = (englishText.message.size() *(Default.FONT_PLAIN.getHeight()+2));
							
							}catch (Exception e) {
								formH = 0;
							}
							
						} else {
							isUnicode = false;
							isBanglish = false;
							englishText.setText("Unexpected Error");
							startLine = 0;
							try {
								formH = (Default.FONT_PLAIN.getHeight() + 2)
										* englishText.message.size();
								
							} catch (Exception e) {
								formH = 0;
							}
						}
					} catch (Exception err) {
						
						isUnicode = false;
						isBanglish = false;
						englishText.setText("Unexpected Error");
						err.printStackTrace();
						startLine = 0;
						try {
							formH = (Default.FONT_PLAIN.getHeight() + 2)
									* englishText.message.size();
							
						} catch (Exception e) {
							formH = 0;
						}
					}
					input = null;
					if (working) {
						if (formH > Default.BODY_HEIGHT) {
							scrollH = (Default.BODY_HEIGHT - 4)
									* (Default.BODY_HEIGHT - 4)
									/ formH;
							scrollH = scrollH < 15 ? 15 : scrollH;
							scrollFactor = (float) (Default.BODY_HEIGHT - 4 - scrollH)
									/ (formH - (Default.BODY_HEIGHT - 4));
							scrollOffset = (1 + scrollFactor)
									* Default.BAR_HEIGHT;
						}
						Thread.sleep(1500);
						repaint();
						working = false;
					}
				} catch (Exception ex) {
					working = false;
					repaint();
					ex.printStackTrace();
				}
				showTransition = false;
				repaint();
				System.gc();
			}
		});
		t.start();
	}

	private void connectingServer() {
		progressX = Default.D_WIDTH / 2 - 40;
		progressStep = 10;

		Thread callback = new Thread(new Runnable() {
			public void run() {
				while (showTransition) {
					try {
						if (progressX + progressStep >= Default.D_WIDTH / 2 + 40) {
							progressStep = -10;
						} else if (progressX + progressStep < Default.D_WIDTH / 2 - 40) {
							progressStep = 10;
						}
						progressX += progressStep;
						repaint(Default.D_WIDTH / 2 - 54,
								Default.BODY_BOTTOM - 22, 108, 22);
						System.gc();
						Thread.sleep(100);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		});
		callback.start();
	}

	private void drawProgress(Graphics g) {
		// color for bar
		g.setColor(Default.BAR_COLOR);
		g.fillRoundRect(Default.D_WIDTH / 2 - 50, Default.BODY_BOTTOM - 22,
				100, 20, 6, 6);
		// color for border
		g.setColor(Default.BAR_BORDER_COLOR);
		g.drawRoundRect(Default.D_WIDTH / 2 - 50, Default.BODY_BOTTOM - 22,
				100, 20, 6, 6);

		// draw progress
		// color for canvas background
		g.setColor(Default.BG);
		g.fillRect(Default.D_WIDTH / 2 - 40, Default.BODY_BOTTOM - 16, 80, 10);

		// color for progress
		g.setColor(Default.BAR_BORDER_COLOR);
		g.fillRect(progressX, Default.BODY_BOTTOM - 15, 10, 8);
	}

	public void paint(Graphics g) {
		// draw background
		g.setColor(Default.BG);
		g.fillRect(0, 0, dWidth, dHeight);
		g.setFont(Default.FONT_PLAIN);
		Image logo = null;
		// intermediately connecting to the server
		try {
			if (showTransition) {
				try {
					try {
						logo = Image
								.createImage("/com/ayub/myworld/icon.png");
						g.drawImage(logo, dWidth / 2, dHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
					} catch (Exception e) {
						
					}
					
					
					
					drawProgress(g);
				} catch (Exception ex) {
				}
			} else {
				
				g.setColor(Default.TEXTC_BODY);
				
				// draw body text, Bangla or English
				
				if (isBanglish) {
					banglaText.paint(g, -topY - Default.BODY_TOP - 5);
				} else {
					englishText.drawString(g, startLine);
				}
				// draw scroller
				if (isBanglish || isUnicode) {
					if (formH > Default.BODY_HEIGHT) {
						try {
							g.setColor(0x339955);// green
							g.fillRoundRect(dWidth - 3,
									(int) (scrollOffset + scrollFactor
											* (-topY - Default.BAR_HEIGHT)), 3,
									(int) scrollH, 4, 4);
						} catch (Exception e) {
						}
					}
				}
				
				
			}
		} catch (Exception e) {
		}
		// draw frames
		Frame.draw(g, title, "", "bn_fire dekha", "en_us"); 
		g = null;
	}

	private void free() {
		englishText = null;
		banglaText = null;
		menuItem = null;
		title = null;
	}

	protected void keyPressed(int keyCode) {
		if (showTransition || working)
			return;
		int displayHeight = Default.BODY_HEIGHT - Default.BAR_HEIGHT;
		switch (KeyCodeAdapter.getInstance().adaptKeyCode(keyCode)) {
		// Right soft key
		case -202:
			free();
			commandListener.commandAction(new Command("Back", Command.BACK, 0),
					this);
			break;
		// Left soft key
		case -201:
			commandListener.commandAction(new Command("Exit", Command.EXIT, 0),
					this);
			break;
		// up key
		case 221:
				if (isBanglish || isUnicode) {
					if (topY <= -displayHeight) {
						topY += displayHeight;
						repaint();
					}
				} else {			
				
					if (startLine > 0) {
						startLine--;
						repaint();
					}
				}
			break;
		// down key
		case 222:
				if (isBanglish || isUnicode) {
					if (((topY + formH) - displayHeight) > Default.BODY_HEIGHT) {
						topY -= displayHeight;
					} else if (((topY + formH) - displayHeight) > 0) {
						topY -= displayHeight;
					}
					repaint();
				} else {
					
					if (englishText.message.size()-startLine > (Default.BODY_HEIGHT/((Default.FONT_PLAIN.getHeight()+2+1)))) {
						startLine++;
						repaint();
					}
				}
			
			break;
		}
		System.gc();
	}

	protected void keyRepeated(int keyCode) {
		keyPressed(keyCode);
	}
}

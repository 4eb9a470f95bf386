/*
 * Full-screen canvas shown while a URL is fetched. The constructor starts two threads: one fetches
 * through HTTPConnector and passes the text to the listener, the other moves a small square along
 * a bar every 100 ms. They share the connecting flag, which the fetch thread clears after
 * notifying, ending the animation loop.
 */
package com.renrirel.http;

import com.renrirel.utils.Default;
import com.renrirel.utils.Frame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class WaitScreen extends Canvas {
    private int counter = 0;
    private int progressX;
    private boolean connecting;
    private int progressStep;
    private String title;
    
    public WaitScreen(final String url, final NewMessageListener listener, String title) {
        this.title = title;
        setFullScreenMode(true);
        connecting = true;
        counter = 0;
        connectingServer();
        new Thread(new Runnable() {
            public void run() {
                HTTPConnector httpConnector = new HTTPConnector(url, 10240); //10K;
                try {
                    // Runs on the fetch thread, not the UI thread; "Not Connected" is sent instead
                    // if reading the result throws.
                    listener.notifyIncomingMessage(httpConnector.toString());
                } catch (Exception e) {
                    listener.notifyIncomingMessage("Not Connected");
                }
                connecting = false;
                httpConnector = null;
                System.gc();
            }
        }
        ).start();
    }
    
    private void connectingServer() {
        progressX = Default.D_WIDTH / 2 - 40;
        progressStep = 10;
        
        new Thread(new Runnable() {
            public void run() {
                while (connecting) {
                    try {
                        // The square bounces between D_WIDTH/2-40 and D_WIDTH/2+30: at +30 the
                        // next step would reach the +40 end, so it turns, and the 10-pixel square
                        // then just meets the right end of the 80-pixel track.
                        if (progressX + progressStep >= Default.D_WIDTH / 2 + 40) {
                            progressStep = -10;
                        } else if (progressX + progressStep < Default.D_WIDTH / 2 - 40) {
                            progressStep = 10;
                        }
                        progressX += progressStep;
                        // Only a 108x44 area is repainted, four pixels wider on each side and two
                        // taller than the 100x40 rounded box.
                        repaint(Default.D_WIDTH / 2 - 54, Default.D_HEIGHT / 2 - 22, 108, 44);
                        System.gc();
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        ).start();
    }
    
    private void drawProgress(Graphics g) {
        g.setColor(Default.BG);
        g.fillRect(0, 0, Default.D_WIDTH, Default.D_HEIGHT);

        g.setColor(Default.BAR_COLOR);
        g.fillRoundRect(Default.D_WIDTH / 2 - 50, Default.D_HEIGHT / 2 - 20, 100, 40, 6, 6);
        g.setColor(Default.BAR_BORDER_COLOR);
        g.drawRoundRect(Default.D_WIDTH / 2 - 50, Default.D_HEIGHT / 2 - 20, 100, 40, 6, 6);
        g.setColor(Default.BG);
        g.fillRect(Default.D_WIDTH / 2 - 40, Default.D_HEIGHT / 2 - 6, 80, 12);
        g.setColor(Default.BAR_BORDER_COLOR);
        g.fillRect(progressX, Default.D_HEIGHT / 2 - 5, 10, 10);
    }
    
    protected void paint(Graphics g) {
        drawProgress(g);
        // After the progress box, the title goes to Frame.draw with empty strings and the en_us
        // locale.
        Frame.draw(g, title, "", "", "en_us");
    }
}

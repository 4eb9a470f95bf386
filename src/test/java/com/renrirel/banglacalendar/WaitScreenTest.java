/*
 * Checks WaitScreen, which fetches a URL and passes the result to a listener. A server that
 * answers must yield its body, and one that has stopped must yield "No Connection". A second test
 * shows the screen and records where its title is drawn.
 */
package com.renrirel.banglacalendar;

import static org.junit.Assert.*;

import com.renrirel.http.WaitScreen;
import com.renrirel.utils.Default;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class WaitScreenTest {

    @Test
    public void theListenerGetsTheBodyOrNoConnection() throws Exception {
        Phone.start();
        // The server echoes the query, so the message shows which request was answered.
        HttpServer server = Phone.serve(query -> "body for " + query);
        String url = "http://localhost:" + server.getAddress().getPort() + "/page?id=7";
        // Messages may arrive on another thread. The queue hands them over, and poll waits up to
        // ten seconds for each.
        BlockingQueue<String> messages = new LinkedBlockingQueue<>();
        new WaitScreen(url, messages::add, "Loading");
        assertEquals("body for id=7", messages.poll(10, TimeUnit.SECONDS));
        // With the server stopped, nothing listens on that port any more, and the same URL must
        // give "No Connection".
        server.stop(0);
        new WaitScreen(url, messages::add, "Loading");
        assertEquals("No Connection", messages.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void itsPlainTitleStandsInTheTopBar() {
        Phone.start();
        // The listener ignores its message, because only the drawing is checked here.
        WaitScreen screen = new WaitScreen("http://localhost:9/", message -> { }, "Loading");
        Phone.midlet.getDisplay().setCurrent(screen);
        Phone.waitFor(() -> Phone.current() == screen);
        // A one-element array lets the anonymous Recorder store the y position it saw.
        int[] titleY = {-1};
        Phone.Recorder g = new Phone.Recorder() {
            public void drawString(String s, int x, int y, int anchor) {
                if (s.equals("Loading")) {
                    titleY[0] = y;
                }
            }
        };
        Phone.settle(() -> MIDletBridge.getMIDletAccess(Phone.midlet).getDisplayAccess().paint(g));
        // The title's y must fall from 0 up to but not including Default.BAR_HEIGHT, and -1 means
        // it was never drawn.
        assertTrue(titleY[0] >= 0 && titleY[0] < Default.BAR_HEIGHT);
    }
}

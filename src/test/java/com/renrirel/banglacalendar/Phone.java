/*
 * Starts MyMidlet once per JVM in the headless MicroEmulator and lets tests press keys, choose
 * commands, read private fields and record what a paint draws. Every helper works on the one
 * shared midlet, so each test starts from the screens and stores that earlier tests left behind.
 * press and strings go through settle, which queues work on the display thread and blocks until it
 * has run. waitFor polls a condition instead, for changes that must be waited out.
 */
package com.renrirel.banglacalendar;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/** MyMidlet in the headless MicroEmulator (one per test JVM), its keys and what it draws. */
class Phone {
    /**
     * Raw key codes as the emulator delivers them. -6 and -7 are the soft keys KeyCodeAdapter maps
     * directly, and the other negative codes go through its getGameAction.
     */
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5;

    static MyMidlet midlet;

    /**
     * synchronized with the null check, so only the first caller boots the emulator. The system
     * class loader makes the midlet's classes the same ones the tests cast to, and start returns
     * once the calendar is showing.
     */
    static synchronized MyMidlet start() {
        if (midlet == null) {
            Headless.main(new String[] {"--usesystemclassloader", "com.renrirel.banglacalendar.MyMidlet"});
            midlet = (MyMidlet) MIDletBridge.getCurrentMIDlet();
            waitFor(() -> current() instanceof CalendarCanvas);
        }
        return midlet;
    }

    static Displayable current() {
        return midlet.getDisplay().getCurrent();
    }

    static CalendarCanvas calendar() {
        // Throws ClassCastException when another screen is current.
        return (CalendarCanvas) current();
    }

    /** presses a key of the phone on the current screen */
    static void press(int... keys) {
        for (int key : keys) {
            // The key goes through the emulator's display as a phone key would, and settle then
            // waits until its handling has run.
            MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(key);
            settle();
        }
    }

    /** runs this on the display's event thread once the events before it are handled, and waits for it */
    static void settle(Runnable... work) {
        // A one-count latch lets the test thread block until the queued work has run.
        CountDownLatch done = new CountDownLatch(1);
        // callSerially runs the runnable on the event thread after the events and repaints already
        // queued, so the work sees their effects.
        midlet.getDisplay().callSerially(() -> {
            for (Runnable r : work) {
                r.run();
            }
            done.countDown();
        });
        try {
            // After ten seconds the display is taken as stuck, and the test fails instead of
            // hanging.
            if (!done.await(10, TimeUnit.SECONDS)) {
                throw new AssertionError("the display did not answer");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** chooses the command with this label on the current screen, as its soft key does */
    static void command(String label) {
        DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        for (Object ui : display.getCurrentUI().getCommandsUI()) {
            Command c = ((CommandUI) ui).getCommand();
            if (c.getLabel().equals(label)) {
                // Nothing waits for the command to be handled here, so callers follow with settle
                // or waitFor.
                display.commandAction(c, display.getCurrent());
                return;
            }
        }
        // The label must match exactly, case included.
        throw new AssertionError("no command " + label);
    }

    static void waitFor(BooleanSupplier condition) {
        // The condition is polled every 50 ms until it holds, for at most ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** a server on loopback that answers each request with the body for its query */
    static HttpServer serve(Function<String, String> bodyForQuery) throws IOException {
        // Port 0 lets the system pick a free port, which callers read from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // ISO-8859-1 turns each char up to 0xFF into the single byte of the same value, so
            // tests can send raw glyph codes. A URI without a query hands null to the function.
            byte[] body = bodyForQuery.apply(exchange.getRequestURI().getQuery()).getBytes("ISO-8859-1");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    static Object field(Object owner, String name) {
        try {
            // getDeclaredField searches only the object's own class, not its superclasses.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static DateCalculate dates() {
        return (DateCalculate) field(calendar(), "dateCalculate");
    }

    static String window() {
        return (String) field(calendar(), "currentWindow");
    }

    /** the strings that a paint of the current screen draws, each followed by its colour, as "text #rrggbb" */
    static List<String> strings() {
        // This Recorder stands in for the screen's Graphics for one paint, run on the event thread
        // through settle.
        Recorder g = new Recorder();
        settle(() -> MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().paint(g));
        return g.strings;
    }

    static class Recorder extends Graphics {
        final List<String> strings = new ArrayList<>();
        /**
         * Held as 0xRRGGBB, with any alpha bits dropped.
         */
        private int color;
        private Font font = Font.getDefaultFont();

        public void drawString(String s, int x, int y, int anchor) {
            // Position and anchor are not kept. The colour is always six hex digits, so black
            // shows as "#000000".
            strings.add(s + String.format(" #%06x", color));
        }
        public void setColor(int rgb) {
            color = rgb & 0xFFFFFF;
        }
        public void setColor(int r, int g, int b) {
            // r=255, g=20, b=20 packs to 0xff1414.
            setColor(r << 16 | g << 8 | b);
        }
        public void setFont(Font f) {
            font = f;
        }
        /**
         * Returns the last font set, so subclasses can check, for instance, isBold.
         */
        public Font getFont() {
            return font;
        }
        public void drawImage(Image img, int x, int y, int anchor) {
            // getWidth makes a null image throw, as drawImage itself does for null. The image is
            // not drawn.
            img.getWidth();
        }
        /**
         * The other drawing calls do nothing.
         */
        public void drawLine(int x1, int y1, int x2, int y2) {
        }
        public void drawRect(int x, int y, int w, int h) {
        }
        public void fillRect(int x, int y, int w, int h) {
        }
        public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        }
    }
}

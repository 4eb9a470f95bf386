package com.renrirel.banglacalendar;

import static org.junit.Assert.*;

import com.renrirel.displayable.CustomForm;
import com.renrirel.utils.Default;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ContentPageTest {

    private static final String NEWS = "_BAN:Dhakay aj mela\nmela\nmela\nmela\nmela\nmela\nmela\nmela\nmela\nmela\nmela\nshesh";
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        Phone.start();
        server = Phone.serve(query -> query.endsWith("mid=songbad+shirOnam") ? NEWS
                : query.endsWith("mid=ei+dine") ? "_ENG:On this day <b>1971</b> Victory Day"
                : query.endsWith("mid=ajker+Tivi") ? "_ENG:<b>head\ntail</b>" + "\nshow".repeat(30)
                : "_UNI:\u0006\u001c\u00ff\u0015\u0025\u003e");   // আজ কথা
        Default.HOME_URL = "http://localhost:" + server.getAddress().getPort() + "/content";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** opens item of the "today's info" submenu and waits for it to load */
    static CustomForm open(int item) {
        Phone.press(Phone.LEFT_SOFT, Phone.UP, Phone.RIGHT);
        for (int i = 0; i < item; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.SELECT);
        Phone.waitFor(() -> Phone.current() instanceof CustomForm
                && !(Boolean) Phone.field(Phone.current(), "working") && !(Boolean) Phone.field(Phone.current(), "showTransition"));
        return (CustomForm) Phone.current();
    }

    private static String[] words(CustomForm form) {
        return (String[]) Phone.field(Phone.field(form, "banglaText"), "words");
    }

    private static void back() {
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor(() -> Phone.current() instanceof CalendarCanvas);
        assertEquals("calendar", Phone.window());
    }

    @Test
    public void banglishEnglishAndGlyphCodeBodiesShow() {
        CustomForm news = open(0);
        assertEquals("mela", words(news)[2]);
        back();

        open(2);
        assertTrue(Phone.strings().toString().contains("Victory Day"));
        back();

        CustomForm page = open(3);
        assertEquals(Arrays.asList("\u0006\u001c", "\u0015\u0025\u003e"), Arrays.asList(words(page)));
        int[][][] bits = (int[][][]) Phone.field(Phone.field(page, "banglaText"), "textBits");
        assertEquals(3, bits[1].length);
        back();
    }

    @Test
    public void theDownKeyScrollsALongPage() {
        CustomForm news = open(0);
        Phone.press(Phone.DOWN);
        assertTrue((Integer) Phone.field(news, "topY") < 0);
        back();
    }

    @Test
    public void aBoldRunOpenAboveTheTopLineStaysBoldAfterScrolling() {
        open(4);
        Phone.press(Phone.DOWN);
        List<String> bold = new ArrayList<>();
        Phone.Recorder g = new Phone.Recorder() {
            public void drawString(String s, int x, int y, int anchor) {
                if (getFont().isBold()) {
                    bold.add(s.trim());
                }
            }
        };
        Phone.settle(() -> MIDletBridge.getMIDletAccess(Phone.midlet).getDisplayAccess().paint(g));
        back();
        assertEquals(Arrays.asList("tail"), bold);
    }

    @Test
    public void withNothingListeningThePageShowsItsErrorText() {
        server.stop(0);
        open(1);
        assertTrue(Phone.strings().toString().contains("Unexpected Error"));
        back();
    }
}

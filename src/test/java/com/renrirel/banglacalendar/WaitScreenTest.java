package com.renrirel.banglacalendar;

import static org.junit.Assert.*;

import com.renrirel.http.WaitScreen;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class WaitScreenTest {

    @Test
    public void theListenerGetsTheBodyOrNoConnection() throws Exception {
        Phone.start();
        HttpServer server = Phone.serve(query -> "body for " + query);
        String url = "http://localhost:" + server.getAddress().getPort() + "/page?id=7";
        BlockingQueue<String> messages = new LinkedBlockingQueue<>();
        new WaitScreen(url, messages::add, "Loading");
        assertEquals("body for id=7", messages.poll(10, TimeUnit.SECONDS));
        server.stop(0);
        new WaitScreen(url, messages::add, "Loading");
        assertEquals("No Connection", messages.poll(10, TimeUnit.SECONDS));
    }
}

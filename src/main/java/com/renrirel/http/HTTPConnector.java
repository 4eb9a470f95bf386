/*
 * Downloads a URL's body once, in the constructor, blocking the caller until the read ends. The
 * result is at most maxLength characters, or "No Connection" after any exception, and toString
 * returns it trimmed.
 */
package com.renrirel.http;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

public class HTTPConnector {
    String content = null;
    
    public  HTTPConnector(String url, int maxLength) {
        // Spaces become '+' before the URL is handed to Connector.open.
        String processedUrl = url.replace(' ', '+');
        System.out.println("@HTTPConnector:" + processedUrl);
        StreamConnection connection = null;
        InputStream inputStream = null;
        try {
            int ch;
            int counter = 0;
            StringBuffer sb = new StringBuffer();
            connection = (StreamConnection) Connector.open(processedUrl);
            inputStream = connection.openInputStream();
            while ((ch = inputStream.read()) != -1) {
                // The counter is bumped before the check, so with maxLength 10240 the 10241st byte
                // breaks the loop and exactly 10240 are kept.
                if (++counter > maxLength) {
                    break;
                }
                // Each byte becomes one char; no charset decoding is done.
                sb.append((char) ch);
            }
            content = sb.toString();
        } catch (IOException io) {
            content="No Connection";
            System.out.println("IOException " + io.getMessage());
        } catch (Exception e) {
            content="No Connection";
            System.out.println("IOException " + e.getMessage());
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (connection != null) connection.close();
            } catch (IOException io) {
            }
        }
    }
    
    public String toString(){
        return content.trim();
    }
}

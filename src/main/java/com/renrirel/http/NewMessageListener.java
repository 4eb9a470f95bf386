/*
 * Callback receiving a fetched page's text or a fallback message.
 */
package com.renrirel.http;

public interface NewMessageListener {
    public void notifyIncomingMessage(String msg);
}

/*
 * data starts as a new LoginData and has no setter, so callers fill it through getData; only event
 * is replaced by a setter.
 */
package com.se7.android.push;

/**
 * One line sent to the push server: the event name and the device's login data.
 */
public class PushInfo {

    private String event;
    private LoginData data = new LoginData();

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public LoginData getData() {
        return data;
    }
}

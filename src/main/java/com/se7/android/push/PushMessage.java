/*
 * Plain holder of five string fields for one push message: event, title, description, logo and
 * extend, each null until its setter runs; nothing is validated, so a message with no event or
 * title is accepted as is.
 */
package com.se7.android.push;

/**
 * One message line received from the push server.
 */
public class PushMessage {

    private String event;
    private String title;
    private String description;
    private String logo;
    private String extend;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}

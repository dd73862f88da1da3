/*
 * Holds one reader's report as its fields arrive: title, text, thumbnail path, publish time string
 * and an int handling state. It is Serializable, so it can be put into a Bundle or an Intent.
 */
package com.drabetro.cloud.broken.entities;

import java.io.Serializable;

/**
 * A reader's report: title, text, picture, time and the state of its handling.
 */
public class BrokeItem implements Serializable {
    private int id;
    private String title;
    private String content;
    private String thumb;
    private String published;
    /**
     * Handling state code; the row's foot passes it to BrokeStatusStyler, which turns it into a
     * styled label.
     */
    private int state;
    private boolean bottomVisible = true;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPublished() {
        return published;
    }

    public int getState() {
        return state;
    }

    public boolean isBottomVisible() {
        return bottomVisible;
    }
}

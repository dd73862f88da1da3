package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * A news item of a list: its title, thumbnail, time and page.
 */
public class NewItem implements Serializable {
    private String title;
    private String thumb;
    private String published;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPublished() {
        return published;
    }

    public String getUrl() {
        return url;
    }
}

package com.drabetro.cloud.broken.entities;

import java.io.Serializable;

/**
 * A menu of the broke section: its reports are listed on one page.
 */
public class BrokeMenuItem implements Serializable {
    private int id;
    private String name;
    private String pageSource;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }
}

package com.drabetro.cloud.broken.entities;

import java.util.List;

/**
 * The broke section's menu: its items, and the page they are shown on.
 */
public class BrokeMenuEntity {
    private String pageSource;
    private List<BrokeMenuItem> list;

    public String getPageSource() {
        return pageSource;
    }

    public List<BrokeMenuItem> getList() {
        return list;
    }
}

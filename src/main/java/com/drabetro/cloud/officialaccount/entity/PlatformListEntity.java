package com.drabetro.cloud.officialaccount.entity;

import java.util.ArrayList;

/**
 * A page of subscription accounts, and whether a next page follows.
 */
public class PlatformListEntity {
    private ArrayList<PlatformDetailEntity> data;
    private boolean nextpage;

    public ArrayList<PlatformDetailEntity> getData() {
        return data;
    }

    public boolean isNextpage() {
        return nextpage;
    }
}

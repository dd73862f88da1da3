/*
 * Holds one subscription account from the server: id, name, avatar url, subscriber count and an
 * int subscribed flag, of which PlatformAdapter treats only 1 as subscribed. Setters let the count
 * and the flag be updated in place.
 */
package com.drabetro.cloud.officialaccount.entity;

/**
 * A subscription account as the member asking sees it.
 */
public class PlatformDetailEntity {
    private String accountId;
    private String name;
    private String avatar;
    private int subscribeNum;
    private int issubscribed;

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public int getIssubscribed() {
        return issubscribed;
    }

    public void setIssubscribed(int issubscribed) {
        this.issubscribed = issubscribed;
    }
}

package com.drabetro.cloud.officialaccount.entity;

/**
 * The server's plain acknowledgement of an account action.
 */
public class PlatformCommon {
}

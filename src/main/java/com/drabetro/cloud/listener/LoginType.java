package com.drabetro.cloud.listener;

/**
 * Why the sign-in screen was opened.
 */
public enum LoginType {
    DEFAULT_TYPE
}

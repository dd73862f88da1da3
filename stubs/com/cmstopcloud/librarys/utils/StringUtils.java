/*
 * Stand-in for the shared library's string helper (the library cannot be had here).
 */
package com.cmstopcloud.librarys.utils;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}

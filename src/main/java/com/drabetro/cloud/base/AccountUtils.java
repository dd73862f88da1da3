package com.drabetro.cloud.base;

import android.content.Context;

/**
 * The signed-in member, as the sign-in screen saved it; empty while signed out.
 */
public class AccountUtils {

    public static final String PREFERENCES = "account";
    public static final String KEY_MEMBER_ID = "memberid";

    public static String getMemberId(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_MEMBER_ID, "");
    }
}

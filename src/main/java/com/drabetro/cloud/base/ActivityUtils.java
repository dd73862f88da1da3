package com.drabetro.cloud.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.login.LoginActivity;

/**
 * Screen-level helpers shared by the app's screens.
 */
public class ActivityUtils {

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(AccountUtils.getMemberId(context));
    }

    public static void startLoginActivity(Context context, LoginType type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("loginType", type);
        context.startActivity(intent);
    }
}

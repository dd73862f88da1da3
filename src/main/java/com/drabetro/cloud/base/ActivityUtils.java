/*
 * Helpers the screens share: the theme colour and colour states built from it, opening a news
 * item's page or the login screen, and whether a member is signed in.
 */
package com.drabetro.cloud.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.login.LoginActivity;

/**
 * Screen-level helpers shared by the app's screens.
 */
public class ActivityUtils {

    public static int getThemeColor(Context context) {
        return context.getResources().getColor(R.color.color_1d9beb);
    }

    /** Text colours of a draggable menu: selected in the theme colour, disabled greyed. */
    public static ColorStateList createDragColor(Context context) {
        // States are tried in order and the first match wins, so an item that is both selected and
        // disabled takes the theme colour. The minus sign means "not enabled", and the empty set
        // last matches everything else.
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {-android.R.attr.state_enabled}, {}},
                new int[]{getThemeColor(context), context.getResources().getColor(R.color.color_a9a9a9),
                        context.getResources().getColor(R.color.color_222222)});
    }

    /** Opens the news item's page. */
    public static void startNewsDetailActivity(Context context, NewItem item) {
        Intent intent = new Intent(context, LinkActivity.class);
        // These keys are the ones LinkActivity reads.
        intent.putExtra("url", item.getUrl());
        intent.putExtra("title", item.getTitle());
        context.startActivity(intent);
    }

    public static boolean isLogin(Context context) {
        // Signed in means the saved member id is non-empty; an id that was never saved reads as
        // the empty string.
        return !TextUtils.isEmpty(AccountUtils.getMemberId(context));
    }

    public static void startLoginActivity(Context context, LoginType type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("loginType", type);
        context.startActivity(intent);
    }
}

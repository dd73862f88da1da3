/*
 * Stand-in for the shared UI library's grid (the library cannot be had here): the grid that
 * PullToRefreshGridView refreshes; its header and footer are those of that container.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.widget.GridView;

public class GridViewWithHeaderAndFooter extends GridView {

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }
}

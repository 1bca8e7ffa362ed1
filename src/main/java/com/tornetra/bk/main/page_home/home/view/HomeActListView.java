/*
 * Reuses HomeTJView unchanged under its own class name so a layout can place this strip
 * separately. The four constructors only pass their arguments up.
 */
package com.tornetra.bk.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home page's recommended goods strip (NewHomeItem.listTj), drawn by HomeTJView.
 */
public class HomeActListView extends HomeTJView {

    public HomeActListView(Context context) {
        super(context);
    }

    public HomeActListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeActListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}

package com.tornetra.bk.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Entry pictures of the promotion page; drawn and opened like the home page's window pictures.
 */
public class HomeAdvView extends HomeWdowView {

    public HomeAdvView(Context context) {
        super(context);
    }

    public HomeAdvView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAdvView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeAdvView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}

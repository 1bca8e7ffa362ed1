/*
 * Inflates home_fc_view through BaseXViewGroup and adds nothing else. No views are looked up, no
 * data methods exist and visibility stays as the layout sets it, so all content must come from the
 * layout itself.
 */
package com.tornetra.bk.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;

/**
 * Home section slot that the home page declares but fills with nothing.
 */
public class HomeFCView extends BaseXViewGroup {

    public HomeFCView(Context context) {
        super(context);
    }

    public HomeFCView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFCView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeFCView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fc_view;
    }
}

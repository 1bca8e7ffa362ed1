/*
 * A ViewPager whose two constructors pass straight to the base class, and which keeps an
 * HMRecyclerView handed in through setNestedChildView in the field recyc.
 */
package com.tornetra.bk.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class HMViewPager extends ViewPager {
    HMRecyclerView recyc;
    public HMViewPager(Context context) {
        super(context);
    }

    public HMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setNestedChildView(HMRecyclerView recyc) {
        this.recyc = recyc;
    }

}

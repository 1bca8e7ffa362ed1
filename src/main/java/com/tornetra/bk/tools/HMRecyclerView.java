package com.tornetra.bk.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that an HMViewPager can hold as its nested scrolling child.
 */
public class HMRecyclerView extends RecyclerView {

    public HMRecyclerView(Context context) {
        super(context);
    }

    public HMRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

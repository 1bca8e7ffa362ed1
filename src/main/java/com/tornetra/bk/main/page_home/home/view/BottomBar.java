/*
 * Builds the bottom tab bar from the bottom_bar layout and keeps a cart badge on it. iniView
 * caches the badge view. initListener points every id in TABS at setDefSelection, which recolours
 * all tabs and broadcasts the picked id through MyEvent.
 */
package com.tornetra.bk.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.base.xxbase.event.MyEvent;

/**
 * Five tabs. Picking one (tap or setDefSelection) highlights it and posts MsgEvent 333333 with the
 * tab's view id; MainActivity shows the matching fragment on that event.
 */
public class BottomBar extends BaseXViewGroup {
    /**
     * Every id here must be a TextView in bottom_bar, because setDefSelection assigns each lookup
     * to a TextView.
     */
    private static final int[] TABS = {R.id.view_bottombar_home, R.id.view_bottombar_cate,
            R.id.view_bottombar_cart, R.id.view_bottombar_pt, R.id.view_bottombar_mine};
    private TextView view_bottombar_num;

    public BottomBar(Context context) {
        super(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_bar;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_bottombar_num = findViewById(R.id.view_bottombar_num);
    }

    @Override
    protected void initListener() {
        super.initListener();
        for (int id : TABS) {
            findViewById(id).setOnClickListener(v -> setDefSelection(v.getId()));
        }
    }

    /**
     * The event is posted even when the tab is already selected. An id outside TABS greys every
     * tab yet still posts.
     */
    public void setDefSelection(int viewId) {
        for (int id : TABS) {
            TextView tab = findViewById(id);
            tab.setTextColor(getContext().getColor(id == viewId ? R.color.C1 : R.color.C4));
        }
        MyEvent.sendEvent(333333, viewId);
    }

    /**
     * Badge on the cart tab; 0 or less hides it.
     */
    public void setCartNum(int num) {
        // For example, 150 shows 99+ and 7 shows 7. A negative count still sets its text, but the
        // next line hides the badge.
        view_bottombar_num.setText(num > 99 ? "99+" : String.valueOf(num));
        view_bottombar_num.setVisibility(num > 0 ? VISIBLE : GONE);
    }
}

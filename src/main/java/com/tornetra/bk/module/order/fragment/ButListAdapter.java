/*
 * Adapter for a single-choice list of strings. Each row shows one string, and the row equal to the
 * string given to setText is tinted with color C1 while the others use C3. The first row hides its
 * divider line and later rows show it.
 */
package com.tornetra.bk.module.order.fragment;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;

import java.util.List;

public class ButListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Holds the currently selected value. convert compares every row with it, so it must be set
     * before any row binds.
     */
    private String text;

    public ButListAdapter(@Nullable List<String> data) {
        super(R.layout.re_pop_blist, data);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.re_blist_text, item);
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.re_blist_line, false);
        } else {
            helper.setGone(R.id.re_blist_line, true);
        }

        if (text.equals(item)) {
            helper.setTextColor(R.id.re_blist_text, mContext.getColor(R.color.C1));
        } else {
            helper.setTextColor(R.id.re_blist_text, mContext.getColor(R.color.C3));
        }
    }
}

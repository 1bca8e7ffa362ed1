/*
 * Lists the gifts earned on the order confirmation page and totals their quantity. iniView finds
 * the count label and row container and starts hidden. Each setData call rebuilds the rows from
 * scratch, one per gift detail, and shows the view only when the list is non-empty.
 */
package com.tornetra.bk.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ListUtils;

import java.util.List;

/**
 * Full-combination gifts (满赠) on the order confirmation, one row per gift (name, value, number);
 * hidden when there are none.
 */
public class SureListGiftView extends BaseXViewGroup {
    private TextView sure_gift_count;
    private LinearLayout sure_gift_list;

    public SureListGiftView(Context context) {
        super(context);
    }

    public SureListGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SureListGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SureListGiftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_sure_list_gift;
    }

    @Override
    public void iniView() {
        super.iniView();
        sure_gift_count = findViewById(R.id.sure_gift_count);
        sure_gift_list = findViewById(R.id.sure_gift_list);
        // Hidden until setData receives at least one gift.
        setVisibility(GONE);
    }

    /**
     * Needs iniView to have run first, since it uses the views found there.
     */
    public void setData(List<PlaceGift> gifts) {
        // Old rows are removed before the empty check, so repeated calls never stack rows and an
        // empty list also clears the previous ones.
        sure_gift_list.removeAllViews();
        if (ListUtils.isEmpty(gifts)) {
            setVisibility(GONE);
            return;
        }
        int count = 0;
        for (PlaceGift gift : gifts) {
            // A gift with no detail list adds no rows. If every gift is like that, the view still
            // shows, with a count of 0.
            if (gift.detail == null) continue;
            for (PlaceGift.Detail detail : gift.detail) {
                View row = LayoutInflater.from(getContext()).inflate(R.layout.item_sure_gift, sure_gift_list, false);
                ((TextView) row.findViewById(R.id.sure_gift_name)).setText(gift.name + "：" + detail.name);
                ((TextView) row.findViewById(R.id.sure_gift_price)).setText(BankTools.showRmbMoney(detail.price));
                ((TextView) row.findViewById(R.id.sure_gift_num)).setText("X" + detail.num);
                sure_gift_list.addView(row);
                // count sums quantities, not rows: details with num 2 and 3 give "满赠礼品 5 份".
                count += detail.num;
            }
        }
        sure_gift_count.setText("满赠礼品 " + count + " 份");
        setVisibility(VISIBLE);
    }
}

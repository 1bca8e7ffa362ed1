package com.tornetra.bk.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.tools.ListUtils;

import java.util.List;

/**
 * Full-combination gifts (满赠) on the order confirmation; hidden when there are none.
 */
public class SureListGiftView extends BaseXViewGroup {
    private TextView sure_gift_count;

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
        setVisibility(GONE);
    }

    public void setData(List<PlaceGift> gifts) {
        if (ListUtils.isEmpty(gifts)) {
            setVisibility(GONE);
            return;
        }
        sure_gift_count.setText("满赠礼品 " + gifts.size() + " 份");
        setVisibility(VISIBLE);
    }
}

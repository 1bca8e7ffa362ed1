/*
 * Shows the gift-purchase strip of a live goods item and opens a popup with its details when
 * tapped. setData relies on the four child views that iniView looks up in the layout named by
 * getLayoutId. setData hides the strip unless the bean qualifies. Otherwise it fills the tabs and
 * message, and packs the first label with the gift description into a GoodsButMsg that the click
 * listener passes to GoodsLiveButPop.
 */
package com.tornetra.bk.main.page_home.live.view.but;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.main.page_home.live.bean.VideoPShopBean;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.item.GoodsTabsView;

public class GoodsItemLiveButView extends BaseXViewGroup {
    private GoodsTabsView regmn_but_tab;
    private LinearLayout regmn_but_lyout;
    private TextView regmn_but_msg,regmn_but_ok;


    public GoodsItemLiveButView(Context context) {
        super(context);
    }

    public GoodsItemLiveButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItemLiveButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsItemLiveButView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        regmn_but_tab = findViewById(R.id.regmn_but_tab);
        regmn_but_lyout = findViewById(R.id.regmn_but_lyout);
        regmn_but_msg = findViewById(R.id.regmn_but_msg);
        regmn_but_ok = findViewById(R.id.regmn_but_ok);
    }

    public void setData(VideoPShopBean bean) {
        // Only a bean with is_gift_purchase equal to 1 and a non-empty giftDesc goes on; anything
        // else hides the strip and returns.
        if (bean.is_gift_purchase != 1 || TextUtils.isEmpty(bean.giftDesc)) {
            regmn_but_lyout.setVisibility(GONE);
            return;
        }
        // A giftPrice of 0 also hides the strip, even when the flag and description are present.
        if (bean.giftPrice == 0) {
            regmn_but_lyout.setVisibility(GONE);
            return;
        }


        // VISIBLE is set before get(0) runs, so an empty label list throws after the strip is
        // shown and the catch hides it again.
        try {
            regmn_but_tab.setTabs(bean.label);
            regmn_but_lyout.setVisibility(VISIBLE);

            final GoodsButMsg butMsg = new GoodsButMsg();
            butMsg.description = bean.giftDesc;
            butMsg.label = bean.label.get(0);
            regmn_but_msg.setText(bean.giftDesc);

        // Calling setData again replaces this listener; each tap builds a new popup from the
        // butMsg captured here.
        regmn_but_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                new GoodsLiveButPop(getContext(), butMsg).show();
            }
        });
        } catch (Exception e) {
            regmn_but_lyout.setVisibility(GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_live_item_but;
    }
}

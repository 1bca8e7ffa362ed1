/*
 * Card filled by setShopData from a GoodsData: it loads the thumbnail, sets the name, and formats
 * the price with BankTools.showRmbMoney before showing the card. It starts hidden once its views
 * are found. The buy tap goes through NoDoubleClickListener's onNoDoubleClick and reports the
 * stored GoodsData.
 */
package com.tornetra.bk.main.page_home.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hezong.live.bean.GoodsData;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.NoDoubleClickListener;

/**
 * Card of the goods the anchor has pinned. Its buy button reports 120 with the GoodsData; the close
 * button hides the card until the next pin.
 */
public class LiveShopUpView extends BaseXViewGroup {
    private ImageView live_shop_up_img;
    private TextView live_shop_up_name, live_shop_up_price;
    /**
     * Last goods set. The card stays hidden until setShopData runs, so a buy tap always has data.
     */
    private GoodsData shopData;

    public LiveShopUpView(Context context) {
        super(context);
    }

    public LiveShopUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveShopUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveShopUpView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_shop_up_view;
    }

    @Override
    public void iniView() {
        super.iniView();
        live_shop_up_img = findViewById(R.id.live_shop_up_img);
        live_shop_up_name = findViewById(R.id.live_shop_up_name);
        live_shop_up_price = findViewById(R.id.live_shop_up_price);
        // Hidden at start, so the card appears only after the first pin.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.live_shop_up_buy).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(120, shopData);
            }
        });
        findViewById(R.id.live_shop_up_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the card. shopData is kept, and the next setShopData shows the card
                // again.
                setVisibility(GONE);
            }
        });
    }

    /**
     * data and data.goods must be non-null; each call replaces the card's content and shows it.
     */
    public void setShopData(GoodsData data) {
        shopData = data;
        ImgDown.load(live_shop_up_img, data.goods.thumbnail);
        live_shop_up_name.setText(data.goods.name);
        live_shop_up_price.setText(BankTools.showRmbMoney(data.goods.price));
        setVisibility(VISIBLE);
    }
}

/*
 * Binds each Goods to a re_pers_goods row: name, maker, captioned spec and expiry, price view,
 * image and label tabs.
 */
package com.tornetra.bk.main.page_home.new_person;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.item.GoodsPriceView;
import com.tornetra.bk.tools.item.GoodsTabsView;

import java.util.List;

public class PersListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public PersListAdapter(List<Goods> list) {
        super(R.layout.re_pers_goods, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // Marks the add button and row body as child-click targets, which NewPersActivity's
        // OnItemChildClickListener relies on.
        helper.addOnClickListener(R.id.regm_add, R.id.regm_lyout);

        helper.setText(R.id.regm_name, item.getName());
        helper.setText(R.id.regm_cj, item.getManufacturerName());

        // The spec and expiry values are appended to fixed captions, so a null value appears as
        // the text null.
        helper.setText(R.id.regm_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.regm_xq, "效期: " + item.getExpirationDate());

        GoodsPriceView goodsPriceView = helper.getView(R.id.goods_price_view);
        goodsPriceView.setData(item);
        ImgDown.load((ImageView) helper.getView(R.id.regm_img), item.getImg());
        GoodsTabsView tabsView = helper.getView(R.id.regm_tabs);
        tabsView.setTabs(item.getLabel());


    }

}

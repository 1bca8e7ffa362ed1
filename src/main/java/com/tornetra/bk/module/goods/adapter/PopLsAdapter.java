/*
 * Shows the view-history list as a mix of section titles and product rows. Each GdelLsjl picks its
 * layout through the item types registered in the constructor.
 */
package com.tornetra.bk.module.goods.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.common.GdelLsjl;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

public class PopLsAdapter extends BaseMultiItemQuickAdapter<GdelLsjl, BaseViewHolder> {
    public PopLsAdapter(List<GdelLsjl> data) {
        super(data);
        // Type 1 maps to the title layout and type 2 to the product row layout; an item's type
        // must be one of these two.
        addItemType(1, R.layout.pop_gdel_ls_title);
        addItemType(2, R.layout.pop_gdel_ls_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GdelLsjl item) {
        switch (helper.getItemViewType()) {
            case 1:
                // Title rows read only the title field; their dataItem is not used.
                helper.setText(R.id.re_ls_title, item.title);
                break;
            case 2:
                Goods goods = item.dataItem;
                // The default goods icon is passed as both placeholder and error image, so a
                // missing or failed image still shows it.
                ImgDown.load((ImageView) helper.getView(R.id.re_ls_img), goods.getImg(), R.drawable.icon_default_goods, R.drawable.icon_default_goods);
                helper.setText(R.id.re_ls_name, goods.getName());
                helper.setText(R.id.re_ls_gg, goods.getSpecification());
                helper.setText(R.id.re_ls_cj, goods.getManufacturerName());
                break;
        }
    }
}

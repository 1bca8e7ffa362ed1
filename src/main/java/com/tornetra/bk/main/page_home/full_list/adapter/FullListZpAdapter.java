/*
 * Shows the same gift fields as FullDelListZpAdapter but in the re_zp_full layout with full_zp_
 * view IDs, with no click handling. This includes picture, name, quantity, the threshold copied
 * onto each gift and the formatted price.
 */
package com.tornetra.bk.main.page_home.full_list.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_home.full_list.bean.FullGiftsDelBean;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

public class FullListZpAdapter extends BaseQuickAdapter<FullGiftsDelBean, BaseViewHolder>{

    public FullListZpAdapter(List<FullGiftsDelBean> data) {
        super(R.layout.re_zp_full, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullGiftsDelBean item) {
        ImgDown.load((ImageView) helper.getView(R.id.full_zp_img),item.picture);
        helper.setText(R.id.full_zp_name,item.name);
        // num is a String and is joined as it is, so the quantity shows exactly as received.
        helper.setText(R.id.full_zp_num,"数量: "+item.num);
        helper.setText(R.id.full_zp_mk,"优惠门槛: "+item.threshold+"元");
        helper.setText(R.id.full_zp_price,  BankTools.showRmbMoney(item.price));
    }
}

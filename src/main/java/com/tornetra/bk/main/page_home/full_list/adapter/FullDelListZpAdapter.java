/*
 * Renders each FullGiftsDelBean gift as a display-only re_del_zp_full row showing picture, name,
 * quantity, threshold and formatted price. No click views are registered. The threshold field is
 * set per gift, for example by FullListBean.getGifts, which copies it from the parent tier.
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

public class FullDelListZpAdapter extends BaseQuickAdapter<FullGiftsDelBean, BaseViewHolder>{

    public FullDelListZpAdapter(List<FullGiftsDelBean> data) {
        super(R.layout.re_del_zp_full, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullGiftsDelBean item) {
        ImgDown.load((ImageView) helper.getView(R.id.full_dzp_img),item.picture);
        helper.setText(R.id.full_dzp_name,item.name);
        helper.setText(R.id.full_dzp_num,"数量: "+item.num);
        // threshold is a String joined as it is, so a null value prints as "null元".
        helper.setText(R.id.full_dzp_mk,"优惠门槛: "+item.threshold+"元");
        helper.setText(R.id.full_dzp_price, BankTools.showRmbMoney(item.price));
    }
}

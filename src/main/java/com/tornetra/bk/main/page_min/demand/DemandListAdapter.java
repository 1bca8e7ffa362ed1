/*
 * Fills one re_demand row per DemandItem: the name, then labelled lines for spec and maker, price
 * and quantity, message, and publish and expiry times. The picture slot shows only the first
 * picture, and is hidden when the item has none.
 */
package com.tornetra.bk.main.page_min.demand;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_min.demand.bean.DemandItem;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.ListUtils;

import java.util.List;

/**
 * One re_demand row per purchase request.
 */
public class DemandListAdapter extends BaseQuickAdapter<DemandItem, BaseViewHolder> {
    public DemandListAdapter(List<DemandItem> list) {
        super(R.layout.re_demand, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DemandItem item) {
        helper.setText(R.id.re_demand_name, item.name);
        helper.setText(R.id.re_demand_gg, "规格: " + item.specification + "    厂家: " + item.manufacturer);
        helper.setText(R.id.re_demand_num, "期望价格: " + item.price + "    数量: " + item.quantity);
        helper.setText(R.id.re_demand_msg, "留言: " + item.leaveMessage);
        helper.setText(R.id.re_demand_time, "发布时间: " + item.createTime + "    有效期至: " + item.expirationTime);
        // With setGone, the second argument is visibility, so the image shows only when picture is
        // non-empty.
        helper.setGone(R.id.re_demand_img, !ListUtils.isEmpty(item.picture));
        if (!ListUtils.isEmpty(item.picture)) ImgDown.load((ImageView) helper.getView(R.id.re_demand_img), item.picture.get(0));
    }
}

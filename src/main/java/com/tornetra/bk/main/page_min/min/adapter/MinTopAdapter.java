/*
 * Binds each MinTopBean to a re_min_top_item cell, showing its title and icon and a number badge
 * on the cell's re_min_top_lyout container. The badge object lives in the bean, not in the view
 * holder, so the bean must carry a non-null qBadgeView before it is bound.
 */
package com.tornetra.bk.main.page_min.min.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_min.min.bean.MinTopBean;

import java.util.List;

public class MinTopAdapter extends BaseQuickAdapter<MinTopBean, BaseViewHolder> {

    public MinTopAdapter(List<MinTopBean> data) {
        super(R.layout.re_min_top_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MinTopBean item) {
        //适配名称 图标 和 小红点
        helper.setImageResource(R.id.re_min_top_img,item.imgName);
        helper.setText(R.id.re_min_top_text,item.title);

        //设置角标点 如果已经绑定则不进行绑定
        LinearLayout view = helper.getView(R.id.re_min_top_lyout);
        // A badge with no target has never been attached, so it is offset and bound to this cell's
        // layout once; every later bind of the same bean only updates the count.
        if (item.qBadgeView.getTargetView() == null){
            item.qBadgeView.setGravityOffset(0,0,false);
            item.qBadgeView.bindTarget(view);
            // number is 0 unless a caller set it, since the bean's constructor does not take it.
            item.qBadgeView.setBadgeNumber(item.number);//设置初始个数
        }else {
            item.qBadgeView.setBadgeNumber(item.number);//设置消息个数
        }

    }
}

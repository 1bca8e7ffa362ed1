/*
 * Adapter for the promotion title strip. Each row shows a title, colored C1 when isCheck is set
 * and C2 otherwise, with a width worked out from the window and the item count.
 */
package com.tornetra.bk.main.page_home.prom;

import android.app.Activity;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_home.home.bean.PromTitleBean;
import com.tornetra.bk.tools.DisplayUtil;

import java.util.List;

public class NPTitleAdapter extends BaseQuickAdapter<PromTitleBean, BaseViewHolder> {
    public NPTitleAdapter(List<PromTitleBean> list) {
        super(R.layout.re_prom_title, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromTitleBean item) {
        helper.setText(R.id.repr_title,item.name);

        if (item.isCheck){
            helper.setTextColor(R.id.repr_title,mContext.getColor(R.color.C1));
        }else {
            helper.setTextColor(R.id.repr_title,mContext.getColor(R.color.C2));
        }
        // Up to four titles share the screen width; beyond that each takes a quarter
        int width;
        if (getData().size()<=4){
            // This is integer division of the window width: on a 1080-pixel window three titles
            // get 360 each and six get 270 each. mContext must be an Activity for the cast to
            // work.
            width = DisplayUtil.getWindowsWidth((Activity) mContext)/getData().size();
        }else {
            width=DisplayUtil.getWindowsWidth((Activity) mContext)/4;
        }

        ViewGroup.LayoutParams layoutParams= helper.getView(R.id.repr_title).getLayoutParams();
        layoutParams.width=width;
        helper.getView(R.id.repr_title).setLayoutParams(layoutParams);

    }

}

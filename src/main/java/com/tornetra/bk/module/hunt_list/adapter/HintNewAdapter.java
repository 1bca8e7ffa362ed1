/*
 * Multi-type RecyclerView adapter over a flat list of HuntNewRootBean, where type-1 rows show a
 * heading from title and type-2 rows show highLight. It reuses the group and content layouts of
 * the expandable hint list, and highLight is rendered with Html.fromHtml so markup in it styles
 * the matched text.
 */
package com.tornetra.bk.module.hunt_list.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.hunt_bean.HuntNewItem;
import com.tornetra.bk.bean.hunt_bean.HuntNewRootBean;

import java.util.List;

public class HintNewAdapter extends BaseMultiItemQuickAdapter<HuntNewRootBean, BaseViewHolder> {

    public HintNewAdapter(List<HuntNewRootBean> data) {
        super(data);
        addItemType(1 , R.layout.item_hunt_hint_group);
        addItemType(2 , R.layout.item_hunt_hint_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuntNewRootBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_name, item.title);
                break;
            case 2:
                // Any item reported with view type 2 must be a HuntNewItem, or this cast throws
                // ClassCastException.
                HuntNewItem huntNewItem = (HuntNewItem) item;
                TextView tv_content = helper.getView(R.id.tv_content);
                tv_content.setText(Html.fromHtml(huntNewItem.highLight));
                break;
        }
    }
}

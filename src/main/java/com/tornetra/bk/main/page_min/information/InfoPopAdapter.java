/*
 * Shows each InfoPopBean as its name plus a download icon. The icon is tinted with color C4 when
 * url is empty and with #2577e3 otherwise, which matches the rows InfoPop acts on when tapped.
 */
package com.tornetra.bk.main.page_min.information;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;

import java.util.List;

public class InfoPopAdapter extends BaseQuickAdapter<InfoPopBean, BaseViewHolder> {
    public InfoPopAdapter(List<InfoPopBean> data) {
        super(R.layout.re_info_pop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoPopBean item) {
        helper.setText(R.id.re_info_pop_name,item.name);
        ImageView imageView = helper.getView(R.id.re_info_pop_down);
        if (TextUtils.isEmpty(item.url)){
            // mutate() gives this view its own drawable state, so tinting one row does not recolor
            // other rows that share the same icon resource.
            imageView.getDrawable().mutate().setTint(mContext.getColor(R.color.C4));
        }else {
            imageView.getDrawable().mutate().setTint (Color.parseColor("#2577e3"));
        }

    }
}

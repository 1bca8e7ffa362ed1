/*
 * Binds each WheMy record to one re_wheel_pop_item row. The image is loaded from img through
 * ImgDown, and name, sys_des and get_time go into three text views.
 */
package com.tornetra.bk.module.wheel.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.module.wheel.bean.WheMy;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

/**
 * 自定义列表样式
 */

public class WheePopAdapter extends BaseQuickAdapter<WheMy, BaseViewHolder> {

    public WheePopAdapter(List<WheMy> data) {
        super(R.layout.re_wheel_pop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WheMy item) {
        ImageView imageView = holder.getView(R.id.whe_my_img);
        ImgDown.load(imageView, item.img);
        holder.setText(R.id.whe_my_name, item.name);
        holder.setText(R.id.whe_my_msg, item.sys_des);
        // get_time is shown as the string received, with no date formatting here.
        holder.setText(R.id.whe_my_time, item.get_time);

    }
}

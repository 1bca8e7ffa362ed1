/*
 * Binds each InfoBean to a re_info_item row: the image URL goes through ImgDown.loadGoods into the
 * row's image view, and the name, license number and manufacturer name fill three text views,
 * while serial_number is not shown.
 */
package com.tornetra.bk.main.page_min.information;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

public class InfoAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {
    public InfoAdapter(List<InfoBean> data) {
        super(R.layout.re_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        ImgDown.loadGoods((ImageView) helper.getView(R.id.re_comm_img),item.img);
        helper.setText(R.id.re_comm_name,item.name);
        helper.setText(R.id.re_comm_tv1,item.license_number);
        helper.setText(R.id.re_comm_tv2,item.manufacturer_name);
    }
}

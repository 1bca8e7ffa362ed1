package com.tornetra.bk.main.page_min.demand;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

/**
 * Image grid with an add slot: a bean with type true is the add button, any other shows its image,
 * with the clear button only while isClear is true.
 */
public class XImgsAdapter extends BaseQuickAdapter<XImgsBean, BaseViewHolder> {

    public XImgsAdapter(List<XImgsBean> data) {
        super(R.layout.item_up_imgs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XImgsBean item) {
        helper.setGone(R.id.re_prop_add, item.type);
        helper.setGone(R.id.re_prop_img_lyout, !item.type);
        helper.setGone(R.id.re_prop_clear, !item.type && item.isClear);
        if (!item.type) {
            ImgDown.load((ImageView) helper.getView(R.id.re_prop_img), item.imgPath);
        }
        helper.addOnClickListener(R.id.re_prop_add, R.id.re_prop_img_lyout, R.id.re_prop_clear);
    }
}

package com.tornetra.bk.module.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

/**
 * Receipt image slots. An empty imgPath shows the add button; otherwise the image (a URL or a
 * local path) with its clear button.
 */
public class UpImgsAdapter extends BaseQuickAdapter<UpImgsBean, BaseViewHolder> {

    public UpImgsAdapter(List<UpImgsBean> data) {
        super(R.layout.item_up_imgs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpImgsBean item) {
        boolean empty = TextUtils.isEmpty(item.imgPath);
        helper.setGone(R.id.re_prop_add, empty);
        helper.setGone(R.id.re_prop_img_lyout, !empty);
        helper.setGone(R.id.re_prop_clear, !empty);
        if (!empty) {
            ImgDown.load((ImageView) helper.getView(R.id.re_prop_img), item.imgPath);
        }
        helper.addOnClickListener(R.id.re_prop_add, R.id.re_prop_img_lyout, R.id.re_prop_clear);
    }
}

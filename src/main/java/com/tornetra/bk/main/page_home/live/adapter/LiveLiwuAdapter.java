/*
 * Binds each LiwuData gift to a live_liwu_adapter cell showing its picture, name and points cost,
 * and shows the picked state from its isCleck flag. The adapter never changes isCleck itself, so
 * the host's item-child listener must set it and refresh the rows.
 */
package com.tornetra.bk.main.page_home.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hezong.live.bean.LiwuData;
import com.tornetra.bk.R;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

/**
 * Gift grid cell: tapping re_liwu_line picks the gift (highlighted, with its send button re_liwu_ok).
 */
public class LiveLiwuAdapter extends BaseQuickAdapter<LiwuData, BaseViewHolder> {
    public LiveLiwuAdapter(List<LiwuData> data) {
        super(R.layout.live_liwu_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiwuData item) {
        // Registered on every bind, so recycled views keep both click targets.
        helper.addOnClickListener(R.id.re_liwu_line, R.id.re_liwu_ok);
        ImgDown.load((ImageView) helper.getView(R.id.re_liwu_img), item.img);
        helper.setText(R.id.re_liwu_name, item.name);
        helper.setText(R.id.re_liwu_integral, item.integral + "积分");
        // isCleck drives both the highlight here and the visibility of re_liwu_ok below, so the
        // two always change together.
        helper.setBackgroundColor(R.id.re_liwu_line, getContext().getColor(item.isCleck ? R.color.C11 : R.color.transparent));
        helper.setGone(R.id.re_liwu_ok, item.isCleck);
    }
}

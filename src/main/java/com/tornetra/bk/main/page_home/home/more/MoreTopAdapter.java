/*
 * Binds one category cell in the top grid: the name always, and the icon only when the category
 * has one.
 */
package com.tornetra.bk.main.page_home.home.more;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.CateBean;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

public class MoreTopAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {
    public MoreTopAdapter(@Nullable List<CateBean> data) {
        super(R.layout.re_more_top, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CateBean item) {
        helper.setText(R.id.re_tname, item.name);
        // A null or empty icon hides the image view (GONE), so a recycled cell never keeps the
        // previous category's picture. Otherwise the view is shown and the icon is loaded.
        if (TextUtils.isEmpty(item.icon)) {
            helper.setGone(R.id.re_tpic,false);
        }else {
            helper.setGone(R.id.re_tpic,true);
            ImgDown.load((ImageView) helper.getView(R.id.re_tpic), item.icon);
        }
    }
}

/*
 * Popup that lists categories as tappable chips in a flex-wrap layout. Picking one reports it to
 * the caller's listener with code 101 and closes the popup. The category list arrives as the first
 * constructor argument and is stored in iniCreateData. initView then turns it into one chip per
 * entry, so it needs that list set first.
 */
package com.tornetra.bk.main.page_cate.new_cate.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.main.page_cate.new_cate.bean.NewCateBean;
import com.tornetra.bk.tools.NoDoubleClickListener;

import java.util.List;

public class NCateSiftPop extends BaseXPopup {
    private FlexboxLayout view_pop_tabs;

    public NCateSiftPop(Context context, Object... args) {
        super(context, true, 3, args);
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        setBackgroundView(getBgView());
        // args[0] must hold the category list; an object that is not a List fails at this cast.
        itemList = (List<NewCateBean>) args[0];
    }

    List<NewCateBean> itemList;

    @Override
    protected void initView() {
        super.initView();
        view_pop_tabs = findViewById(R.id.view_pop_tabs);
        for (int i = 0; i < itemList.size(); i++) {
            view_pop_tabs.addView(getItem(itemList.get(i)));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private View getBgView() {
        return View.inflate(getContext(), R.layout.pop_cate_sift_bg, null);
    }

    private View getItem(NewCateBean cateBean) {
        View itemView = View.inflate(getContext(), R.layout.pop_item_sift, null);
        ((TextView) itemView.findViewById(R.id.item_siftext)).setText(cateBean.name);
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The callback receives the chosen bean itself before the popup hides, so the
                // caller can read its id or name.
                getListener().onCallback(101, cateBean);
                hide();
            }
        });
        return itemView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_cate_sift;
    }

    @Override
    public boolean isShowTopAnima() {
        return true;
    }

}

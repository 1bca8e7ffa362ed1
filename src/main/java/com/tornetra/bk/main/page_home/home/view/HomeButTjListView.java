/*
 * Shows recommended goods in a two-column grid that pages along with a host's SmartRefreshLayout.
 * The adapter is made in iniCreate so that iniView can attach it and initListener can add the
 * child-click handler, which routes to GoodsClass.goodsCheck. Each fetched page goes through
 * simpleRequestData, which replaces or appends goods, records the page, hides the view when there
 * are no goods and switches load-more.
 */
package com.tornetra.bk.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.item.GoodsAddView;
import com.tornetra.bk.tools.item.GoodsClass;
import com.tornetra.bk.tools.item.GoodsPriceView;

import java.util.ArrayList;
import java.util.List;

/**
 * "为你推荐" goods grid at the bottom of the home page. The host requests the pages; this view keeps
 * the page it last showed and turns the host's load-more on while pages remain.
 */
public class HomeButTjListView extends BaseXViewGroup {
    private RecyclerView home_but_re;
    private ButAdapter adapter;
    /**
     * The last page number given to simpleRequestData or setPage; getPage hands it back so the
     * caller can ask for the next one.
     */
    private int page;

    public HomeButTjListView(Context context) {
        super(context);
    }

    public HomeButTjListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeButTjListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeButTjListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_but_tj_list_view;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        adapter = new ButAdapter(new ArrayList<>());
    }

    @Override
    public void iniView() {
        super.iniView();
        home_but_re = findViewById(R.id.home_but_re);
        home_but_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is off so the grid scrolls with the page around it instead of on its
        // own.
        home_but_re.setNestedScrollingEnabled(false);
        home_but_re.setAdapter(adapter);
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener((a, view, position) -> GoodsClass.goodsCheck(getContext(), adapter, view, position));
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    /**
     * Page 1 (or less) replaces the goods, later pages are appended.
     */
    public void simpleRequestData(List<Goods> list, int pageNumber, int totalPage, SmartRefreshLayout refresh) {
        page = pageNumber;
        if (pageNumber <= 1) {
            // A null list on page 1 clears the grid. On a later page a null list is skipped and
            // the existing goods stay.
            adapter.setNewData(list == null ? new ArrayList<>() : list);
        } else if (list != null) {
            adapter.addData(list);
        }
        setVisibility(adapter.getData().isEmpty() ? GONE : VISIBLE);
        // For example, page 2 of 3 keeps load-more on, while page 3 of 3, or a totalPage of 0,
        // turns it off.
        refresh.setEnableLoadMore(pageNumber < totalPage);
    }

    /**
     * Binds one goods per cell; the price and add widgets each take the whole Goods.
     */
    private static class ButAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

        ButAdapter(List<Goods> data) {
            super(R.layout.home_but_tj_list_view_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Goods item) {
            // Both the card body and the add button are registered, so goodsCheck receives
            // whichever view was tapped.
            helper.addOnClickListener(R.id.home_but_lyout, R.id.home_but_add);
            ImgDown.loadGoods((ImageView) helper.getView(R.id.home_but_img), item.getImg());
            helper.setText(R.id.home_but_name, item.getName());
            helper.setText(R.id.home_but_cj, item.getManufacturerName());
            ((GoodsPriceView) helper.getView(R.id.goods_price_view)).setData(item);
            ((GoodsAddView) helper.getView(R.id.home_but_add)).setData(item);
        }
    }
}

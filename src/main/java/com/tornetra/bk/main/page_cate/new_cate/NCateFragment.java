/*
 * Category tab. initData fetches the category tree and selects the first top-level entry.
 * Selecting sets isClick on exactly one entry, stores it in top and loads its goods into the
 * embedded CateGoodsView through a fresh GoodsWords holding only the category id. The sift button
 * opens NCateSiftPop over top's children, and a picked child is loaded the same way without
 * changing top.
 */
package com.tornetra.bk.main.page_cate.new_cate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXFragment;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.main.page_cate.new_cate.adapter.NCateListAdapter;
import com.tornetra.bk.main.page_cate.new_cate.adapter.NCateRightAdapter;
import com.tornetra.bk.main.page_cate.new_cate.bean.NewCateBean;
import com.tornetra.bk.main.page_cate.new_cate.pop.NCateSiftPop;
import com.tornetra.bk.main.page_home.goods_list.view.GoodsListView;
import com.tornetra.bk.module.hunt_list.HuntNewActivity;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.item.GoodsClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tab: top-level categories on the left, the goods of the chosen category on the right;
 * 筛选 narrows to one of the chosen category's subcategories.
 */
public class NCateFragment extends BaseXFragment {
    /**
     * This same list instance is handed to listAdapter, so its contents are replaced in place,
     * never the reference, or the adapter would keep drawing the old list.
     */
    private List<NewCateBean> cateList;
    private NCateListAdapter listAdapter;
    /** The top-level category picked on the left. */
    private NewCateBean top;
    private TextView ncate_sift_txt;
    private CateGoodsView goodsView;

    public static NCateFragment newInstance() {
        Bundle args = new Bundle();
        NCateFragment fragment = new NCateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ncate_fragment;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        cateList = new ArrayList<>();
        listAdapter = new NCateListAdapter(cateList);
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView ncate_left = findViewById(R.id.ncate_left);
        ncate_left.setLayoutManager(new LinearLayoutManager(getContext()));
        ncate_left.setAdapter(listAdapter);
        ncate_sift_txt = findViewById(R.id.ncate_sift_txt);
        // Created in code and added to the container rather than inflated, so it uses
        // CateGoodsView's right-hand adapter.
        goodsView = new CateGoodsView(getContext());
        ((ViewGroup) findViewById(R.id.ncate_goods_lyout)).addView(goodsView);
    }

    @Override
    protected void initListener() {
        super.initListener();
        listAdapter.setOnItemClickListener((adapter, view, position) -> selectTop(position));
        // Child clicks inside goods rows go to GoodsClass.goodsCheck together with the goods
        // view's adapter and the row position.
        goodsView.getAdapter().setOnItemChildClickListener((adapter, view, position) ->
                GoodsClass.goodsCheck(getContext(), goodsView.getAdapter(), view, position));
        findViewById(R.id.ncate_search).setOnClickListener(v -> HuntNewActivity.start(getContext()));
        findViewById(R.id.ncate_sift).setOnClickListener(v -> showSift());
    }

    @Override
    protected void initData() {
        super.initData();
        CommonApi.buildCateApi().submit(new RequestBack<ResponseData<List<NewCateBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<NewCateBean>> response) {
                // A non-200 code shows the server message and leaves the current categories and
                // goods untouched.
                if (response.getCode() != 200) {
                    CmToast.showLong(getContext(), response.getMessage());
                    return;
                }
                // Empty or null content selects nothing, so top stays null and the sift button
                // does nothing.
                if (!ListUtils.isEmpty(response.getContent())) {
                    cateList.clear();
                    cateList.addAll(response.getContent());
                    // Selecting the first category fills the goods side without a tap.
                    selectTop(0);
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "分类获取失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Clears every flag except position's in one pass; position must be inside cateList, or get
     * throws.
     */
    private void selectTop(int position) {
        for (int i = 0; i < cateList.size(); i++) {
            cateList.get(i).isClick = i == position;
        }
        listAdapter.notifyDataSetChanged();
        // top is kept apart from any child picked in the sift pop, so the pop always lists the top
        // category's children.
        top = cateList.get(position);
        showCate(top);
    }

    /**
     * Lists the goods of cate, the top-level category or one of its subcategories.
     */
    private void showCate(NewCateBean cate) {
        // The sift label shows whichever category is being listed, top or child.
        ncate_sift_txt.setText(cate.name);
        GoodsWords words = new GoodsWords();
        // A new GoodsWords per selection, so no earlier filter or child carries over; setData then
        // reloads the list.
        words.newCategoryLabelId = cate.id;
        goodsView.setData(words);
    }

    private void showSift() {
        // There is nothing to narrow to when no top category has been loaded or it has no
        // children.
        if (top == null || ListUtils.isEmpty(top.children)) {
            return;
        }
        NCateSiftPop pop = new NCateSiftPop(getContext(), top.children);
        pop.setOnViewChangeListener((code, values) -> {
            // Only callback code 101 is acted on, and it carries the picked child as values[0].
            if (code == 101) {
                showCate((NewCateBean) values[0]);
            }
        });
        pop.show();
    }

    /**
     * The goods search list drawn with the category rows.
     */
    public static class CateGoodsView extends GoodsListView {

        public CateGoodsView(Context context) {
            super(context);
        }

        /**
         * Only the adapter differs from GoodsListView; the fetching and paging are inherited.
         */
        @Override
        protected BaseQuickAdapter setAdapter() {
            return new NCateRightAdapter(new ArrayList<>());
        }
    }
}

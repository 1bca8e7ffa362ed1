/*
 * Shows group-purchase items in a three-column grid under a header; tapping the header or any item
 * opens the same grouping web page in CommonWebActivity. The adapter is built in iniCreate and
 * bound in iniView, and setData shows the section only for a non-empty list.
 */
package com.tornetra.bk.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.main.page_home.home.bean.PtBean;
import com.tornetra.bk.main.page_home.home.view.adapter.HomePtAdapter;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;

public class HomePtView extends BaseXViewGroup {
    private RecyclerView pt_re;
    private HomePtAdapter adapter;
    private List<PtBean> groupPurchase;
    /**
     * Header area found in iniView and given its click handler in initListener, so iniView must
     * have run before initListener.
     */
    LinearLayout pt_top_bg;

    public HomePtView(Context context) {
        super(context);
    }

    public HomePtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomePtView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Empty starting list for the adapter; setData later swaps in the caller's list.
        groupPurchase = new ArrayList<>();
        adapter = new HomePtAdapter(groupPurchase);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_pt;
    }

    @Override
    public void iniView() {
        super.iniView();

        pt_top_bg = findViewById(R.id.pt_top_bg);

        pt_re = findViewById(R.id.pt_re);
        pt_re.setAdapter(adapter);
        pt_re.setLayoutManager(new GridLayoutManager(getContext(), 3));
        pt_re.setNestedScrollingEnabled(false);
        // Hidden until setData gets a non-empty list.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // NoDoubleClickListener passes clicks on to onNoDoubleClick.
        pt_top_bg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CommonWebActivity.start(getContext(), "http://appweb.mall.example/#/grouping");
            }
        });
        // Every item opens the same page as the header; position is not used.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonWebActivity.start(getContext(), "http://appweb.mall.example/#/grouping");
            }
        });

    }

    public void setData(List<PtBean> list) {
        // A null or empty list hides the section and leaves the adapter's old rows in place.
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The field and the adapter now share the caller's list.
        this.groupPurchase = list;
        adapter.setNewData(groupPurchase);
    }


}

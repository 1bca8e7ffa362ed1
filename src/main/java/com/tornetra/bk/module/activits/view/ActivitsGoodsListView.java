/*
 * Paged goods list shared by the ladder, discount and promotion areas. setType records which
 * endpoint to use and starts a refresh; httpRequestData subtracts one from the list's page index,
 * so list page 1 is server page 0, and hands rows plus totalPage to simpleRequestData. Row clicks
 * either open the add-to-cart popup or the goods detail page.
 */
package com.tornetra.bk.module.activits.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseLitsViewGroup;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.main.page_home.home.bean.PageList;
import com.tornetra.bk.main.page_home.new_person.PersListAdapter;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.tools.item.GoodsAddPop;

import java.util.ArrayList;

/**
 * Paged goods of one activity area: ladder prices, discounts, gifts (满赠) or the activity promotion.
 */
public class ActivitsGoodsListView extends BaseLitsViewGroup {
    /**
     * Mode codes for setType; GIFT and ACTIVITY share the promotion endpoint and differ only in
     * its fourth argument.
     */
    public static final int LADDER = 0, DISCOUNT = 1, GIFT = 2, ACTIVITY = 3;
    /**
     * Defaults to 0, which is LADDER, if a load runs before setType.
     */
    private int type;

    public ActivitsGoodsListView(Context context) {
        super(context);
    }

    public ActivitsGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the mode and reloads; calling it again switches the endpoint for all later pages.
     */
    public void setType(int type) {
        this.type = type;
        refreshLoading();
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    /**
     * Uses the new-person list adapter, so rows are Goods and its child ids regm_add and
     * regm_lyout are what the click listener checks.
     */
    @Override
    protected BaseQuickAdapter setAdapter() {
        return new PersListAdapter(new ArrayList<>());
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A goods id of 0 means there is nothing to open, so the detail page is refused with a
        // toast; the add-to-cart popup has no such check.
        getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            Goods goods = (Goods) adapter.getData().get(position);
            if (view.getId() == R.id.regm_add) {
                new GoodsAddPop(getContext(), GoodsAddPop.setData(goods)).show();
            } else if (view.getId() == R.id.regm_lyout) {
                if (goods.getId() == 0) {
                    CmToast.showLong(getContext(), "未查询到商品信息");
                    return;
                }
                GoodsDetailActivity.start(getContext(), goods.getId());
            }
        });
    }

    @Override
    protected void httpRequestData(final int pageIndex) {
        NetApi api;
        if (type == LADDER) {
            // Example: list page 1 asks the server for page 0, list page 3 for page 2.
            api = CommonApi.buildActivitsLadderApi(0, "", pageIndex - 1);
        } else if (type == DISCOUNT) {
            api = CommonApi.buildActivitsDiscountApi(pageIndex - 1, 0, 0);
        } else {
            // Covers GIFT and ACTIVITY: the flag is 1 only for ACTIVITY and 0 for GIFT.
            api = CommonApi.buildActivitsPromotionApi("", 0, 0, type == ACTIVITY ? 1 : 0, pageIndex - 1);
        }
        api.submit(new RequestBack<ResponseData<PageList<Goods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageList<Goods>> responseData) {
                // Loading is hidden on every answer, including a non-200 code.
                hideLoading();
                if (responseData.getCode() == 200) {
                    // totalPage lets the base list decide whether more pages remain; the page
                    // index passed back is the list's own one-based value, not the server's.
                    simpleRequestData(responseData.getContent().list, pageIndex, responseData.getContent().totalPage);
                } else {
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }
        });
    }
}

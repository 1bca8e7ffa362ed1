/*
 * Flattens all flash-sale sessions into one non-paged list and handles buying. httpRequestData
 * copies each session's name into its goods so the adapter can label them, then hands the whole
 * list over at once. buy adds one unit to the cart, then loadStock asks the server for the stock
 * of every row on screen, copies matching counts back into the same row objects and redraws. Stock
 * answers are matched on the goods id and session info id together, because that pair, not the
 * goods id alone, identifies a row.
 */
package com.tornetra.bk.module.activits.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseLitsViewGroup;
import com.tornetra.bk.base.xxbase.event.MyEvent;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.FlashGoods;
import com.tornetra.bk.module.activits.bean.SeckillGoods;
import com.tornetra.bk.module.activits.bean.SeckillGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * All sessions' flash-sale goods in one list; buying adds one to the cart and reloads the stock.
 */
public class SeckillListView extends BaseLitsViewGroup {
    public SeckillListView(Context context) {
        super(context);
    }

    public SeckillListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        // Everything arrives in one response, so paging is off and pageIndex is ignored.
        return false;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new SeckillAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int pageIndex) {
        CommonApi.buildActiivitsSeckillApi().submit(new RequestBack<ResponseData<List<SeckillGroup>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<SeckillGroup>> responseData) {
                hideLoading();
                if (responseData.getCode() != 200) {
                    CmToast.showLong(getContext(), responseData.getMessage());
                    return;
                }
                List<SeckillGoods> rows = new ArrayList<>();
                // Rows keep the server's session order, and goods keep their order inside each
                // session.
                for (SeckillGroup group : responseData.getContent()) {
                    for (SeckillGoods goods : group.goods) {
                        // Overwrites group_name with the session name so the adapter can show
                        // which session a row belongs to.
                        goods.group_name = group.name;
                        rows.add(goods);
                    }
                }
                // Passes 0 for both page and total pages, as the list is loaded in one go.
                simpleRequestData(rows, 0, 0);
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }
        });
    }

    public void buy(final SeckillGoods goods) {
        // Guards against rows already shown as sold out: no request is made for them.
        if (goods.stock <= 0) {
            CmToast.showLong(getContext(), "已抢光");
            return;
        }
        // Always one unit, tied to the row's session through flash_sale_info_id.
        CommonApi.buildAddCartSeckillApi(goods.goods_id, 1, goods.flash_sale_info_id).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                // On success the server's content string is shown, otherwise its message.
                CmToast.showLong(getContext(), responseData.getCode() == 200 ? responseData.getContent() : responseData.getMessage());
                if (responseData.getCode() == 200) {
                    // Sent only when the add succeeds; a refused add still refreshes stock below.
                    MyEvent.sendEvent(332133);
                }
                // Runs after every server answer, success or not, so the shown stock catches up
                // with the server; a network failure skips it.
                loadStock();
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    private void loadStock() {
        // These are the adapter's own row objects, so setting stock on them changes the list in
        // place; the callback below updates this same list.
        @SuppressWarnings("unchecked") final List<SeckillGoods> rows = getAdapter().getData();
        // One request entry per row, keyed by goods id and session id; an empty list still sends a
        // request.
        List<FlashGoods> asked = new ArrayList<>();
        for (SeckillGoods row : rows) {
            FlashGoods flashGoods = new FlashGoods();
            flashGoods.goods_id = row.goods_id;
            flashGoods.flash_sale_info_id = row.flash_sale_info_id;
            asked.add(flashGoods);
        }
        CommonApi.buildSeckillStockApi(asked).submit(new RequestBack<ResponseData<List<SeckillGoods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<SeckillGoods>> responseData) {
                if (responseData.getCode() != 200) return;
                // Each answer updates every row with the same goods and session pair; rows with no
                // answer keep their old stock. Example: an answer for goods 7 in session 2 leaves
                // goods 7 in session 3 untouched.
                for (SeckillGoods stock : responseData.getContent()) {
                    for (SeckillGoods row : rows) {
                        if (row.goods_id == stock.goods_id && row.flash_sale_info_id == stock.flash_sale_info_id) row.stock = stock.stock;
                    }
                }
                // Redraws all rows, which refreshes the stock texts and sold-out buttons.
                getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }
}

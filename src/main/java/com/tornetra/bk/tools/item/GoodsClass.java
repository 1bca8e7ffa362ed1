/*
 * Handles product-list clicks with static helpers. goodsCheck maps the clicked child view to
 * either opening the detail screen or adding to the cart. goodsAdd opens GoodsAddPop for products
 * in stock. When that popup reports a quantity, goodsAdd adds it to the product's cart count and
 * tells the caller, which refreshes the row. Products with no quantity get an arrival notice
 * request instead of the popup.
 */
package com.tornetra.bk.tools.item;

import android.content.Context;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.XXPopup;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.tools.OnAppListener;

public class GoodsClass {
    public static void goodsCheck(Context context, BaseQuickAdapter adapter, View view, int position) {
        try {
            // A bad position or a non-Goods item throws here, and the catch below only logs it.
            Goods goods = (Goods) adapter.getData().get(position);

            switch (view.getId()) {
                // The row layouts of three lists share one behaviour: opening the product detail.
                case R.id.home_but_lyout:
                case R.id.cate_lyout:
                case R.id.regm_lyout:
                    goodsItemGo(context,goods);
                    break;
                case R.id.home_but_add:
                case R.id.cate_add:
                case R.id.regm_add:
                    goodsAdd(context, goods, new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int status, Object... obj) {
                            // Adapter data positions exclude header views, so the header count is
                            // added to hit the right row; the payload false is passed through to
                            // the adapter.
                            adapter.notifyItemChanged(position+adapter.getHeaderLayoutCount(),false);
                        }
                    });
                    break;
            }
        } catch (Exception ex) {
            LogUtils.e(ex);
        }
    }

    //============================================================================================界面跳转
    public static void goodsItemGo(Context context, Goods goods) {
        // An id of 0 is taken to mean the product could not be found, and no screen is opened.
        if (goods.getId() == 0) {
            CmToast.showLong(context, "未查询到商品信息");
            return;
        }

        GoodsDetailActivity.start(context, goods.getId());
    }

    //============================================================================================加入购物车
    public static void goodsAdd(Context context, Goods goods,OnAppListener.OnViewChangeListener listener) {
        // Products with no quantity skip the popup and register an arrival notice instead.
        if (goods.getQuantity() <= 0) {
            postPoint(context,goods,listener);
            return;
        }

        GoodsAddPop pop = new GoodsAddPop(context,GoodsAddPop.setData(goods));
        pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int status, Object... obj) {
                // The popup's status is ignored and obj[0] must be a boxed Double, or the cast
                // throws.
                double num = (double)obj[0];
                // The popup's quantity is added to the existing cart count, so 3 already in the
                // cart plus 2 added gives 5. The caller is then sent status 100 with the updated
                // goods.
                goods.setCartBasketNum(num + goods.getCartBasketNum());
                if (listener != null)
                    listener.onCallback(100,goods);
            }
        });
        pop.show();
    }

    /**
     * The request uses getGoodsId rather than the getId used for the detail screen.
     */
    public static void postPoint(Context context, Goods goods,OnAppListener.OnViewChangeListener listener) {
        CommonApi
                .arriveAdd(String.valueOf(goods.getGoodsId()))
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> stringResponseData) {
                        // A confirmation popup appears only for code 200; other codes and failed
                        // requests give no feedback.
                        if (stringResponseData.getCode() == 200) {
                            XXPopup popup = new XXPopup(context, "已成功添加到货通知！");
                            popup.show();
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {

                    }
                });
    }
}

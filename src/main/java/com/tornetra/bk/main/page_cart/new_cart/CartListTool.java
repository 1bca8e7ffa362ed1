package com.tornetra.bk.main.page_cart.new_cart;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.event.MyEvent;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_cart.bean.BaseCartBean;
import com.tornetra.bk.main.page_cart.bean.CartGoods;
import com.tornetra.bk.main.page_cart.bean.CartItem;
import com.tornetra.bk.main.page_cart.bean.CartPrice;
import com.tornetra.bk.main.page_cart.bean.CheckGoods;
import com.tornetra.bk.main.page_cart.bean.ChoiceGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart model: the rows of the cart view's adapter and the lists derived from them, kept in step
 * with the server. Local changes made by the cart screen are sent with upCheck/updateNum/clearItem;
 * each call, taken or not, reloads the cart from the server.
 */
public class CartListTool {
    private static CartListView view;
    /**
     * Counts the selection and quantity changes sent, so that a load asked for before the last of
     * them does not put older rows back (see CartListView).
     */
    static int changes;

    public static void setView(CartListView cartListView) {
        view = cartListView;
    }

    /**
     * Rows for the server's groups: each group is a title row followed by its goods, disabled for
     * the group of goods that can no longer be bought ("失效"); groups are separated by a 10dp line.
     */
    static List<BaseCartBean> toRows(List<CartItem> groups) {
        List<BaseCartBean> rows = new ArrayList<>();
        if (groups == null) {
            return rows;
        }
        for (CartItem group : groups) {
            if (group.list == null || group.list.isEmpty()) {
                continue;
            }
            if (!rows.isEmpty()) {
                rows.add(new BaseCartBean(BaseCartBean.LINE_10DP, null));
            }
            rows.add(new BaseCartBean(BaseCartBean.GROUP_TITLE, group));
            int type = "失效".equals(group.getTag()) ? BaseCartBean.GOODS_DISABLED : BaseCartBean.GOODS;
            for (CartGoods goods : group.list) {
                rows.add(new BaseCartBean(type, goods));
            }
        }
        return rows;
    }

    /**
     * The adapter's rows.
     */
    public static List getList() {
        return view == null ? new ArrayList<>() : view.getAdapter().getData();
    }

    /**
     * Goods that can be checked.
     */
    public static List getPtList() {
        return goodsOf(BaseCartBean.GOODS);
    }

    /**
     * Goods that can no longer be bought.
     */
    public static List getSxList() {
        return goodsOf(BaseCartBean.GOODS_DISABLED);
    }

    private static List<CartGoods> goodsOf(int itemType) {
        List<CartGoods> goods = new ArrayList<>();
        for (Object row : getList()) {
            BaseCartBean bean = (BaseCartBean) row;
            if (bean.itemType == itemType) {
                goods.add((CartGoods) bean.baseBean);
            }
        }
        return goods;
    }

    public static List getCheckList() {
        List<CartGoods> checked = new ArrayList<>();
        for (Object goods : getPtList()) {
            if (((CartGoods) goods).getSelection() == 1) {
                checked.add((CartGoods) goods);
            }
        }
        return checked;
    }

    /**
     * Checked goods with a quantity, for settlement.
     */
    public static List<ChoiceGoods> getOkList() {
        List<ChoiceGoods> list = new ArrayList<>();
        for (Object goods : getCheckList()) {
            if (((CartGoods) goods).getCartTempNumber() > 0) {
                list.add(new ChoiceGoods((CartGoods) goods));
            }
        }
        return list;
    }

    public static List<ChoiceGoods> getClearList() {
        return toChoice(getCheckList());
    }

    public static List<ChoiceGoods> getClearSXList() {
        return toChoice(getSxList());
    }

    private static List<ChoiceGoods> toChoice(List goods) {
        List<ChoiceGoods> list = new ArrayList<>();
        for (Object item : goods) {
            list.add(new ChoiceGoods((CartGoods) item));
        }
        return list;
    }

    /**
     * The check state of every checkable goods.
     */
    public static List<CheckGoods> getUpCheckList() {
        List<CheckGoods> list = new ArrayList<>();
        for (Object goods : getPtList()) {
            list.add(new CheckGoods((CartGoods) goods));
        }
        return list;
    }

    public static boolean isCheckAll() {
        List goods = getPtList();
        return !goods.isEmpty() && getCheckList().size() == goods.size();
    }

    /**
     * Totals of the checked goods at their shown quantities; the after-coupon total uses the
     * after-coupon unit price where the goods has one.
     */
    public static CartPrice getAllPrice() {
        CartPrice price = new CartPrice();
        for (Object item : getCheckList()) {
            CartGoods goods = (CartGoods) item;
            double num = goods.getCartTempNumber();
            double unit = goods.getNumPrice(num);
            price.price += unit * num;
            price.couPrice += (goods.getShow_after_coupon_price() == 1 ? goods.getAfter_coupon_price() : unit) * num;
        }
        price.price = Math.round(price.price * 100) / 100.0;
        price.couPrice = Math.round(price.couPrice * 100) / 100.0;
        return price;
    }

    public static void upCheck(List<CheckGoods> list) {
        changes++;
        CommonApi.buildUpdateSelect(list).submit(new Back("勾选失败", CartListTool::refresh));
    }

    /**
     * Sends the goods' shown quantity; its row and the totals follow it at once.
     */
    public static void updateNum(CartGoods goods) {
        changes++;
        if (view != null) {
            List rows = getList();
            for (int i = 0; i < rows.size(); i++) {
                Object shown = ((BaseCartBean) rows.get(i)).baseBean;
                // A reload may have replaced the goods' row since the change was made: the row shown
                // now takes the number.
                if (shown instanceof CartGoods && ((CartGoods) shown).getId() == goods.getId() && ((CartGoods) shown).getBasketType() == goods.getBasketType()) {
                    ((CartGoods) shown).setCartTempNumber(goods.getCartTempNumber());
                    ((CartGoods) shown).setCartNumber(goods.getCartTempNumber());
                    view.getAdapter().notifyItemChanged(i);
                }
            }
            view.showTotal();
        }
        CommonApi.buildUpdateCartGNumApi(goods, goods.getCartTempNumber()).submit(new Back("修改数量失败", () -> {
            refresh();
            MyEvent.sendEvent(332133);
        }));
    }

    public static void clearItem(List<ChoiceGoods> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        CommonApi.buildDellCartGoodsApi(list).submit(new Back("删除失败", () -> {
            reload();
            MyEvent.sendEvent(332133);
        }));
    }

    /**
     * Adds the checked goods to the favourites.
     */
    public static void addCollect() {
        List<Integer> ids = new ArrayList<>();
        for (Object goods : getCheckList()) {
            ids.add(((CartGoods) goods).getCartGoodsId());
        }
        CommonApi.buildGoodsCollectApi(1, 1, ids, null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (view != null) {
                    CmToast.showLong(view.getContext(), response.getCode() == 200 ? "已加入收藏" : response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                if (view != null) {
                    CmToast.showLong(view.getContext(), "收藏失败,请检查网络是否通畅");
                }
            }
        });
    }

    private static void reload() {
        if (view != null) {
            view.refreshLoading();
        }
    }

    /**
     * Loads the cart again without the loading view, so the texts the server computes for the
     * groups and rows follow a change it took.
     */
    private static void refresh() {
        if (view != null) {
            view.httpRequestData(1);
        }
    }

    /**
     * A cart change: on a rejection or a failure the message is shown and the cart is reloaded, so
     * the screen shows the server's state again; onOk runs on success.
     */
    private static class Back extends RequestBack<ResponseData<String>> {
        private final String failMsg;
        private final Runnable onOk;

        Back(String failMsg, Runnable onOk) {
            this.failMsg = failMsg;
            this.onOk = onOk;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(ResponseData<String> response) {
            if (response.getCode() != 200) {
                toast(response.getMessage());
                reload();
            } else if (onOk != null) {
                onOk.run();
            }
        }

        @Override
        public void onFailed(ERR err) {
            toast(failMsg);
            reload();
        }

        private void toast(String msg) {
            if (view != null) {
                CmToast.showLong(view.getContext(), msg);
            }
        }
    }
}

/*
 * Binds the rows of a multi-type cart RecyclerView: group headers, editable goods, greyed goods
 * with only a delete action, set rows, combo rows and 10dp divider lines. The constructor maps
 * each view type to a layout, and convert switches on the holder's view type and casts the row's
 * baseBean to CartItem or CartGoods. It registers child view ids so taps reach the host through
 * the library's child-click listener. Both goods types share setData for text, labels, promotions,
 * gifts and price rows. Set and combo rows hand their CartItem to custom views.
 */
package com.tornetra.bk.main.page_cart.new_cart;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.goods.PlaceGoods;
import com.tornetra.bk.main.page_cart.bean.BaseCartBean;
import com.tornetra.bk.main.page_cart.bean.CartGoods;
import com.tornetra.bk.main.page_cart.bean.CartItem;
import com.tornetra.bk.main.page_cart.new_cart.cart_view.CartBaoView;
import com.tornetra.bk.main.page_cart.new_cart.cart_view.CartListZhView;
import com.tornetra.bk.module.goods.adapter.CartJtPriceAdapter;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.Tools;
import com.tornetra.bk.tools.item.GoodsTabsView;

import java.util.ArrayList;
import java.util.List;

public class CartNewAdpater extends BaseMultiItemQuickAdapter<BaseCartBean, BaseViewHolder> {

    // Item view types of the cart list
    private static final int TYPE_G_PRD_COMMON = 1;
    private static final int TYPE_G_PRD_ZH = 2;
    private static final int TYPE_G_PRD_TITLE = 3;
    private static final int TYPE_G_PRD_COMMON_BI = 4;
    private static final int TYPE_G_PRD_SET = 5;
    /**
     * No case in convert handles this type, so divider rows show their layout unchanged.
     */
    private static final int TYPE_BASE_LINE_10DP = 100;

    public CartNewAdpater(List<BaseCartBean> data) {
        super(data);
        // Both goods types share one layout; convert alone sets their checkbox, background and
        // enabled actions.
        addItemType(TYPE_G_PRD_TITLE, R.layout.item_cart_group);
        addItemType(TYPE_G_PRD_COMMON, R.layout.item_cart_goods_new);
        addItemType(TYPE_G_PRD_COMMON_BI, R.layout.item_cart_goods_new);
        addItemType(TYPE_G_PRD_ZH, R.layout.item_cart_goods_new_zh);
        addItemType(TYPE_G_PRD_SET, R.layout.item_cart_goods_new_bao);
        addItemType(TYPE_BASE_LINE_10DP, R.layout.view_line_10dp);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, BaseCartBean item) {
        // The view type is the one registered with addItemType for this row, and it decides which
        // concrete class baseBean is cast to.
        switch (helper.getItemViewType()) {
            case TYPE_G_PRD_TITLE:
                helper.addOnClickListener(R.id.tv_btn_clear);
                CartItem cartItem = (CartItem) item.baseBean;
                helper.setText(R.id.tv_tag, cartItem.getTag());
                helper.setText(R.id.tv_info, cartItem.getMsg());
                // Only a tag equal to this fixed string takes the first setGone branch, so the
                // clear button's visibility depends on the group tag alone.
                if ("失效".equals(cartItem.getTag())) {
                    helper.setGone(R.id.tv_btn_clear, true);
                } else {
                    helper.setGone(R.id.tv_btn_clear, false);
                }
                TextView tv_tag = helper.getView(R.id.tv_tag);
                TextView tv_info = helper.getView(R.id.tv_info);
                // mutate gives this view its own drawable state, so recoloring one header's tag
                // background leaves other views that share the drawable unchanged.
                GradientDrawable grad = (GradientDrawable) tv_tag.getBackground().mutate();
                // Color.parseColor throws on a malformed or missing color string; the catch leaves
                // the layout's default colors instead of failing the bind.
                try {
                    grad.setColor(Color.parseColor(cartItem.getColor()));
                    tv_info.setTextColor(Color.parseColor(cartItem.getColor()));
                } catch (Exception ignored) {
                }
                break;
            case TYPE_G_PRD_COMMON:
                // Quantity buttons, the input field, the row and delete all report child clicks,
                // whatever value getIsUpdateNumber returns.
                helper.addOnClickListener(R.id.check_0, R.id.iv_btn_cut, R.id.et_num_in, R.id.iv_btn_add,R.id.ll_item,R.id.tv_delete);
                CartGoods cartGoods = (CartGoods) item.baseBean;
                // Only a selection value of exactly 1 shows the checked icon; any other value
                // shows the unchecked one.
                helper.setImageResource(R.id.check_0, cartGoods.getSelection() == 1 ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
                helper.setBackgroundRes(R.id.ll_item, R.drawable.bg_cart_group_middle);
                setData(helper,cartGoods);
                break;
            case TYPE_G_PRD_COMMON_BI:
                helper.addOnClickListener(R.id.tv_delete);
                CartGoods cartGoodsBi = (CartGoods) item.baseBean;
                helper.setImageResource(R.id.check_0, R.drawable.icon_checkbox_cart_un);
                // This branch hides the quantity row and registers only delete, so these rows
                // cannot be selected or re-counted from the list.
                helper.setGone(R.id.ll_num,false);
                helper.setBackgroundRes(R.id.ll_item, R.drawable.bg_cart_group_middle_unable);
                setData(helper,cartGoodsBi);
                break;
            case TYPE_G_PRD_SET:
                CartBaoView cart_bao_view = helper.getView(R.id.cart_bao_view);
                cart_bao_view.setData((CartItem) item.baseBean);
                break;
            case TYPE_G_PRD_ZH:
                CartListZhView cart_list_zhview = helper.getView(R.id.cart_list_zhview);
                // The layout position is passed along with the item.
                cart_list_zhview.setZhList((CartItem) item.baseBean,helper.getLayoutPosition());
                break;
        }
    }

    /**
     * Fills every goods field on a recycled holder, so each optional block is set to shown or
     * hidden on every call. The label type strings built here also choose the gift caption later.
     */
    private void setData(@NonNull BaseViewHolder helper, CartGoods cartGoods) {
        GoodsTabsView tabsView = helper.getView(R.id.cart_tabs);
        List<String> labels = new ArrayList<>();
        if (cartGoods.getGoodsLabels() != null) {
            for (CartGoods.GoodsLabelsBean goodsLabelsBean: cartGoods.getGoodsLabels())
                labels.add(goodsLabelsBean.getType() + "");
        }
        tabsView.setTabs(labels);
        ImgDown.loadGoods((ImageView) helper.getView(R.id.iv_img), cartGoods.getThumbnail());
        helper.setText(R.id.tv_name, cartGoods.getName());
        helper.setText(R.id.tv_company, "厂家:" + cartGoods.getManufacturerName());
        helper.setText(R.id.tv_model, "规格:" + cartGoods.getSpecification());
        // A package count of zero or less displays "1"; a positive count is passed through
        // Tools.subZeroAndDot.
        helper.setText(R.id.tv_zbz, "中包装：" + (cartGoods.getPackages() > 0 ? Tools.subZeroAndDot(cartGoods.getPackages() + "") : "1"));
        helper.setText(R.id.tv_date, TextUtils.isEmpty(cartGoods.getExpirationDate()) ? "效期：无" : "效期：" + cartGoods.getExpirationDate());
        // The price shown is the one getNumPrice returns for the current temporary cart quantity.
        helper.setText(R.id.tv_price, BankTools.showMoney(cartGoods.getNumPrice(cartGoods.getCartTempNumber())));
        helper.setText(R.id.et_num_in, Tools.subZeroAndDot(cartGoods.getCartTempNumber() + ""));
        // The coupon marker gets the inverse of isCouponEnabled.
        helper.setGone(R.id.is_yhj, cartGoods.isCouponEnabled() ? false : true);
        if (cartGoods.getShow_after_coupon_price()==1){
            helper.setGone(R.id.tv_price_dsj, true);
            helper.setText(R.id.tv_price_dsj, "到手价：" + BankTools.showRmbMoney(cartGoods.getAfter_coupon_price()));
        }else {
            helper.setGone(R.id.tv_price_dsj, false);
        }

        // The purchase limit is shown only when it is positive and differs from stock: a limit of
        // 5 with stock 20 shows it, a limit of 5 with stock 5 hides it.
        if (cartGoods.getRestrictBuyNumber() > 0&&cartGoods.getRestrictBuyNumber() != cartGoods.getStockNum()) {
            helper.setGone(R.id.tv_xg, true);
            helper.setText(R.id.tv_xg, "限购：" + cartGoods.getRestrictBuyNumber());
        } else {
            helper.setGone(R.id.tv_xg, false);
        }

        if (cartGoods.getIsUpdateNumber() == 1) {
            helper.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_cut);
            helper.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_add);
        } else {
            helper.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_uncut);
            helper.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_unadd);
        }
        // The tiered-price banner needs basket type 4 and a non-empty message; either one alone
        // hides it.
        if (cartGoods.getBasketType() == 4 && !TextUtils.isEmpty(cartGoods.getMsg())) {
            helper.setGone(R.id.ll_activit_jtj, true);
            helper.setText(R.id.tv_activit_name_jtj, "阶梯价");
            helper.setText(R.id.tv_activit_info_jtj, cartGoods.getMsg());
        } else {
            helper.setGone(R.id.ll_activit_jtj, false);
        }
        if (cartGoods.getVogueRule() != null) {
            helper.setGone(R.id.ll_activit_bpj, true);
            helper.setText(R.id.tv_activit_name_bpj, "爆品金");
            helper.setText(R.id.tv_activit_info_bpj, cartGoods.getVogueRule().getMsg());
        } else {
            helper.setGone(R.id.ll_activit_bpj, false);
        }
        if (cartGoods.getGiftGoodsViews() != null && cartGoods.getGiftGoodsViews().size() > 0) {
            helper.setGone(R.id.ll_activit, true);
            // Label "17" is checked before "4", so a product with both gets the first caption.
            // With neither, this method leaves the caption text as it was.
            if (labels.contains("17")) {
                helper.setText(R.id.tv_activit_name, "换购");
            } else if (labels.contains("4")) {
                helper.setText(R.id.tv_activit_name, "买赠");
            }
            // Only the first gift entry is shown.
            PlaceGoods.GiftGoods giftGoods = cartGoods.getGiftGoodsViews().get(0);
            helper.setText(R.id.tv_activit_info, giftGoods.getRemark());
            // The gift line appears only for a positive giveaway quantity; its price is quantity
            // times unit gift price, e.g. 3 × 2.5 passes 7.5 to showRmbMoney.
            if (giftGoods.getGiveawayQuantity() > 0) {
                helper.setGone(R.id.ll_zp, true);
                helper.setText(R.id.tv_zp_name, giftGoods.getName());
                helper.setText(R.id.tv_zp_num, "X" + giftGoods.getGiveawayQuantity());
                helper.setText(R.id.tv_zp_price, BankTools.showRmbMoney(giftGoods.getGiveawayQuantity() * giftGoods.getGiftPrice()));
            } else {
                helper.setGone(R.id.ll_zp, false);
            }
        } else {
            helper.setGone(R.id.ll_zp, false);
            helper.setGone(R.id.ll_activit, false);
        }
        LinearLayout ll_bc = helper.getView(R.id.ll_bc);
        if (ListUtils.isEmpty(cartGoods.getMultiPrice())) {
            ll_bc.setVisibility(View.GONE);
            // Recycled holders still hold rows added on an earlier bind; clearing here and before
            // refilling stops rows from piling up across items.
            ll_bc.removeAllViews();
        } else {
            ll_bc.setVisibility(View.VISIBLE);
            ll_bc.removeAllViews();
            for (int i = 0; i < cartGoods.getMultiPrice().size(); i++) {
                ll_bc.addView(getPirceView(cartGoods.getMultiPrice().get(i)));
            }
        }
        RecyclerView jt_re = helper.getView(R.id.ll_jt_re);
        LinearLayout ll_jt = helper.getView(R.id.ll_jt);
        // The tiered grid needs promotion info with price type 1 and a non-empty differential
        // price list; otherwise its container is hidden.
        if (cartGoods.getPromotionInfo() != null && cartGoods.getPromotionInfo().getPrice_type() == 1 && !ListUtils.isEmpty(cartGoods.getPromotionInfo().getDifferential_price())) {
            for (int i = 0; i < cartGoods.getPromotionInfo().getDifferential_price().size(); i++) {
                // Each tier entry is given the goods unit before the adapter is built, which
                // changes the shared promotion data held by this bean.
                cartGoods.getPromotionInfo().getDifferential_price().get(i).setUnit(cartGoods.getUnit());
            }
            // A new adapter and a 3-column grid layout manager are attached on every bind.
            CartJtPriceAdapter jtPriceAdapter = new CartJtPriceAdapter(cartGoods.getPromotionInfo().getDifferential_price());
            jt_re.setAdapter(jtPriceAdapter);
            jt_re.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // Nested scrolling is turned off so the inner grid does not scroll on its own inside
            // the cart list.
            jt_re.setNestedScrollingEnabled(false);
            ll_jt.setVisibility(View.VISIBLE);
        } else {
            ll_jt.setVisibility(View.GONE);
        }
    }



    /**
     * Inflates one multi-price row with title, formatted price and an "x" count; the caller adds
     * it to the ll_bc container after clearing it.
     */
    private View getPirceView(CartGoods.MultiPrice multiPrice) {
        View view = View.inflate(mContext, R.layout.view_cart_ptj, null);
        TextView tv_tjmc = view.findViewById(R.id.tv_tjmc);
        TextView tv_tj = view.findViewById(R.id.tv_tj);
        TextView tv_tjsl = view.findViewById(R.id.tv_tjsl);
        tv_tjmc.setText(multiPrice.getTitle());
        tv_tj.setText(BankTools.showRmbMoney(multiPrice.getPrice()));
        tv_tjsl.setText("x" + multiPrice.getNumber());
        return view;
    }
}

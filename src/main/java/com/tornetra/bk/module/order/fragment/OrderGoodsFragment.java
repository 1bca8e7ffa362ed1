/*
 * Shows the goods of one order in the shared goods-list layout and handles the actions on each
 * row. setOrderGoods feeds OrderGoods into the base list, and bindViewHolder fills each row. The
 * click hooks open the goods detail, open the goods report PDF, or add the goods to the cart
 * through CommonApi while a LoadingView covers the screen. Rows whose item is not an OrderGoods
 * only have their add button hidden, and every click hook ignores them.
 */
package com.tornetra.bk.module.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.loading.LoadingView;
import com.tornetra.bk.base.xxbase.event.MyEvent;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.goods.OrderGoods;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.ShareInvoiceUtils;
import com.tornetra.bk.tools.TimeTools;
import com.tornetra.bk.tools.ToastUtils;
import com.tornetra.bk.ui.fragments.BaseGoodsListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsFragment extends BaseGoodsListFragment {

    public static OrderGoodsFragment newInstance() {
        Bundle args = new Bundle();
        OrderGoodsFragment fragment = new OrderGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the order goods into a List<Object> because setData takes the base class's generic
     * item list; the elements themselves are the same objects.
     */
    public void setOrderGoods(List<OrderGoods> goodsList) {
        List<Object> goods = new ArrayList<>();
        for (OrderGoods orderGoods : goodsList) {
            goods.add(orderGoods);
        }
        setData(goods);
    }

    @Override
    public void bindImg(ImageView ivMedicine, Object item) {
        if (item instanceof OrderGoods) {
            ImgDown.loadGoods(ivMedicine, ((OrderGoods) item).getPicture());
        }
    }

    @Override
    public void bindViewHolder(GoodsViewHolder holder, Object item) {
        if (item instanceof OrderGoods) {
            OrderGoods goods = (OrderGoods) item;
            ImgDown.loadGoods(holder.ivIcon, goods.getPicture());
            holder.ivBtnAdd.setVisibility(View.VISIBLE);
            holder.tvName.setText(goods.getName());
            holder.tvCompany.setText(goods.getManufacturerName());
            holder.tvModel.setText("规格：" + goods.getSpecification());
            // The report marker shows only when the goods have a report URL, which matches
            // onXzClick refusing to open an empty one.
            holder.place_info_xz.setVisibility(TextUtils.isEmpty(goods.getReportUrl())?View.GONE:View.VISIBLE);
            if (TextUtils.isEmpty(goods.getExpirationTime())) {
                holder.tvDate.setText("效期：无");
            } else {
                holder.tvDate.setText("效期：" + TimeTools.getDateTimeFormat(goods.getExpirationTime()));
            }
            holder.tvMoney.setText(BankTools.showRmbMoney(goods.getSellingPrice()));
            holder.tvNum.setText("X" + goods.getQuantity());

            // Only the first giveaway is shown, and only when its gift number is positive. For
            // example, a first gift with number 0 hides both gift views even if later entries
            // exist.
            if (goods.getGiveaways() != null && goods.getGiveaways().size() > 0 && goods.getGiveaways().get(0).getGiftNumber() > 0) {
                holder.vZpTop.setVisibility(View.VISIBLE);
                holder.vZpUnit.setVisibility(View.VISIBLE);
                OrderGoods.GiveView gift = goods.getGiveaways().get(0);
                holder.tvZpName.setText(gift.getGiftName());
                holder.tvZpNum.setText("X " + gift.getGiftNumber());
                holder.tvZpPrice.setText("");
            } else {
                holder.vZpTop.setVisibility(View.GONE);
                holder.vZpUnit.setVisibility(View.GONE);
            }

            // The after-coupon price line shows only when the flag equals 1; any other value hides
            // it.
            if(goods.getShowAfterCouponPrice()==1){
                holder.tv_price_dsj.setVisibility(View.VISIBLE);
                holder.tv_price_dsj.setText("到手价："+BankTools.showRmbMoney(goods.getAfterCouponPrice()));
            }else{
                holder.tv_price_dsj.setVisibility(View.GONE);
            }

        } else {
            // Non-OrderGoods rows only hide the add button; none of the other views are touched.
            holder.ivBtnAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Created on the first add-to-cart and reused for later ones.
     */
    private LoadingView loadingView;

    @Override
    public void onItemClickAdd(Object item) {
        if (item instanceof OrderGoods) {
            if (loadingView == null) {
                loadingView = new LoadingView(getContext());
            }
            loadingView.show();
            OrderGoods goods = (OrderGoods) item;
            // Adds the goods with the order's own quantity, so an item ordered with quantity 3
            // puts 3 into the cart; the third argument is passed as 1.
            CommonApi.buildAddCartApi(goods.getId(), goods.getQuantity(), 1).submit(new RequestBack<ResponseData<String>>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<String> data) {
                    if (data.getCode() == 200) {

                        // If showing the returned content throws, a fixed success toast is shown
                        // instead. Either way, event 332133 is broadcast afterwards.
                        try {
                            CmToast.showLong(getContext(), data.getContent());
                        } catch (Exception e) {
                            CmToast.showLong(getContext(), "添加成功");
                        }
                        MyEvent.sendEvent(332133);
                    } else {
                        CmToast.showLong(getContext(), data.getMessage());
                    }
                    // The loading view is hidden on success, on an error code and on network
                    // failure alike.
                    loadingView.hide();
                }

                @Override
                public void onFailed(ERR err) {
                    loadingView.hide();
                    CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
                }
            });
        }
    }

    @Override
    public void onItemClick(Object item) {
        if (item instanceof OrderGoods) {
            OrderGoods goods = (OrderGoods) item;
            GoodsDetailActivity.start(getContext(), goods.getId());
        }
    }

    @Override
    public void onXzClick(Object item) {
        if (item instanceof OrderGoods) {
            OrderGoods goods = (OrderGoods) item;
            // Without a report URL a toast is shown and no PDF load is attempted.
            if(TextUtils.isEmpty(goods.getReportUrl())){
                ToastUtils.show("暂无商品资料");
                return;
            }

            ShareInvoiceUtils.loadPdf(getActivity(),goods.getReportUrl(),goods.getName());
        }
    }

}

/*
 * Wires a GoodFragment to its inflated layout. The constructor looks up each required view by id,
 * assigns it to the fragment's field with a type check, and attaches debounced click listeners
 * that forward to the fragment's handlers. Views that carry listeners are also kept in this object
 * so unbind can detach them. unbind may run only once, after which every bound field on the
 * fragment is null, so fragment code touching those views after unbinding gets a
 * NullPointerException.
 */
package com.tornetra.bk.module.goods.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornetra.bk.R;
import com.tornetra.bk.tools.item.GoodsPriceView;
import com.tornetra.bk.tools.item.GoodsTabsView;
import com.tornetra.bk.views.TextBannerView;
import com.youth.banner.Banner;

/**
 * Binds GoodFragment's view fields and click handlers to its inflated root view.
 */
public class GoodFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind clears it, which is how a second unbind call is detected.
     */
    private GoodFragment target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners; views
     * bound purely as fields are not kept here.
     */
    private View viewLlActivitZhg;
    private View viewLlActivitPpLyout;
    private View viewTvCollect;
    private View viewTvCart;
    private View viewIvBtnAdd;
    private View viewIvBtnCut;
    private View viewGdelOk;

    /**
     * source is the root view to search. Every lookup is required, so a layout missing any of
     * these ids makes construction throw, and the quoted field or method name appears in that
     * error.
     */
    public GoodFragment_ViewBinding(final GoodFragment target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, so the listener goes on
        // exactly the view assigned to the field.
        View view;
        // Each findRequiredViewAsType call both finds the view and checks its class; a view of the
        // wrong type in the layout throws instead of being assigned.
        target.tvBuyFixed = Utils.findRequiredViewAsType(source, R.id.tv_buy_fixed, "field 'tvBuyFixed'", TextView.class);
        target.llBuyFixed = Utils.findRequiredViewAsType(source, R.id.ll_buy_fixed, "field 'llBuyFixed'", LinearLayout.class);
        target.llbuySpe = Utils.findRequiredViewAsType(source, R.id.ll_buy_spe, "field 'llbuySpe'", LinearLayout.class);
        target.tvbuySpetext = Utils.findRequiredViewAsType(source, R.id.tv_buy_spetext, "field 'tvbuySpetext'", TextView.class);
        target.tvbuyEfftext = Utils.findRequiredViewAsType(source, R.id.tv_buy_efftext, "field 'tvbuyEfftext'", TextView.class);
        target.detail_cprice = Utils.findRequiredViewAsType(source, R.id.detail_cprice, "field 'detail_cprice'", TextView.class);
        target.goods_price_view = Utils.findRequiredViewAsType(source, R.id.goods_price_view, "field 'goods_price_view'", GoodsPriceView.class);
        target.detailLyout = Utils.findRequiredViewAsType(source, R.id.detail_lyout, "field 'detailLyout'", LinearLayout.class);
        // The web detail is the custom GDelHtmlView, so this id must refer to that class in the
        // layout.
        target.del_web = Utils.findRequiredViewAsType(source, R.id.del_web, "field 'del_web'", GDelHtmlView.class);
        target.gdel_jtj_re = Utils.findRequiredViewAsType(source, R.id.gdel_jtj_re, "field 'gdel_jtj_re'", RecyclerView.class);
        target.llPriceShop = Utils.findRequiredViewAsType(source, R.id.ll_price_shop, "field 'llPriceShop'", LinearLayout.class);
        target.tvPriceShop = Utils.findRequiredViewAsType(source, R.id.tv_price_shop, "field 'tvPriceShop'", TextView.class);
        target.goods_del_msg = Utils.findRequiredViewAsType(source, R.id.goods_del_msg, "field 'goods_del_msg'", TextView.class);
        target.goods_tab_view = Utils.findRequiredViewAsType(source, R.id.goods_tab_view, "field 'goods_tab_view'", GoodsTabsView.class);
        target.detailConfigLyout = Utils.findRequiredViewAsType(source, R.id.detail_config_lyout, "field 'detailConfigLyout'", LinearLayout.class);
        target.detailConfigImg = Utils.findRequiredViewAsType(source, R.id.detail_config_img, "field 'detailConfigImg'", ImageView.class);
        target.view_gdel_numlyout = Utils.findRequiredViewAsType(source, R.id.view_gdel_numlyout, "field 'view_gdel_numlyout'", LinearLayout.class);
        target.view_gdel_num = Utils.findRequiredViewAsType(source, R.id.view_gdel_num, "field 'view_gdel_num'", TextView.class);
        target.llActivitInfo = Utils.findRequiredViewAsType(source, R.id.ll_activit_info, "field 'llActivitInfo'", LinearLayout.class);
        target.llActivitCx = Utils.findRequiredViewAsType(source, R.id.ll_activit_cx, "field 'llActivitCx'", LinearLayout.class);
        // Views with a handler are found once and then cast into the field, so one lookup serves
        // both; the description names the field and the method for the error text.
        view = Utils.findRequiredView(source, R.id.ll_activit_zhg, "field 'llActivitZhg' and method 'onViewClicked'");
        target.llActivitZhg = Utils.castView(view, R.id.ll_activit_zhg, "field 'llActivitZhg'", LinearLayout.class);
        viewLlActivitZhg = view;
        // ButterKnife's debouncing listener ignores further clicks on any bound view until the one
        // in progress has been dispatched, so a rapid double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so onViewClicked must tell its sources apart
                // by id.
                target.onViewClicked(p0);
            }
        });
        target.tvActivitZhg = Utils.findRequiredViewAsType(source, R.id.tv_activit_zhg, "field 'tvActivitZhg'", TextView.class);
        target.llActivitBpj = Utils.findRequiredViewAsType(source, R.id.ll_activit_bpj, "field 'llActivitBpj'", LinearLayout.class);
        target.llActivitPP = Utils.findRequiredViewAsType(source, R.id.ll_activit_pp, "field 'llActivitPP'", LinearLayout.class);
        target.tvActivitCxTitle = Utils.findRequiredViewAsType(source, R.id.tv_activit_cx_title, "field 'tvActivitCxTitle'", TextView.class);
        target.tbvActivitCx = Utils.findRequiredViewAsType(source, R.id.tbv_activit_cx, "field 'tbvActivitCx'", TextBannerView.class);
        target.tbvActivitBpj = Utils.findRequiredViewAsType(source, R.id.tbv_activit_bpj, "field 'tbvActivitBpj'", TextBannerView.class);
        target.tvActivitPPtext = Utils.findRequiredViewAsType(source, R.id.tv_activit_pp_text, "field 'tvActivitPPtext'", TextView.class);
        target.imgActivitPP = Utils.findRequiredViewAsType(source, R.id.img_activit_pp, "field 'imgActivitPP'", ImageView.class);
        // Same find, cast and listener pattern as ll_activit_zhg; both rows share onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout' and method 'onViewClicked'");
        target.llactivitPPlyout = Utils.castView(view, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout'", LinearLayout.class);
        viewLlActivitPpLyout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCouponInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'banner'", Banner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
        // The field name differs from the id: tvXG is bound to tv_maxBuy.
        target.tvXG = Utils.findRequiredViewAsType(source, R.id.tv_maxBuy, "field 'tvXG'", TextView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        target.tlContent = Utils.findRequiredViewAsType(source, R.id.tl_content, "field 'tlContent'", TableLayout.class);
        target.etNumIn = Utils.findRequiredViewAsType(source, R.id.et_num_in, "field 'etNumIn'", EditText.class);
        // The collect view is the one listener that calls a handler without the clicked view,
        // updateChangeCollect.
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'updateChangeCollect'");
        target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        viewTvCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateChangeCollect();
            }
        });
        // Bound both as a field and as an onViewClicked source, like the two activity rows.
        view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
        target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
        viewTvCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.gdel_ok_num = Utils.findRequiredViewAsType(source, R.id.gdel_ok_num, "field 'gdel_ok_num'", TextView.class);
        // The add, cut and confirm controls get listeners but no fields, so they are found with
        // findRequiredView and referenced only from this object.
        view = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
        viewIvBtnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_cut, "method 'onViewClicked'");
        viewIvBtnCut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // After this confirm control, the constructor has attached all seven listeners.
        view = Utils.findRequiredView(source, R.id.gdel_ok, "method 'onViewClicked'");
        viewGdelOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the fragment's views: it reads and clears target first, then nulls every bound
     * field, then removes each listener and drops the saved view.
     */
    @Override
    public void unbind() {
        GoodFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the binding no longer holds the fragment even while
        // the rest runs.
        this.target = null;

        // Every field the constructor set is reset here; a new field bound above needs a matching
        // line in this block.
        target.tvBuyFixed = null;
        target.llBuyFixed = null;
        target.llbuySpe = null;
        target.tvbuySpetext = null;
        target.tvbuyEfftext = null;
        target.detail_cprice = null;
        target.goods_price_view = null;
        target.detailLyout = null;
        target.del_web = null;
        target.gdel_jtj_re = null;
        target.llPriceShop = null;
        target.tvPriceShop = null;
        target.goods_del_msg = null;
        target.goods_tab_view = null;
        target.detailConfigLyout = null;
        target.detailConfigImg = null;
        target.view_gdel_numlyout = null;
        target.view_gdel_num = null;
        target.llActivitInfo = null;
        target.llActivitCx = null;
        target.llActivitZhg = null;
        target.tvActivitZhg = null;
        target.llActivitBpj = null;
        target.llActivitPP = null;
        target.tvActivitCxTitle = null;
        target.tbvActivitCx = null;
        target.tbvActivitBpj = null;
        target.tvActivitPPtext = null;
        target.imgActivitPP = null;
        target.llactivitPPlyout = null;
        target.llCouponInfo = null;
        target.banner = null;
        target.tvName = null;
        target.tvStock = null;
        target.tvXG = null;
        target.rvRecommend = null;
        target.llRecommend = null;
        target.tlContent = null;
        target.etNumIn = null;
        target.tvCollect = null;
        target.tvCart = null;
        target.gdel_ok_num = null;

        // Removing listeners stops these views from calling back into the fragment through this
        // binding; the saved view references are then dropped.
        viewLlActivitZhg.setOnClickListener(null);
        viewLlActivitZhg = null;
        viewLlActivitPpLyout.setOnClickListener(null);
        viewLlActivitPpLyout = null;
        viewTvCollect.setOnClickListener(null);
        viewTvCollect = null;
        viewTvCart.setOnClickListener(null);
        viewTvCart = null;
        viewIvBtnAdd.setOnClickListener(null);
        viewIvBtnAdd = null;
        viewIvBtnCut.setOnClickListener(null);
        viewIvBtnCut = null;
        viewGdelOk.setOnClickListener(null);
        viewGdelOk = null;
    }
}

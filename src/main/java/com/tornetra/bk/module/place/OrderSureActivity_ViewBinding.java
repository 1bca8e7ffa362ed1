/*
 * Connects OrderSureActivity to its layout with ButterKnife. The constructor looks up each
 * required view and stores it in the activity's fields. For clickable views it also keeps the view
 * here and attaches a debouncing listener that calls onViewClicked, or toSubmit for the submit
 * button. unbind undoes all of this once: it clears the activity's fields, removes the listeners,
 * and drops the references held here.
 */
package com.tornetra.bk.module.place;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.tornetra.bk.R;
import com.tornetra.bk.module.place.view.SureListGiftView;

/**
 * Binds OrderSureActivity's view fields and its two click handlers to the content view.
 */
public class OrderSureActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind. That is how a second unbind is detected and rejected.
     */
    private OrderSureActivity target;

    /**
     * These nine views are kept only so unbind can detach their listeners. iv_btn_back has no
     * activity field, while tv_pay_sum and tv_pay_type are both a field and a listener view.
     */
    private View viewIvBtnMore;
    private View viewTvBtnOpen;
    private View viewTvSureSubmit;
    private View viewIvHelpPost;
    private View viewTvInvoice;
    private View viewIvHelpInvoice;
    private View viewIvBtnBack;
    private View viewTvPaySum;
    private View viewTvPayType;

    public OrderSureActivity_ViewBinding(OrderSureActivity target) {
        // Searches the whole window decor view, so the activity's content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is missing from source. The
        // quoted description becomes part of that message, and castView's message too if the type
        // is wrong.
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewIvBtnMore = view;
        // Debouncing drops a repeated tap that arrives before the first click has been handled, so
        // a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every handler here except submit goes to onViewClicked with the tapped view. The
                // activity tells the buttons apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast for views that only need a field
        // and no listener.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_help_post, "field 'ivHelpPost' and method 'onViewClicked'");
        target.ivHelpPost = Utils.castView(view, R.id.iv_help_post, "field 'ivHelpPost'", ImageView.class);
        viewIvHelpPost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onViewClicked'");
        target.tvInvoice = Utils.castView(view, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
        viewTvInvoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help_invoice, "field 'ivHelpInvoice' and method 'onViewClicked'");
        target.ivHelpInvoice = Utils.castView(view, R.id.iv_help_invoice, "field 'ivHelpInvoice'", ImageView.class);
        viewIvHelpInvoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPostInfo = Utils.findRequiredViewAsType(source, R.id.tv_post_info, "field 'tvPostInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_open, "field 'tvBtnOpen' and method 'onViewClicked'");
        target.tvBtnOpen = Utils.castView(view, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
        viewTvBtnOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvPriceSum = Utils.findRequiredViewAsType(source, R.id.tv_price_sum, "field 'tvPriceSum'", TextView.class);
        target.tvPriceYh = Utils.findRequiredViewAsType(source, R.id.tv_price_yh, "field 'tvPriceYh'", TextView.class);
        target.tvPaySum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tvPaySum'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sure_submit, "field 'tvSureSubmit' and method 'toSubmit'");
        target.tvSureSubmit = Utils.castView(view, R.id.tv_sure_submit, "field 'tvSureSubmit'", TextView.class);
        viewTvSureSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Submit calls toSubmit without the clicked view, unlike the other handlers.
                target.toSubmit();
            }
        });
        target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
        target.sure_gift_view = Utils.findRequiredViewAsType(source, R.id.sure_gift_view, "field 'sure_gift_view'", SureListGiftView.class);
        target.llPostInfo = Utils.findRequiredViewAsType(source, R.id.ll_post_info, "field 'llPostInfo'", LinearLayout.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
        target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", EditText.class);
        // The back button is bound for clicks only; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewIvBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_pay_sum was already stored as a field above. It is looked up again here only to
        // attach the click listener.
        view = Utils.findRequiredView(source, R.id.tv_pay_sum, "method 'onViewClicked'");
        viewTvPaySum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_pay_type follows the same pattern as tv_pay_sum: a field bound earlier plus this
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_pay_type, "method 'onViewClicked'");
        viewTvPayType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderSureActivity target = this.target;
        // A second unbind on the same binding fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later call sees the bindings as gone.
        this.target = null;

        // Nulling the fields stops the activity from holding on to views it no longer uses.
        target.ivBtnMore = null;
        target.tvTitleCenter = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvPost = null;
        target.ivHelpPost = null;
        target.tvInvoice = null;
        target.ivHelpInvoice = null;
        target.tvPostInfo = null;
        target.tvBtnOpen = null;
        target.llPriceContent = null;
        target.tvPayType = null;
        target.tvPriceSum = null;
        target.tvPriceYh = null;
        target.tvPaySum = null;
        target.etRemark = null;
        target.tvSureSubmit = null;
        target.vLoad = null;
        target.sure_gift_view = null;
        target.llPostInfo = null;
        target.llRecommend = null;
        target.ivAds = null;
        target.etRecommend = null;

        // The listeners capture the final target, so detaching them removes the last link from
        // these views back to the activity.
        viewIvBtnMore.setOnClickListener(null);
        viewIvBtnMore = null;
        viewIvHelpPost.setOnClickListener(null);
        viewIvHelpPost = null;
        viewTvInvoice.setOnClickListener(null);
        viewTvInvoice = null;
        viewIvHelpInvoice.setOnClickListener(null);
        viewIvHelpInvoice = null;
        viewTvBtnOpen.setOnClickListener(null);
        viewTvBtnOpen = null;
        viewTvSureSubmit.setOnClickListener(null);
        viewTvSureSubmit = null;
        viewIvBtnBack.setOnClickListener(null);
        viewIvBtnBack = null;
        viewTvPaySum.setOnClickListener(null);
        viewTvPaySum = null;
        viewTvPayType.setOnClickListener(null);
        viewTvPayType = null;
    }
}

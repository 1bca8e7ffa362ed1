/*
 * Connects OrderPlaceActivity's annotated view fields and click methods to the views under a root
 * view. The fields are looked up by id and cast to their declared types. Each clickable view gets
 * a DebouncingOnClickListener, which forwards to onViewClicked (pay and scan) or onViewClickedSkip
 * (back, more and the two bottom buttons). unbind reverses every step: it nulls the activity's
 * fields and detaches each listener.
 */
package com.tornetra.bk.module.place;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornetra.bk.R;

public class OrderPlaceActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. Setting it to null there also marks the bindings as
     * cleared.
     */
    private OrderPlaceActivity target;

    /**
     * These six fields keep each view that received a listener, so that unbind can detach it
     * later.
     */
    private View view7f080313;
    private View view7f08081d;
    private View view7f080847;
    private View view7f080309;
    private View view7f08078c;
    private View view7f08078d;

    public OrderPlaceActivity_ViewBinding(OrderPlaceActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public OrderPlaceActivity_ViewBinding(final OrderPlaceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClickedSkip'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        view7f080313 = view;
        // The debouncing listener drops rapid repeat clicks before forwarding them to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedSkip(p0);
            }
        });
        target.tvOrderCode1 = Utils.findRequiredViewAsType(source, R.id.tv_order_code_1, "field 'tvOrderCode1'", TextView.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tvPrice1'", TextView.class);
        target.tvPayFinish1 = Utils.findRequiredViewAsType(source, R.id.tv_payf_1, "field 'tvPayFinish1'", TextView.class);
        // tv_pay_1 and tv_scan_1 both forward to onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_pay_1, "field 'tvPay1' and method 'onViewClicked'");
        target.tvPay1 = Utils.castView(view, R.id.tv_pay_1, "field 'tvPay1'", TextView.class);
        view7f08081d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan_1, "field 'tvScan1' and method 'onViewClicked'");
        target.tvScan1 = Utils.castView(view, R.id.tv_scan_1, "field 'tvScan1'", TextView.class);
        view7f080847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clUnit1 = Utils.findRequiredViewAsType(source, R.id.cl_unit_1, "field 'clUnit1'", ConstraintLayout.class);
        // The back button and the two bottom buttons get listeners only, because the activity has
        // no fields for them.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClickedSkip'");
        view7f080309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedSkip(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_1, "method 'onViewClickedSkip'");
        view7f08078c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedSkip(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_2, "method 'onViewClickedSkip'");
        view7f08078d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedSkip(p0);
            }
        });

    }

    @Override
    public void unbind() {
        OrderPlaceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding its views after unbinding.
        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.tvOrderCode1 = null;
        target.tvPrice1 = null;
        target.tvPayFinish1 = null;
        target.tvPay1 = null;
        target.tvScan1 = null;
        target.clUnit1 = null;


        // Removing each listener drops the anonymous classes that captured the activity, so the
        // views no longer reach it.
        view7f080313.setOnClickListener(null);
        view7f080313 = null;
        view7f08081d.setOnClickListener(null);
        view7f08081d = null;
        view7f080847.setOnClickListener(null);
        view7f080847 = null;
        view7f080309.setOnClickListener(null);
        view7f080309 = null;
        view7f08078c.setOnClickListener(null);
        view7f08078c = null;
        view7f08078d.setOnClickListener(null);
        view7f08078d = null;
    }
}

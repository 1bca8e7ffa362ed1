/*
 * Connects PayFinishActivity's layout to its title field and its click handler. The constructor
 * finds the title TextView and three buttons in the root view. It stores the title in the
 * activity, keeps the buttons in fields here and routes each button's clicks to onViewClicked.
 * unbind removes those links and may run only once.
 */
package com.tornetra.bk.ui.activits;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornetra.bk.R;

public class PayFinishActivity_ViewBinding implements Unbinder {
    private PayFinishActivity target;
    private View view7f080309;
    private View view7f0807a6;
    private View view7f080792;

    public PayFinishActivity_ViewBinding(PayFinishActivity target) {
        // With no root given, the activity's decor view is searched, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public PayFinishActivity_ViewBinding(final PayFinishActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a TextView; the quoted string names the
        // field in that error.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        view7f080309 = view;
        // ButterKnife's debouncing listener ignores a click that follows another in quick
        // succession, so a double tap does not start two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_home, "method 'onViewClicked'");
        view7f0807a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_about, "method 'onViewClicked'");
        view7f080792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PayFinishActivity target = this.target;
        // target is cleared before the fields, so a second call fails here instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;

        // Removing the listeners drops their references back to the activity.
        view7f080309.setOnClickListener(null);
        view7f080309 = null;
        view7f0807a6.setOnClickListener(null);
        view7f0807a6 = null;
        view7f080792.setOnClickListener(null);
        view7f080792 = null;
    }
}

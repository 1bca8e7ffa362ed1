/*
 * Binds TransferActivity's views to its fields and wires three clickable views to onViewClicked.
 * tv_title_right and dgzz_fz are each stored in a field and also given a listener, so each is
 * looked up once and then cast. iv_btn_back gets only a listener. unbind nulls every field,
 * removes every listener and can run once per binding.
 */
package com.tornetra.bk.ui.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornetra.bk.R;

public class TransferActivity_ViewBinding implements Unbinder {
    private TransferActivity target;
    private View view7f0809d9;
    private View view7f0801a1;
    private View view7f080309;

    public TransferActivity_ViewBinding(TransferActivity target) {
        // Defaults the root to the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TransferActivity_ViewBinding(final TransferActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // One lookup serves both the field and the click handler, and the description names both
        // for the error thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        // castView throws if the view found is not a TextView and names the field in the message.
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        view7f0809d9 = view;
        // The debouncing listener ignores a click that comes right after another, so a quick
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.dgzz_img = Utils.findRequiredViewAsType(source, R.id.dgzz_img, "field 'dgzz_img'", ImageView.class);
        target.dgzz_no = Utils.findRequiredViewAsType(source, R.id.dgzz_no, "field 'dgzz_no'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dgzz_fz, "field 'dgzz_fz' and method 'onViewClicked'");
        target.dgzz_fz = Utils.castView(view, R.id.dgzz_fz, "field 'dgzz_fz'", TextView.class);
        view7f0801a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The activity has no field for the back button, so only this binding keeps a reference to
        // it, for use in unbind.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        view7f080309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TransferActivity target = this.target;
        // Nulling target before clearing the views makes a second unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.tvTitleRight = null;
        target.dgzz_img = null;
        target.dgzz_no = null;
        target.dgzz_fz = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        view7f0809d9.setOnClickListener(null);
        view7f0809d9 = null;
        view7f0801a1.setOnClickListener(null);
        view7f0801a1 = null;
        view7f080309.setOnClickListener(null);
        view7f080309 = null;
    }
}

/*
 * Wires a NoticeFragment.ItemViewHolder to its item layout: the constructor looks up each required
 * child view by id, stores it in the holder's fields, and sends clicks on the scan button to the
 * holder's onViewClicked. unbind undoes this by clearing the holder's view fields and the button's
 * listener, and it works only once per binding.
 */
package com.tornetra.bk.main.page_min.msg.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornetra.bk.R;

public class NoticeFragment$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the holder; it is set to null there, which is how a second
   * unbind is caught.
   */
  private NoticeFragment.ItemViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View viewTvBtnScan;

  public NoticeFragment$ItemViewHolder_ViewBinding(final NoticeFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the item layout, and the quoted text names the
    // field in that error.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg'", FrameLayout.class);
    target.tvStatusGo = Utils.findRequiredViewAsType(source, R.id.tv_status_going, "field 'tvStatusGo'", TextView.class);
    target.tvStatusEnd = Utils.findRequiredViewAsType(source, R.id.tv_status_end, "field 'tvStatusEnd'", TextView.class);
    target.vPot = Utils.findRequiredView(source, R.id.v_pot, "field 'vPot'");
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_scan, "method 'onViewClicked'");
    viewTvBtnScan = view;
    // The debouncing listener ignores rapid repeat taps, so one tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeFragment.ItemViewHolder target = this.target;
    // The target is read before it is cleared, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.flImg = null;
    target.tvStatusGo = null;
    target.tvStatusEnd = null;
    target.vPot = null;
    target.ivImg = null;
    target.tvContent = null;

    viewTvBtnScan.setOnClickListener(null);
    viewTvBtnScan = null;
  }
}

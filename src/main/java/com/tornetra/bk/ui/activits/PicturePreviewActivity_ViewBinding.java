/*
 * Binds PicturePreviewActivity's title TextView and PhotoView into its fields. It sends clicks on
 * the back button and the right title view to onViewClicked through debouncing listeners. unbind
 * clears the fields and listeners and throws if called a second time.
 */
package com.tornetra.bk.ui.activits;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornetra.bk.R;
import com.luck.picture.lib.photoview.PhotoView;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  private PicturePreviewActivity target;

  private View view7f080309;

  private View view7f0809d9;

  public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target) {
    // The default root is the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // Throws if photo_view is missing or is not a PhotoView; the quoted text names the field in
    // that error.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    view7f080309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The right title view is wired to onViewClicked, but that method has no case for its id, so
    // these clicks fall through the switch.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
    view7f0809d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PicturePreviewActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.photoView = null;

    // Removing the listeners drops their references to the activity.
    view7f080309.setOnClickListener(null);
    view7f080309 = null;
    view7f0809d9.setOnClickListener(null);
    view7f0809d9 = null;
  }
}

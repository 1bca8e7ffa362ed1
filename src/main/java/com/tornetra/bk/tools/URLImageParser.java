/*
 * Supplies images for Html.fromHtml by returning an empty placeholder drawable at once and filling
 * it in when Glide finishes loading the bitmap asynchronously. When the bitmap arrives, the
 * placeholder gets it along with real bounds. The TextView's text is then set again so the image
 * spans are measured at the new size.
 */
package com.tornetra.bk.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class URLImageParser implements Html.ImageGetter {
    TextView mTextView;

    public URLImageParser(TextView textView) {
        this.mTextView = textView;
    }


    @Override
    public Drawable getDrawable(String source) {
        // Returned before Glide finishes, so its bounds stay empty until onResourceReady.
        final URLDrawable urlDrawable = new URLDrawable();
        final SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                urlDrawable.bitmap = bitmap;
                urlDrawable.setBounds(0, 0, bitmap.getWidth(),
                        bitmap.getHeight());
                mTextView.invalidate();
                // Setting the same text again forces a new layout; invalidate alone would redraw
                // with the old zero-size bounds.
                mTextView.setText(mTextView.getText());
            }
        };
        // The bitmap is loaded at 0.6 of its size, so a 1000-pixel-wide image arrives about 600
        // pixels wide, and that size becomes the span's bounds.
        Glide.with(mTextView.getContext())
                .asBitmap()
                .sizeMultiplier(0.6f)//指定缩放比例
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(ImgDown.getGlideUrl(source))
                .into(target);
        return urlDrawable;
    }


    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            // Draws at the bounds' origin; before the load finishes the bitmap is null and the
            // placeholder stays blank.
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }

    }
}

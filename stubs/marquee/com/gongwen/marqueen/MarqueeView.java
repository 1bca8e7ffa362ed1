// Stand-in for gongwen MarqueeView (not served): a ViewFlipper that cycles the rows of a MarqueeFactory.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

public class MarqueeView<T extends View, E> extends ViewFlipper {
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setInAndOutAnim(int inAnimResId, int outAnimResId) {
        setInAnimation(getContext(), inAnimResId);
        setOutAnimation(getContext(), outAnimResId);
    }

    /** Replaces the rows with the factory's, starting from the first. */
    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        // This keeps no link to the factory; the library stores one so that a later setData
        // redraws the rows.
        removeAllViews();
        for (int i = 0; i < factory.views.size(); i++) {
            final T view = factory.views.get(i);
            final E item = factory.data.get(i);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(view, item, position);
                    }
                }
            });
            addView(view);
        }
    }
}

// Stand-in for gongwen MarqueeView (not served): builds one row view per data item.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    final List<E> data = new ArrayList<>();
    final List<T> views = new ArrayList<>();

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    /**
     * Unlike the library, this does not refresh a MarqueeView the factory is already set on.
     */
    public void setData(List<E> datas) {
        data.clear();
        views.clear();
        for (E item : datas) {
            data.add(item);
            views.add(generateMarqueeItemView(item));
        }
    }
}

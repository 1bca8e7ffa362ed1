/*
 * Row holder for BaseRvAdapter that looks up child views by id and forwards child taps to the
 * adapter that created it.
 */
package com.lornelio.xbase.xui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRvViewHolder extends RecyclerView.ViewHolder {
    private final BaseRvAdapter adapter;

    public BaseRvViewHolder(View itemView, BaseRvAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    /**
     * The id must name a TextView within this row.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /** Reports taps on this child to the adapter's OnItemChildClickListener. */
    public void setOnClick(int id) {
        // Each call replaces any earlier listener on that child, and the position is taken when
        // the tap happens.
        findViewById(id).setOnClickListener(v -> adapter.onChildClick(v, getAdapterPosition()));
    }
}

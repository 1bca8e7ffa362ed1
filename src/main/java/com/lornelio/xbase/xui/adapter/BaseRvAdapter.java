/*
 * Inflates each row from the layout the subclass names per view type, and sends row taps and
 * registered child taps to two optional listeners. Each holder keeps a reference to this adapter
 * so that BaseRvViewHolder.setOnClick can route child taps back through onChildClick.
 */
package com.lornelio.xbase.xui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter whose rows are inflated from getItemLayoutId; a row tap goes to the
 * OnItemClickListener, a tap on a child registered with BaseRvViewHolder.setOnClick to the
 * OnItemChildClickListener.
 */
public abstract class BaseRvAdapter extends RecyclerView.Adapter<BaseRvViewHolder> {
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    protected abstract int getItemLayoutId(int viewType);

    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        BaseRvViewHolder holder = new BaseRvViewHolder(itemView, this);
        itemView.setOnClickListener(v -> {
            // The position is read at tap time, as a recycled holder shows different rows;
            // NO_POSITION, e.g. while the row is being removed, drops the tap.
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    /**
     * Package-private: reached from the child click listener that BaseRvViewHolder installs.
     */
    void onChildClick(View view, int position) {
        if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(RecyclerView.Adapter adapter, View view, int position);
    }
}

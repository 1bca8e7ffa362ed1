/*
 * Keeps its own copy of the rows and shows them through an internal RecyclerView adapter in a
 * vertical list. Each bind hands the row's item to the subclass twice, first to bindImg for the
 * picture and then to bindViewHolder for the rest. It then sets fresh listeners on the row, its
 * add button and its marker view, each passing the same item back to the subclass. setData is the
 * only way the rows change, and it redraws the whole list.
 */
package com.tornetra.bk.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of goods rows (picture, name, maker, spec, expiry, price, count, gift line). Subclasses
 * fill each row from their own item type and handle its taps: the row, its add button and its
 * document marker.
 */
public abstract class BaseGoodsListFragment extends Fragment {

    /**
     * Filled by copying in setData, so later changes to the caller's list don't show until setData
     * is called again; items are Object and each subclass casts them to its own type.
     */
    private final List<Object> data = new ArrayList<>();
    /**
     * Created with the fragment rather than with its view, so setData can notify it even before
     * onCreateView has run.
     */
    private final RecyclerView.Adapter<GoodsViewHolder> adapter = new RecyclerView.Adapter<GoodsViewHolder>() {
        @NonNull
        @Override
        public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_goods_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
            // position indexes data directly, so data must not change without a notify, or the
            // adapter and the list fall out of step.
            Object item = data.get(position);
            bindImg(holder.ivIcon, item);
            BaseGoodsListFragment.this.bindViewHolder(holder, item);
            // The listeners are set again on every bind because a recycled holder would otherwise
            // keep the item of the row it showed before.
            holder.itemView.setOnClickListener(v -> onItemClick(item));
            holder.ivBtnAdd.setOnClickListener(v -> onItemClickAdd(item));
            holder.place_info_xz.setOnClickListener(v -> onXzClick(item));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must itself be a RecyclerView, or this cast throws.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_base_goods_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Replaces the rows; may be called before the view exists.
     */
    public void setData(List<Object> list) {
        // Clearing first means a null list leaves the list empty.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Redraws every row, with no per-row animation.
        adapter.notifyDataSetChanged();
    }

    public abstract void bindImg(ImageView ivIcon, Object item);

    /**
     * Called after bindImg for the same item; fills the text views and the gift line.
     */
    public abstract void bindViewHolder(GoodsViewHolder holder, Object item);

    public abstract void onItemClickAdd(Object item);

    public abstract void onItemClick(Object item);

    public abstract void onXzClick(Object item);

    /**
     * Looks up each child view once, when the holder is made, so binds don't search the row again;
     * an id missing from the layout leaves its field null.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public View ivBtnAdd;
        public View place_info_xz;
        public View vZpTop;
        public View vZpUnit;
        public TextView tvName;
        public TextView tvCompany;
        public TextView tvModel;
        public TextView tvDate;
        public TextView tvMoney;
        public TextView tvNum;
        public TextView tvZpName;
        public TextView tvZpNum;
        public TextView tvZpPrice;
        public TextView tv_price_dsj;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.goods_list_icon);
            ivBtnAdd = itemView.findViewById(R.id.goods_list_add);
            place_info_xz = itemView.findViewById(R.id.goods_list_xz);
            vZpTop = itemView.findViewById(R.id.goods_list_zp_top);
            vZpUnit = itemView.findViewById(R.id.goods_list_zp_unit);
            tvName = itemView.findViewById(R.id.goods_list_name);
            tvCompany = itemView.findViewById(R.id.goods_list_company);
            tvModel = itemView.findViewById(R.id.goods_list_model);
            tvDate = itemView.findViewById(R.id.goods_list_date);
            tvMoney = itemView.findViewById(R.id.goods_list_money);
            tvNum = itemView.findViewById(R.id.goods_list_num);
            tvZpName = itemView.findViewById(R.id.goods_list_zp_name);
            tvZpNum = itemView.findViewById(R.id.goods_list_zp_num);
            tvZpPrice = itemView.findViewById(R.id.goods_list_zp_price);
            tv_price_dsj = itemView.findViewById(R.id.goods_list_price_dsj);
        }
    }
}

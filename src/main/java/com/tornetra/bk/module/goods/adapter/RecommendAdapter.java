/*
 * Lists recommended products, each opening GoodsDetailActivity for its id when tapped. setGoods
 * replaces the whole list and redraws it. Each holder keeps the item it last bound so its click
 * handler knows which id to open.
 */
package com.tornetra.bk.module.goods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.bean.common.HomeItem;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter's own list; setGoods copies entries into it and never keeps the caller's list.
     */
    private List<HomeItem> goods = new ArrayList<>();

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    public void setGoods(List<HomeItem> goods) {
        // A null argument just empties the list, so the adapter never holds null.
        this.goods.clear();
        if (goods != null) {
            this.goods.addAll(goods);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_detail_recommend_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData(goods.get(position));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivImg;
        TextView tvName;
        TextView tvModel;
        TextView tvPrice;
        TextView tvPriceCost;
        HomeItem homeItem;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvPrice = itemView.findViewById(R.id.tv_price_sell);
            tvPriceCost = itemView.findViewById(R.id.tv_price_cost);
            // The strike-through flag is set once per holder, so recycled rows keep it without
            // setting it again.
            tvPriceCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.setOnClickListener(this);
        }

        public void bindData(HomeItem homeItem) {
            // This item is kept for onClick; a recycled holder always opens the item it was most
            // recently bound to.
            this.homeItem = homeItem;
            ImgDown.loadGoods(ivImg, homeItem.getImg());
            tvName.setText(homeItem.getName());
            tvModel.setText(homeItem.getSpecification());
            // When priceEnable is false, the price shows the review-pending text and the original
            // price is blanked, so no old value stays on a recycled row.
            if (homeItem.priceEnable) {
                tvPrice.setText(BankTools.showRmbMoney(homeItem.getSellingPrice()));
                tvPriceCost.setText(BankTools.showRmbMoney(homeItem.getRetailPrice()));
            } else {
                tvPrice.setText("审核中");
                tvPriceCost.setText("");
            }
        }

        @Override
        public void onClick(View v) {
            GoodsDetailActivity.start(context, homeItem.getId());

        }
    }
}

/*
 * Feeds a full-screen banner of product images, each shown in a PhotoView. It has one page type,
 * so every data item becomes an image page loaded from its URL.
 */
package com.tornetra.bk.module.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.bean.common.GoodsMedia;
import com.tornetra.bk.tools.ImgDown;
import com.luck.picture.lib.photoview.PhotoView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ScanAdapter extends BannerAdapter<GoodsMedia, RecyclerView.ViewHolder> {

    private Banner banner;
    private Context context;

    public ScanAdapter(Context context, List datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout and holder.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_scan_img, parent, false);
        return new ImgViewHolder(itemView);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, GoodsMedia data, int position, int size) {
        ((ImgViewHolder) holder).bindData(data);
    }

    class ImgViewHolder extends RecyclerView.ViewHolder {
        private PhotoView photoView;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_view);

        }

        public void bindData(GoodsMedia data) {
            // Every item is loaded as an image from its URL, whatever its media type, so video
            // items are treated as images here too.
            ImgDown.loadGoods(photoView, data.getUrl());
        }
    }
}

/*
 * Feeds the banner with image URLs. Each string becomes one page inflated from
 * view_appar_banner_img, and its image is loaded through ImgDown.loadBanner. The holder finds
 * iv_img once at creation, so binding only loads the picture.
 */
package com.tornetra.bk.main.page_home.apparatus_list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.tools.ImgDown;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ApparImageAdapter extends BannerAdapter<String, ApparImageAdapter.BannerViewHolder> {
    public ApparImageAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView adds each page to the parent
        // itself.
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_appar_banner_img, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImgDown.loadBanner(holder.imageView, data);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}

/*
 * Feeds a banner with a product's media, using a video page for items of type 1 and an image page
 * for every other type. The media type is read from the real data position, because the banner's
 * adapter positions can differ from the data index. Each holder binds its own media in bindData.
 */
package com.tornetra.bk.module.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.bean.common.GoodsMedia;
import com.tornetra.bk.tools.DisplayUtil;
import com.tornetra.bk.tools.ImgDown;
import com.hezong.live.view.replay.NewVideoView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GdelBannerAdapter extends BannerAdapter<GoodsMedia, RecyclerView.ViewHolder> {

    private LinearLayout num_lyout;
    private Context context;

    public GdelBannerAdapter(Context context, LinearLayout num_lyout, List datas) {
        super(datas);
        this.num_lyout = num_lyout;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition maps the banner's adapter position back to an index in the data list
        // before the media is looked up.
        GoodsMedia goodsMedia = getData(getRealPosition(position));
        return goodsMedia.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the video layout; any other value, including unknown ones, gets the
        // image layout.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_gdel_banner_play, parent, false);
//设置itemView的布局;
            return new VideoHolder(itemView);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_gdel_banner, parent, false);
        return new ImgViewHolder(itemView);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, GoodsMedia data, int position, int size) {
        // instanceof picks the bind path, matching whichever holder onCreateHolder built for the
        // view type.
        if (holder instanceof ImgViewHolder) {
            ((ImgViewHolder) holder).bindData(data);
        } else if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).bindData(data);
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        NewVideoView gdel_banner_play;

        public VideoHolder(@NonNull View view) {
            super(view);
            gdel_banner_play = view.findViewById(R.id.gdel_banner_play);
        }

        public void bindData(GoodsMedia data) {
            // An empty URL leaves the video view unconfigured and not playing.
            if (!TextUtils.isEmpty(data.getUrl())) {
                // The margin passed to mMarg comes from the width of the count layout, converted
                // with px2dip, plus 10dp converted with dp2px; the count layout must already be
                // laid out, or its width reads as 0.
                gdel_banner_play.mMarg(DisplayUtil.px2dip(context, num_lyout.getWidth()) + DisplayUtil.dp2px(context, 10));
                gdel_banner_play.setVisHP(false);
                gdel_banner_play.setIsLoop(true);
                gdel_banner_play.setData(data.getUrl());
                // A cover image is loaded and shown only when getSpan is non-empty; otherwise
                // playback starts with no cover.
                if (!TextUtils.isEmpty(data.getSpan())) {
                    ImgDown.load(gdel_banner_play.setFm(), data.getSpan());
                    gdel_banner_play.setVisFM(true);
                }
                gdel_banner_play.play();
            }
        }
    }

    class ImgViewHolder extends RecyclerView.ViewHolder {
        private ImageView gdel_banner_img;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            gdel_banner_img = itemView.findViewById(R.id.gdel_banner_img);
        }

        public void bindData(GoodsMedia data) {
            // Image pages pass the media URL straight to the goods image loader, with no empty
            // check.
            ImgDown.loadGoods(gdel_banner_img, data.getUrl());
        }
    }
}

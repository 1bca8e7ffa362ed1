/*
 * Binds ranking cards for a RecyclerView, where each HuntBangBean becomes one card. The card's
 * width comes from isWitch, and its icon, colors, border, title and optional background image come
 * from itemType 1 to 4. Each recognised card also gets a nested vertical list of the bean's goods
 * through HuntBangItemAdapter, and tapping a goods row opens GoodsDetailActivity with that goods
 * id. Clicks on rhb_list_ok are registered as child clicks, so the owner of this adapter handles
 * them.
 */
package com.tornetra.bk.module.hunt_list.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evil.rlayout.RoundRelativeLayout;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.bean.hunt_bean.HuntBangBean;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.tools.ColorTools;
import com.tornetra.bk.tools.DisplayUtil;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

public class HuntBangAdapter extends BaseQuickAdapter<HuntBangBean, BaseViewHolder> {

    public HuntBangAdapter(List<HuntBangBean> data) {
        super(R.layout.re_hunt_bang, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuntBangBean item) {
        helper.addOnClickListener(R.id.rhb_list_ok);
        // The re_top header's visibility depends on whether this is the first row of the list.
        helper.setGone(R.id.re_top,helper.getLayoutPosition()==0);
        RoundRelativeLayout card = helper.getView(R.id.rhb_list_lyout);
        ImageView rhb_list_bg = helper.getView(R.id.rhb_list_bg);

        // mContext must be an Activity for this cast. On a 1080px-wide window where dip2px turns
        // 1dp into 3px, textW = 1080 − 90 = 990 and bigW = (1080 − 60) × 0.7 = 714.
        int textW = DisplayUtil.getWindowsWidth((Activity) mContext)-DisplayUtil.dip2px(30);
        int bigW = (int) ((DisplayUtil.getWindowsWidth((Activity) mContext)-DisplayUtil.dip2px(20))*0.7);
        ViewGroup.LayoutParams params = card.getLayoutParams();
        // isWitch picks the narrower card at 70% of the width, and otherwise the card spans nearly
        // the whole window.
        if (item.isWitch){
            params.width=bigW;
            card.setLayoutParams(params);
        }else {
            params.width=textW;
            card.setLayoutParams(params);
        }
        // Types 1 and 2 hide the background image and rhb_list_right and use tinted card colors.
        // Types 3 and 4 share a white card, the same border color and a visible background image
        // and right view. Each of the four types binds the goods list.
        switch (item.itemType){
            case 1:
                ImgDown.load((ImageView) helper.getView(R.id.rhb_list_img),R.drawable.icon_hunt_cnxh);
                card.setBackground(ColorTools.getTBColor("#FFEFEF","#FFFFFF"));
                card.setStrokeWidth(DisplayUtil.dip2px(2));
                card.setStrokeColor(Color.parseColor("#FFC5C5"));
                card.setVisibility(View.VISIBLE);
                rhb_list_bg.setVisibility(View.GONE);
                helper.setText(R.id.rhb_list_name,"热销趋势");
                helper.setTextColor(R.id.rhb_list_name, Color.parseColor("#F24262"));
                helper.setGone(R.id.rhb_list_right,false);
                setList(helper,item);
                break;
            case 2:
                ImgDown.load((ImageView) helper.getView(R.id.rhb_list_img),R.drawable.icon_hunt_bksp);
                card.setBackground(ColorTools.getTBColor("#FFF3E9","#FFFFFF"));
                card.setStrokeWidth(DisplayUtil.dip2px(2));
                card.setStrokeColor(Color.parseColor("#FFD6AE"));
                card.setVisibility(View.VISIBLE);
                rhb_list_bg.setVisibility(View.GONE);
                helper.setText(R.id.rhb_list_name,"爆款商品");
                helper.setTextColor(R.id.rhb_list_name, Color.parseColor("#F06F27"));
                helper.setGone(R.id.rhb_list_right,false);
                setList(helper,item);
                break;
            case 3:
                ImgDown.load((ImageView) helper.getView(R.id.rhb_list_img),R.drawable.icon_hunt_xspt);
                ImgDown.load(rhb_list_bg,R.drawable.icon_hunt_tbg);
                card.setBackground(ColorTools.getTBColor("#FFFFFF","#FFFFFF"));
                card.setStrokeWidth(DisplayUtil.dip2px(2));
                card.setStrokeColor(Color.parseColor("#FFDBE0"));
                card.setVisibility(View.VISIBLE);
                rhb_list_bg.setVisibility(View.VISIBLE);
                helper.setText(R.id.rhb_list_name,"限时拼团");
                helper.setTextColor(R.id.rhb_list_name, Color.parseColor("#FF402D"));
                helper.setGone(R.id.rhb_list_right,true);
                setList(helper,item);
                break;
            case 4:
                ImgDown.load((ImageView) helper.getView(R.id.rhb_list_img),R.drawable.icon_hunt_xsms);
                ImgDown.load(rhb_list_bg,R.drawable.icon_hunt_tbg);
                card.setBackground(ColorTools.getTBColor("#FFFFFF","#FFFFFF"));
                card.setStrokeWidth(DisplayUtil.dip2px(2));
                card.setStrokeColor(Color.parseColor("#FFDBE0"));
                card.setVisibility(View.VISIBLE);
                rhb_list_bg.setVisibility(View.VISIBLE);
                helper.setText(R.id.rhb_list_name,"限时秒杀");
                helper.setTextColor(R.id.rhb_list_name, Color.parseColor("#FF402D"));
                helper.setGone(R.id.rhb_list_right,true);
                setList(helper,item);
                break;
                // Other types only hide the background image and bind no goods list.
                default:
                    rhb_list_bg.setVisibility(View.GONE);
                    break;
        }
    }
    /**
     * A new inner adapter and layout manager are created on every bind, so a recycled card shows
     * only the current bean's goods.
     */
    private void setList(BaseViewHolder helper, HuntBangBean bean){
        RecyclerView re=helper.getView(R.id.rhb_list_re);
        List<Goods>beanList=bean.goods;
        HuntBangItemAdapter adapter=new HuntBangItemAdapter(beanList );
        re.setLayoutManager(new LinearLayoutManager(getContext()));
        re.setAdapter(adapter );
        // With nested scrolling off, the inner list does not scroll on its own inside the outer
        // list.
        re.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same bean.goods list passed to the inner adapter, so the
                // tapped row and the opened goods match.
                Goods goods=beanList.get(position);
                GoodsDetailActivity.start(getContext(),goods.getId());
            }
        } );
    }
}

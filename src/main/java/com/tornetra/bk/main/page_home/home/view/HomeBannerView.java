/*
 * Shows a carousel of advert pictures through the youth Banner library with circle indicators.
 * iniView sizes the banner from the screen width and hides the view. setAdvDatas copies the
 * adverts into itemList, builds a picture list in the same order and hands it to
 * ApparImageAdapter. The click listener maps a tapped position back to itemList.
 */
package com.tornetra.bk.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.tornetra.bk.R;
import com.tornetra.bk.app.Const;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.main.page_home.apparatus_list.adapter.ApparImageAdapter;
import com.tornetra.bk.main.page_home.home.bean.HomeBanner;
import com.tornetra.bk.tools.DisplayUtil;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel of HomeBanner adverts (home page, promotion page, goods list poster); hidden
 * until it gets pictures, a tap opens the tapped advert.
 */
public class HomeBannerView extends BaseXViewGroup {
    private Banner banner;
    /**
     * Kept in the same order as the picture list, so a carousel position indexes both lists.
     */
    private List<HomeBanner> itemList;

    public HomeBannerView(Context context) {
        super(context);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_appar_banner;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
    }

    @Override
    public void iniView() {
        super.iniView();
        banner = findViewById(R.id.v_banner);
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // Height follows the Const height:width ratio over the screen width less 20dp of margin.
        // For example, on a 1080px screen where 20dp comes to 60px, a 1:2 ratio gives (1080 - 60)
        // * 1 / 2 = 510px. Multiplying before dividing limits integer truncation.
        lp.height = (getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp2px(getContext(), 20)) * Const.HOME_banner_height / Const.HOME_banner_width;
        banner.setLayoutParams(lp);
        banner.setIndicator(new CircleIndicator(getContext()));
        setVisibility(GONE);
    }

    public void setAdvDatas(List<HomeBanner> datas) {
        // A null or empty list hides the carousel but leaves the previous adverts and adapter in
        // place.
        if (ListUtils.isEmpty(datas)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        itemList.clear();
        itemList.addAll(datas);
        List<String> imgList = new ArrayList<>();
        for (HomeBanner item : datas) {
            imgList.add(item.img);
        }
        banner.setAdapter(new ApparImageAdapter(imgList))
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener((data, position) -> SkipTools.newSkipAdv(getContext(), itemList.get(position)));
    }
}

/*
 * Shows a swiping image banner sized to the screen width, and opens the HomeItem behind a page
 * when that page is tapped. iniCreate makes the two lists, and iniView finds the Banner, sets its
 * height and hides the view. setAdvDatas uses the banner found in iniView, so it must run
 * afterwards. It refills the lists, installs a new adapter and shows the view. itemList and
 * imgList are kept in the same order, so a clicked position maps back to its HomeItem.
 */
package com.tornetra.bk.main.page_home.apparatus_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.tornetra.bk.R;
import com.tornetra.bk.app.Const;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.common.HomeItem;
import com.tornetra.bk.main.page_home.apparatus_list.adapter.ApparImageAdapter;
import com.tornetra.bk.tools.DisplayUtil;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ApparBannerView extends BaseXViewGroup {
    public ApparBannerView(Context context) {
        super(context);
    }

    public ApparBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApparBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ApparBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    private Banner banner;
    private List<HomeItem> itemList;  //跳转内容
    private List<String> imgList;  //展示的图片
    private ApparImageAdapter imageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.view_appar_banner;
    }

    @Override
    public void iniCreate(Context context) {
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
    }

    @Override
    public void iniView() {

        banner = findViewById(R.id.v_banner);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        int px = DisplayUtil.dp2px(getContext(), 20);
        // The height keeps the HOME_banner_height to HOME_banner_width ratio over the screen width
        // minus 20dp. For example, a 1080px screen at 3x density gives 1080 - 60 = 1020px, times
        // height over width. The product is formed before the integer division, so precision is
        // not lost early.
        lp.height = (outMetrics.widthPixels - px) * Const.HOME_banner_height / Const.HOME_banner_width;
        banner.setLayoutParams(lp);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIntercept(false);
        // Hidden until setAdvDatas receives a list that ListUtils.isEmpty accepts as non-empty.
        setVisibility(GONE);
    }

    public void setAdvDatas(List<HomeItem> datas) {
        // Rejected data hides the banner and leaves the previous lists and adapter in place.
        if (ListUtils.isEmpty(datas)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        itemList.clear();
        imgList.clear();
        itemList.addAll(datas);
        // Image i is datas[i].img, which keeps page positions aligned with itemList for the click
        // handler.
        for (int i = 0; i < datas.size(); i++) {
            imgList.add(datas.get(i).img);
        }
        imageAdapter = new ApparImageAdapter(imgList);
        // getContext() must implement LifecycleOwner, or this cast throws ClassCastException. A
        // new ApparImageAdapter is built over the shared imgList on every call.
        banner.setAdapter(imageAdapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position indexes itemList, which was filled in the same order as the images.
                SkipTools.skipAdv(getContext(), itemList.get(position));
            }
        });
        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }
}

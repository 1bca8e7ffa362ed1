/*
 * Fills a brand section from two parts that are set separately: setBanner shows or hides one large
 * picture, and setData rebuilds the logo grid from HomeUnit groups. Both calls end in showState,
 * which shows the section when either part has content, so the two calls may come in any order.
 * Logos load through ImgDown and open through SkipTools.
 */
package com.tornetra.bk.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.common.HomeItem;
import com.tornetra.bk.bean.common.HomeUnit;
import com.tornetra.bk.main.page_home.home.bean.HomeBanner;
import com.tornetra.bk.tools.DisplayUtil;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.SkipTools;

import java.util.List;

/**
 * Brand wall of the home page: a brand picture above four-column brand logos; each opens its
 * advert target. Hidden while it has neither.
 */
public class HomeBrandView extends BaseXViewGroup {
    private ImageView home_brand_img;
    private GridLayout home_brand_grid;

    public HomeBrandView(Context context) {
        super(context);
    }

    public HomeBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeBrandView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_brand_view;
    }

    @Override
    public void iniView() {
        super.iniView();
        home_brand_img = findViewById(R.id.home_brand_img);
        home_brand_grid = findViewById(R.id.home_brand_grid);
        home_brand_img.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void setData(List<HomeUnit> list) {
        // Clearing first makes each call a replacement; a null list leaves the grid empty.
        home_brand_grid.removeAllViews();
        if (list != null) {
            for (HomeUnit unit : list) {
                // Items from all units go into one grid in order, and unit boundaries are not
                // kept, so one unit's items may share a row with the next unit's.
                for (HomeItem item : unit.getItems()) {
                    ImageView logo = new ImageView(getContext());
                    // A zero width with column weight 1 shares each row evenly among the grid's
                    // columns; the height is a fixed 50dp.
                    GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                    lp.width = 0;
                    lp.height = DisplayUtil.dip2px(getContext(), 50);
                    logo.setLayoutParams(lp);
                    ImgDown.load(logo, item.getImg());
                    // Logos open through skipAdv with a HomeItem, while the brand picture uses
                    // newSkipAdv with a HomeBanner.
                    logo.setOnClickListener(v -> SkipTools.skipAdv(getContext(), item));
                    home_brand_grid.addView(logo);
                }
            }
        }
        showState();
    }

    public void setBanner(HomeBanner banner) {
        if (banner == null) {
            home_brand_img.setVisibility(GONE);
        } else {
            home_brand_img.setVisibility(VISIBLE);
            ImgDown.loadBannerNoRounded(home_brand_img, banner.img);
            home_brand_img.setOnClickListener(v -> SkipTools.newSkipAdv(getContext(), banner));
        }
        showState();
    }

    private void showState() {
        // For example, a hidden picture with 0 logos hides the section, while a hidden picture
        // with 3 logos shows it.
        setVisibility(home_brand_img.getVisibility() == VISIBLE || home_brand_grid.getChildCount() > 0 ? VISIBLE : GONE);
    }
}

/*
 * Lays out a list of categories as a grid of icons that pages sideways, two rows of five per page,
 * with a line indicator under the pager. Callers pass the categories to setDiamondDatas, which
 * copies them into the view's own list and rebuilds every page, adapter and the indicator on each
 * call. Each page is a RecyclerView with its own MoreTopAdapter, and tapping any cell opens the
 * category list screen for that category. setDiamondDatas relies on iniView having already found
 * the pager and the indicator.
 */
package com.tornetra.bk.main.page_home.home.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.CateBean;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.main.page_cate.low_cate.cate_list.CateListActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

public class HomeMoreTopView extends BaseXViewGroup {


    /**
     * Copy of the last non-null list passed in. It is created in iniCreate so setDiamondDatas can
     * clear and refill it without a null check.
     */
    private List<CateBean> diamond;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    public HomeMoreTopView(Context context) {
        super(context);
    }

    public HomeMoreTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMoreTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeMoreTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_more_yop;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        diamond = new ArrayList<>();

    }

    @Override
    public void iniView() {
        super.iniView();

        viewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.tab_layout);

    }

    public void setDiamondDatas(List<CateBean> diamond) {
        if (diamond != null) {
            // Clearing before adding replaces the contents, so repeated calls do not stack old
            // categories onto new ones.
            this.diamond.clear();
            this.diamond.addAll(diamond);

            // The 2 and 5 are rows and columns per page, so one page holds ten items. The check
            // below therefore hides the indicator for 10 or fewer categories and shows it from 11,
            // which needs two pages.
            this.initViewPager(this.diamond, 2, 5);
            //隐藏指示器
            if (diamond.size() < 11) {
                magicIndicator.setVisibility(GONE);
            } else {
                magicIndicator.setVisibility(VISIBLE);
            }
        } else {
            // A null list empties the stored copy and hides the indicator.
            magicIndicator.setVisibility(GONE);
            this.diamond.clear();
        }
    }


    /**
     * Builds one RecyclerView page for every `line * column` items, then sizes the pager and
     * attaches the indicator.
     */
    private void initViewPager(List<CateBean> data, int line, int column) {
        int count = line * column;//行列数量
        //计算有多少页
        final int pagerCount = data.size() / count + (data.size() % count > 0 ? 1 : 0);
        List<RecyclerView> pages = new ArrayList<RecyclerView>();//页面容器
        for (int i = 0; i < pagerCount; i++) {
            final RecyclerView recyclerView = new RecyclerView(getContext());
            MoreTopAdapter adapter;
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), column));

            // The end index is capped at the list size, so the last page of 23 items takes
            // subList(20, 23).
            int itemCount = (i + 1) * count > data.size() ? data.size() : (i + 1) * count;
            // The slice is copied because subList is a view backed by the stored list, which the
            // next setDiamondDatas call clears. The copy also lets the click handler index by
            // position within this page.
            final List<CateBean> datas = new ArrayList<>(data.subList(i * count, itemCount));
            adapter = new MoreTopAdapter(datas);
            adapter.setNewData(datas);
            recyclerView.setAdapter(adapter);
            pages.add(recyclerView);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is relative to this page's adapter, so it indexes the page's own
                    // slice rather than the full category list.
                    CateBean bean = datas.get(position);
                    GoodsWords word = new GoodsWords();
                    // The tapped category's id, name and level become the parent filter passed to
                    // the category list screen, and the name is also passed on its own.
                    word.cateParentId = bean.id;
                    word.cateName = bean.name;
                    word.cateLevel = bean.level;
                    CateListActivity.start(getContext(), word.cateName,word);
                }
            });
        }
        MenuViewPagerAdapter adapter = new MenuViewPagerAdapter(pages);
        viewPager.setAdapter(adapter);

        // Each grid row is 80dp tall. More than five items fill both rows, so 7 items give 160dp,
        // while five or fewer give one row of 80dp.
        int height = UIUtil.dip2px(getContext(), 80);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (data.size() > column ? height * line : height));  //设定高度
        viewPager.setLayoutParams(params);

        // An offscreen limit of pagerCount-1 keeps every page alive, so swiping never has to
        // rebuild one.
        viewPager.setOffscreenPageLimit(pagerCount-1);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode makes the page slots share the navigator width evenly. Each title is a
        // DummyPagerTitleView, so the line indicator is the only visible mark.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagerCount;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                DummyPagerTitleView pagerTitleView = new DummyPagerTitleView(context);
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                // The 60dp total is split across pages with integer division: 3 pages give 20dp
                // and 7 pages give 8dp. An empty list (0 pages) takes the whole 60dp.
                indicator.setLineWidth(UIUtil.dip2px(context, 60/Math.max(pagerCount, 1)	));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.C1));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator so the line
        // follows the current page.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }


}

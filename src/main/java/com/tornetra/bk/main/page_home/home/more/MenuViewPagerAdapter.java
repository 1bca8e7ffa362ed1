/*
 * Pages a ViewPager through a fixed list of RecyclerViews built by the caller. Each RecyclerView
 * is added to the container when its page is created and removed when it is dropped, and it also
 * serves as its own page key.
 */
package com.tornetra.bk.main.page_home.home.more;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One page per pre-built grid.
 */
public class MenuViewPagerAdapter extends PagerAdapter {
    private final List<RecyclerView> pages;

    public MenuViewPagerAdapter(List<RecyclerView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removal detaches the view so that the same RecyclerView instance can be added again on a
        // later instantiateItem; addView rejects a child that still has a parent.
        container.removeView((View) object);
    }
}

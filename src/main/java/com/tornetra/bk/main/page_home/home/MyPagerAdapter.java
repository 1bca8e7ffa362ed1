/*
 * Feeds a ViewPager from two lists: getItem and getCount read the fragment list, and getPageTitle
 * reads the title list at the same index. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the
 * page on screen is moved to the resumed state.
 */
package com.tornetra.bk.main.page_home.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages and titles are paired by position; the lists are the callers' own, shared by reference.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> pages;
    private final ArrayList<String> titles;

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> pages, ArrayList<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes from pages alone, so titles must be at least as long as pages or
        // this get throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}

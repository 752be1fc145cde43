/*
 * Serves a list of fragments as pages, one per position, with optional titles matched to the pages
 * by index.
 */
package com.calrolio.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.v;

import java.util.List;

public class FragmentTabPagerAdapter extends v {

    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * With no titles given, every page title comes back as an empty string.
     */
    public FragmentTabPagerAdapter(FragmentManager manager, List<Fragment> fragments) {
        this(manager,fragments, null);
    }

    public FragmentTabPagerAdapter(FragmentManager manager, List<Fragment> fragments, List<String> titles) {
        super(manager);
        // Stores the caller's lists, not copies, so the page count follows the fragments list.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or shorter titles list is allowed: three fragments with two titles give an empty
        // title at position 2.
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        } else {
            return "";
        }
    }
}

/*
 * Serves a list of fragments by position, with the page count equal to the list size.
 */
package com.calrolio.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.v;

import java.util.ArrayList;

public class FragmentPageAdapter extends v {

    /**
     * Only the reference is stored, so later changes to the caller's list change what getItem and
     * getCount report.
     */
    private ArrayList<Fragment> fragments;

    public FragmentPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size minus one throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

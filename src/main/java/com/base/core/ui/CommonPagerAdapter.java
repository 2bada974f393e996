/*
 * Pages through a fixed list of fragment instances supplied by the caller. The list is held
 * without copying, so changing it needs notifyDataSetChanged.
 */
package com.base.core.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    @SuppressWarnings("deprecation")
    public CommonPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // The deprecated one-argument constructor keeps the off-screen pages resumed and driven by
        // setUserVisibleHint, which BaseFragment's visibility checks rely on.
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

/*
 * Feeds a fixed list of fragments and their tab titles to a ViewPager by position. A null fragment
 * list gives zero pages.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles array gives empty titles. Otherwise the array needs at least as many
        // entries as there are fragments, or this throws ArrayIndexOutOfBoundsException.
        return titles == null ? "" : titles[position];
    }
}

/*
 * Shows two message fragments in a ViewPager tied to a TabLayout. onCreate binds the views, fills
 * the tab titles keyed by tab index, and then builds the pager adapter, in that order. The
 * fragments call updateTabTitle to add a message count to a tab label.
 */
package cn.renvorix.crmbutler.ui.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.library.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class MessagePushActivity extends BaseActivity {
    /**
     * The keys 0 and 1 match the pager positions. getPageTitle looks a title up by position
     * through keyAt, so the keys must be added in ascending order, matching the order of the
     * fragments.
     */
    private SparseArray<String> titles = new SparseArray<>(2);
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();

    public static void start(@NonNull Context context) {
        ActivityUtils.startActivity(context, MessagePushActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_push);

        // Views must be bound before initViewPager uses viewPager and tabLayout.
        ButterKnife.bind(this);
        // Titles must exist before initViewPager, because setupWithViewPager builds the tabs
        // straight away from the adapter's getPageTitle.
        initTitles();
        initViewPager();
    }

    private void initViewPager() {
        Fragment tipFragment = new MessageTipFragment();
        Fragment openScreenFragment = new OpenScreenTipFragment();

        // The list order sets the tab order: index 0 is the message tip list and index 1 is the
        // open-screen list, matching the keys in titles.
        this.fragments.add(tipFragment);
        this.fragments.add(openScreenFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), this.fragments, titles);
        this.viewPager.setAdapter(adapter);
        this.tabLayout.setupWithViewPager(viewPager);
    }

    private void initTitles() {
        titles.append(0, "消息提醒");
        titles.append(1, "开屏通知");
    }

    /**
     * 根据不同的tabId更新标题，该id对应该titles的索引
     */
    public void updateTabTitle(int tabId, int totalCount) {
        // getTabAt returns null for an index with no tab, and then nothing changes. The label is
        // rebuilt from fixed text rather than from titles, so updateTabTitle(0, 5) shows the first
        // label followed by "(5)". A tabId other than 0 or 1 returns without changing anything.
        TabLayout.Tab tabAt = tabLayout.getTabAt(tabId);
        if (tabAt != null) {
            String title = "";
            if (tabId == 0) {
                title = "消息提醒(" + totalCount + ")";
            } else if (tabId == 1) {
                title = "开屏通知(" + totalCount + ")";
            } else {
                return;
            }
            tabAt.setText(title);
        }
    }

    @OnClick(R.id.btn_navigation)
    public void back() {
        onBackPressed();
    }

    private static final class TabPagerAdapter extends FragmentPagerAdapter {

        private final SparseArray<String> titles;
        private final List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, SparseArray<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager shows no tabs instead of failing.
            return null == this.fragments ? 0 : this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return null == this.fragments ? null : this.fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The key is looked up by position first. With keys 0 and 1 stored in order, position
            // 1 maps to key 1 and its title.
            int key = titles.keyAt(position);
            return titles.get(key);
        }
    }

}

/*
 * Shows the submitted interview records as one tab per record status, each tab holding a
 * CollectionFaceRecordsFragment built with that status key. onCreate binds the views, fills
 * statusNames, then creates the fragments in key order and gives both to the pager adapter, which
 * pairs fragment i with the title at index i. The toolbar buttons either go back or open the
 * search screen.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfacenews.records;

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

/**
 * 面谈信息收集，提交记录
 */
public class CollectionFaceRecordsActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Maps each status key to its tab title. SparseArray keeps keys sorted, so the tab order is
     * -1, 0, 1, 2, 3, with "全部" first.
     */
    private SparseArray<String> statusNames = new SparseArray<>(5);

    /**
     * Index i holds the fragment for statusNames index i. The adapter reads this same list, so it
     * is filled before the adapter is created.
     */
    private List<CollectionFaceRecordsFragment> fragments = new ArrayList<>();

    public static void start(@NonNull Context context) {
        ActivityUtils.startActivity(context, CollectionFaceRecordsActivity.class);
    }

    /**
     * Works only while fragments and titles have the same size and order, because both are read by
     * position.
     */
    private static final class PagerAdapter2 extends FragmentPagerAdapter {

        private final SparseArray<String> titles;
        private final List<CollectionFaceRecordsFragment> fragments;

        public PagerAdapter2(FragmentManager fm, List<CollectionFaceRecordsFragment> fragments, SparseArray<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Turns the position into a key and then into a title, e.g. position 0 gives key -1,
            // which gives "全部".
            int key = titles.keyAt(position);
            return titles.get(key);
        }
    }

    private void initViewPager() {
        for (int i = 0; i < statusNames.size(); i++) {
            int key = statusNames.keyAt(i);
            // The status key becomes the fragment's argument, and the fragment sends it as its
            // status filter.
            CollectionFaceRecordsFragment fragment = CollectionFaceRecordsFragment.newInstance(key);
            fragments.add(fragment);
        }
        PagerAdapter2 adapter = new PagerAdapter2(getSupportFragmentManager(), fragments, statusNames);
        viewPager.setAdapter(adapter);
        // The tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initStatusNames() {
        // The keys are appended in ascending order, which keeps the SparseArray's sorted order
        // without re-sorting.
        statusNames.append(-1, "全部");
        statusNames.append(0, "已提交");
        statusNames.append(1, "已转入");
        statusNames.append(2, "已新建");
        statusNames.append(3, "已废弃");
    }

    @OnClick(R.id.btn_navigation)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_facerecords);
        ButterKnife.bind(this);

        // Titles must exist before initViewPager builds one page per key.
        initStatusNames();

        initViewPager();
    }

    @OnClick(R.id.btn_search)
    public void search() {
        SearchFaceRecordsActivity.start(this);
    }
}

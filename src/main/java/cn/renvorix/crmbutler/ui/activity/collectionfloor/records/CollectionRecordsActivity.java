/*
 * Shows building-clue collection records in tabs, one tab per status. onCreate fills statusNames
 * with five status codes and only then calls initViewPager, which creates one
 * CollectionRecordsFragment per entry, passing that entry's key. The fragment list and the
 * SparseArray are both handed to RecordsPagerAdapter, so pager position i always matches the i-th
 * key of statusNames. TabLayout takes its tab count and titles from that adapter. The navigation
 * button closes the screen and the search button opens SearchRecordsActivity.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfloor.records;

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
 * 楼盘线索（采集）历史记录页。
 */
public class CollectionRecordsActivity extends BaseActivity {
    /**
     * Tab strip and pager are filled from statusNames and fragments in initViewPager.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * SparseArray keeps its keys sorted, so index order is -1, 0, 1, 2, 3 and tab 0 is the -1
     * status.
     */
    private SparseArray<String> statusNames = new SparseArray<>(5);
    /**
     * Kept by reference in RecordsPagerAdapter; index i here must match index i in statusNames.
     */
    private List<CollectionRecordsFragment> fragments = new ArrayList<>();

    public static void start(@NonNull Context context) {
        ActivityUtils.startActivity(context, CollectionRecordsActivity.class);
    }

    private void initViewPager() {
        for (int i = 0; i < statusNames.size(); i++) {
            // keyAt gives the status code rather than the index, e.g. i = 0 gives -1 and i = 3
            // gives 2.
            CollectionRecordsFragment fragment = CollectionRecordsFragment.newInstance(statusNames.keyAt(i));
            fragments.add(fragment);
        }

        RecordsPagerAdapter adapter = new RecordsPagerAdapter(getSupportFragmentManager(), fragments, statusNames);
        viewPager.setAdapter(adapter);
        // The tabs are built from the adapter's getCount and getPageTitle, so the adapter must be
        // set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initStatusNames() {
        // -1: 全部  0:已提交   1:已新建   2:已驳回   3:已废弃
        statusNames.append(-1, "全部");
        statusNames.append(0, "已提交");
        statusNames.append(1, "已新建");
        statusNames.append(2, "已驳回");
        statusNames.append(3, "已废弃");
    }

    @OnClick(R.id.btn_navigation)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_records);
        ButterKnife.bind(this);

        // Order matters: the statuses must exist before initViewPager creates the fragments.
        initStatusNames();

        initViewPager();
    }

    @OnClick(R.id.btn_search)
    public void search() {
        SearchRecordsActivity.start(this);
    }

    private static final class RecordsPagerAdapter extends FragmentPagerAdapter {
        private final List<CollectionRecordsFragment> fragments;
        private final SparseArray<String> statusNames;

        public RecordsPagerAdapter(FragmentManager fm, List<CollectionRecordsFragment> fragments, SparseArray<String> statusNames) {
            super(fm);
            this.fragments = fragments;
            this.statusNames = statusNames;
        }

        @Override
        public int getCount() {
            // With a null list the pager shows no pages and getItem is not reached.
            if (fragments == null) {
                return 0;
            }
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments == null) {
                return null;
            }
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Maps position to status key and back to its name, e.g. position 2 gives key 1, which
            // gives "已新建".
            int status = statusNames.keyAt(position);
            return statusNames.get(status);
        }
    }
}

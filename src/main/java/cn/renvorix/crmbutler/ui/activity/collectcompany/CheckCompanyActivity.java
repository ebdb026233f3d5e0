/*
 * Shows a building's companies on three tabs: to check, checked and invalid. Each tab is a
 * CheckCompanyFragment created with status 0, 1 or 2. onCreate reads the Building extra and stores
 * its id and name in an activity-scoped CheckCompanyViewModel, which the fragments read when they
 * build requests and items. The search box's editor action refreshes the fragment on the current
 * tab, and fragments push per-status counts back through updateTabTitles. The add button opens
 * CollectionCustomerAmapActivity with a new Company prefilled from the building.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.base.AppViewModelFactory;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter.Building;
import cn.renvorix.crmbutler.ui.activity.collectcompany.adapter.Company;
import cn.renvorix.crmbutler.ui.adapter.TabPagerAdapter;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.library.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckCompanyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindArray(R.array.tabs_check_building)
    String[] tabLayoutTitles;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.et_search)
    EditTextWithDel et_search;

    private CheckCompanyViewModel viewModel;

    private Building building;
    /**
     * Tracks the selected tab through the tab listener and is read only by the search action to
     * choose a fragment; 0 matches the first tab shown.
     */
    private int currentTab = 0;

    /**
     * The three pages are kept so the search action can call refresh on the one for the current
     * tab.
     */
    private CheckCompanyFragment toCheckFragment;
    private CheckCompanyFragment checkedFragment;
    private CheckCompanyFragment invalidFragment;

    public static void start(@NonNull Context context, Building building) {
        Intent intent = new Intent(context, CheckCompanyActivity.class);
        if (building != null) {
            // This key must match the getSerializableExtra call in onCreate.
            intent.putExtra("intent_enty", building);
        }
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_company);
        ButterKnife.bind(this);

        // This is null when start was given no building, and then the toolbar, tabs, pager and
        // search box are never set up.
        building = (Building) getIntent().getSerializableExtra("intent_enty");

        // Scoped to this activity, so fragments that ask for the ViewModel through
        // requireActivity() get this same instance with the building id and name set here.
        viewModel = new ViewModelProvider(this, AppViewModelFactory.getInstance()).get(CheckCompanyViewModel.class);
        if (building != null) {
            viewModel.setBuildingId(building.getId());
            viewModel.setBuildingName(building.getName());
            initViews();
            initSubtitle();
        }
    }

    private void initViews() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        tvTitle.setText("核验公司");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Page order must match the order of tabLayoutTitles and the tab indices 0 to 2 used by
        // the search listener and updateTabTitles.
        List<Fragment> fragmentList = new ArrayList<>();
        toCheckFragment = CheckCompanyFragment.newInstance(0);
        fragmentList.add(toCheckFragment);
        checkedFragment = CheckCompanyFragment.newInstance(1);
        fragmentList.add(checkedFragment);
        invalidFragment = CheckCompanyFragment.newInstance(2);
        fragmentList.add(invalidFragment);

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                fragmentList, tabLayoutTitles);
        viewPager.setAdapter(tabPagerAdapter);
        // With three pages, a limit of 2 keeps every page alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        // Tabs are created from the pager's adapter, so the tabs exist only after this call and
        // updateTabTitles can find them.
        tabLayout.setupWithViewPager(viewPager);

        // Any editor action, not just search, starts the refresh. Returning true consumes the
        // action.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The fragment's refresh leads, through its refresh listener, to requests that
                // read et_search again as the keyword.
                if (currentTab == 0) {
                    if (toCheckFragment != null) {
                        toCheckFragment.refresh();
                    }
                } else if (currentTab == 1) {
                    if (checkedFragment != null) {
                        checkedFragment.refresh();
                    }
                } else if (currentTab == 2) {
                    if (invalidFragment != null) {
                        invalidFragment.refresh();
                    }
                }
                hideKeyboard();
                return true;
            }
        });
    }

    private void initSubtitle() {
        // The subtitle is shown only for a positive building id; otherwise it keeps its layout
        // state.
        if (building.getId() > 0) {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(building.getName());
        }
    }

    /**
     * Called by a fragment once its counts load. For example, a first title "A" with
     * unvalidateCount 5 becomes "A(5)". getTabAt returns null for a missing index, hence the
     * checks; tabLayoutTitles needs at least three entries.
     */
    public void updateTabTitles(int unvalidateCount, int validateCount, int invalidCount) {
        TabLayout.Tab toCheckTab = tabLayout.getTabAt(0);
        TabLayout.Tab checkedTab = tabLayout.getTabAt(1);
        TabLayout.Tab invalidTab = tabLayout.getTabAt(2);
        if (toCheckTab != null) {
            toCheckTab.setText(tabLayoutTitles[0] + "(" + unvalidateCount + ")");
        }
        if (checkedTab != null) {
            checkedTab.setText(tabLayoutTitles[1] + "(" + validateCount + ")");
        }
        if (invalidTab != null) {
            invalidTab.setText(tabLayoutTitles[2] + "(" + invalidCount + ")");
        }
    }

    /**
     * The new Company carries only the building name as its address and the building id, both
     * taken from the ViewModel.
     */
    @OnClick(R.id.tv_add_building)
    public void addBuilding() {
        Company company = new Company();
        company.setAddress(viewModel.getBuildingName());
        company.setBuildingId(viewModel.getBuildingId());
        CollectionCustomerAmapActivity.start(this, company);
    }
}

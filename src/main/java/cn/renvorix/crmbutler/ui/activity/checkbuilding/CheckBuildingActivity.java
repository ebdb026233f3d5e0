/*
 * Lets the user review buildings of one area across three tabbed lists, pick the area, or add a
 * new building. The tab pages are CheckBuildingFragment instances made with 2, 3 and 4, and the
 * search box's action calls finishRefresh on the page of the current tab. The area list comes from
 * a server GET and is kept in CheckBuildingViewModel together with the selected area, whose
 * changes drive the subtitle. An area code of -1 marks that no area is known, and it blocks
 * adding. updateTabTitles rebuilds the tab captions with counts.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter.AreasItemViewBinder;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter.Area;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.collect.CollectBuildingActivity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.data.CustomerAreasEntity;
import cn.renvorix.crmbutler.ui.adapter.TabPagerAdapter;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.crmbutler.ui.view.ItemDividerDecoration;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 核验楼宇
 */
public class CheckBuildingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.et_search)
    EditTextWithDel et_search;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindArray(R.array.tabs_check_building)
    String[] tabLayoutTitles;

    /**
     * Index of the selected tab, set by the tab listener and read by the search action to choose
     * the page; it starts at 0 to match the tab shown first.
     */
    private int currentTab = 0;
    /**
     * Created once, on the first subtitle click that finds areas, and reused for later clicks.
     */
    private BottomSheetDialog areaDialog;
    private MultiTypeAdapter adapter;
    private CheckBuildingViewModel viewModel;
    /**
     * Held so the search action can reach the page of the current tab; positions 0, 1 and 2 map to
     * first, second and third.
     */
    private CheckBuildingFragment firstFragment;
    private CheckBuildingFragment secondFragment;
    private CheckBuildingFragment thirdFragment;

    public static void start(@NonNull Context context) {
        ActivityUtils.startActivity(context, CheckBuildingActivity.class);
    }

    private void showSubtitle(Area area) {
        // Code -1 is the no-area marker set by loadAreas; for it, or for null, the subtitle is
        // left as it is rather than hidden.
        if (area != null && area.getCode() != -1) {
            tvSubtitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvSubtitle, View.VISIBLE);
            tvSubtitle.setText(area.getName());
        }
    }

    private void initViews() {
        toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });

        tvTitle.setText("核验楼宇");

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only selection is tracked; reselecting the same tab needs no update.
                currentTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The order of this list fixes the tab order and must match tabLayoutTitles and the
        // indices used by the search action and updateTabTitles.
        List<Fragment> fragments = new ArrayList<>();

        firstFragment = CheckBuildingFragment.newInstance(2);
        fragments.add(firstFragment);

        secondFragment = CheckBuildingFragment.newInstance(3);
        fragments.add(secondFragment);

        thirdFragment = CheckBuildingFragment.newInstance(4);
        fragments.add(thirdFragment);

        TabPagerAdapter tabAdapter = new TabPagerAdapter(this.getSupportFragmentManager(), fragments, tabLayoutTitles);
        viewPager.setAdapter(tabAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever tab is current, so the
        // fragments held in the fields stay attached.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard action calls finishRefresh on the current tab's page, then hides
                // the keyboard and returns true to consume the action.
                if (currentTab == 0) {
                    if (firstFragment != null) {
                        firstFragment.finishRefresh();
                    }
                } else if (currentTab == 1) {
                    if (secondFragment != null) {
                        secondFragment.finishRefresh();
                    }
                } else if (currentTab == 2) {
                    if (thirdFragment != null) {
                        thirdFragment.finishRefresh();
                    }
                }
                hideKeyboard();
                return true;
            }
        });
    }

    /**
     * 创建选择区域的底部弹窗
     */
    private void createAreaDialog() {
        View rootView = View.inflate(this, R.layout.bottom_sheet_customer_areas, null);

        adapter = new MultiTypeAdapter();
        // The binder gets the selection as it is right now. Picking an area stores it in the view
        // model, which updates the subtitle through the observer, and then closes the sheet.
        AreasItemViewBinder binder = new AreasItemViewBinder(viewModel.getSelectedTab().getValue(), area -> {
            viewModel.setSelectedTab(area);
            areaDialog.dismiss();
        });
        adapter.register(Area.class, binder);
        adapter.setItems(viewModel.getTabs());

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ItemDividerDecoration dividerItemDecoration = new ItemDividerDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable divide = ContextCompat.getDrawable(this, R.drawable.shape_filter_bottom_sheet_divider);
        // getDrawable may return null; in that case no custom divider drawable is set.
        if (divide != null) {
            dividerItemDecoration.setDrawable(divide);
        }

        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        areaDialog = new BottomSheetDialog(this);
        areaDialog.setContentView(rootView);
    }

    private void loadAreas() {
        sendRequestWithBaseUrl(Method.GET,
                "/mobile/building/clue/collect/getAreaList",
                ApiParams.createBaseParams(),
                CustomerAreasEntity.class,
                new ApiCallback<CustomerAreasEntity>() {
                    @Override
                    public void onSuccess(CustomerAreasEntity customerAreasEntity) {
                        List<CustomerAreasEntity.DataBean> areas = customerAreasEntity.getData();

                        // An empty or missing list is handled like a failure: the -1 area is
                        // selected and a toast explains why.
                        if (areas != null && areas.size() != 0) {
                            List<Area> tabs = new ArrayList<>();
                            for (CustomerAreasEntity.DataBean areaBean : areas) {
                                Area area = new Area();
                                // The server id is narrowed to int to serve as the area's code.
                                area.setCode(areaBean.getAreaId().intValue());
                                area.setName(areaBean.getName());
                                tabs.add(area);
                            }

                            viewModel.setTabs(tabs);

                            if (tabs.size() > 0) {
                                // The first area becomes the default selection; its name is set
                                // here directly and is also set by the observer.
                                Area selectedArea = tabs.get(0);

                                viewModel.setSelectedTab(selectedArea);
                                tvSubtitle.setText(selectedArea.getName());
                            }

                        } else {
                            Area area = new Area();
                            area.setCode(-1);

                            viewModel.setSelectedTab(area);
                            ToastUtil.showToast("未获取到用户所属区域");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the -1 area is selected, so addBuilding refuses to add, and
                        // the server's message is shown.
                        Area area = new Area();
                        area.setCode(-1);
                        viewModel.setSelectedTab(area);
                        ToastUtil.showToast(message);
                    }
                });
    }

    private void observeAreas() {
        // Observation is tied to this activity's lifecycle, so subtitle updates stop when it is
        // destroyed.
        viewModel.getSelectedTab().observe(this, this::showSubtitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_building);
        // Binding must come first, because initViews and the callbacks use the bound views.
        ButterKnife.bind(this);
        // The view model must exist before observeAreas and before any callback of loadAreas,
        // since both use it.
        viewModel = new ViewModelProvider(this, AppViewModelFactory.getInstance()).get(CheckBuildingViewModel.class);
        initViews();
        observeAreas();
        loadAreas();
    }

    /**
     * Appends each count in brackets to its base title, e.g. base title T with count 5 becomes
     * "T(5)". The titles are rebuilt from the array on each call, so counts never pile up.
     * tabLayoutTitles needs at least three entries.
     */
    public void updateTabTitles(int firstTabCount, int secondTabCount, int thirdTabCount) {
        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        TabLayout.Tab secondTab = tabLayout.getTabAt(1);
        TabLayout.Tab thirdTab = tabLayout.getTabAt(2);
        if (firstTab != null) {
            firstTab.setText(tabLayoutTitles[0] + ("(" + firstTabCount + ")"));
        }

        if (secondTab != null) {
            secondTab.setText(tabLayoutTitles[1] + ("(" + secondTabCount + ")"));
        }

        if (thirdTab != null) {
            thirdTab.setText(tabLayoutTitles[2] + ("(" + thirdTabCount + ")"));
        }
    }

    @OnClick(R.id.tv_add_building)
    public void addBuilding() {
        // -1 means no area was loaded, so adding is refused with a toast; otherwise the selected
        // area's id is passed to CollectBuildingActivity.
        if (viewModel.getSelectedTabId() != -1) {
            CollectBuildingActivity.launch(CheckBuildingActivity.this, null, viewModel.getSelectedTabId());
        } else {
            ToastUtil.showToast("未获取到用户所属区域无法添加");
        }
    }

    @OnClick({R.id.tv_subtitle})
    public void selectArea() {
        List<Area> tabs = viewModel.getTabs();
        // Without loaded areas there is nothing to pick, so the sheet is not created.
        if (tabs == null || tabs.size() == 0) {
            ToastUtil.showToast("未获取到用户区域");
            return;
        }
        if (areaDialog == null) {
            createAreaDialog();
        }

        areaDialog.show();
        VdsAgent.showDialog(areaDialog);
    }
}

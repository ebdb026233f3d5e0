/*
 * Shows sales KPI lists in a ViewPager of ListViews: one staff tab, plus a department tab when a
 * cached maximum department id is present and not -1. Pull-to-refresh drives every load:
 * onRefreshBegin calls loadStaffKpi or loadDepartmentKpi based on currentTab, and each fills its
 * adapter and the row counter. The date dialog changes the shared startDate/endDate, and a
 * structure selection arriving through onNewIntent changes departmentId/staffId. Both then call
 * autoRefresh to reload the visible tab. onCreate must bind views before setupListeners builds the
 * pages, and the first refresh is posted to run after that.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.organization.QueryStructure;
import cn.renvorix.crmbutler.entity.report.DepartmentkpiStatEnty;
import cn.renvorix.crmbutler.entity.report.StaffkpiStatEnty;
import cn.renvorix.crmbutler.ui.adapter.DepartmentAchievementAdapter;
import cn.renvorix.crmbutler.ui.adapter.StaffAchievementAdapter;
import cn.renvorix.crmbutler.ui.view.doubledatepicker.DoubleDatePickerDialog;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ContextUtil;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 业绩
 */

public class AchievementsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.list_counter_tx)
    TextView list_counter_tx;

    @BindView(R.id.time_search)
    ImageButton timeSearch;

    @BindView(R.id.tabLayout_achievement_tabBar)
    TabLayout tabLayoutAchievementTabBar;

    @BindView(R.id.vp_achievement_content)
    ViewPager vpAchievementContent;

    /**
     * One ListView per tab, built in setupListeners with one or two entries. Its length is how the
     * rest of the code tells whether the department tab exists, and the pager adapter and refresh
     * handler index it by page position.
     */
    private ListView[] pageListViews = null;

    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Staff-request filter. After onStructureSelected at most one of departmentId and staffId is
     * non-null, and both start null.
     */
    private Long departmentId;
    private Long staffId;

    private String baseTitle;
    /**
     * Shown in parentheses after baseTitle whenever the staff tab is shown.
     */
    private String selectedStructureName;
    private String[] tabTitles = null;

    private StaffAchievementAdapter staffAdapter;// 员工业绩
    private DepartmentAchievementAdapter departmentAdapter;// 部门业绩
    /**
     * Index of the visible page, 0 for staff and 1 for department. Both the page and tab listeners
     * write it, and it decides which load runs and whether the title opens the chooser.
     */
    private int currentTab = 0;

    /**
     * Used to restore the range when the dialog's filter is cleared; startDate/endDate are the
     * values sent with each request, and minDate/maxDate bound the picker.
     */
    private String defaultStartDate, defaultEndDate;
    private String startDate, endDate, maxDate, minDate;

    private DoubleDatePickerDialog dateDialog;

    /**
     * counter is not used; the text always comes from tabTitles at the same index, and a missing
     * tab is skipped.
     */
    private void updateTabTitle(int index,int counter) {
        TabLayout.Tab tab = tabLayoutAchievementTabBar.getTabAt(index);
        if (tab != null) {
            tab.setText(tabTitles[index]);
        }
    }

    /**
     * A count of 12 shows "共12条"; zero or negative hides the label. Each visibility change is also
     * reported to the analytics agent.
     */
    private void updateCounter(int counter) {
        if (counter > 0) {
            list_counter_tx.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(list_counter_tx, View.VISIBLE);
            list_counter_tx.setText("共" + counter + "条");
        } else {
            list_counter_tx.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(list_counter_tx, View.GONE);
        }
    }

    /**
     * 默认为当前日期（昨天）
     *
     * @return yyyy-MM-dd格式的时间
     */
    private String getYesterdayDate() {
        // Calendar.add carries across boundaries, so on the first of a month this yields the last
        // day of the previous month.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(calendar.getTime());
    }

    private void setupListeners() {
        vpAchievementContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The title is clickable only on the staff tab, matching structureSearch, which
                // opens the chooser only there.
                currentTab = position;
                if (currentTab == 0) {
                    tvTitle.setClickable(true);
                    if (TextUtils.isEmpty(selectedStructureName)) {
                        tvTitle.setText(baseTitle);
                    } else {
                        tvTitle.setText(String.format("%s(%s)", baseTitle, selectedStructureName));
                    }
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            getResources().getDrawable(R.drawable.icon_arrow_down_white),
                            null);
                } else {
                    tvTitle.setClickable(false);
                    tvTitle.setText(baseTitle);
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // Volley drops pending requests tagged with the context before the new tab loads.
                if (requestQueue != null) {
                    requestQueue.cancelAll(context);
                }
                // With a pull refresh still showing, the header is closed and the new tab loads
                // behind a loading dialog. Otherwise autoRefresh opens the header, and
                // onRefreshBegin picks the load from the updated currentTab.
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                    if (currentTab == 0) {
                        showLoadingDialog("正在加载数据请稍后",true);
                        loadStaffKpi();
                    } else {
                        showLoadingDialog("正在加载数据请稍后",true);
                        loadDepartmentKpi();
                    }

                } else {
                    ptrFrameLayout.autoRefresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabLayoutAchievementTabBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps pager and currentTab in step when a tab is tapped; the page listener then
                // runs the reload.
                vpAchievementContent.setCurrentItem(tab.getPosition());
                currentTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // A null or -1 cached id gives a single staff tab with the tab bar hidden, and
        // departmentAdapter stays null. Any other id gives two tabs. With one page currentTab
        // stays 0, so the department load is only reached with two tabs.
        Long maxDeptId = PrefsCache.getLongDefault(context, "user_maxDepartmentId");
        BaseListAdapter[] baseAdapters;
        if (maxDeptId != null) {
            if (maxDeptId == -1) {
                tabLayoutAchievementTabBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tabLayoutAchievementTabBar, View.GONE);
                tabTitles = new String[]{"员工数据"};

                staffAdapter = new StaffAchievementAdapter(context, false);
                baseAdapters = new BaseListAdapter[]{staffAdapter};
            } else {
                tabTitles = new String[]{"员工数据", "部门数据"};

                staffAdapter = new StaffAchievementAdapter(context, false);
                departmentAdapter = new DepartmentAchievementAdapter(context);
                baseAdapters = new BaseListAdapter[]{staffAdapter, departmentAdapter};
            }
        } else {
            tabLayoutAchievementTabBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tabLayoutAchievementTabBar, View.GONE);

            tabTitles = new String[]{"员工数据"};

            staffAdapter = new StaffAchievementAdapter(context, false);
            baseAdapters = new BaseListAdapter[]{staffAdapter};
        }

        // 根据tab的标题数量设置pageListViews的个数
        pageListViews = new ListView[tabTitles.length];
        // Each list takes the adapter at the same index, so tabTitles and baseAdapters must stay
        // the same length and in the same order.
        for (int i = 0; i < pageListViews.length; i++) {
            pageListViews[i] = new ListView(context);
            pageListViews[i].setDivider(null);
            pageListViews[i].setAdapter(baseAdapters[i]);
        }

        vpAchievementContent.setAdapter(new ListPagerAdapter());
        // setupWithViewPager recreates the tabs from the pager's page titles, which
        // ListPagerAdapter leaves null, so the text is set afterwards by updateTabTitle.
        tabLayoutAchievementTabBar.setupWithViewPager(vpAchievementContent);

        for (int i = 0; i < tabLayoutAchievementTabBar.getTabCount(); i++) {
            updateTabTitle(i,0);
        }
    }

    private void loadDepartmentKpi() {
        // The cached id is read again here. With null a toast is shown and no request is sent; the
        // request uses this id and the date range, never departmentId or staffId.
        Long maxDeptId = PrefsCache.getLongDefault(context, "user_maxDepartmentId");

        if (maxDeptId == null) {
            ToastUtil.showToast("数据权限有误");
            return;
        }

        sendRequestWithBaseUrl(Method.GET, "/mobile/report/querySaleDptKPI", ApiParams.buildDepartmentNameParams(maxDeptId, startDate, endDate), DepartmentkpiStatEnty.class, new ApiCallback<DepartmentkpiStatEnty>() {
            @Override
            public void onSuccess(DepartmentkpiStatEnty result) {
                // Closes whichever indicator started the load: the dialog from onPageSelected or
                // the pull header.
                dismissLoadingDialog();
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                // An empty result clears the rows; a null result leaves the previous rows and
                // hides the counter.
                if (result != null && result.getData() != null) {
                    updateCounter(result.getData().size());
                    departmentAdapter.setData(result.getData());
                    departmentAdapter.notifyDataSetChanged();
                } else {
                    updateCounter(0);
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the counter is hidden but the rows from the last success stay in the
                // list.
                updateCounter(0);
                ToastUtil.showToast(message);
                dismissLoadingDialog();
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
            }
        });
    }

    private void loadStaffKpi() {
        // Filters by departmentId/staffId from the last structure selection and by the current
        // date range.
        sendRequestWithBaseUrl(Method.GET, "/mobile/report/kpiStat4", ApiParams.buildSynergyTimeParams(departmentId, staffId, startDate, endDate), StaffkpiStatEnty.class, new ApiCallback<StaffkpiStatEnty>() {
            @Override
            public void onSuccess(StaffkpiStatEnty result) {
                dismissLoadingDialog();
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                // An empty result clears the rows; a null result leaves the previous rows and
                // hides the counter.
                if (result != null && result.getData() != null) {
                    updateCounter(result.getData().size());
                    staffAdapter.setData(result.getData());
                    staffAdapter.notifyDataSetChanged();
                } else {
                    updateCounter(0);
                }
            }

            @Override
            public void onFailure(String message) {
                updateCounter(0);
                ToastUtil.showToast(message);
                dismissLoadingDialog();
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
            }
        });
    }

    public void onStructureSelected(QueryStructure.Structure structure) {
        // A department choice with a single tab is ignored and keeps the current filter and
        // title. Otherwise both ids are cleared first, so a new choice replaces the old filter.
        // A null structure leaves no filter and starts no refresh.
        if (structure != null && structure.type.shortValue() == CustomerEnums.Kind.DEPARTMENT.getValue()
                && pageListViews.length <= 1) {
            return;
        }
        departmentId = null;
        staffId = null;
        if (structure != null) {
            // A department fills departmentId only when two tabs exist; any other kind fills
            // staffId. If another tab is showing, moving to page 0 makes onPageSelected reload, so
            // autoRefresh is called only when already on tab 0.
            if (structure.type.shortValue() == CustomerEnums.Kind.DEPARTMENT.getValue()) {
                if (pageListViews.length > 1) {
                    departmentId = structure.id;
                    if (currentTab != 0) { // 切换tab后主动刷下数据
                        vpAchievementContent.setCurrentItem(0);
                    } else {
                        ptrFrameLayout.autoRefresh();
                    }
                }
            } else {
                staffId = structure.id;
                if (currentTab != 0) { // 切换tab后主动刷下数据
                    vpAchievementContent.setCurrentItem(0);
                } else {
                    ptrFrameLayout.autoRefresh();
                }
            }
            // With baseTitle "Sales" and name "East" the title becomes "Sales(East)", and
            // onPageSelected rebuilds the same text on returning to tab 0.
            if (tvTitle != null) {
                selectedStructureName = structure.name;
            }
            tvTitle.setText(String.format("%s(%s)", baseTitle, structure.name));
        }
    }

    /**
     * 时间筛选
     */
    @OnClick(R.id.time_search)
    public void timeSearch() {
        showDateRangeDialog();
    }

    /**
     * 显示时间区间选择对话框
     */
    public void showDateRangeDialog() {
        // The dialog is created once and reused. Its listener reads the confirm text at each
        // selection, so the same callback both applies and clears the range.
        if (dateDialog == null) {
            dateDialog = new DoubleDatePickerDialog(this, minDate, maxDate, startDate, endDate);
            dateDialog.setDateRangeListener(new DoubleDatePickerDialog.DateRangeListener() {
                @Override
                public void onDateRangeSelected(String start, String end) {
                    // With "确定", the picked range is applied, the button switches to "清除" and the
                    // icon shrinks to 16dp. Otherwise the default range is restored, the button
                    // returns to "确定" and the icon grows back to 28dp. Either way autoRefresh then
                    // reloads the visible tab.
                    if ("确定".equals(dateDialog.getConfirmText())) {
                        startDate = start;
                        endDate = end;
                        dateDialog.setButtonText("清除");
                        timeSearch.setBackgroundResource(R.drawable.work_signrecord_timed_icon);
                        ViewGroup.LayoutParams viewGroup = timeSearch.getLayoutParams();
                        viewGroup.width = (int) getResources().getDimension(R.dimen.base16dp);
                        viewGroup.height = (int) getResources().getDimension(R.dimen.base16dp);
                        timeSearch.setLayoutParams(viewGroup);
                    } else {
                        startDate = defaultStartDate;
                        endDate = defaultEndDate;
                        dateDialog.setButtonText("确定");
                        timeSearch.setBackgroundResource(R.drawable.work_signrecord_time_icon);
                        ViewGroup.LayoutParams viewGroup = timeSearch.getLayoutParams();
                        viewGroup.width = (int) getResources().getDimension(R.dimen.base28dp);
                        viewGroup.height = (int) getResources().getDimension(R.dimen.base28dp);
                        timeSearch.setLayoutParams(viewGroup);
                    }
                    ptrFrameLayout.autoRefresh();
                }
            });
            dateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        // The reused dialog is given the current range each time, so it reflects any change made
        // since it was last open.
        dateDialog.setDateRange(startDate, endDate);
        // Avoids calling show on a dialog that is already on screen.
        if (!dateDialog.isShowing()) {
            dateDialog.show();
            VdsAgent.showDialog(dateDialog);
        }
    }

    /**
     * 结构选择
     */
    public void openStructureChooser() {
        Intent intent = new Intent(this, SalesmanStructureChooseActivity.class);
        // Tells the chooser which activity asked, and that departments can be chosen. A selection
        // reaches this screen only as a "structure" extra in onNewIntent.
        intent.putExtra("requestClass", AchievementsActivity.class);
        intent.putExtra("isDepartmentSelect", true);
        intent.putExtra("title", "所属对象");
        startActivity(intent);
    }

    /**
     * 返回键
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.tv_title)
    public void structureSearch() {
        // Matches the clickable flag set in onPageSelected, so the title acts only on the staff
        // tab.
        if (currentTab == 0) { // 部门数据不支持联动
            openStructureChooser();
        }
    }

    /**
     * Serves the fixed ListViews instead of creating pages. instantiateItem returns the view
     * itself, so isViewFromObject compares by identity, and destroyItem detaches the same view so
     * it can be added again later.
     */
    private class ListPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageListViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageListViews[position];
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageListViews[position]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.achievement_activity);
        ButterKnife.bind(this);

        MaterialHeader header = new MaterialHeader(this);

        // The pull header uses the color array for its progress animation and is sized to the
        // layout width.
        header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, ContextUtil.dp2px(15), 0, ContextUtil.dp2px(10));
        header.setPtrFrameLayout(ptrFrameLayout);

        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        // Pinned content stays in place while the header shows, and horizontal swipes between
        // pages do not start a pull.
        ptrFrameLayout.setPinContent(true);
        ptrFrameLayout.disableWhenHorizontalMove(true);

        // Taken from the layout text before any structure name is appended, so later titles can be
        // rebuilt from it.
        baseTitle = tvTitle.getText().toString().trim();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间

        minDate = "1900-01-01";
        // The default range runs from the first day of the current month to today, and the picker
        // allows dates up to the last day of this month.
        maxDate = formatter.format(curDate);
        defaultEndDate = formatter.format(curDate);

        maxDate = CommonUtils.getLastDayOfMonth();

        defaultStartDate = getYesterdayDate(); // 昨天
        defaultStartDate = CommonUtils.getFirstDayOfCurrentMonth(); // 本月第一天
        startDate = defaultStartDate;
        endDate = defaultEndDate;

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses the visible page's ListView rather than the frame's content, so a pull
                // starts only when that list is scrolled to its top.
                return super.checkCanDoRefresh(frame, pageListViews[vpAchievementContent.getCurrentItem()], header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Chooses the request from the visible tab; both callbacks end the refresh on
                // success and failure.
                if (currentTab == 0) {
                    loadStaffKpi();
                } else {
                    loadDepartmentKpi();
                }
            }
        });

        // Posted, so it runs after onCreate returns, when setupListeners has already built
        // pageListViews and the adapters.
        ptrFrameLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 150);

        setupListeners();

        // Starts with the small 16dp icon, the same look the dialog listener gives after a range
        // is applied.
        timeSearch.setBackgroundResource(R.drawable.work_signrecord_timed_icon);
        ViewGroup.LayoutParams viewGroup = timeSearch.getLayoutParams();
        viewGroup.width = (int) getResources().getDimension(R.dimen.base16dp);
        viewGroup.height = (int) getResources().getDimension(R.dimen.base16dp);
        timeSearch.setLayoutParams(viewGroup);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Only an intent with a "structure" extra changes this instance; the selection is applied
        // without recreating the activity.
        if (intent.hasExtra("structure")) {
            onStructureSelected((QueryStructure.Structure) intent.getSerializableExtra("structure"));
        }
    }
}

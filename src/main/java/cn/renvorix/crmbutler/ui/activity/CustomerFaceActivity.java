/*
 * Shows customers as a list or a map, under a two-tab bar and beside a hidden-until-needed search
 * field. Tab 0 holds checkable filter groups. Tab 1 holds server-supplied options whose titles
 * "列表展示" and "地图展示" choose list or map mode. Both tabs are filled by one request made in onCreate.
 * Submitting filters or any editor action on the search field runs searchCustomers, which turns
 * the checked options into filter arguments and hands them to whichever fragment is
 * currentFragment. Changing the mode hides currentFragment and shows or adds the other fragment in
 * rl_container, where both are found again by tag after recreation.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.trace.GetCustomerOption;
import cn.renvorix.crmbutler.ui.fragment.CustomerFaceListFragment;
import cn.renvorix.crmbutler.ui.fragment.CustomerFaceMapFragment;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.crmbutler.ui.view.expandTabView.CheckListFilterTabView;
import cn.renvorix.crmbutler.ui.view.expandTabView.ExpandTabView;
import cn.renvorix.crmbutler.ui.view.expandTabView.SingleTabView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ToastUtil;
import com.android.volley.Request.Method;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerFaceActivity extends BaseActivity {
    @BindView(R.id.expand_tab_view)
    ExpandTabView expandTabView;
    @BindView(R.id.et_search)
    EditTextWithDel etSearch;
    @BindView(R.id.ibt_search)
    ImageButton ibtSearch;

    private SingleTabView singleTabView;
    private CheckListFilterTabView filterTabView;

    //创建两个tab选项
    private ArrayList<String> tabTitles; // 选项标题
    /**
     * Order here fixes the tab positions: index 0 is the filter tab and index 1 the view-mode tab,
     * which indexOfTab and switchTab rely on.
     */
    private ArrayList<View> tabViews = new ArrayList<View>(); // 选项的View

    private List<FilterOption> filterOptions;
    /**
     * Option ids of the view-mode tab, kept in the same order as the names given to singleTabView.
     */
    private List<Long> filterIds;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private CustomerFaceListFragment listFragment;
    private CustomerFaceMapFragment mapFragment;
    /**
     * The fragment shown in rl_container. showCurrentFragment hides it before showing the other
     * fragment, and searchCustomers picks the filter target by its type.
     */
    private Fragment currentFragment;

    private String filterTabTitle = "筛选";
    private String listTabTitle = "列表展示";

    /**
     * Read only by showCurrentFragment, where values other than 1 and 2 change nothing.
     */
    private int viewMode = 1;//视图模式 1列表 2地图

    /**
     * Closes the popup, then acts on the tab's choice. The filter tab reruns the search. The
     * view-mode tab acts only when the picked title differs from the shown one: picking "地图展示"
     * while the tab reads "列表展示" sets the text, sets viewMode to 2 and swaps to the map fragment.
     * A view not in tabViews gives -1 and is ignored.
     */
    private void switchTab(View selectview, String title) {
        expandTabView.dismissPopup();
        int position = indexOfTab(selectview);
        if (position == 0) {  //筛选
            searchCustomers();
        } else if (position >= 0) {
            if (!expandTabView.getItemText(position).equals(title)) {
                if (title.equals(listTabTitle)) {
                    expandTabView.setItemText(title, position);
                    viewMode = 1;
                } else if (title.equals("地图展示")) {
                    expandTabView.setItemText(title, position);
                    viewMode = 2;
                }
                // Runs for any changed title, but only the two known titles change viewMode and
                // the tab text. Other titles therefore leave both as they were.
                showCurrentFragment();
            }
        }
    }

    /**
     * Matches by reference, not equals, so only the exact view instances added in onCreate are
     * found.
     */
    private int indexOfTab(View tabView) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == tabView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fetches the filter options. The last entry of the face-format list feeds the view-mode tab,
     * and every earlier entry becomes a filter-tab group. For example, groups [A, B, C] put C's
     * children in the view-mode tab and [A, B] in the filter tab. The list must hold at least one
     * entry, because its last index is read without a check.
     */
    private void loadCustomerOptions() {
        Map<String, String> params = ApiParams.buildBasicParamsB();
        sendRequestWithBaseUrl(Method.GET, "/mobile/trace/getCustomerOption", params, GetCustomerOption.class, new ApiCallback<GetCustomerOption>() {

            @Override
            public void onSuccess(GetCustomerOption obj) {
                List<FilterOption> faceFormatOptions = obj.data.getFaceFormatOptionList();
                FilterOption singleTabOption = faceFormatOptions.get(faceFormatOptions.size() - 1);
                filterOptions = singleTabOption.childOptions;
                // Null or empty children leave the view-mode tab unfilled, but the filter groups
                // are still set below.
                if (filterOptions != null && filterOptions.size() > 0) {
                    List<String> data = new ArrayList<>();
                    filterIds = new ArrayList<>();
                    for (int i = 0; i < filterOptions.size(); i++) {
                        data.add(filterOptions.get(i).name);
                        filterIds.add(filterOptions.get(i).id);
                    }
                    singleTabView.setData(data);
                    singleTabView.setSelectItem(0);
                }
                List<FilterOption> baseFilterOptionList = new ArrayList<>();
                // Copying first means removing the last entry shortens only the new list, not the
                // one from the response.
                baseFilterOptionList.addAll(faceFormatOptions);
                baseFilterOptionList.remove(baseFilterOptionList.size() - 1);
                filterTabView.setmBaseFilterOptionList(baseFilterOptionList);
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtil.showToast("数据加载失败请退出重试");
            }
        });

    }

    private void bindTabListeners() {

        filterTabView.setOnSelectListener(new CheckListFilterTabView.FilterActionListener() {
            @Override
            public void onSubmit() {
                switchTab(filterTabView, filterTabTitle);
            }

            @Override
            public void onClear() {
                expandTabView.dismissPopup();
            }
        });
        singleTabView.setOnSelectListener(new SingleTabView.SelectListener() {
            @Override
            public void onItemSelected(int position, String selectText) {
                switchTab(singleTabView, selectText);
            }
        });

    }

    /**
     * Builds the query from the trimmed search text and the checked options, then passes it to the
     * shown fragment. Nothing is passed while currentFragment is null.
     */
    private void searchCustomers() {
        String searchText = etSearch.getText().toString().trim();
        List<FilterOption> filterOptionList = filterTabView.getmBaseFilterOptionList();
        // Slot k holds the checked child ids of the filter group whose id is k, so group ids must
        // lie in 0..9. A group with nothing checked leaves its slot null.
        List<Short>[] paramData = new List[10];
        for (int i = 0; i < filterOptionList.size(); i++) {
            if (filterOptionList.get(i).childOptions != null) {
                List<Short> checkeds = new ArrayList<>();
                for (FilterOption option : filterOptionList.get(i).childOptions) {
                    if (option.checked)
                        checkeds.add((short) option.id);
                }
                if (checkeds.size() > 0)
                    paramData[(int) filterOptionList.get(i).id] = checkeds;
            }
        }
        // The meaning of each slot is fixed here by group id; for example, group 2 is face format
        // and group 0 is customer star.
        List<Short> faceFormatOptionList = paramData[2];
        List<Short> lineOptionList = paramData[1];
        List<Short> companyScaleOptionList = paramData[3];
        List<Short> companyIndustryOptionList = paramData[5];
        List<Short> performanceOptionList = paramData[4];
        List<Short> enginerRoomFlagOptionList = paramData[6];
        List<Short> customerPropertyOptionList = paramData[8];
        List<Short> customerStatusOptionList = paramData[9];
        List<Short> saleProgressOptionList = paramData[7];
        List<Short> customerStar = paramData[0];

        Boolean isEngineRoom = null;
        // Set only when exactly one choice is checked: id 0 gives false and any other id gives
        // true. With none or several checked, it stays null.
        if (enginerRoomFlagOptionList != null && enginerRoomFlagOptionList.size() == 1) {
            isEngineRoom = enginerRoomFlagOptionList.get(0) == (short) 0 ? false : true;
        }

        String customerProperty = null;
        // Only the first checked id is used, and a first id of 0 leaves the value null.
        if (customerPropertyOptionList != null && customerPropertyOptionList.size() > 0 && customerPropertyOptionList.get(0) != (short) 0) {
            customerProperty = "" + customerPropertyOptionList.get(0);
        }

        // "-1" is the default, and a first checked id of 100 also keeps "-1"; customerStatus below
        // follows the same rule.
        String visitResult = "-1";
        if (saleProgressOptionList != null && saleProgressOptionList.size() > 0 && saleProgressOptionList.get(0) != (short) 100) {
            visitResult = "" + saleProgressOptionList.get(0);
        }

        String customerStatus = "-1";
        if (customerStatusOptionList != null && customerStatusOptionList.size() > 0 && customerStatusOptionList.get(0) != (short) 100) {
            customerStatus = "" + customerStatusOptionList.get(0);
        }

        // Defaults to 0 when nothing is checked. Only the first checked id counts, here and for
        // the star option below.
        Integer lineOption = 0;
        if (lineOptionList != null && lineOptionList.size() > 0) {
            lineOption = (int) lineOptionList.get(0);
        }

        Integer customerStarOption = 0;
        if (customerStar != null && customerStar.size() > 0) {
            customerStarOption = (int) customerStar.get(0);
        }

        // The type test picks which typed field to call; that field holds the same object as
        // currentFragment.
        if (currentFragment != null) {
            if (currentFragment instanceof CustomerFaceListFragment) {
                listFragment.setFilter(faceFormatOptionList, companyIndustryOptionList, companyScaleOptionList, performanceOptionList, searchText, isEngineRoom, customerProperty, visitResult, customerStatus, lineOption, customerStarOption);
            } else if (currentFragment instanceof CustomerFaceMapFragment) {
                mapFragment.setFilters(faceFormatOptionList, companyIndustryOptionList, companyScaleOptionList, performanceOptionList, searchText, isEngineRoom, customerProperty, visitResult, customerStatus, lineOption, customerStarOption);
            }

        }

    }

    /**
     * Shows the fragment chosen by viewMode. An added but hidden fragment is shown and then told
     * to reload. One not yet added is added without that reload call. One already showing is left
     * as it is. currentFragment is set in both mode 1 and mode 2.
     */
    private void showCurrentFragment() {
        transaction = fragmentManager.beginTransaction();
        switch (viewMode) {
            case 1:
                if (listFragment.isAdded()) {
                    if (listFragment.isHidden()) {
                        transaction.hide(currentFragment)
                                .show(listFragment)
                                .commit();
                        listFragment.refresh();
                    }
                } else {
                    transaction.hide(currentFragment)
                            .add(R.id.rl_container, listFragment, "list_fragment_tag")
                            .commit();
                }
                currentFragment = listFragment;
                break;
            case 2:
                if (mapFragment.isAdded()) {
                    if (mapFragment.isHidden()) {
                        transaction.hide(currentFragment)
                                .show(mapFragment)
                                .commit();
                        mapFragment.reloadFromStart();
                    }
                } else {
                    transaction.hide(currentFragment)
                            .add(R.id.rl_container, mapFragment, "listmap_fragment_tag")
                            .commit();
                }
                currentFragment = mapFragment;
                break;
            default:

                break;
        }
    }

    /**
     * Bound to the layout's back button so that it behaves like the system back key.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_face_activity);
        ButterKnife.bind(this);

        // The tab views are built in code and passed to expandTabView with their titles; the list
        // order sets the tab positions.
        filterTabView = new CheckListFilterTabView(this);
        singleTabView = new SingleTabView(this);

        tabViews.add(filterTabView);
        tabViews.add(singleTabView);
        // tab标题
        tabTitles = new ArrayList<>();
        tabTitles.add(filterTabTitle);
        tabTitles.add(listTabTitle);

        expandTabView.setItems(tabTitles, tabViews);

        bindTabListeners();
        loadCustomerOptions();

        // Any editor action, not only search, hides the keyboard and runs the search. Returning
        // true consumes the event.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                hideKeyboard();
                searchCustomers();
                return true;
            }
        });

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // After recreation the fragment manager still holds the fragments under these tags, so
        // they are looked up before new ones are made. The map fragment is hidden and the list
        // fragment shown, matching viewMode 1.
        listFragment = (CustomerFaceListFragment) fragmentManager.findFragmentByTag("list_fragment_tag");
        mapFragment = (CustomerFaceMapFragment) fragmentManager.findFragmentByTag("listmap_fragment_tag");
        if (mapFragment == null) {
            // A new map fragment is only created here, not added; showCurrentFragment adds it on
            // the first switch to map mode.
            mapFragment = CustomerFaceMapFragment.newInstance();
        } else {
            transaction.hide(mapFragment);
        }
        if (listFragment == null) {
            listFragment = CustomerFaceListFragment.newInstance();
            transaction.add(R.id.rl_container, listFragment, "list_fragment_tag");
        } else {
            transaction.show(listFragment);
        }
        transaction.commit();
        currentFragment = listFragment;

    }

    @OnClick(R.id.ibt_search)
    public void onSearch() {
        if (etSearch != null) {
            if (etSearch.getVisibility() != View.VISIBLE) {
                ibtSearch.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);
                etSearch.setFocusable(true);
                etSearch.requestFocus();
                showKeyboard(etSearch);
            }
        }

    }
}

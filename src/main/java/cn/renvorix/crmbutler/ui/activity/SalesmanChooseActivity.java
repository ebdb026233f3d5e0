/*
 * Lets the user pick one salesman from a pinyin-sorted member list, with a letter index bar and a
 * name search, or hand off to the organization-structure chooser. A pull-to-refresh load fetches
 * the members, and showUsers sorts them and keeps the full sorted list in sortedUsers. The search
 * box swaps the list for filtered results, and back restores sortedUsers. The incoming intent is
 * reused for every onward navigation, so its extras, including "requestClass", travel with it.
 * Picking a member forwards the intent to that "requestClass" with the chosen user attached and
 * closes this screen.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.permission.QueryDepartmentUser;
import cn.renvorix.crmbutler.entity.permission.QueryDepartmentUser.DepartmentUser;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.crmbutler.ui.view.quickIndexBar.ContactAdapter;
import cn.renvorix.crmbutler.ui.view.quickIndexBar.IndexableItem;
import cn.renvorix.crmbutler.ui.view.quickIndexBar.QuickIndexBar;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.PinyinUtils;
import cn.renvorix.library.util.Logger2;
import com.android.volley.Request.Method;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SalesmanChooseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditTextWithDel etSearch;
    @BindView(R.id.ibt_search)
    ImageButton ibtSearch;
    @BindView(R.id.ibt_organization)
    ImageButton ibtOrganization;
    @BindView(R.id.lv_salesman_choose_list)
    ListView lvSalesmanChooseList;
    @BindView(R.id.ptrl_salesman_choose)
    PtrClassicFrameLayout ptrlSalesmanChoose;
    @BindView(R.id.tv_salesman_choose_toast)
    TextView tvSalesmanChooseToast;
    /**
     * Only showLetterToast posts to this handler, so clearing all of its messages cancels just an
     * earlier pending hide.
     */
    private Handler handler = new Handler();
    /**
     * Holds the intent that started this screen; extras are added to it and its target class is
     * changed in place before it is reused.
     */
    private Intent intent;
    private ContactAdapter adapter;
    // 排序后的所有成员
    private List<IndexableItem> sortedUsers = new ArrayList<>();
    @BindView(R.id.salesman_choose_quickIndexBar)
    QuickIndexBar salesmanChooseQuickIndexBar;
    // 接口中获取的成员列表
    private List<DepartmentUser> departmentUsers;

    /**
     * Fills each item's pinyin abbreviation, sorts in place by IndexableItem's ordering, then
     * copies into a fresh sortedUsers list. The only caller passes departmentUsers itself, so the
     * sort also reorders the list that toSearch filters. A separate copy lets search results
     * replace the adapter data while onBackPressed can still restore the full list.
     */
    private void showUsers(List<DepartmentUser> lists) {
        for (IndexableItem item : lists) {
            item.pinyin = PinyinUtils.toPinyinAbbreviation(item.name);//2.中文转拼音
        }
        java.util.Collections.sort(lists);//3.根据拼音排序

        // 清空之前的数据
        sortedUsers = new ArrayList<>();

        // 排序后将数据显示到列表条目
        for (IndexableItem item : departmentUsers) {
            sortedUsers.add(item);
        }

        adapter.setData(sortedUsers);
    }

    /**
     * 弹出字母toast
     */
    private void showLetterToast(String text) {
        // Each call restarts the 2000 ms countdown, so the letter stays visible until two seconds
        // after the last index-bar update.
        tvSalesmanChooseToast.setText(text);
        tvSalesmanChooseToast.setVisibility(View.VISIBLE);

        // 移除之前所有消息,避免设置gone将之前的隐藏
        handler.removeCallbacksAndMessages(null);

        // 延时隐藏
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvSalesmanChooseToast.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * 重新加载部门成员列表
     */
    private void loadDepartmentUsers() {
        // If building the parameters throws, the trace is printed and the request is still sent
        // with params left null.
        Map<String, String> params = null;
        try {
            params = ApiParams.buildDepartmentParams(0L, null, false, true);
        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
        }
        // The request is started from the pull-to-refresh handler, so both callbacks first end the
        // refresh animation if it is running.
        sendRequestWithBaseUrl(Method.GET, "/mobile/permission/queryDepartmentUser", params, QueryDepartmentUser.class, new ApiCallback() {
            @Override
            public void onFailure(String errorMsg) {
                if (ptrlSalesmanChoose.isRefreshing()) {
                    ptrlSalesmanChoose.refreshComplete();
                }
                Logger2.toast(context, "成员列表加载失败!");
            }

            @Override
            public void onSuccess(Object response) {
                if (ptrlSalesmanChoose.isRefreshing()) {
                    ptrlSalesmanChoose.refreshComplete();
                }
                QueryDepartmentUser user = (QueryDepartmentUser) response;
                // A null or empty result only shows a toast; the adapter keeps whatever list it
                // showed before.
                departmentUsers = user.data;
                if (departmentUsers != null && departmentUsers.size() > 0) {
                    showUsers(departmentUsers);
                } else {
                    Logger2.toast(context, "成员列表为空!");
                }
            }
        });
    }

    private void openStructureChooser() {
        // Reuses the incoming intent, so the structure chooser receives the same "requestClass"
        // and other extras and can route its own result there.
        intent.setClass(context, SalesmanStructureChooseActivity.class);
        startActivity(intent);
    }

    /**
     * 搜索
     * 打开搜索框并隐藏
     */
    private void toSearch() {

        // First press of search opens the box. It hides the title, index bar and organization
        // button, drops the adapter's letter headers, which no longer group filtered rows, and
        // raises the keyboard.
        if (etSearch.getVisibility() != View.VISIBLE) {
            etSearch.setVisibility(View.VISIBLE);
            etSearch.setFocusable(true);
            etSearch.requestFocus();
            tvTitle.setVisibility(View.GONE);
            salesmanChooseQuickIndexBar.setVisibility(View.GONE);
            ibtOrganization.setVisibility(View.GONE);
            adapter.setIndexVisible(false);
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
        } else {
            // Later calls filter by substring of the name. For example, text "李" keeps every
            // member whose name contains it, and empty text keeps all members in their sorted
            // order.
            if (etSearch.getVisibility() == View.VISIBLE) {
                String text = etSearch.getText().toString().trim();
                List<IndexableItem> searchUsers = new ArrayList<>();
                if (departmentUsers != null && departmentUsers.size() > 0) {
                    for (DepartmentUser user : departmentUsers) {
                        if (user.name.contains(text)) {
                            searchUsers.add(user);
                        }
                    }
                    // Only the adapter data changes; sortedUsers stays intact for onBackPressed to
                    // restore. With no loaded members, the list is left as it is.
                    adapter.setData(searchUsers);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back works in stages: if the keyboard was showing it is only hidden, then an open search
        // box is closed and the full sorted list restored, and only after that is the screen
        // finished.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS)) {
            // 软键盘已收起
        } else if (etSearch.getVisibility() == View.VISIBLE) {
            etSearch.setVisibility(View.GONE);
            salesmanChooseQuickIndexBar.setVisibility(View.VISIBLE);
            ibtOrganization.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            adapter.setIndexVisible(true);
            adapter.setData(sortedUsers);
        } else {
            finish();
        }
    }

    @OnClick({R.id.ibt_back, R.id.ibt_organization, R.id.ibt_search})
    @Override
    public void onClick(View v) {
        // Bound through ButterKnife's @OnClick to the back, organization and search buttons.
        switch (v.getId()) {
            case R.id.ibt_back:
                onBackPressed();
                break;
            case R.id.ibt_organization:
                openStructureChooser();
                break;
            case R.id.ibt_search:
                // When the box is already open, the search button hides the keyboard and then runs
                // the filter in toSearch.
                if (etSearch.getVisibility() == View.VISIBLE) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
                toSearch();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salesman_choose_activity);
        ButterKnife.bind(this);

        // Must be set before any click or refresh, because every navigation path mutates this same
        // intent.
        intent = getIntent();

        // 搜索监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-filters on every edit, so results follow the typed text without pressing
                // search.
                toSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 通讯录列表
        adapter = new ContactAdapter(this, true);
        // The adapter shows either the full sorted list or the current search results.
        lvSalesmanChooseList.setAdapter(adapter);
        lvSalesmanChooseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position refers to the adapter's current list, which may be filtered search
                // results, not the full member list.
                intent.putExtra("position", position);
                FilterOption option = new FilterOption();
                cn.renvorix.crmbutler.entity.permission.QueryDepartmentUser.DepartmentUser user = (cn.renvorix.crmbutler.entity.permission.QueryDepartmentUser.DepartmentUser) adapter.getItem(position);
                option.id = user.id;
                option.name = user.name;
                intent.putExtra("result", option);
                intent.putExtra("departmentUser", user);
                // The caller must supply "requestClass" as a Class extra; the chosen member, as a
                // FilterOption under "result" and as "departmentUser", is delivered to that
                // screen.
                Class requestClass = (Class) intent.getSerializableExtra("requestClass");
                intent.setClass(SalesmanChooseActivity.this, requestClass);
                startActivity(intent);
                // Closing here means back from the target screen does not return to this chooser.
                finish();
            }
        });
        salesmanChooseQuickIndexBar.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String letter) {
                // Linear scan for the first row whose pinyin starts with the letter. If no row
                // matches, nothing scrolls and no toast is shown.
                for (int i = 0; i < adapter.getCount(); i++) {
                    boolean flag = TextUtils.equals(((DepartmentUser) adapter.getItem(i)).pinyin.charAt(0) + "", letter);
                    if (flag) {
                        lvSalesmanChooseList.setSelection(i);// 选中指定位置
                        showLetterToast(letter);
                        break;
                    }
                }
            }
        });
        ptrlSalesmanChoose.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // While searching, pull-to-refresh only re-runs the local filter and ends at once;
                // otherwise it reloads members from the server.
                if (etSearch.getVisibility() == View.VISIBLE) {
                    toSearch();
                    ptrlSalesmanChoose.refreshComplete();
                } else {
                    loadDepartmentUsers();
                }
            }
        });
        // Starts the first load through the refresh handler after a 150 ms delay, so the initial
        // fetch shows the pull-to-refresh animation.
        ptrlSalesmanChoose.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrlSalesmanChoose.autoRefresh();
            }
        }, 150);
    }
}

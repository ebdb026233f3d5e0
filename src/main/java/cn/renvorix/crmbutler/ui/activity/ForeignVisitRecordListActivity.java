/*
 * Shows foreign-visit records page by page on top of BaseListActivity, which owns the paging state
 * (pageIndex, pageSize, totalCount), the adapter and the request. initViews supplies the adapter,
 * endpoint and response type and decides whether adding is allowed. buildRequestParams describes
 * the page to fetch, and bindData turns each parsed response into adapter contents. A new record
 * is created in AddForeignVisitRecordActivity, and the list reloads when that screen returns the
 * expected result or when this activity receives a new intent.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCollectionRecordProfile;
import cn.renvorix.crmbutler.ui.adapter.CollectionAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Map;

/**
 * @类说明: 外访记录列表Activity
 */
public class ForeignVisitRecordListActivity extends BaseListActivity implements View.OnClickListener {

    /**
     * 绑定数据到ui上
     *
     * @param response 服务器返回对象
     */
    @Override
    protected void bindData(Object response) {

        // A null response also fails the instanceof test, so only a QueryCollectionRecordProfile
        // is handled and any other object is ignored.
        if (response != null && response instanceof QueryCollectionRecordProfile) {
            //服务器返回对象
            QueryCollectionRecordProfile profile = (QueryCollectionRecordProfile) response;
            // An empty or missing first page clears totalCount and the adapter; a later one leaves them as they were.
            if (profile.getData() != null && profile.getData().getProfileList() != null &&
                    profile.getData().getProfileList().size() > 0) {
                //总数
                totalCount = profile.getData().getTotalCount();

                // Page 0 is a refresh and replaces the adapter contents; any later page is
                // appended so scrolling keeps earlier rows.
                if (pageIndex == 0) {
                    //刷新
                    adapter.setData(profile.getData().getProfileList());
                } else {
                    //加载更加多数据
                    adapter.addAll(profile.getData().getProfileList());
                }
            } else {
                if (pageIndex == 0) {
                    totalCount = 0;
                    adapter.setData(new ArrayList<>());
                    //第一页没有数据才提示
                    Logger2.toast(context, "查询记录为空!");
                }
            }

        }
    }

    /**
     * 网络请求参数
     *
     * @return 将这些参数放到集合中
     */
    @Override
    protected Map<String, String> buildRequestParams() {
        // Only department, owner, search text and the paging values are filled in; the remaining
        // filters are passed as null.
        return ApiParams.buildTaskListParams(departmentId, ownerId, null, searchText, null, null, null, pageIndex, pageSize);

    }

    @Override
    protected void initViews() {

        setContentView(R.layout.foreign_visit_record_list_activity);
        ButterKnife.bind(this);
        //适配器
        adapter = new CollectionAdapter(context);
        //网络请求地址
        url = "/mobile/trace/queryUrgeSaleRecordProfile";
        //网络请求对象类型
        responseClass = QueryCollectionRecordProfile.class;
        //获取当前人员的权限角色userRightIdList
        String userRightIdList = PrefsCache.getString(context, "user_userRightIdList", "");
        //取当前权限ID的值
        String rightId = "";
        // The permission id to look for depends on which server the app points at: statuses 1 and
        // 3 share one id and status 2 uses another.
        switch (CommonUtils.getServerUrlStatus(context)) {
            case 1:
                rightId = "90205167";
                break;
            case 3:
                rightId = "90205167";
                break;
            case 2:
                rightId = "90205182";
                break;
        }
        //根据当前服务器地址对应的权限ID判断是否拥有该权限
        addEnabled = userRightIdList.contains(rightId);
    }

    /**
     * 添加按钮的点击事件
     */
    @Override
    public void onAddClick() {
        Intent intent = new Intent(ForeignVisitRecordListActivity.this, AddForeignVisitRecordActivity.class);
        //请求类
        intent.putExtra("requestClass", ForeignVisitRecordListActivity.class);
        // Request code 10 is the value onActivityResult checks before refreshing.
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that comes back without a data intent is ignored, even if its result code is
        // 100.
        if (data != null) {
            switch (requestCode) {
                case 10:
                    // Only result code 100 from the add screen reloads the list; other results
                    // leave it unchanged.
                    if (resultCode == 100) {
                        //刷新
                        refreshList();
                    }
                    break;

            }

        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // The analytics agent is notified before the framework handles the new intent.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);

        // Any non-null new intent reloads the list from the first page via refreshList.
        if (intent != null) {
            //刷新
            refreshList();
        }
    }
}

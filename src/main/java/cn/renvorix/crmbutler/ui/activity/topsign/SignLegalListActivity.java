/*
 * Shows a paged list of sign legality files. initViews sets the layout, adapter, request path and
 * response class. buildRequestParams supplies the page, page size and search text for each
 * request. bindData takes a response object and either replaces the adapter's rows or appends to
 * them, keeping totalCount in step.
 */
package cn.renvorix.crmbutler.ui.activity.topsign;

import android.content.Context;
import android.content.Intent;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.SignListInfoEnty;
import cn.renvorix.crmbutler.ui.activity.BaseListActivity;
import cn.renvorix.crmbutler.ui.adapter.SignLegilListAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;

import java.util.ArrayList;
import java.util.Map;

/**
 * List screen for sign legality files; the base list activity drives paging and uses the adapter,
 * url and response class set in initViews.
 */
public class SignLegalListActivity extends BaseListActivity {

    public static void start(Context context) {
        ActivityUtils.startActivity(context, new Intent(context, SignLegalListActivity.class));
    }

    @Override
    protected void bindData(Object object) {
        // Any object that is not a SignListInfoEnty is ignored, so the rows and totalCount stay
        // unchanged.
        if (object == null || !(object instanceof SignListInfoEnty))return;
        SignListInfoEnty legalityInfoEnty = (SignListInfoEnty) object;
        if (legalityInfoEnty.getData() == null || legalityInfoEnty.getData().getList() == null ||
                legalityInfoEnty.getData().getList().size() <= 0) {
            // An empty first page clears the rows and shows the empty-result toast; an empty later
            // page keeps the rows already loaded.
            if (pageIndex <= 1) {
                totalCount = 0;
                adapter.setData(new ArrayList());
                Logger2.toast(context, "查询记录为空!");
            }
            return;
        }
        // A null total is read as 0, which avoids unboxing a null.
        totalCount = legalityInfoEnty.getData().getTotalCount() == null ? 0 : legalityInfoEnty.getData().getTotalCount();
        // Pages 0 and 1 replace the rows, while later pages append to them. For example, page 3
        // adds its items after those of pages 1 and 2.
        if (pageIndex <= 1) {
            adapter.setData(legalityInfoEnty.getData().getList());
        } else {
            adapter.addAll(legalityInfoEnty.getData().getList());
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // A page index of 0 is raised to 1, so a request never asks for page 0.
        if (pageIndex == 0) {
            pageIndex = 1;
        }
        return ApiParams.buildCustomerSearchParams(pageIndex, pageSize, searchText);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.sign_legallist_activity);
        ButterKnife.bind(this);
        adapter = new SignLegilListAdapter(context);
        url = "/mobile/indeed/getIndeedFilesByCustomerId";
        responseClass = SignListInfoEnty.class;
    }
}

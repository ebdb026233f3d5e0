package cn.renvorix.crmbutler.ui.activity;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.SpotSignDetail;
import cn.renvorix.crmbutler.ui.adapter.CreditAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;

import java.util.Map;

/**
 * 实地邀约 list. Rows are SpotSignDetail.GetSpotSignDetail entries shown by CreditAdapter, which
 * opens SpotSignApplyDetailActivity on a tap.
 */
public class SpotSignApplyListActivity extends BaseListActivity {
    @Override
    protected void bindData(Object o) {
        if (o instanceof SpotSignDetail) {
            SpotSignDetail detail = (SpotSignDetail) o;
            if (detail.data == null || detail.data.isEmpty()) {
                if (pageIndex == 0)
                    Logger2.toast(context, "查询记录为空!");
            } else {
                if (pageIndex == 0)
                    adapter.setData(detail.data);
                else
                    adapter.addAll(detail.data);
                // The response has no total count. A full page counts one more row than shown,
                // so scrolling down asks for the next page; a shorter page ends the list.
                totalCount = adapter.getCount() + (detail.data.size() < pageSize ? 0 : 1);
            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        return ApiParams.buildInvitePageParams(ownerId, departmentId, searchText, null, null, pageIndex, pageSize);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.credit_apply_list_activity);
        ButterKnife.bind(this);
        if (tvTitle != null) {
            tvTitle.setText(R.string.work_fragment_shidi);
        }
        addEnabled = false;
        adapter = new CreditAdapter(context);
        // No list path for spot-sign invitations is named in the sources: this one is a guess
        // that goes with buildInvitePageParams, whose parameters fit this list.
        url = "/mobile/credit/queryInviteList";
        responseClass = SpotSignDetail.class;
    }
}

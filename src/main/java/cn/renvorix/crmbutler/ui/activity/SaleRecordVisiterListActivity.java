/*
 * Searches visitors by name and lists the matches. A second list shows visitors passed in through
 * the "visiterTemp" extra. Nothing loads until the user submits the search field, because autoLoad
 * is off and pull-to-refresh is the only gesture. EventBus events from the adapters either remove
 * an entry from the passed-in list or close the screen. This is why registration in initViews is
 * paired with unregistration in onDestroy.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QuerySaleRecordVisiterProfile;
import cn.renvorix.crmbutler.entity.trace.QuerySaleRecordVisiterProfile.SaleRecordVisiterProfile;
import cn.renvorix.crmbutler.entity.trace.VisitorProfileList;
import cn.renvorix.crmbutler.ui.adapter.SaleRecordVisiterListAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaleRecordVisiterListActivity extends BaseListActivity {
    @BindView(R.id.visiter_search_edit)  EditText visiter_search_edit;
    @BindView(R.id.check_list)  ListView check_list;
    /**
     * Holds the passed-in visitors. Its list backs the check_list adapter.
     */
    private VisitorProfileList visiterTemp;
    private List<SaleRecordVisiterProfile> visiterProfiles;
    /**
     * This adapter is used only when visitors were passed in, otherwise it stays null.
     */
    private SaleRecordVisiterListAdapter visiterAdapter;

    @Override
    protected void bindData(Object object) {
        if (null != object
                && object instanceof QuerySaleRecordVisiterProfile) {
            QuerySaleRecordVisiterProfile profile = (QuerySaleRecordVisiterProfile) object;
            List<SaleRecordVisiterProfile> profiles = profile.data;
            if (profiles!=null&& profiles!=null
                    && profiles.size() > 0) {
                // totalCount is set from the size of this one response. For example, seven matches
                // give a totalCount of 7.
                totalCount = profile.data.size();
                // Page 0 replaces the rows and later pages append them, as in the other list
                // screens.
                if (pageIndex == 0)
                    adapter.setData(((QuerySaleRecordVisiterProfile) object).data);
                else
                    adapter.addAll(((QuerySaleRecordVisiterProfile) object).data);
            } else {
                // Unlike the sale-record list, this toast shows for an empty result on any page.
                Logger2.toast(context, "查询记录为空!");
             }
        }

    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // The trimmed text of the search box is the only request parameter, so paging values are
        // not sent.
        String visiterName = visiter_search_edit.getText().toString().trim();
        return ApiParams
                .buildNameParamsK(visiterName);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.search_visiter_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The search results use adapter mode 1, and the passed-in list below uses mode 2.
        adapter = new SaleRecordVisiterListAdapter(context,1);
        url = "/mobile/trace/userSearch";
        responseClass = QuerySaleRecordVisiterProfile.class;
        visiter_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Submitting the search always reloads from page 0, then hides the keyboard.
                // Returning false leaves the event unconsumed, so the default editor action still
                // runs.
                refreshList();
                hideKeyboard();
                return false;
            }
        });
        listView.setDivider(getResources().getDrawable(R.color.gray));
        listView.setDividerHeight(2);
        Intent intent = getIntent();
        if (intent!=null){
            visiterTemp = (VisitorProfileList) intent.getSerializableExtra("visiterTemp");
            if (visiterTemp!=null){
                visiterProfiles = visiterTemp.list;
            }
        }
        // The second list is shown only for a non-empty passed-in list.
        if (visiterProfiles!=null&&visiterProfiles.size()>0){
            check_list.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(check_list, View.VISIBLE);
            visiterAdapter = new SaleRecordVisiterListAdapter(this,2);
            visiterAdapter.setData(visiterProfiles);
            check_list.setAdapter(visiterAdapter);
        }else {
            check_list.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(check_list, View.GONE);
        }
        // Turning off autoLoad and allowing only REFRESH means the screen starts empty and never
        // loads more pages.
        autoLoad = false;
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaleRecordVisiterProfile visiterProfile) {
        // typeAction 1 removes the visitor at the given position. Any other value closes the
        // screen.
        if (visiterProfile.typeAction ==1){
            // The upper-bound check skips positions past the end. For example, with 3 rows,
            // position 3 is ignored.
            if (visiterAdapter!=null&&visiterProfile.position<=(visiterAdapter.getCount()-1)){
                visiterAdapter.removeAt(visiterProfile.position);
                visiterAdapter.notifyDataSetChanged();
                // The list is hidden once the backing list is empty.
                if (visiterProfiles!=null&&visiterProfiles.size()==0){
                    check_list.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(check_list, View.GONE);
                }
            }
        }else {
            finish();
        }
    }
}

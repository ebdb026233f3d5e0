/*
 * Searches the local call log as the user types and shows the matches in a list. Each edit, and
 * each editor action, calls toSearch. toSearch asks CallLogLoader for matches and applies them on
 * the UI thread, but only if the query text has not changed in the meantime. While the page is
 * alive it listens for UploadProgressEvent and redraws the list, so changes to row state show up.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.db.CallLogLoader;
import cn.renvorix.crmbutler.db.DCallLog;
import cn.renvorix.crmbutler.model.UploadProgressEvent;
import cn.renvorix.crmbutler.ui.adapter.CallLogListAdapter;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.library.util.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通话记录搜索页
 */

public class CallLogSearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditTextWithDel etSearch;
    @BindView(R.id.lv_record_list)
    ListView lvRecordList;

    /**
     * Results come back through a callback and are moved onto the UI thread before they touch the
     * adapter.
     */
    private CallLogLoader callLogSearcher = new CallLogLoader();
    /**
     * Set to an empty list at the start of each search, then replaced by the loader's result once
     * it is accepted.
     */
    private List<DCallLog> searchResults;
    private CallLogListAdapter adapter;

    private String tag=CallLogSearchActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_log_search_activity);
        ButterKnife.bind(this);
        // Any editor action, including the search or enter key, triggers a query. Returning true
        // consumes the action.
        this.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                toSearch();
                return true;
            }
        });
        this.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int before, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int before, int count, int after) {
                // Every keystroke starts a query, so several can be in flight at once. The keyword
                // check in toSearch drops the stale ones.
                toSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter=new CallLogListAdapter(this,lvRecordList);
        lvRecordList.setAdapter(adapter);
        // Runs once at startup with whatever the field holds, so the list is filled before any
        // typing.
        toSearch();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    /**
     * 搜索
     */
    private void toSearch() {
        searchResults = new ArrayList<>();
        // Trimmed and captured as final so the callback can compare it with the field later.
        final String keyword = this.etSearch.getText().toString().trim();
        this.callLogSearcher.queryByKeyword(this, keyword, new CallLogLoader.CallLogCallback() {
            @Override
            public void onResult(final List<DCallLog> calllogs) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the user types "ab" and then "abc", late results for "ab" are
                        // discarded because the field now trims to "abc".
                        if (!keyword.equals(etSearch.getText().toString().trim())) {
                            return;
                        }
                        searchResults = calllogs;
                        adapter.setData(calllogs);
                    }
                });
            }
        });
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers the event on the UI thread, so the adapter can be refreshed directly.
     * Every row is redrawn, whichever call log the event names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent message) {
        adapter.notifyDataSetChanged();
        Logger2.debug(tag,"通话记录适配器刷新！");
    }


}

/*
 * Shows a list of work-time options passed in through start, reports the user's pick as a
 * NamedTimeItem2 posted on the default EventBus, then closes. initList reads the options from the
 * intent once and shows them through ConcatsTypeAdapter, and the same choiceItems list maps a
 * tapped position back to its CallRuleItem. An option whose id is 2 first opens a bottom date
 * dialog and posts only once a date is selected, with that date as its time description. Every
 * other option posts at once with just its id and name.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.event.NamedTimeItem2;
import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.library.util.ActivityUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkTimeChooseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_common_choose_listview)
    ListView lv_common_choose_listview;

    private ConcatsTypeAdapter adapter;
    /**
     * Holds the list read from the intent; ListView positions index into it, so it must match what
     * was added to the adapter.
     */
    private List<CallRuleItem> choiceItems;

    /**
     * The list travels in the intent as a Serializable, so the list and its CallRuleItem elements
     * must be serializable. initList reads it back under the same "intent_entylist" key.
     */
    public static void start(Context context, List<CallRuleItem> strings) {
        Intent intent = new Intent(context, WorkTimeChooseActivity.class);
        intent.putExtra("intent_entylist", (Serializable) strings);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * If the dialog is dismissed without a selection, nothing is posted and the activity stays
     * open.
     */
    private void showDatePicker(String title, NamedTimeItem2 item){
        FragmentManager fm = this.getSupportFragmentManager();
        if(fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            // When a dialog is already showing under the shared tag, no second one is stacked, and
            // the transaction begun above is left uncommitted.
            if((BottomDateDialogFragment) fm.findFragmentByTag("tag_dialog_fragment_common") != null){
                return;
            }
            // Putting the dialog on the back stack lets Back close it before the activity.
            ft.addToBackStack(null);
            // Create and show the dialog.
            BottomDateDialogFragment dialogFragment = BottomDateDialogFragment.newInstance(title);
            dialogFragment.setListener(new BottomDateDialogFragment.DateSelectListener() {
                @Override
                public void onDateSelected(String selectedDateStr) {
                    // The item is posted before finish so the result is sent out before this
                    // screen closes.
                    item.setTimeDesc(selectedDateStr);
                    EventBus.getDefault().post(item);
                    WorkTimeChooseActivity.this.finish();
                }
            });
            // show commits the transaction and returns its id, and VdsAgent receives that id
            // together with the fragment and the tag.
            VdsAgent.showDialogFragment(dialogFragment, ft, "tag_dialog_fragment_common",
                    dialogFragment.show(ft, "tag_dialog_fragment_common"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.concats_type_choose_activity);
        ButterKnife.bind(this);
        initList();
    }

    private void initList() {
        tvTitle.setText("工作时间");
        // Reads back the list that start stored under the same key; the cast is unchecked.
        choiceItems = (List<CallRuleItem>) getIntent().getSerializableExtra("intent_entylist");
        adapter = new ConcatsTypeAdapter(this);
        adapter.addAll(choiceItems);
        lv_common_choose_listview.setAdapter(adapter);
        lv_common_choose_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                CallRuleItem item = choiceItems.get(position);
                // For example, tapping an item with id 2 opens the picker titled for work time,
                // while an item with id 1 or 3 posts immediately with no time description.
                if(item.getId() == 2){
                    //显示选择时间的弹窗
                    NamedTimeItem2 timeItem = new NamedTimeItem2();
                    timeItem.setId(item.getId());
                    timeItem.setName(item.getName());

                    showDatePicker("选择工作时间", timeItem);
                } else {
                    NamedTimeItem2 timeItem = new NamedTimeItem2();
                    timeItem.setId(item.getId());
                    timeItem.setName(item.getName());
                    EventBus.getDefault().post(timeItem);
                    WorkTimeChooseActivity.this.finish();
                }

            }
        });
    }

    /**
     * Bound to the ibt_back button, so the on-screen back arrow acts like the system Back key and
     * first pops an open date dialog from the back stack.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}

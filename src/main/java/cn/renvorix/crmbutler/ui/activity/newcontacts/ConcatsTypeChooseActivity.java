/*
 * Shows a list of call-rule entries passed in by intent and, when one is tapped, posts its id and
 * name on the EventBus as an InvalidSaleInfo, then closes the screen. start() packs the entry
 * list, the type list and a type number into extras, and initList() reads them back into fields
 * that the click listeners use later. An entry with id 3 does not post straight away. It opens a
 * bottom dialog over the type list, and the chosen type's id and name are added to the same
 * InvalidSaleInfo before it is posted.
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
import cn.renvorix.crmbutler.entity.event.InvalidSaleInfo;
import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConcatsTypeChooseActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_common_choose_listview)
    ListView lv_common_choose_listview;

    private ConcatsTypeAdapter adapter;
    private int chooseType;
    private List<CallRuleItem> entries;
    private List<CallRuleItem> types;

    /**
     * The extra keys here must match the ones initList reads. Each list is cast to Serializable,
     * so a List implementation that is not Serializable throws ClassCastException at this cast.
     */
    public static void start(Context context, List<CallRuleItem> entryList, List<CallRuleItem> typeList, int type) {
        Intent intent = new Intent(context, ConcatsTypeChooseActivity.class);
        intent.putExtra("intent_entylist", (Serializable) entryList);
        intent.putExtra("intent_typelist", (Serializable) typeList);
        intent.putExtra("intent_type", type);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Binds the title bar's back button to the same behaviour as the system back key.
     */
    @OnClick({R.id.ibt_back})
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.concats_type_choose_activity);
        ButterKnife.bind(this);
        initList();
    }

    private void initList() {

        Intent rIntent = getIntent();
        // Defaults to 1 when the extra is absent. The value is copied unchanged into every
        // InvalidSaleInfo this screen posts.
        chooseType = rIntent.getIntExtra("intent_type", 1);
        entries = (List<CallRuleItem>) rIntent.getSerializableExtra("intent_entylist");
        types = (List<CallRuleItem>) rIntent.getSerializableExtra("intent_typelist");
        adapter = new ConcatsTypeAdapter(this);
        // The adapter is given the same list the click listener indexes, so a row position maps
        // directly to entries.get(position).
        adapter.setData(entries);
        lv_common_choose_listview.setAdapter(adapter);
        lv_common_choose_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this,parent, view, position, id);
                CallRuleItem entry = entries.get(position);
                // id 3 needs a further choice from the type list before posting
                if (entry.getId() == 3) {
                    final InvalidSaleInfo info = new InvalidSaleInfo();
                    info.setType(chooseType);
                    info.setSaleId(entry.getId());
                    info.setSaleDesc(entry.getName());
                    showTypeDialog("无效对接人类型", info);
                } else {
                    final InvalidSaleInfo info = new InvalidSaleInfo();
                    info.setType(chooseType);
                    info.setSaleId(entry.getId());
                    info.setSaleDesc(entry.getName());
                    EventBus.getDefault().post(info);
                    // Finishing right after posting closes the chooser once the selection is
                    // delivered, so one tap yields one event.
                    ConcatsTypeChooseActivity.this.finish();
                }
            }
        });

    }

    private void showTypeDialog(String pTitle, final InvalidSaleInfo pInfo) {
        // With a null or empty type list the dialog is not shown, nothing is posted and the
        // activity stays open.
        if (types == null || types.size() == 0) {
            ToastUtil.showToast("获取数据有误请重新加载");
            return;
        }
        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transtion = fragmentManager.beginTransaction();
            // If a dialog with this tag is already attached, a second tap returns here instead of
            // stacking another dialog.
            BottomDialogFragment fragment = (BottomDialogFragment) fragmentManager
                    .findFragmentByTag("tag_dialog_fragment_common");
            if (fragment != null) {
                return;
            }
            // Adding the transaction to the back stack lets the back key dismiss the dialog by
            // popping it.
            transtion.addToBackStack(null);
            fragment = BottomDialogFragment.newInstance(pTitle, types);
            fragment.setListener(new BottomDialogFragment.ItemSelectListener() {

                @Override
                public void onItemSelected(CallRuleItem pSelected) {
                    // pInfo already carries type, sale id and name from the tapped entry, and here
                    // it gains the chosen type's id and name before posting.
                    pInfo.setInvalId(pSelected.getId());
                    pInfo.setInvalDesc(pSelected.getName());
                    EventBus.getDefault().post(pInfo);
                    finish();
                }
            });
            // show(transaction, tag) commits the transaction and returns its back-stack id, which
            // is handed on together with the fragment and tag.
            VdsAgent.showDialogFragment(fragment,transtion, "tag_dialog_fragment_common", fragment.show(transtion, "tag_dialog_fragment_common"));
        }
    }
}

package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.event.ContactListHolder;
import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.library.util.ActivityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user tick several entries of the list passed to start(). Submit posts the ticked ones
 * as a ContactListHolder with the given type on EventBus and closes; back closes without posting.
 */
public class CommonMultipleChooseActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_common_multiple_choose_gridview)
    GridView lv_common_multiple_choose_gridview;

    private int type;
    private MultipleChooseAdapter adapter;

    /**
     * @param type       sent back unchanged in the ContactListHolder
     * @param checkedIds comma-separated ids ticked at start, e.g. "3,7," or null
     */
    public static void start(BaseActivity activity, int type, List<CallRuleItem> items, String checkedIds) {
        Intent intent = new Intent(activity, CommonMultipleChooseActivity.class);
        intent.putExtra("intent_type", type);
        intent.putExtra("intent_entylist", (Serializable) items);
        intent.putExtra("intent_ids", checkedIds);
        ActivityUtils.startActivity(activity, intent);
    }

    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_multiple_choose_activity);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("intent_type", 1);
        tvTitle.setText(type == 1 ? "性格" : "爱好");
        List<CallRuleItem> items = (List<CallRuleItem>) getIntent().getSerializableExtra("intent_entylist");
        String checkedIds = getIntent().getStringExtra("intent_ids");
        List<String> ids = TextUtils.isEmpty(checkedIds) ? new ArrayList<String>() : Arrays.asList(checkedIds.split(","));
        if (items != null) {
            for (CallRuleItem item : items) {
                item.setCheck(ids.contains(String.valueOf(item.getId())));
            }
        }
        adapter = new MultipleChooseAdapter(this);
        adapter.setData(items);
        lv_common_multiple_choose_gridview.setAdapter(adapter);
    }

    @OnClick(R.id.submit)
    public void submit() {
        List<CallRuleItem> checked = new ArrayList<>();
        for (CallRuleItem item : adapter.getData()) {
            if (item.isCheck()) {
                checked.add(item);
            }
        }
        ContactListHolder holder = new ContactListHolder();
        holder.setType(type);
        holder.setList(checked);
        EventBus.getDefault().post(holder);
        finish();
    }
}

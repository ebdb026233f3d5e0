/*
 * Shows a form for adding or editing one work history entry (`ResumeItem`) of a contact.
 * `onCreate` reads the contact parameters from the intent, which supply the post and rank option
 * lists. It also reads an optional existing entry and fills the form when one is present. In
 * `onClick`, post and rank open a bottom option dialog that stores each choice's name as text and
 * its id as the view tag. The start and end fields open a year-month picker, and submit writes the
 * form into an entry that is posted on the default EventBus before the screen closes.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;
import cn.renvorix.crmbutler.entity.newcontact.ContactAllParameters;
import cn.renvorix.crmbutler.entity.newcontact.ResumeItem;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class WorkHistoryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_add_edit_companyname)
    EditText et_add_edit_companyname;
    @BindView(R.id.et_add_edit_contact_post)
    EditText et_add_edit_contact_post;
    @BindView(R.id.et_add_edit_contact_post_level)
    EditText et_add_edit_contact_post_level;
    @BindView(R.id.et_add_edit_contact_starttime)
    EditText et_add_edit_contact_starttime;
    @BindView(R.id.et_add_edit_contact_endtime)
    EditText et_add_edit_contact_endtime;
    @BindView(R.id.tvb_submit)
    TextView tvbSubmit;

    /**
     * Read from the `intent_enty` extra. It must hold data whenever post or rank is tapped, since
     * `onClick` dereferences it without a null check.
     */
    private ContactAllParameters contactParameters;
    /**
     * This is null when adding. When editing, submit changes this same object and posts it back
     * with `add` set to false.
     */
    private ResumeItem workHistory;

    /**
     * Opens a pickerview picker with only the year and month columns enabled. The choice is
     * written into the given field as `yyyy-MM` text.
     */
    private void showMonthPicker(final EditText et) {

        com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                et.setText(DateUtils.format(date, sdf));
            }
        });
        boolean[] type = {true, true, false, false, false, false};
        builder.setType(type);
        builder.setCancelText("取消");
        builder.setSubmitText("确定");
        // Taps outside the picker do not dismiss it.
        builder.setOutSideCancelable(false);
        builder.build().show();
    }

    /**
     * show dialog for options
     *
     * @param options data
     * @param et      output
     */
    private void showOptionDialog(String titile, List<CallRuleItem> options, final EditText et) {
        if (options == null || options.size() == 0) {
            ToastUtil.showToast("获取数据有误请重新加载");
            return;
        }
        if (options != null && options.size() > 0) {
            FragmentManager manager = getSupportFragmentManager();
            //先查找，若已显示，则不处理
            if (manager == null) {
                return;
            }
            FragmentTransaction transaction = manager.beginTransaction();
            String tag = "tag_dialog_fragment_common";
            BottomDialogFragment prev = (BottomDialogFragment) manager.findFragmentByTag(tag);
            if (prev != null) {
                return;
            }
            // The back stack entry lets the back key close the dialog first.
            transaction.addToBackStack(null);
            BottomDialogFragment bottomDialogFragment = BottomDialogFragment.newInstance(titile, options);
            bottomDialogFragment.setListener(new BottomDialogFragment.ItemSelectListener() {
                @Override
                public void onItemSelected(CallRuleItem value) {
                    et.setText(value.getName());
                    et.setTag(value.getId());
                }
            });
            // `show` commits the transaction, and its back stack id is passed on to the analytics
            // wrapper.
            VdsAgent.showDialogFragment(bottomDialogFragment, transaction, tag,
                    bottomDialogFragment.show(transaction, tag));
        }
    }

    // fills the form from the work history entry being edited
    private void fillForm() {
        et_add_edit_companyname.setText(workHistory.getCustomerName());
        // Text and tag are set as a pair, and only for non-empty text, matching how submit reads
        // the id.
        if (!TextUtils.isEmpty(workHistory.getPostStr())) {
            et_add_edit_contact_post.setText(workHistory.getPostStr());
            et_add_edit_contact_post.setTag(workHistory.getPost());
        }
        if (!TextUtils.isEmpty(workHistory.getRankStr())) {
            et_add_edit_contact_post_level.setText(workHistory.getRankStr());
            et_add_edit_contact_post_level.setTag(workHistory.getRank());
        }
        // The stored start and end strings are shown unchanged.
        et_add_edit_contact_starttime.setText(workHistory.getInaugurationTimeBegin());
        et_add_edit_contact_endtime.setText(workHistory.getInaugurationTimeEnd());
    }

    /**
     * Only the company name is required. The start and end months are stored as entered, without
     * checking their order or whether they are empty.
     */
    private void submit() {
        String companyname = et_add_edit_companyname.getText().toString().trim();
        String postStr = et_add_edit_contact_post.getText().toString().trim();
        String rankStr = et_add_edit_contact_post_level.getText().toString().trim();
        String starttime = et_add_edit_contact_starttime.getText().toString().trim();
        String endtime = et_add_edit_contact_endtime.getText().toString().trim();
        if (TextUtils.isEmpty(companyname)) {
            ToastUtil.showToast("公司名称不能为空");
            return;
        }
        ResumeItem output;
        boolean add = false;
        // A fresh entry is created and flagged with `add` only when no existing entry was passed
        // in.
        if (workHistory == null) {
            output = new ResumeItem();
            add = true;
        } else {
            output = workHistory;
        }
        output.setAdd(add);
        output.setCustomerName(companyname);
        output.setInaugurationTimeBegin(starttime);
        output.setInaugurationTimeEnd(endtime);

        output.setPostStr(postStr);
        Integer post = null;
        // The id comes from the tag set by the dialog or by `fillForm`, and stays null when the
        // post text is empty.
        if (!TextUtils.isEmpty(postStr)) {
            post = (Integer) et_add_edit_contact_post.getTag();
        }
        output.setPost(post);
        output.setRankStr(rankStr);
        Integer rank = null;
        if (!TextUtils.isEmpty(rankStr)) {
            rank = (Integer) et_add_edit_contact_post_level.getTag();
        }
        output.setRank(rank);
        //send eventbus
        EventBus.getDefault().post(output);
        // The EventBus post is the only way the entry leaves this screen; no result intent is set.
        finish();
    }

    @Override
    @OnClick({R.id.et_add_edit_contact_post, R.id.et_add_edit_contact_post_level, R.id.ibt_back, R.id.tvb_submit
            , R.id.et_add_edit_contact_starttime, R.id.et_add_edit_contact_endtime})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        EditText etOut = null;
        List<CallRuleItem> optionDatas = null;
        String title = null;
        switch (v.getId()) {
            case R.id.et_add_edit_contact_post:
                // The option lists are fetched from the contact parameters on each tap rather than
                // cached.
                optionDatas = contactParameters.getData().getPostList();
                etOut = et_add_edit_contact_post;
                title = "请选择职务";
                break;
            case R.id.et_add_edit_contact_post_level:
                optionDatas = contactParameters.getData().getRankList();
                etOut = et_add_edit_contact_post_level;
                title = "请选择职级";
                break;
            case R.id.ibt_back:
                super.onBackPressed();
                return;
            case R.id.tvb_submit:
                submit();
                return;
            case R.id.et_add_edit_contact_starttime:
                showMonthPicker(et_add_edit_contact_starttime);
                return;
            case R.id.et_add_edit_contact_endtime:
                showMonthPicker(et_add_edit_contact_endtime);
                return;
            default:
                return;
        }
        showOptionDialog(title, optionDatas, etOut);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_history);
        ButterKnife.bind(this);
        contactParameters = (ContactAllParameters) getIntent().getSerializableExtra("intent_enty");
        // If this extra is absent the form stays empty, and submit creates a new entry.
        workHistory = (ResumeItem) getIntent().getSerializableExtra("intent_workenty");
        if (workHistory != null) {
            fillForm();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

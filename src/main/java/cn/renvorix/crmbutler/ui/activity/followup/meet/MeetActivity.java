/*
 * Screen for creating a meeting follow-up record, or for viewing and then editing one. onCreate
 * reads the intent extras into one MeetParams instance that every method shares. With a follow-up
 * id, it fetches the record and shows it read-only. Otherwise it prefills address, customer and
 * contact from the extras and opens the form editable. Tapping the subtitle unlocks editing, and
 * the time row opens a picker that writes back to params. Submit checks the two text fields, posts
 * params to the save endpoint, broadcasts a GroupRecord event and closes the screen.
 */
package cn.renvorix.crmbutler.ui.activity.followup.meet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.bigkoo.pickerview.TimePickerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.event.GroupRecord;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.followup.FollowUpDetailEntity;
import cn.renvorix.crmbutler.ui.activity.followup.UserIdChecker;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MeetActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_meet_time)
    TextView tvMeetTime;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_action)
    LinearLayout llAction;

    /**
     * Mutable holder of the form state, created in onCreate before anything reads it; loading,
     * filling, the picker and submit all read and write this one instance.
     */
    private MeetParams params;

    /**
     * Fetches an existing record using ApiParams.buildIdTypeParams with type 1 and copies its meet
     * time, address, matters, customer and contact into params; this loading dialog is not
     * cancelable.
     */
    private void loadRecord(long followUpId) {
        final String api = "/mobile/followRecord/getCustomerLineRecordDetail";
        showLoadingDialog("加载中...", false);
        sendRequestWithBaseUrl(Method.GET, api, ApiParams.buildIdTypeParams(followUpId, 1),
                FollowUpDetailEntity.class, new ApiCallback<FollowUpDetailEntity>() {
                    @Override
                    public void onSuccess(FollowUpDetailEntity response) {
                        dismissLoadingDialog();
                        FollowUpDetailEntity.DataBean data = response.getData();
                        if (data != null) {
                            params.setTime(data.getMeetTime());
                            params.setAddress(data.getMeetAddress());
                            params.setContent(data.getMeetMatters());
                            params.setCustomerId(data.getCustomerId().intValue());
                            params.setContactId(data.getContactId().intValue());
                            // The edit subtitle is shown only when the record's creator matches
                            // the current user, yet the form is filled read-only in both cases, so
                            // editing needs a tap on the subtitle.
                            boolean isCurrentUser = UserIdChecker.isCurrentUser(MeetActivity.this, data.getCreateUser());
                            // only the creator of the record may edit it
                            int visibility = isCurrentUser ? View.VISIBLE : View.GONE;
                            tvSubtitle.setVisibility(visibility);
                            VdsAgent.onSetViewVisibility(tvSubtitle, visibility);
                            populateForm(false);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure only a toast appears; the form is never populated, so its
                        // fields stay as the layout left them.
                        dismissLoadingDialog();
                        ToastUtil.showToast(msg);
                    }
                });
    }

    /**
     * Opens an existing record; customer and contact are passed as -1 because onCreate reads them
     * only when the follow-up id is -1.
     */
    public static void start(@NonNull Context context, long followUpId) {
        launch(context, null, -1, -1, followUpId);
    }

    /**
     * Opens a blank form for a new meeting; a follow-up id of -1 selects the create branch in
     * onCreate.
     */
    public static void startWithAddress(@NonNull Context context, String address, long customerId, long contactId) {
        launch(context, address, customerId, contactId, -1);
    }

    /**
     * Every extra is always written; -1 and null stand for "absent", matching the defaults
     * onCreate uses when reading them back.
     */
    public static void launch(@NonNull Context context, String address, long customerId, long contactId, long followUpId) {
        Intent intent = new Intent(context, MeetActivity.class);
        intent.putExtra("extra_customer_address", address);
        intent.putExtra("extra_customer_id", customerId);
        intent.putExtra("extra_contact_id", contactId);
        intent.putExtra("extra_follow_up_id", followUpId);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Called from the picker; formatting with getDateTimeFormat keeps params' time in the string
     * form that selectTime parses again later.
     */
    private void updateMeetTime(Date date) {
        String meetTime = DateUtils.format(date, DateUtils.getDateTimeFormat());
        tvMeetTime.setText(meetTime);
        params.setTime(meetTime);
    }

    /**
     * The map argument hides the params field inside this method. On success it posts GroupRecord
     * so subscribers can refresh, then finishes; on failure the screen stays open for a retry.
     */
    private void submitRecord(Map<String, String> params) {
        String url = "/mobile/followRecord/saveOrUpdateCustomerLineRecord";
        showLoadingDialog("提交中...", true);
        sendRequestWithBaseUrl(Method.POST, url, params, CommonResponse.class, new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                dismissLoadingDialog();
                ToastUtil.showToast("提交成功");
                EventBus.getDefault().post(new GroupRecord());
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Fields with empty values keep whatever text they already have, except the time, which falls
     * back to the current time in fillMeetTime.
     */
    private void populateForm(boolean isEditable) {
        fillMeetTime();
        fillAddress();
        fillContent();
        setEditable(isEditable);
    }

    private void setEditable(boolean isEditable) {
        tvMeetTime.setEnabled(isEditable);
        etContent.setEnabled(isEditable);
        etAddress.setEnabled(isEditable);
        // The action row holding cancel and submit is shown only while editable, so submit cannot
        // be tapped in read-only mode.
        int visibility = isEditable ? View.VISIBLE : View.GONE;
        llAction.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(llAction, visibility);
    }

    private void fillAddress() {
        String address = params.getAddress();
        if (!TextUtils.isEmpty(address)) {
            etAddress.setText(address);
        }
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });
        tvTitle.setText(R.string.follow_up_record);
        tvSubtitle.setText(R.string.follow_up_record_edit);
    }

    private void fillContent() {
        String content = params.getContent();
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
        }
    }

    /**
     * With no stored time, the current time becomes both the shown and the saved value, so a new
     * record submits "now" unless another time is picked.
     */
    private void fillMeetTime() {
        String meetTime = params.getTime();
        if (StringUtils.isBlankOrNull(meetTime)) {
            meetTime = DateUtils.formatDateTime(System.currentTimeMillis());
            params.setTime(meetTime);
        }

        tvMeetTime.setText(meetTime);
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        onBackPressed();
    }

    @OnClick(R.id.tv_subtitle)
    public void edit() {
        // Hiding the subtitle means edit can be entered once; params is not reloaded, so the shown
        // values carry over into editing.
        tvSubtitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvSubtitle, View.GONE);
        setEditable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet);
        ButterKnife.bind(this);
        params = new MeetParams();

        Intent intent = getIntent();
        // -1 means there is no existing record, the same value startWithAddress passes.
        long followUpId = intent.getLongExtra("extra_follow_up_id", -1);
        params.setFollowUpId(followUpId);
        initToolbar();

        // In this branch the form is filled later, asynchronously, in loadRecord's success
        // callback.
        if (followUpId != -1) {
            loadRecord(followUpId);
        } else {
            String address = intent.getStringExtra("extra_customer_address");
            long customerId = intent.getLongExtra("extra_customer_id", -1);
            long contactId = intent.getLongExtra("extra_contact_id", -1);
            params.setAddress(address);
            params.setCustomerId(customerId);
            params.setContactId(contactId);
            populateForm(true);
        }
    }

    @OnClick(R.id.tv_meet_time)
    public void selectTime() {
        Calendar instance = Calendar.getInstance();
        String time = params.getTime();
        // Returns without a picker if no time is stored; once populateForm has run the time is
        // always set, so this applies only before a record finishes loading.
        if (TextUtils.isEmpty(time)) return;
        instance.setTime(DateUtils.parseDateTimeInDefaultLocale(time));
        TimePickerView.Builder picker = new TimePickerView.Builder(this, (date, v) -> updateMeetTime(date));
        // The six flags enable the year, month, day, hour, minute and second columns.
        picker.setType(new boolean[]{true, true, true, true, true, true});
        picker.setCancelText("取消");
        picker.setSubmitText("确定");
        picker.setDate(instance);
        picker.setOutSideCancelable(false);
        picker.build().show();
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // Both fields are trimmed, so text of only spaces counts as empty. Address is checked
        // first: with both empty, only the address prompt shows, and a valid address is already
        // stored in params even when content then fails.
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast("请填写约定地点");
            return;
        }
        params.setAddress(address);

        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请填写具体事宜");
            return;
        }

        params.setContent(content);
        // Type 1 matches the type used when loading; the map is built from params, including the
        // follow-up id, which is -1 for a new record.
        Map<String, String> map = ApiParams.buildMeetParams(1, params);
        submitRecord(map);
    }
}

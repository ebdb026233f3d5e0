/*
 * Form for re-inviting after an on-site sign-in. It reads the sign detail from the launching
 * intent and shows its customer. The user can pick whether to contact the customer in advance, a
 * date from today on, a contact (chosen on another screen and delivered back through onNewIntent)
 * and one of that contact's phone numbers. Each bottom-sheet pick writes the item name into its
 * field and the item id into the field's tag. Submitting checks the remark, then posts serviceId,
 * userName and the trimmed remark to the reInvite endpoint; on success it opens the application
 * list and closes itself.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;
import cn.renvorix.crmbutler.entity.sign.SignIdResponse;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.SpotSignDetail;
import cn.renvorix.crmbutler.ui.activity.newcontacts.BottomDialogFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SpotSignApplyActivity extends BaseActivity {

    @BindView(R.id.spotsign_activity_costomer)
    TextView spotsign_activity_costomer;
    @BindView(R.id.improve_activity_contactcostomer)
    EditText improve_activity_contactcostomer;
    @BindView(R.id.improve_activity_ontime)
    EditText improve_activity_ontime;
    @BindView(R.id.improve_activity_address)
    EditText improve_activity_address;
    @BindView(R.id.improve_activity_concats)
    EditText improve_activity_concats;
    @BindView(R.id.improve_activity_concatsphone)
    EditText improve_activity_concatsphone;
    @BindView(R.id.spotsign_activity_mark)
    EditText spotsign_activity_mark;
    @BindView(R.id.spotsign_activity_content)
    EditText spotsign_activity_content;
    @BindView(R.id.tvb_submit)
    TextView tvb_submit;

    /**
     * Read from the "getSpotSignDetail" extra in onCreate; while null, the contact picker refuses
     * to open.
     */
    private SpotSignDetail.GetSpotSignDetail spotSignDetail;
    /**
     * Set only when onNewIntent receives a contact; the phone picker needs it.
     */
    private QueryContactsProfile.ContactsProfile selectedContact;


    // 把联系人的电话号码转换为选项列表
    private List<CallRuleItem> buildPhoneItems(List<String> phoneList) {
        // A null or empty list toasts here and returns an empty list, which showOptionDialog then
        // rejects with its own toast, so the user sees two messages.
        if (phoneList == null || phoneList.size() <= 0) {
            ToastUtil.showToast("该联系人没有联系方式");
            return new ArrayList<>();
        }
        List<CallRuleItem> callRuleItems = new ArrayList<>();
        for (String phone : phoneList) {
            CallRuleItem callRuleItem = new CallRuleItem();
            // Every phone item gets id 0; the number itself is carried by the name, which becomes
            // the field text.
            callRuleItem.setId(0);
            callRuleItem.setName(phone);
            callRuleItems.add(callRuleItem);
        }
        return callRuleItems;
    }


    private void showDatePicker(final EditText tv) {

        TimePickerView.Builder datePicker = new TimePickerView.Builder(SpotSignApplyActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The selected day is written as yyyy-MM-dd in the default locale.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String str = DateUtils.format(date, sdf);
                tv.setText(str);
            }
        });

        // The flags map to year, month, day, hour, minute and second, so only the date columns
        // appear.
        datePicker.setType(new boolean[]{true, true, true, false, false, false});// 只显示年月日
        datePicker.setCancelText("取消");//取消按钮文字
        datePicker.setSubmitText("确定");//确认按钮文字
        // The range starts at the current moment, so earlier days cannot be chosen.
        datePicker.setRangDate(Calendar.getInstance(), null);
        // Taps outside the picker do not dismiss it; the user must confirm or cancel.
        datePicker.setOutSideCancelable(false);
        datePicker.build().show();
    }


    // 底部选项选择框
    private void showOptionDialog(String title, List<CallRuleItem> list, final EditText item) {
        // Callers may pass an empty list, e.g. a contact without phones; nothing is shown then.
        if (list == null || list.size() == 0) {
            ToastUtil.showToast("获取数据有误请重新加载");
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // All pickers share one tag, so while a sheet is still attached further taps return
        // without opening a second one.
        BottomDialogFragment preDialog_fragment = (BottomDialogFragment) fragmentManager.findFragmentByTag("tag_dialog_fragment_common");
        if (preDialog_fragment != null) {
            return;
        }
        // Adding to the back stack lets Back close the sheet.
        ft.addToBackStack(null);
        BottomDialogFragment dialog_fragment = BottomDialogFragment.newInstance(title, list);
        dialog_fragment.setListener(new BottomDialogFragment.ItemSelectListener() {
            @Override
            public void onItemSelected(CallRuleItem item1) {
                // The name becomes the visible text and the id goes into the tag, e.g. "是" with
                // tag 1.
                item.setText(item1.getName());
                item.setTag(item1.getId());
            }
        });
        VdsAgent.showDialogFragment(dialog_fragment, ft, "tag_dialog_fragment_common", dialog_fragment.show(ft, "tag_dialog_fragment_common"));
    }


    /**
     * Yes maps to id 1 and no to id 0.
     */
    private List<CallRuleItem> buildYesNoItems() {
        List<CallRuleItem> list = new ArrayList<>();
        CallRuleItem callRuleItem = new CallRuleItem();
        callRuleItem.setId(1);
        callRuleItem.setName("是");
        list.add(callRuleItem);
        callRuleItem = new CallRuleItem();
        callRuleItem.setId(0);
        callRuleItem.setName("否");
        list.add(callRuleItem);
        return list;
    }

    /**
     * String form of the detail's serviceId, null if the intent carried no detail; it is sent on
     * submit together with userName.
     */
    String serviceId;
    String userName;
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    String customerName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spotsign_apply);
        ButterKnife.bind(this);
        spotSignDetail = (SpotSignDetail.GetSpotSignDetail) getIntent().getSerializableExtra("getSpotSignDetail");
        if (spotSignDetail != null) {
            customerName = spotSignDetail.customerName;
            // Concatenation turns the id into text, e.g. 42 becomes "42".
            serviceId = spotSignDetail.serviceId + "";
            userName = spotSignDetail.userName;
        }
        // With no detail, customerName stays null and the label shows empty.
        spotsign_activity_costomer.setText(customerName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // The contact screen's reply arrives as a new intent; a missing requestCode defaults to
        // -999, which matches no case.
        int requestId = intent.getIntExtra("requestCode", -999);
        switch (requestId) {
            // The view id doubles as the request code set in toSelectConcats.
            case R.id.improve_activity_concats:
                Serializable serializableExtra = intent.getSerializableExtra("contactsProfile");
                if (serializableExtra != null && serializableExtra instanceof QueryContactsProfile.ContactsProfile) {
                    // 这里会有联系方式
                    QueryContactsProfile.ContactsProfile serializableExtra1 = (QueryContactsProfile.ContactsProfile) serializableExtra;
                    selectedContact = serializableExtra1;
                    String name = serializableExtra1.name;
                    Long memberType = serializableExtra1.id;
                    improve_activity_concats.setText(name);
                    // The field shows the contact's name and keeps its id as the tag.
                    improve_activity_concats.setTag(memberType);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.improve_activity_contactcostomer)
    public void toSelectConcatCostomer() {
        try {
            // A failure to hide the keyboard is swallowed so the picker still opens.
            hideKeyboard();
        } catch (Exception e) {
        }
        showOptionDialog("是否要提前联系客户", buildYesNoItems(), improve_activity_contactcostomer);
    }

    @OnClick(R.id.improve_activity_concats)
    public void toSelectConcats() {
        // A customer id from the sign detail is needed to list that customer's contacts.
        if (spotSignDetail == null || spotSignDetail.customerId == null) {
            Logger2.toast(context, "请先选择客户!");
            return;
        }
        Intent chooseContactsIntent = new Intent(this, ChooseContactsActivity.class);
        // Sending the view id as requestCode lets onNewIntent recognize the reply.
        chooseContactsIntent.putExtra("requestCode", R.id.improve_activity_concats);
        chooseContactsIntent.putExtra("requestClass", SpotSignApplyActivity.class);
        chooseContactsIntent.putExtra("customerId", spotSignDetail.customerId);
        startActivity(chooseContactsIntent);
    }

    @OnClick(R.id.improve_activity_concatsphone)
    public void toSelectConcatsPhone() {
        try {
            hideKeyboard();
        } catch (Exception e) {
        }
        // Phone choices come from the selected contact, so one must be picked first.
        if (selectedContact == null) {
            ToastUtil.showToast("请先选择联系人");
            return;
        }
        showOptionDialog("联系方式", buildPhoneItems(selectedContact.phoneList), improve_activity_concatsphone);
    }

    @OnClick(R.id.improve_activity_ontime)
    public void toSelectTime() {
        showDatePicker(improve_activity_ontime);
    }


    @OnClick(R.id.tvb_submit)
    public void toSubmit() {
        String apply_mark = spotsign_activity_mark.getText().toString();
        // Only the remark is checked; whitespace alone counts as empty, e.g. "   " is rejected.
        if (TextUtils.isEmpty(apply_mark.trim())) {
            Logger2.showToast("请输入邀约备注");
            return;
        }
        showLoadingDialog("正在申请", false);
        postRequest("/mobile/credit/reInvite", ApiParams.buildServiceFeedbackParams(serviceId, userName, apply_mark.trim()), SignIdResponse.class, new ApiCallback<SignIdResponse>() {

            @Override
            public void onSuccess(SignIdResponse data) {
                // On success the loading dialog closes, the application list opens and this form
                // finishes.
                Logger2.toast(context, "邀约成功！");
                dismissLoadingDialog();
                Intent spotSignIntent = new Intent(SpotSignApplyActivity.this,SpotSignApplyListActivity.class);
                startActivity(spotSignIntent);
                finish();
            }

            @Override

            public void onFailure(String msg) {

                // On failure the dialog closes and the server's message is shown, while the form
                // stays filled so the user can submit again.
                dismissLoadingDialog();

                Logger2.toast(context, msg);

            }

        });

    }


}

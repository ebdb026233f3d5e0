/*
 * Shows one CRM contact's details, fetched from the server by the "contactsId" extra of the
 * current intent. A pull-to-refresh layout drives loading: onCreate schedules an automatic
 * refresh, its handler calls loadContactDetail, and the success callback stores the result in
 * contactDetail and fills the views through showContactDetail. Contact methods become inflated
 * rows, and a phone row may show a placeholder that fetches the readable number through
 * decryptPhone when tapped. A ConcatNameHolder event starts another refresh, and the edit button
 * hands the loaded contactDetail to the editing screen.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.event.ConcatNameHolder;
import cn.renvorix.crmbutler.entity.trace.GetContactsDetail;
import cn.renvorix.crmbutler.entity.trace.StringDataResponse;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import com.android.volley.Request.Method;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系人详情界面
 */
public class ContactDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_contact_detail_name)
    TextView tvContactDetailName;

    @BindView(R.id.tv_contact_detail_customer)
    TextView tvContactDetailCustomer;

    @BindView(R.id.tv_contact_detail_position)
    TextView tvContactDetailPosition;

    @BindView(R.id.tv_contact_detail_department)
    TextView tvContactDetailDepartment;

    @BindView(R.id.tv_contact_detail_relation)
    TextView tvContactDetailRelation;

    @BindView(R.id.ll_contact_detail_type_group)
    LinearLayout llContactDetailTypeGroup;

    @BindView(R.id.tv_contact_detail_hobby)
    TextView tvContactDetailHobby;

    @BindView(R.id.tv_contact_detail_birthday)
    TextView tvContactDetailBirthday;

    @BindView(R.id.tv_contact_detail_gender)
    TextView tvContactDetailGender;

    @BindView(R.id.tv_contact_detail_college)
    TextView tvContactDetailCollege;

    @BindView(R.id.tv_contact_detail_description)
    TextView tvContactDetailDescription;

    @BindView(R.id.tv_contact_detail_latestTracedTime)
    TextView tvContactDetailLatestTracedTime;

    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    @BindView(R.id.tvb_submit)
    TextView tvbSubmit;

    /**
     * Indexed by the contact-type index used in showContactDetail and addContactTypeItem, where
     * index 1 is the phone type that gets special handling, so the order must line up with
     * getContactTypeArray.
     */
    private String[] contactTypeLabels = {"手 机:", "电 话:", "传 真:", "电子邮件:", "QQ:", "微 信:", "微 博:"};

    /**
     * Null until a load succeeds; the edit button, showContactDetail, addContactTypeItem and
     * decryptPhone all read it.
     */
    private GetContactsDetail.ContactsDetail contactDetail;

    @OnClick({R.id.tvb_submit, R.id.ibt_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvb_submit:
            {
                // Editing needs loaded data, so a tap before the first successful load only shows
                // a toast.
                if(contactDetail != null) {
                    Intent intent = new Intent(ContactDetailActivity.this,AddEditContactActivity.class);
                    intent.putExtra("contactsDetail", contactDetail);
                    startActivity(intent);
                } else {
                    Logger2.toast(context,"获取联系人信息失败,无法编辑!");
                }
                break;
            }

            case R.id.ibt_back:
            {
                onBackPressed();
                break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_detail_activity);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so the subscription ends with the activity.
        EventBus.getDefault().register(this.context);
        // Each pull gesture, and each autoRefresh call, reloads the whole detail from the server.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadContactDetail();

            }
        });

        //获取权限判断是否有编辑联系人权限
        String userRights = PrefsCache.getString(this.context, "user_userRightIdList", "");
        // The edit button is shown only when the cached right-id string contains 30703; the empty
        // default hides it.
        if (tvbSubmit != null) {
            tvbSubmit.setVisibility(userRights.contains("30703") ? View.VISIBLE : View.GONE);
        }

        // After 150 ms autoRefresh runs, which calls onRefreshBegin and so starts the first load
        // without a user gesture.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 150);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this.context);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the intent makes the next refresh read the new contactsId; this method starts
        // no refresh by itself.
        setIntent(intent);
        super.onNewIntent(intent);
    }


    /**
     * 获取加载联系人详情数据
     */
    private void loadContactDetail() {
        // The -999 default makes a missing extra fail the check below, so no request is sent and
        // only a toast appears.
        long contactsId = getIntent().getLongExtra("contactsId", -999);
        if (contactsId < 0) {
            Logger2.toast(this.context, "获取联系人信息失败!");

        } else {
            Map<String, String> params = null;
            try {
                params = ApiParams.buildContactsParams(contactsId);
            } catch (ApiParams.ParamMissingException e) {
                e.printStackTrace();
            }
            sendRequestWithBaseUrl(Method.GET, "/mobile/trace/getContactsDetail", params, GetContactsDetail.class, new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    // Both callbacks end the refresh so the spinner stops whatever the outcome.
                    if(ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                    }

                    GetContactsDetail fetchResponse = (GetContactsDetail) response;
                    contactDetail = fetchResponse.data;

                    if(contactDetail != null) {
                        showContactDetail();
                    } else {
                        // A response without data is treated like a failure and shows the same
                        // toast; onFailure ignores its argument.
                        onFailure("");
                    }


                }

                @Override
                public void onFailure(String error) {
                    if(ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                    }
                    Logger2.toast(ContactDetailActivity.this.context, "获取联系人信息失败!");
                }
            });
        }
    }

    // 刷新 联系人详情信息
    private void showContactDetail() {

        tvContactDetailName.setText(contactDetail.name);
        tvContactDetailCustomer.setText(contactDetail.customerName);
        tvContactDetailPosition.setText(contactDetail.position);
        tvContactDetailDepartment.setText(contactDetail.department);
        tvContactDetailRelation.setText(contactDetail.relationName);
        tvContactDetailHobby.setText(contactDetail.hobby);
        tvContactDetailBirthday.setText(contactDetail.birthday);
        tvContactDetailGender.setText(contactDetail.getGenderString());
        tvContactDetailCollege.setText(contactDetail.college);
        tvContactDetailDescription.setText(contactDetail.description);

        // Clearing first makes each refresh replace the rows instead of appending duplicates.
        llContactDetailTypeGroup.removeAllViews();
        // A null entry means that type has no values and yields no row.
        List[] types = contactDetail.getContactTypeArray();
        for (int i = 0; i < types.length; i++) {
            if (types[i] != null) {
                // One or two numbers share a single row, two joined by a comma, so ["a","b"]
                // becomes "a,b"; an empty list or more than two numbers skips the phone row
                // entirely.
                if (i == 1) { // 电话号码 最多有两个展示
                    String phoneStr = "";
                    if (types[i].size() == 1) {
                        phoneStr = (String) types[i].get(0);
                    } else if (types[i].size() == 2) {
                        phoneStr = (String) types[i].get(0) + "," + (String) types[i].get(1);
                    } else {
                        continue;
                    }
                    addContactTypeItem(i, phoneStr);
                } else {
                    // Other types get one row per value, so three e-mail addresses give three
                    // rows.
                    for (String value : (List<String>) types[i]) {
                        addContactTypeItem(i, value);
                    }
                }

            }
        }

        tvContactDetailLatestTracedTime.setText(contactDetail.latestTracedTime);
    }

    /**
     * 解密 电话号码
     */
    public void decryptPhone(final TextView target) {
        // The dialog cannot be cancelled, so every path below dismisses it: both callbacks and the
        // catch.
        showLoadingDialog("正在加载数据", false);
        try {
            // A null customerId is sent as 0, and the whole phoneListStr is sent rather than the
            // tapped row's text; the reply replaces the target's whole text.
            Map<String, String> params = ApiParams.buildCodeParams(contactDetail.customerId == null ? 0 : contactDetail.customerId, contactDetail.phoneListStr, 12);
            sendRequestWithBaseUrl(Method.POST, "/mobile/trace/dencryptPhone", params, StringDataResponse.class, new ApiCallback<StringDataResponse>() {
                @Override
                public void onSuccess(StringDataResponse data) {
                    dismissLoadingDialog();
                    // An empty reply leaves the placeholder in place, so the user can tap again.
                    if (!TextUtils.isEmpty(data.data)) {
                        target.setText(data.data);
                        target.setTextColor(Color.parseColor("#333333"));
                    }
                }

                @Override
                public void onFailure(String error) {
                    dismissLoadingDialog();
                    Logger2.showToast(error);

                }
            });


        } catch (ApiParams.ParamMissingException e) {
            dismissLoadingDialog();
            e.printStackTrace();
            Logger2.toast(context, "必填参数不能为空!");
        }
    }


    // 根据联系人类型 添加一行联系方式
    private void addContactTypeItem(int type, String value) {
        View view = View.inflate(this.context, R.layout.add_tx_contact_type_item, null);
        TextView tvType = (TextView) view.findViewById(R.id.tv_add_edit_contact_type_item_name);
        final TextView valueView = (TextView) view.findViewById(R.id.et_add_edit_contact_type_item_value);

        // The type is used directly as an index, so a value outside 0 to 6 throws
        // ArrayIndexOutOfBoundsException.
        tvType.setText(this.contactTypeLabels[type]);
        valueView.setText(TextUtils.isEmpty(value) ? "" : value);

        if (type == 1) {
            Long userId = PrefsCache.getLongDefault(this.context, "user_id");
            // The phone is masked when both owner ids are null or the cached user_id equals
            // neither; for example user_id 5 with userId 7 and renewId 5 shows the real number in
            // dark text.
            if ((contactDetail.userId == null && contactDetail.renewId == null)
                    || (!userId.equals(contactDetail.userId) && !userId.equals(contactDetail.renewId))) {
                valueView.setText(this.context.getResources().getString(R.string.click_look_tx));
                valueView.setTextColor(Color.BLUE);
            } else {
                valueView.setText(TextUtils.isEmpty(value) ? "" : value);
                valueView.setTextColor(Color.parseColor("#333333"));
            }
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only taps while the placeholder is shown send a request; once the number
                    // replaces it, or when the row showed the number from the start, taps do
                    // nothing.
                    if (ContactDetailActivity.this.context.getResources().getString(R.string.click_look_tx).equals(valueView.getText().toString().trim())) {
                        ContactDetailActivity.this.decryptPhone(valueView);
                    }
                }
            });
        }
        llContactDetailTypeGroup.addView(view);
    }

    /**
     * Runs on the main thread because it touches views; the null check skips the refresh if an
     * event arrives while the layout is not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(ConcatNameHolder holder) {
        if (holder != null) {
            if (ptrFrameLayout != null) {
                ptrFrameLayout.autoRefresh();
            }
        }
    }
}

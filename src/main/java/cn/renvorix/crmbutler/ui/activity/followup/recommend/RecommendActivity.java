/*
 * Shows, creates or edits a follow-up record about a recommender: relationship, recommend time,
 * name, phone, company info, IT headcount, existing device scale and future needs. launch puts the
 * customer, contact and follow-up ids into the intent, with -1 for any id that is absent, and
 * onCreate copies them into a RecommendData that holds all form state. A follow-up id other than
 * -1 loads the saved record, fills the form and locks it; only the record's creator sees the
 * subtitle that unlocks it. Relationship choices come from the server into a list shared with a
 * bottom-sheet dialog. submit validates the form, posts it, broadcasts a GroupRecord event and
 * closes the screen.
 */
package cn.renvorix.crmbutler.ui.activity.followup.recommend;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.event.GroupRecord;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.followup.CustomerLineTypesEntity;
import cn.renvorix.crmbutler.ui.activity.followup.FollowUpDetailEntity;
import cn.renvorix.crmbutler.ui.activity.followup.UserIdChecker;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.LineType;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.TypeItemViewBinder;
import cn.renvorix.crmbutler.ui.view.ItemDividerDecoration;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐人信息
 */
public class RecommendActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_recommend_time)
    TextView tvRecommendTime;
    @BindView(R.id.tv_relationship)
    TextView tvRelationship;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_company_info)
    EditText etCompanyInfo;
    @BindView(R.id.et_it_population)
    EditText etITPopulation;
    @BindView(R.id.et_existing_scale)
    EditText etExistingScale;
    @BindView(R.id.et_future_scale)
    EditText etFutureScale;
    @BindView(R.id.ll_action)
    LinearLayout llAction;

    /**
     * Single source of the values sent on submit; the views are filled from it and written back
     * into it only when submitting, except for time and relation type, which are stored as soon as
     * they are picked.
     */
    private RecommendData formData;
    /**
     * Created lazily by createRelationDialog together with typeAdapter and relationTypes, so all
     * three stay null until the first successful type fetch or the first tap on the relationship
     * field.
     */
    private BottomSheetDialog relationDialog;
    private MultiTypeAdapter typeAdapter;
    /**
     * The same list instance is handed to typeAdapter, so clearing and refilling it changes what
     * the dialog shows.
     */
    private List<LineType> relationTypes;

    public static void launch(@NonNull Context context, long followUpId) {
        // Passing -1 for customer and contact opens an existing record; its real ids are taken
        // from the server response in loadFollowUpDetail.
        launch(context, -1, -1, followUpId);
    }

    public static void launch(@NonNull Context context, long customerId, long contactId) {
        // A follow-up id of -1 makes onCreate open an empty, editable form for a new record.
        launch(context, customerId, contactId, -1);
    }

    public static void launch(@NonNull Context context, long customerId, long contactId, long followUpId) {
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra("extra_customer_id", customerId);
        intent.putExtra("extra_contact_id", contactId);
        intent.putExtra("extra_follow_up_id", followUpId);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * 取消
     */
    @OnClick(R.id.tv_cancel)
    public void cancel() {
        onBackPressed();
    }

    /**
     * 编辑
     */
    @OnClick(R.id.tv_subtitle)
    public void edit() {
        tvSubtitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvSubtitle, View.GONE);
        // setEditable also re-enables time, relationship and phone, so no separate call to
        // setRecommendFieldsEnabled is needed here.
        setEditable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);

        formData = new RecommendData();
        Intent intent = getIntent();
        long followUpId = intent.getLongExtra("extra_follow_up_id", -1);
        long customerId = intent.getLongExtra("extra_customer_id", -1);
        long contactId = intent.getLongExtra("extra_contact_id", -1);
        formData.setFollowUpId(followUpId);
        formData.setCustomerId(customerId);
        formData.setContactId(contactId);

        initToolbar();
        // Prefetches relationship types silently (false), so a failure here shows no toast and the
        // first tap on the relationship field retries with the dialog.
        loadRelationTypes(false);

        // Only the follow-up id decides the mode; customer and contact ids do not affect it.
        boolean isEdit = followUpId != -1;
        if (isEdit) {
            loadFollowUpDetail(followUpId);
        } else {
            // For a new record this fills the time with the current moment and leaves the text
            // fields empty, since formData has no values yet.
            loadFormViews();
            setEditable(true);
            setRecommendFieldsEnabled(true);
        }
    }

    /**
     * Besides enabling the inputs, shows or hides the action bar that holds the cancel and submit
     * buttons; each visibility change is also reported to VdsAgent.
     */
    private void setEditable(boolean editable) {
        etName.setEnabled(editable);
        etCompanyInfo.setEnabled(editable);
        etITPopulation.setEnabled(editable);
        etExistingScale.setEnabled(editable);
        etFutureScale.setEnabled(editable);
        tvRecommendTime.setEnabled(editable);
        tvRelationship.setEnabled(editable);
        etPhone.setEnabled(editable);

        int actionVisibility = editable ? View.VISIBLE : View.GONE;
        llAction.setVisibility(actionVisibility);
        VdsAgent.onSetViewVisibility(llAction, actionVisibility);
    }

    /**
     * 设置推荐人信息部分的可编辑状态
     */
    private void setRecommendFieldsEnabled(boolean enabled) {
        // Covers a subset of what setEditable already toggles; calling it after setEditable with
        // the same value changes nothing.
        tvRecommendTime.setEnabled(enabled);
        tvRelationship.setEnabled(enabled);
        etPhone.setEnabled(enabled);
    }

    private void initToolbar() {
        // The toolbar back arrow behaves like the cancel button.
        toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });
        tvTitle.setText(R.string.follow_up_record);
        tvSubtitle.setText(R.string.follow_up_record_edit);
    }

    private void loadFormViews() {
        initRecommendTime();
        fillForm();
    }

    /**
     * 加载跟进记录详情
     */
    private void loadFollowUpDetail(long followUpId) {
        showLoadingDialog("加载中...", false);

        String url = "/mobile/followRecord/getCustomerLineRecordDetail";
        // Requests the record by id with type code 4, the same code that buildRecommendParams
        // receives on submit.
        Map<String, String> params = ApiParams.buildIdTypeParams(followUpId, 4);
        sendRequestWithBaseUrl(Method.GET, url, params, FollowUpDetailEntity.class, new ApiCallback<FollowUpDetailEntity>() {
            @Override
            public void onSuccess(FollowUpDetailEntity response) {
                dismissLoadingDialog();

                FollowUpDetailEntity.DataBean data = response.getData();
                // On an empty payload the loading dialog is already gone but the form stays
                // unfilled and keeps its layout defaults.
                if (data == null) return;

                // 保存ID
                formData.setCustomerId(data.getCustomerId());
                formData.setContactId(data.getContactId());

                // 填充推荐人信息
                formData.setRecommendTime(data.getRecommendTime());
                formData.setRelationType(data.getRecommendPeopleRelationType());
                formData.setRelationTypeName(data.getRecommendPeopleRelationTypeName());
                formData.setPeopleName(data.getRecommendPeopleName());
                formData.setPeopleTel(data.getRecommendPeopleTel());
                formData.setCompanyInfo(data.getCompanyInfo());
                formData.setItPopulation(data.getItPersonNum());
                formData.setExistingScale(data.getDeviceScale());
                formData.setFutureDeviceNeeds(data.getFutureDeviceNeeds());

                // The edit subtitle appears only when the record's creator is the signed-in user,
                // so other users can only view it.
                int subtitleVisibility = UserIdChecker.isCurrentUser(RecommendActivity.this, data.getCreateUser()) ? View.VISIBLE : View.GONE;
                tvSubtitle.setVisibility(subtitleVisibility);
                VdsAgent.onSetViewVisibility(tvSubtitle, subtitleVisibility);

                // Must run after formData is filled, because fillForm and initRecommendTime read
                // from it; a blank saved time is replaced by the current time.
                loadFormViews();

                setEditable(false);
                setRecommendFieldsEnabled(false);
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                ToastUtil.showToast(msg);
            }
        });

    }

    private void loadRelationTypes(boolean showDialog) {
        sendRequestWithBaseUrl(Method.GET, "/mobile/followRecord/getCustomerLineTypes", ApiParams.createBaseParams(), CustomerLineTypesEntity.class, new ApiCallback<CustomerLineTypesEntity>() {
            @Override
            public void onSuccess(CustomerLineTypesEntity response) {
                // This local list shadows the field of the same name, hence the
                // RecommendActivity.this qualifier below.
                List<CustomerLineTypesEntity.DataBean.ResultMapBean.RecommendPeopleRelationTypeBean> relationTypes = findRelationTypes(response);
                if (relationTypes == null) return;

                if (relationDialog == null) {
                    // Creating the dialog also creates typeAdapter and the relationTypes field
                    // list used just below, so this check must come first.
                    createRelationDialog();
                }

                if (RecommendActivity.this.relationTypes.size() > 0) {
                    // Clearing before refilling keeps a repeated fetch from duplicating entries.
                    RecommendActivity.this.relationTypes.clear();
                }
                for (CustomerLineTypesEntity.DataBean.ResultMapBean.RecommendPeopleRelationTypeBean relationType : relationTypes) {
                    LineType type = new LineType();
                    type.setCode(relationType.getKey());
                    type.setName(relationType.getValue());

                    RecommendActivity.this.relationTypes.add(type);
                }

                // refresh adapter data
                typeAdapter.setItems(RecommendActivity.this.relationTypes);
                typeAdapter.notifyDataSetChanged();
                if (showDialog) {
                    relationDialog.show();
                    VdsAgent.showDialog(relationDialog);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Errors are shown only when the user asked for the dialog; the silent prefetch
                // fails quietly.
                if (showDialog) {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    @Nullable
    private List<CustomerLineTypesEntity.DataBean.ResultMapBean.RecommendPeopleRelationTypeBean> findRelationTypes(CustomerLineTypesEntity response) {
        CustomerLineTypesEntity.DataBean data = response.getData();
        if (data == null) return null;

        CustomerLineTypesEntity.DataBean.ResultMapBean resultMap = data.getResultMap();
        if (resultMap == null) return null;

        List<CustomerLineTypesEntity.DataBean.ResultMapBean.RecommendPeopleRelationTypeBean> list = resultMap.getRecommendPeopleRelationType();
        // An empty list is treated like a missing one, so the caller makes no change to the
        // dialog.
        if (list == null || list.size() == 0) return null;

        return list;
    }

    private void createRelationDialog() {
        View view = View.inflate(this, R.layout.bottom_sheet_customer_line_types, null);

        typeAdapter = new MultiTypeAdapter();
        relationTypes = new ArrayList<>();
        typeAdapter.setItems(relationTypes);
        // Tapping a row calls onRelationTypeSelected with that row's LineType.
        typeAdapter.register(LineType.class, new TypeItemViewBinder(this::onRelationTypeSelected));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ItemDividerDecoration divider = new ItemDividerDecoration(this, LinearLayoutManager.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_filter_bottom_sheet_divider);
        // Without the drawable the divider keeps its own default appearance.
        if (drawable != null) {
            divider.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(divider);

        recyclerView.setAdapter(typeAdapter);

        relationDialog = new BottomSheetDialog(this);
        relationDialog.setContentView(view);
    }

    private void onRelationTypeSelected(LineType type) {
        relationDialog.dismiss();
        // Only the code is stored; relationTypeName in formData keeps any value loaded earlier,
        // while the label shows the new name.
        formData.setRelationType(type.getCode());
        tvRelationship.setText(type.getName());
    }

    private void fillForm() {
        String relationTypeName = formData.getRelationTypeName();
        // An empty name leaves whatever text the layout gives the relationship field.
        if (!TextUtils.isEmpty(relationTypeName)) {
            tvRelationship.setText(relationTypeName);
        }

        etName.setText(formData.getPeopleName());
        etPhone.setText(formData.getPeopleTel());
        etCompanyInfo.setText(formData.getCompanyInfo());
        etITPopulation.setText(formData.getItPopulation());
        etExistingScale.setText(formData.getExistingScale());
        etFutureScale.setText(formData.getFutureDeviceNeeds());
    }

    /**
     * 默认当前时间
     */
    private void initRecommendTime() {
        String recommendTime = formData.getRecommendTime();
        // Storing the default back into formData means submit sends the shown time even if the
        // user never opens the picker.
        if (StringUtils.isBlankOrNull(recommendTime)) {
            recommendTime = DateUtils.formatDateTime(System.currentTimeMillis());
            formData.setRecommendTime(recommendTime);
        }
        tvRecommendTime.setText(recommendTime);
    }

    //选择时间
    @OnClick(R.id.tv_recommend_time)
    public void selectTime() {
        Calendar calendar = Calendar.getInstance();
        // The picker starts at the stored recommend time, parsed with parseDateTimeInDefaultLocale.
        calendar.setTime(DateUtils.parseDateTimeInDefaultLocale(formData.getRecommendTime()));

        com.bigkoo.pickerview.TimePickerView.Builder pickerBuilder = new com.bigkoo.pickerview.TimePickerView.Builder(this, (date, v) -> applyRecommendTime(date));
        // The six flags switch on year, month, day, hour, minute and second columns.
        pickerBuilder.setType(new boolean[]{true, true, true, true, true, true});
        pickerBuilder.setCancelText("取消");
        pickerBuilder.setSubmitText("确定");
        pickerBuilder.setDate(calendar);
        // Touching outside the picker does not dismiss it; only cancel or confirm closes it.
        pickerBuilder.setOutSideCancelable(false);
        pickerBuilder.build().show();
    }

    //选择推荐人关系
    @OnClick(R.id.tv_relationship)
    public void selectRelationType() {
        // An empty or never-created list means the types are not loaded yet, so a fetch runs first
        // and opens the dialog when it succeeds.
        if (relationTypes == null || relationTypes.size() == 0) {
            loadRelationTypes(true);
            return;
        }

        if (relationDialog == null) {
            createRelationDialog();
        }
        relationDialog.show();
        VdsAgent.showDialog(relationDialog);
    }

    private void applyRecommendTime(Date date) {
        // Uses the date-time format from DateUtils, and the same string goes to the label and the
        // form data so they stay in sync.
        String recommendTime = DateUtils.format(date, DateUtils.getDateTimeFormat());
        tvRecommendTime.setText(recommendTime);
        formData.setRecommendTime(recommendTime);
    }

    //提交
    @OnClick(R.id.tv_submit)
    public void submit() {
        int relationType = formData.getRelationType();
        // A relation type of -1 means none has been chosen yet; validation stops at the first
        // missing required field, in the order relation, name, phone.
        if (relationType == -1) {
            ToastUtil.showToast("请选择推荐人关系");
            return;
        }

        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入推荐人姓名");
            return;
        }
        formData.setPeopleName(name);

        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入联系方式");
            return;
        }
        formData.setPeopleTel(phone);

        // Company info, IT headcount and both scale fields are optional; trimmed empty strings are
        // stored as they are.
        String companyInfo = etCompanyInfo.getText().toString().trim();
        formData.setCompanyInfo(companyInfo);

        String itPopulation = etITPopulation.getText().toString().trim();
        formData.setItPopulation(itPopulation);

        String existingScale = etExistingScale.getText().toString().trim();
        formData.setExistingScale(existingScale);

        String futureDeviceNeeds = etFutureScale.getText().toString().trim();
        formData.setFutureDeviceNeeds(futureDeviceNeeds);

        // Sends type code 4 with every form value, including the ids from the intent or from the
        // loaded record.
        Map<String, String> params = ApiParams.buildRecommendParams(4, formData);
        submitRecord(params);
    }

    private void submitRecord(Map<String, String> params) {
        showLoadingDialog("提交中...", true);
        sendRequestWithBaseUrl(Method.POST, "/mobile/followRecord/saveOrUpdateCustomerLineRecord", params, CommonResponse.class, new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                dismissLoadingDialog();
                ToastUtil.showToast("提交成功");
                // GroupRecord is posted before finish so that subscribers can refresh their record
                // lists once this screen closes.
                EventBus.getDefault().post(new GroupRecord());
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                // On failure the screen stays open with the entered values kept, so the user can
                // submit again.
                ToastUtil.showToast(msg);
            }
        });
    }
}

/*
 * Lets the user pick a new job status for a contact, add a remark and send the change to the
 * server. The caller passes a Params parcel, which onCreate reads and initViews copies into the
 * form. The status sheet and submit write back into that same object, which then becomes the
 * request parameters. Every way out through back, cancel or the toolbar goes through a
 * confirmation dialog. A successful submit posts an event and finishes directly.
 */
package cn.renvorix.crmbutler.ui.activity.contact;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.event.NoteRecord;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.TypeItemViewBinder;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.LineType;
import cn.renvorix.crmbutler.ui.view.ItemDividerDecoration;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 模块：联系人
 * 功能：联系人状态变更
 * 接口：/mobile/contact/modifyContactJobStatus
 */
public class ModifyContactStateActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_modify_state)
    TextView tvModifyState;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * The screen's one mutable state. The caller fills it, state selection and submit update it,
     * and it is then sent with the request.
     */
    private Params params;
    /**
     * Built on first use and then reused, so the list and adapter are created once.
     */
    private BottomSheetDialog stateDialog;

    private LineType createStateItem(String name, int code) {
        final LineType item = new LineType();
        item.setName(name);
        item.setCode(code);
        return item;
    }

    /**
     * params travels as a Parcelable extra under the key onCreate reads. It is written by
     * Params.writeToParcel and rebuilt by its Parcel constructor.
     */
    public static void start(@NonNull Context context, Params params) {
        final Intent intent = new Intent(context, ModifyContactStateActivity.class);
        intent.putExtra("extra_params", params);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Stores both the shown name and the numeric code. submit checks only stateId, so a state
     * counts as chosen only after this runs.
     */
    private void onStateSelected(LineType lineType) {
        stateDialog.dismiss();
        final String stateName = lineType.getName();
        tvModifyState.setText(stateName);
        params.setStateName(stateName);
        params.setStateId(Integer.valueOf(lineType.getCode()));
    }

    /**
     * Every field comes straight from params, so a caller that pre-fills stateName or remark sees
     * them on the form.
     */
    private void initViews() {
        toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });
        tvTitle.setText("联系人状态变更");
        tvCustomer.setText(params.getCustomerName());
        tvName.setText(params.getName());
        tvDepartment.setText(params.getDepartmentName());
        tvPosition.setText(params.getPosition());
        tvModifyState.setText(params.getStateName());
        etRemark.setText(params.getRemark());
    }

    /**
     * The null check lets repeated taps reuse one dialog and adapter. If the divider drawable
     * fails to load, the decoration is still added, just without setDrawable.
     */
    private void initStateDialog() {
        if (stateDialog == null) {
            final View dialogView = View.inflate(this, R.layout.bottom_sheet_customer_line_types, null);
            final MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.setItems(buildStates());
            adapter.register(LineType.class, new TypeItemViewBinder(this::onStateSelected));
            final RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            final ItemDividerDecoration dividerDecoration = new ItemDividerDecoration(this, DividerItemDecoration.VERTICAL);
            final Drawable divider = ContextCompat.getDrawable(this, R.drawable.shape_filter_bottom_sheet_divider);
            if (divider != null) {
                dividerDecoration.setDrawable(divider);
            }
            recyclerView.addItemDecoration(dividerDecoration);
            recyclerView.setAdapter(adapter);

            stateDialog = new BottomSheetDialog(this);
            stateDialog.setContentView(dialogView);
        }
    }

    /**
     * This order is the order of rows in the sheet, and each code is what lands in stateId.
     * Picking the fifth row stores code 4.
     */
    private List<LineType> buildStates() {
        final List<LineType> items = new ArrayList<>();
        items.add(createStateItem("正常", 0));
        items.add(createStateItem("休产假", 1));
        items.add(createStateItem("请长假", 2));
        items.add(createStateItem("转岗", 3));
        items.add(createStateItem("离职", 4));
        items.add(createStateItem("其他", 5));
        return items;
    }

    /**
     * Sizes the dialog to two thirds of the display width using integer math: a 720 px display
     * gives 480 px. OK dismisses and finishes; cancel and a touch outside only dismiss.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        final View view = LayoutInflater.from(this).inflate(R.layout.foreign_visit_cache_layout, null);
        ((TextView) view.findViewById(R.id.customer_tx)).setText("确定退出联系人状态变更？");
        dialog.setContentView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params.width = windowManager.getDefaultDisplay().getWidth() * 2 / 3;
        view.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.CENTER);//可设置dialog的位置
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation); // 添加动画
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.bt_ok).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dialog.dismiss();
            finish();
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dialog.dismiss();
        });
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @OnClick(R.id.tv_modify_state)
    public void selectState() {
        initStateDialog();
        stateDialog.show();
        VdsAgent.showDialog(stateDialog);
    }

    /**
     * A state must be chosen first. The remark is trimmed and stored into params before the
     * request is built, so a remark of only whitespace goes out empty.
     */
    @OnClick(R.id.tv_submit)
    public void submit() {
        if (params.getStateId() == null) {
            ToastUtil.showToast("请选择变更状态");
            return;
        }
        final String remark = etRemark.getText().toString().trim();
        params.setRemark(remark);

        showLoadingDialog("提交中...", true);
        sendRequestWithBaseUrl(Method.POST, "/mobile/contact/modifyContactJobStatus",
                cn.renvorix.crmbutler.utils.ApiParams.buildContactStateParams(params), CommonResponse.class,
                new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        dismissLoadingDialog();
                        ToastUtil.showToast("提交成功");
                        // Posts a NoteRecord with no data on the default EventBus before
                        // finishing, so any registered subscriber learns of the change.
                        EventBus.getDefault().post(new NoteRecord());
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        // The screen stays open with the form as filled, so the user can submit
                        // again.
                        ToastUtil.showToast(error);
                        dismissLoadingDialog();
                    }
                });
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        onBackPressed();
    }

    /**
     * With this override, the back key, the toolbar arrow and the cancel button all show the exit
     * confirmation instead of closing.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_contact_state);
        ButterKnife.bind(this);
        // Read before initViews, which fills the form from it.
        params = getIntent().getParcelableExtra("extra_params");

        initViews();
    }

    /**
     * Form data passed in by the caller and edited here. contactId and stateId are boxed so they
     * can be absent, and a null stateId means no state has been chosen yet.
     */
    public static class Params implements Parcelable {
        private String customerName;
        private String name;
        private Long contactId;
        private String position;
        private String departmentName;
        private String remark;
        private String stateName;
        private Integer stateId;

        public Params() {

        }

        public void setStateId(Integer stateId) {
            this.stateId = stateId;
        }

        public Long getContactId() {
            return contactId;
        }

        public void setContactId(Long contactId) {
            this.contactId = contactId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }


        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public String getStateName() {
            return stateName;
        }

        public Integer getStateId() {
            return stateId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields are written in a fixed order, and the Parcel constructor must read them in
         * exactly that order; any mismatch shifts every later value. Each nullable number gets a
         * presence byte first: 0 for null, or 1 followed by the value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.customerName);
            dest.writeString(this.name);
            if (this.contactId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(this.contactId);
            }
            dest.writeString(this.departmentName);
            dest.writeString(this.position);
            dest.writeString(this.stateName);
            if (this.stateId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.stateId);
            }
            dest.writeString(this.remark);
        }

        /**
         * Mirrors writeToParcel step by step. A 0 presence byte restores null without reading a
         * number, which keeps later reads aligned.
         */
        protected Params(Parcel in) {
            this.customerName = in.readString();
            this.name = in.readString();
            this.contactId = in.readByte() == 0 ? null : in.readLong();
            this.departmentName = in.readString();
            this.position = in.readString();
            this.stateName = in.readString();
            this.stateId = in.readByte() == 0 ? null : in.readInt();
            this.remark = in.readString();
        }

        /**
         * The static field the platform uses to rebuild Params from a parcel, as
         * getParcelableExtra in onCreate does.
         */
        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel source) {
                return new Params(source);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }
}

/*
 * Shows one linked customer: header fields come from the start extras, and a list that mixes
 * behavior records and change logs is loaded from the server for bindId. initViews reads the
 * extras, registers both item types on one adapter backed by items, and triggers autoRefresh,
 * whose listener calls loadCustomerDetail. The activity is registered with EventBus from onCreate
 * to onDestroy, and a NullRecord event reloads the list. The apply button opens
 * ApplyCreditActivity with the stored values. The unbind button confirms in a dialog before
 * posting to the unbind endpoint.
 */
package cn.renvorix.crmbutler.ui.activity.equgo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.CustomerDetailEntity;
import cn.renvorix.crmbutler.entity.event.NullRecord;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.equgo.adapter.BehaviorRecordItem;
import cn.renvorix.crmbutler.ui.activity.equgo.adapter.BehaviorRecordItemViewBinder;
import cn.renvorix.crmbutler.ui.activity.equgo.adapter.ChangeLogItem;
import cn.renvorix.crmbutler.ui.activity.equgo.adapter.ChangeLogItemViewBinder;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户详情
 */
public class CustomerDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_company)
    TextView tvCompany;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_placeholder)
    TextView tvPlaceholder;

    private MultiTypeAdapter adapter;

    /**
     * Same list instance handed to the adapter in initViews; loadCustomerDetail clears and refills
     * it in place, so the adapter must be notified after each change.
     */
    private Items items = new Items();

    private String company;

    private String phone;

    private String name;

    /**
     * -1 when the start extra is missing or null; this value is sent as is to the detail and
     * unbind requests.
     */
    private long bindId;

    /**
     * 0 when the start extra is missing or null, see initViews.
     */
    private Double quota;

    @OnClick(R.id.tv_apply)
    public void applyCredit() {
        // Unlike AssociatedActivity, passes the quota received at start rather than 0.
        ApplyCreditActivity.start(this, phone, name, quota, bindId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        // Registration here is paired with unregister in onDestroy; without it, NullRecord events
        // would not trigger a reload.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Extra keys must match those read in initViews.
     */
    public static void start(@NonNull Context context,
                             String company,
                             String phone,
                             String name,
                             Long bindId,
                             Double quota) {
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        intent.putExtra("extra_company", company);
        intent.putExtra("extra_phone", phone);
        intent.putExtra("extra_name", name);
        // The boxed Long and Double go in as Serializable extras; initViews reads them with
        // getLongExtra and getDoubleExtra, which cast back and fall back to -1 and 0 when null.
        intent.putExtra("extra_bind_id", bindId);
        intent.putExtra("extra_quota", quota);
        ActivityUtils.startActivity(context, intent);
    }

    private void showUnbindDialog(long bindId) {
        // Uses unbundling_layout with its own default message and buttons, sized to two thirds of
        // the screen width.
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.unbundling_layout, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        layoutParams.width = display.getWidth() * 2 / 3;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        // OK closes the confirmation, shows a loading dialog and posts the unbind; handling of the
        // result, including the loading dialog, is left to TraceSaveCallback.
        contentView.findViewById(R.id.bt_ok).setOnClickListener(v -> {
            dialog.dismiss();
            showLoadingDialog("正在加载数据", true);
            sendRequestWithBaseUrl(Method.POST,
                    "/mobile/equgou/customer/unbind",
                    ApiParams.buildBindParams(bindId),
                    ObjectDataResponse.class,
                    new TraceSaveCallback(this));
        });
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            // Cancel only closes the dialog; no request is sent.
            dialog.dismiss();
        });
        dialog.show();
    }

    @OnClick(R.id.tv_unbind)
    public void unbind() {
        showUnbindDialog(bindId);
    }

    /**
     * Appends in server order. Since loadCustomerDetail calls this before addChangeLogs, all
     * behavior records appear above all change logs.
     */
    private void addBehaviorRecords(List<CustomerDetailEntity.DataBean.CrmCustomerBehaviorListBean> records) {
        // add behavior records
        for (CustomerDetailEntity.DataBean.CrmCustomerBehaviorListBean record : records) {
            BehaviorRecordItem item = new BehaviorRecordItem();
            item.setName(record.getContent());
            item.setTime(record.getCreateTime());
            items.add(item);
        }
    }

    private void addChangeLogs(List<CustomerDetailEntity.DataBean.CrmQueryChangeLogDtoListBean> logs) {
        for (CustomerDetailEntity.DataBean.CrmQueryChangeLogDtoListBean log : logs) {
            ChangeLogItem item = new ChangeLogItem();
            // Keeps both the numeric status and its display name; ChangeLogItemViewBinder receives
            // both.
            item.setQuota(log.getAmount());
            item.setName(log.getContent());
            item.setStatusCode(log.getStatus());
            item.setStatus(log.getStatusName());
            item.setTime(log.getCreateTime());
            items.add(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery after destruction, so onEvent cannot touch released views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the start extras, fills the header and sets up the list. The lambda passed to
     * refreshLayout.setOnRefreshListener reloads through loadCustomerDetail.
     */
    private void initViews() {
        Intent intent = getIntent();
        this.company = intent.getStringExtra("extra_company");
        this.phone = intent.getStringExtra("extra_phone");
        this.name = intent.getStringExtra("extra_name");
        // Missing extras fall back to -1 and 0; the string extras may be null, and String.format
        // then shows "null" in the header.
        this.bindId = intent.getLongExtra("extra_bind_id", -1);
        this.quota = intent.getDoubleExtra("extra_quota", 0D);
        tvTitle.setText("客户详情");
        tvCompany.setText(company);
        tvName.setText(String.format("注册姓名：%s", name));
        tvPhone.setText(String.format("注册手机号：%s", phone));
        adapter = new MultiTypeAdapter();
        adapter.register(BehaviorRecordItem.class, new BehaviorRecordItemViewBinder());
        adapter.register(ChangeLogItem.class, new ChangeLogItemViewBinder());
        adapter.setItems(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        // Load-more is off because the detail arrives in one request with no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadCustomerDetail());
        // Starts the first load through the refresh listener, so the header animation runs and
        // finishRefresh ends it.
        refreshLayout.autoRefresh();
    }

    /**
     * Loads the detail for bindId and rebuilds items from scratch. refreshLayout.finishRefresh() is
     * called first on both success and failure.
     */
    private void loadCustomerDetail() {
        sendRequestWithBaseUrl(Method.GET,
                "/mobile/equgou/customer/detail",
                ApiParams.buildBindIdParams(bindId),
                CustomerDetailEntity.class,
                new ApiCallback<CustomerDetailEntity>() {
                    @Override
                    public void onSuccess(CustomerDetailEntity data) {
                        // Ends the header animation first; items are cleared before the null
                        // check, so a response without data shows the placeholder instead of old
                        // entries.
                        refreshLayout.finishRefresh();
                        items.clear();
                        CustomerDetailEntity.DataBean dataBean = data.getData();
                        if (dataBean == null) {
                            updateEmptyState();
                            return;
                        }

                        List<CustomerDetailEntity.DataBean.CrmCustomerBehaviorListBean> records = dataBean.getCrmCustomerBehaviorList();
                        // A null or empty list is skipped, so a response with neither list leaves
                        // items empty and falls to updateEmptyState.
                        if (records != null && records.size() > 0) {
                            addBehaviorRecords(records);
                        }

                        // add change logs
                        List<CustomerDetailEntity.DataBean.CrmQueryChangeLogDtoListBean> logs = dataBean.getCrmQueryChangeLogDtoList();
                        if (logs != null && logs.size() > 0) {
                            addChangeLogs(logs);
                        }

                        // Visibility is switched first, and the adapter is refreshed right away.
                        if (items.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            tvPlaceholder.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            updateEmptyState();
                        }
                    }

                    @Override
                    public void onFailure(String exception) {
                        // Items are not cleared on failure, so entries from the previous load stay
                        // visible, and the placeholder shows only when the list was already empty.
                        refreshLayout.finishRefresh();
                        ToastUtil.showToast(exception);
                        updateEmptyState();
                    }
                });
    }

    private void updateEmptyState() {
        // Notifies the adapter, then switches visibility on size; with 0 items the list is GONE
        // and the placeholder VISIBLE, otherwise the reverse.
        adapter.notifyDataSetChanged();
        boolean empty = items.size() == 0;
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvPlaceholder.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NullRecord nullRecord) {
        // Closes any open header first, then reloads directly without the refresh animation; the
        // callbacks still call finishRefresh.
        refreshLayout.closeHeaderOrFooter();
        loadCustomerDetail();
    }

}

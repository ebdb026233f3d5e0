/*
 * Edits one lease-back forecast (count, date, reason list and detail text) held in a detail object
 * passed in by `launch`. `onCreate` reads the three extras and sets the allowed date range from
 * the selected service level. It then shows the detail's own values, or, if the detail text is
 * empty, fetches the customer's lease-back info and uses the month that matches that level.
 * Reasons come back from the chooser screen as an `OptionListHolder` event. Save validates the
 * form and posts the detail with the delete flag false; confirmed cancel posts it with the flag
 * true; both then finish.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import cn.renvorix.crmbutler.entity.event.OptionListHolder;
import cn.renvorix.crmbutler.entity.maintain.LeasebackInfoEnty;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaintainBackRentActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.promotion_title)
    TextView promotionTitle;
    @BindView(R.id.add_tx)
    TextView addTx;
    @BindView(R.id.num_count)
    EditText numCount;
    @BindView(R.id.reduce_tx)
    TextView reduceTx;
    @BindView(R.id.et_add_maintain_backrent_time)
    EditText etAddMaintainBackrentTime;
    @BindView(R.id.et_add_maintain_backreason_type)
    EditText etAddMaintainBackreasonType;
    @BindView(R.id.et_add_maintain_costomer_problem_other)
    EditText etAddMaintainCostomerProblemOther;
    @BindView(R.id.cacle_tx)
    TextView cacleTx;
    @BindView(R.id.save_tx)
    TextView saveTx;
    @BindView(R.id.bottome_layout)
    LinearLayout bottomeLayout;


    /**
     * Option dictionary whose `leaseback_reson_type` tree is used to map reason keys from the
     * server to options. It is also passed to the reason chooser.
     */
    private MaintainOptionEntity.DataBean optionData;
    /**
     * Option picked by the caller; its `dicValue` is the title and its `dicKey` selects the
     * service level in `initServiceDates`.
     */
    private MaintainOptionEntity.OptionsEntity selectedOption;
    /**
     * Detail object edited in place and posted back on the EventBus. Null is tolerated only by
     * `fillForm` and `loadLeaseback`; `onCreate`, `submit`, `onEvent` and the delete dialog
     * dereference it directly.
     */
    private MaintainOptionDetail mainEntity;
    /**
     * Bounds for the date picker, set only by `initServiceDates`; both stay null if the selected
     * key matches none of the three levels.
     */
    private Calendar startDate, endDate;
    /**
     * Chooses which month of the server response `fillLeaseback` reads (1 current, 2 second, 3
     * third). It stays 1 when the key matches no level.
     */
    private int serviceLevel = 1;

    /**
     * `onCreate` reads these back with `getSerializableExtra` under the same three keys, so
     * renaming a key here requires the same change there.
     */
    public static void launch(Context context,
                              MaintainOptionEntity.DataBean optionData,
                              MaintainOptionEntity.OptionsEntity selectOption,
                              MaintainOptionDetail detail) {
        Intent intent = new Intent(context, MaintainBackRentActivity.class);
        intent.putExtra("intent_option_enty", optionData);
        intent.putExtra("intent_option_select_enty", selectOption);
        intent.putExtra("intent_option_main_enty", detail);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Opens a date-only picker limited to `startDate`..`endDate` and writes the choice into the
     * given field as yyyy-MM-dd. Tapping outside does not close it; only cancel or confirm does.
     */
    private void showDatePicker(final EditText editer) {
        TimePickerView.Builder tpvo = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String string = DateUtils.format(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                editer.setText(string);
            }
        });
        // The flags are year, month, day, hour, minute, second; only the first three are on, so no
        // time columns appear.
        boolean[] type = {true, true, true, false, false, false};
        tpvo.setType(type);
        tpvo.setCancelText("取消");
        tpvo.setSubmitText("确定");
        tpvo.setRangDate(startDate, endDate);
        tpvo.setOutSideCancelable(false);
        tpvo.build().show();
    }

    /**
     * Copies the month bean matching `serviceLevel` into `mainEntity`, but only when its
     * description is non-empty; otherwise the form is left as it is. The reason keys are
     * comma-separated and matched against top-level options. For example, "12,15", where 12 is a
     * child of parent P and 15 is a childless top-level option, adds child 12, then P, then 15,
     * each marked checked.
     */
    private void fillLeaseback(LeasebackInfoEnty enty) {
        LeasebackInfoEnty.DataBean.CurMonthVoBean curMonthVoBean = null;
        if (serviceLevel == 1) {
            curMonthVoBean = enty.getData().getCurMonthVo();
        } else if (serviceLevel == 2) {
            curMonthVoBean = enty.getData().getSecondMonthVo();
        } else if (serviceLevel == 3) {
            curMonthVoBean = enty.getData().getThirdMonthVo();
        }
        if (curMonthVoBean != null && !TextUtils.isEmpty(curMonthVoBean.getLeasebackDesc())) {
            mainEntity.setBackTime(curMonthVoBean.getLeasebackTime());
            mainEntity.setOtherDetaiContent(curMonthVoBean.getLeasebackDesc());
            mainEntity.setBackRentNum(curMonthVoBean.getLeasebackNum());
            //原因;
            if (!TextUtils.isEmpty(curMonthVoBean.getLeasebackResonType())) {
                String[] tmp = curMonthVoBean.getLeasebackResonType().split(",");
                for (String s : tmp) {
                    for (MaintainOptionEntity.OptionsEntity entity : optionData.getLeaseback_reson_type()) {
                        // Only top-level entries are scanned, and only their direct children are
                        // compared. A parent with children is added only through a matching child,
                        // never by its own key.
                        if (entity.getPid() == 0) {
                            if (entity.getChildren() != null && entity.getChildren().size() > 0) {
                                int j = 0;
                                for (MaintainOptionEntity.OptionsEntity child : entity.getChildren()) {
                                    if (s.equals("" + child.getDicKey())) {
                                        j++;
                                        child.setName(child.getDicValue());
                                        child.setChecked(true);
                                        addMutlChild(child);
                                    }
                                }
                                // `j` counts the children matched by this one key, so the parent
                                // is appended after its children, once per key that hit at least
                                // one of them.
                                if (j > 0) {
                                    entity.setName(entity.getDicValue());
                                    entity.setChecked(true);
                                    addMutlChild(entity);
                                }
                            } else {
                                if (s.equals("" + entity.getDicKey())) {
                                    entity.setName(entity.getDicValue());
                                    entity.setChecked(true);
                                    addMutlChild(entity);
                                }
                            }
                        }
                    }
                }
            }
            // Runs only after the reason list is built, so `showReasons` sees the restored picks.
            fillForm();
        }
    }

    /**
     * Creates the list on first use, so the detail can arrive with no reason list at all. Entries
     * are appended without checking for duplicates.
     */
    private void addMutlChild(MaintainOptionEntity.OptionsEntity entity) {
        if (mainEntity.getMutlChildren() == null) {
            ArrayList<MaintainOptionEntity.OptionsEntity> reasonsList = new ArrayList<>();
            mainEntity.setMutlChildren(reasonsList);
        }
        mainEntity.getMutlChildren().add(entity);
    }

    /**
     * Lists only leaf choices: checked top-level options without children, and checked options
     * whose pid is 280, 281 or 282. A null list returns early and keeps the old text; if the list
     * is empty or nothing qualifies, the field is set to "".
     */
    private void showReasons(List<MaintainOptionEntity.OptionsEntity> backReasonlList) {
        if (backReasonlList == null) return;
        StringBuffer tmp = new StringBuffer();
        for (MaintainOptionEntity.OptionsEntity entity : backReasonlList) {
            if (entity.isChecked()) {
                if ((entity.getPid() == 0
                        && (entity.getChildren() == null || entity.getChildren().size() == 0))
                        || entity.getPid() == 280
                        || entity.getPid() == 281
                        || entity.getPid() == 282) {
                    // For checked leaves "A" and "B" this builds "A,B,", which is then trimmed to
                    // "A,B".
                    tmp.append(entity.getDicValue()).append(",");
                }
            }
        }
        //去掉逗号
        etAddMaintainBackreasonType.setText(trimTrailingComma(tmp.toString()));
    }

    /**
     * Removes exactly one trailing comma: "A,B," becomes "A,B" and "A,," becomes "A,". An empty
     * string is returned unchanged.
     */
    private String trimTrailingComma(String x) {
        if (x.contains(",") && x.endsWith(",")) {
            return x.substring(0, x.length() - 1);
        } else {
            return x;
        }
    }

    /**
     * Steps the count by one from the field's trimmed text, rejecting empty or non-numeric input
     * with a toast. Increments have no upper bound. A decrement from 1 shows a toast and keeps 1;
     * from 3 it gives 2.
     */
    private void changeCount(boolean isAdd) {
        String cnt = numCount.getText().toString().trim();
        if (TextUtils.isEmpty(cnt) || !CommonUtils.isNumeric(cnt)) {
            ToastUtil.showToast("退租预测台数格式不正确,请修改");
            return;
        }
        int count = Integer.parseInt(cnt);
        if (isAdd) {
            count = count + 1;
        } else {
            if (count > 1) {
                count = count - 1;
            } else {
                ToastUtil.showToast("退租预测台数最小为1");
                return;
            }
        }
        numCount.setText(String.valueOf(count));
        // Puts the cursor after the new digits so further typing appends to the number.
        numCount.setSelection(String.valueOf(count).length());
    }

    /**
     * The cancel button routes here, and nothing is deleted until the dialog's OK is pressed.
     */
    private void confirmDelete() {
        //询问是否删除
        showDeleteDialog();
    }

    /**
     * Also bound to the top back button. Errors from hiding the keyboard are swallowed so leaving
     * always proceeds. This path posts nothing, so the caller's data is not reported as changed.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        try {
            hideKeyboard();
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    private void fillForm() {
        if (mainEntity == null) return;
        // The count is replaced only when present, so an empty value keeps the field's current
        // text. Date and detail are set even when empty.
        if (!TextUtils.isEmpty(mainEntity.getBackRentNum())) {
            numCount.setText(mainEntity.getBackRentNum());
        }
        etAddMaintainBackrentTime.setText(mainEntity.getBackTime());
        etAddMaintainCostomerProblemOther.setText(mainEntity.getOtherDetaiContent());
        showReasons(mainEntity.getMutlChildren());
    }

    /**
     * Fetches lease-back info for the detail's customer id, or null if there is no detail. The
     * loading dialog is dismissed on both paths. Success fills the form only when the body is a
     * `LeasebackInfoEnty` with non-null data; failure shows the error text.
     */
    private void loadLeaseback() {
        showLoadingDialog("加载数据", true);
        sendRequestWithBaseUrl(Method.GET,
                "/mobile/maintenance/getLeasebackInfo",
                ApiParams.buildCustomerSyncParams(mainEntity == null ? null : mainEntity.getCostomerId()),
                LeasebackInfoEnty.class,
                new ApiCallback() {
                    @Override
                    public void onFailure(String errMsg) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(errMsg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();
                        if (data != null && data instanceof LeasebackInfoEnty) {
                            LeasebackInfoEnty enty = (LeasebackInfoEnty) data;
                            if (enty.getData() != null) {
                                fillLeaseback(enty);
                            }
                        }
                    }
                });
    }

    /**
     * Compares the selected key with each service-level enum value narrowed to short. Level 1
     * allows today through the end of this month, level 2 the whole of next month, and level 3 the
     * whole month after next.
     */
    private void initServiceDates() {
        if (selectedOption.getDicKey() == CustomerEnums.ServiceLevel.SERVICEONE.getValue().shortValue()) {
            serviceLevel = 1;
            startDate = Calendar.getInstance();
            endDate = DateUtils.endOfMonth(startDate.getTime());
        } else if (selectedOption.getDicKey() == CustomerEnums.ServiceLevel.SERVICETWO.getValue().shortValue()) {
            serviceLevel = 2;
            startDate = DateUtils.startOfMonth(DateUtils.getNextMonth());
            endDate = DateUtils.endOfMonth(DateUtils.getNextMonth());
        } else if (selectedOption.getDicKey() == CustomerEnums.ServiceLevel.SERVICETHREE.getValue().shortValue()) {
            serviceLevel = 3;
            startDate = DateUtils.startOfMonth(DateUtils.getMonthAfterNext());
            endDate = DateUtils.endOfMonth(DateUtils.getMonthAfterNext());
        }

    }

    /**
     * Builds a centred confirmation dialog whose content is two thirds of the screen width; on a
     * 1080-pixel display that is 720. Cancel or an outside tap only dismisses it.
     */
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View viewClean = LayoutInflater.from(this).inflate(R.layout.foreign_visit_cache_layout, null);
        ((TextView) viewClean.findViewById(R.id.customer_tx)).setText("确定删除该信息？");
        dialog.setContentView(viewClean);
        ViewGroup.LayoutParams layoutParams = viewClean.getLayoutParams();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        layoutParams.width = width * 2 / 3;
        viewClean.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        viewClean.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The flag is set before posting so subscribers receive the detail already marked
                // for deletion.
                mainEntity.setDelete(true);
                EventBus.getDefault().post(mainEntity);
                finish();
            }
        });
        viewClean.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Checks time, reason, count, numeric count and detail in that order; the first failure shows
     * its toast and aborts. The reason list is not read from the field: it is already in
     * `mainEntity` through `onEvent` or `fillLeaseback`.
     */
    private void submit() {
        String otherDetail = etAddMaintainCostomerProblemOther.getText().toString().trim();
        String count = numCount.getText().toString().trim();
        String backTime = etAddMaintainBackrentTime.getText().toString().trim();
        String backType = etAddMaintainBackreasonType.getText().toString().trim();
        if (TextUtils.isEmpty(backTime)) {
            ToastUtil.showToast("退租时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(backType)) {
            ToastUtil.showToast("退租原因不能为空");
            return;
        }
        if (TextUtils.isEmpty(count)) {
            ToastUtil.showToast("退租预测台数不能为空");
            return;
        }
        if (!TextUtils.isEmpty(count) && !CommonUtils.isNumeric(count)) {
            ToastUtil.showToast("退租预测台数格式不正确");
            return;
        }
        if (TextUtils.isEmpty(otherDetail)) {
            ToastUtil.showToast("详细说明不能为空");
            return;
        }
        // Clears any delete flag the detail carried, so a saved entry is treated as kept.
        mainEntity.setDelete(false);
        mainEntity.setBackRentNum(count);
        mainEntity.setBackTime(backTime);
        mainEntity.setOtherDetaiContent(otherDetail);
        EventBus.getDefault().post(mainEntity);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before anything reads them, and `initServiceDates` runs before loading
        // because `fillLeaseback` depends on `serviceLevel`.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_backrent_activity);
        ButterKnife.bind(this);
        // Pairs with the unregister in `onDestroy`; without it the reason chooser's result would
        // never arrive.
        EventBus.getDefault().register(this);
        optionData = (MaintainOptionEntity.DataBean) getIntent().getSerializableExtra("intent_option_enty");
        selectedOption = (MaintainOptionEntity.OptionsEntity) getIntent().getSerializableExtra("intent_option_select_enty");
        mainEntity = (MaintainOptionDetail) getIntent().getSerializableExtra("intent_option_main_enty");
        tv_title.setText(selectedOption.getDicValue());
        initServiceDates();
        // An empty detail text marks the record as not yet filled, which is the only case where
        // server data is fetched.
        if (TextUtils.isEmpty(mainEntity.getOtherDetaiContent())) {
            loadLeaseback();
        } else {
            fillForm();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces the whole reason list with the chooser's result and refreshes the field on the main
     * thread; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OptionListHolder event) {
        if (event != null) {
            mainEntity.setMutlChildren(event.getList());
            showReasons(event.getList());
        }
    }

    @OnClick({R.id.add_tx})
    public void add() {
        changeCount(true);
    }


    @OnClick({R.id.reduce_tx})
    public void reduce() {
        changeCount(false);
    }

    @OnClick(R.id.et_add_maintain_backrent_time)
    public void toBackRentType() {
        showDatePicker(etAddMaintainBackrentTime);
    }

    /**
     * Passes the current picks so the chooser can show them checked; the new selection returns
     * through `onEvent`.
     */
    @OnClick(R.id.et_add_maintain_backreason_type)
    public void toBackReasonType() {
        //退租原因
        MaintainChooseRecycleViewActivity.start(context, optionData,
                CustomerEnums.DicKey.SERVICETWEL.getValue().shortValue(), mainEntity.getMutlChildren());
    }

    /**
     * The bottom cancel button asks whether to delete rather than just closing.
     */
    @OnClick(R.id.cacle_tx)
    public void cancle() {
        confirmDelete();
    }

    /**
     * Saving posts the edited detail and closes only if `submit` passes every check.
     */
    @OnClick({R.id.save_tx})
    public void save() {
        submit();
    }
}

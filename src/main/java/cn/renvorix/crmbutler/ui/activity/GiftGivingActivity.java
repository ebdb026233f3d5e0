/*
 * Edits the gifts attached to a MaintainOptionDetail and sends the edited entity back over
 * EventBus. On creation it loads the full gift catalogue into optionNames and optionKeys. These
 * two lists run in parallel, in the same order as the spinner items, so a spinner index maps
 * straight to a gift id. The entity's existing children fill the fixed first row and any extra
 * rows. spinnerList and numEditList hold one entry per visible row at matching indexes, and
 * submitting either adds up quantities per gift into new children or marks the entity deleted
 * before finishing.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.crmbutler.entity.trace.PresentEnty;
import cn.renvorix.crmbutler.ui.view.nicespinner.NiceSpinner;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GiftGivingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editSpinner1)
    NiceSpinner editSpinner1;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ll_add_edit_gift)
    LinearLayout llAddEditGift;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_action)
    LinearLayout llAction;
    @BindView(R.id.middlle_layout)
    LinearLayout middlle_layout;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Read from the "mainEnty" extra in onCreate; it is changed in place and then posted as the
     * result.
     */
    private MaintainOptionDetail mainEntity;
    /**
     * Gift titles in catalogue order; index i names the gift whose id is optionKeys at i.
     */
    private List<String> optionNames;
    private List<Integer> optionKeys;
    /**
     * Index 0 is the fixed row from the layout; rows added later follow in the order they were
     * added.
     */
    private List<NiceSpinner> spinnerList;
    private List<EditText> numEditList;
    /**
     * Maps a "title-id" key to the summed quantity; it is cleared and rebuilt on every save.
     */
    private HashMap<String, Integer> selectedCounts;

    /**
     * The extra key must match the one read in onCreate, or mainEntity will be null.
     */
    public static void start(@NonNull Context context, MaintainOptionDetail mainEntity) {

        Intent intent = new Intent(context, GiftGivingActivity.class);
        intent.putExtra("mainEnty", mainEntity);
        ActivityUtils.startActivity(context, intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_give);
        ButterKnife.bind(this);
        mainEntity = (MaintainOptionDetail) getIntent().getSerializableExtra("mainEnty");
        initView();
        // The first load shows no dialog and no error toast; a failure only hides the gift areas.
        loadGifts(false);
        // The listener only reports to analytics; the checked state is read in submit.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
            }
        });
    }

    /**
     * Passing null adds a blank row; otherwise the row is filled with the child's quantity and the
     * spinner item whose id matches its dicKey. If several ids match, the last match wins because
     * the loop does not stop early.
     */
    private void addChildView(MaintainOptionEntity.OptionsEntity entityDetail) {

        View childAddView = View.inflate(context, R.layout.gift_children_layout, null);
        NiceSpinner spinner = childAddView.findViewById(R.id.editSpinner1);
        EditText numEt = childAddView.findViewById(R.id.et_num);
        ImageView ivRemove = childAddView.findViewById(R.id.iv_remove);
        spinner.attachDataSource(optionNames);
        if (entityDetail != null) {
            numEt.setText(entityDetail.getNum());
            for (int i = 0; i < optionKeys.size(); i++) {
                if (optionKeys.get(i) == entityDetail.getDicKey()) {
                    spinner.setSelectedIndex(i);
                }
            }
        }
        ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The row is removed from both lists together so their indexes stay aligned for
                // saveGiftList.
                spinnerList.remove(spinner);
                numEditList.remove(numEt);
                llAddEditGift.removeView(childAddView);
            }
        });

        llAddEditGift.addView(childAddView);
        // Appending to both lists at the same time keeps index i pointing at the same row in each.
        spinnerList.add(spinner);
        numEditList.add(numEt);

    }

    /**
     * isLoading is true only when the add button retries the load; it then shows a dialog and a
     * toast on failure.
     */
    private void loadGifts(boolean isLoading) {

        if (isLoading) {
            showLoadingDialog("正在加载数据请稍后", true);
        }
        sendRequestWithBaseUrl(Method.GET, "/mobile/trace/getPresentAll", ApiParams.createBaseParams(), PresentEnty.class, new ApiCallback<PresentEnty>() {

            @Override
            public void onSuccess(PresentEnty enty) {

                if (isLoading) {
                    dismissLoadingDialog();
                }
                if (enty != null && enty.getData() != null && enty.getData().size() > 0) {
                    // Clearing first stops a repeated load from adding duplicate gifts.
                    optionNames.clear();
                    optionKeys.clear();
                    for (PresentEnty.DataBean dataBean : enty.getData()) {
                        optionNames.add(dataBean.getTitle());
                        optionKeys.add(dataBean.getId());

                    }
                    editSpinner1.attachDataSource(optionNames);
                    // Prefilling must wait until optionKeys is filled, because selections are
                    // found by matching ids.
                    initData();
                } else {
                    // An empty catalogue hides both the fixed row and the added-rows area.
                    middlle_layout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(middlle_layout, View.GONE);
                    llAddEditGift.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llAddEditGift, View.GONE);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

                // The error toast only appears for a load the user started, but both gift areas
                // are hidden in every failure case.
                if (isLoading) {
                    ToastUtil.showToast(errorMsg);
                    dismissLoadingDialog();
                }
                middlle_layout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(middlle_layout, View.GONE);
                llAddEditGift.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llAddEditGift, View.GONE);


            }
        });

    }

    private void initData() {

        // Child 0 fills the fixed row and each later child gets a new row, so the screen shows as
        // many rows as there are stored gifts.
        if (mainEntity != null && mainEntity.getChildren() != null && mainEntity.getChildren().size() > 0) {

            for (int i = 0; i < mainEntity.getChildren().size(); i++) {

                if (i != 0) {
                    addChildView(mainEntity.getChildren().get(i));
                } else {
                    etNum.setText(mainEntity.getChildren().get(0).getNum());
                    for (int j = 0; j < optionKeys.size(); j++) {
                        if (optionKeys.get(j) == mainEntity.getChildren().get(0).getDicKey()) {
                            editSpinner1.setSelectedIndex(j);
                        }
                    }


                }
            }

        }

    }

    private void initView() {

        // This must run before loadGifts, whose callbacks write into these lists.
        selectedCounts = new HashMap<>();
        optionNames = new ArrayList<>();
        optionKeys = new ArrayList<>();
        spinnerList = new ArrayList<>();
        numEditList = new ArrayList<>();
        // The fixed row is registered first so it sits at index 0 of both lists.
        spinnerList.add(editSpinner1);
        numEditList.add(etNum);
        toolbar.setNavigationOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            onBackPressed();
        });
        tvTitle.setText("赠送伴手礼");


    }

    /**
     * 汇总所选礼品及数量并发送
     */
    private void saveGiftList() {

        if (numEditList != null && numEditList.size() > 0) {
            try {
                selectedCounts.clear();
                int num = 0;
                for (int i = 0; i < numEditList.size(); i++) {
                    EditText numEt = numEditList.get(i);
                    NiceSpinner spinner = spinnerList.get(i);
                    String numStr = numEt.getText().toString().trim();
                    String name = (String) spinner.getSelectedItem();
                    // A row with an empty quantity or no selected title is skipped rather than
                    // rejected.
                    if (!TextUtils.isEmpty(numStr) && !TextUtils.isEmpty(name)) {
                        // Zero or negative quantities are only counted here; after the loop any
                        // such row stops the save with a toast, and nothing is posted.
                        if (Integer.parseInt(numStr) <= 0) {
                            num++;
                        }
                        int index = spinner.getSelectedIndex();
                        // Keying by title and id merges rows that pick the same gift. For example,
                        // rows choosing gift "Tea" (id 7) with 2 and 3 become one entry "Tea-7"
                        // with a quantity of 5.
                        String mapKey = name + "-" + optionKeys.get(index);
                        if (selectedCounts.containsKey(mapKey)) {
                            Integer values = selectedCounts.get(mapKey);
                            selectedCounts.put(mapKey, values + Integer.parseInt(numStr));
                        } else {
                            selectedCounts.put(mapKey, Integer.parseInt(numStr));
                        }
                    }
                }
                if (num > 0) {
                    ToastUtil.showToast("数量不能为0");
                    return;
                }
                List<MaintainOptionEntity.OptionsEntity> childEntity = new ArrayList<>();
                // HashMap gives no fixed iteration order, so the rebuilt children may not follow
                // the on-screen row order.
                for (Map.Entry<String, Integer> entry : selectedCounts.entrySet()) {
                    MaintainOptionEntity.OptionsEntity entityDetail = new MaintainOptionEntity.OptionsEntity();
                    // Reverses the key built above: the name is before the last hyphen and the id after it.
                    int sep = entry.getKey().lastIndexOf('-');
                    entityDetail.setDicValue(entry.getKey().substring(0, sep));
                    // Because the split uses the last hyphen, a title that contains hyphens stays
                    // whole: "A-B-7" gives the title "A-B" and id 7.
                    entityDetail.setDicKey(Integer.parseInt(entry.getKey().substring(sep + 1)));
                    entityDetail.setNum(entry.getValue() + "");
                    childEntity.add(entityDetail);
                }
                // The old children are replaced, not merged, so rows removed on screen disappear
                // from the result.
                mainEntity.setChildren(childEntity);
                EventBus.getDefault().post(mainEntity);
                finish();

            } catch (NumberFormatException e) {
                // Non-numeric or out-of-range input lands here before anything is posted, and the
                // screen stays open for correction.
                ToastUtil.showToast("数量输入有误请重新输入");
            }

        }

    }

    @OnClick(R.id.iv_add)
    public void addView() {

        // Until the catalogue has loaded, the add button retries the load with a dialog instead of
        // adding an empty row.
        if (optionNames == null || optionNames.size() == 0) {
            loadGifts(true);
        } else {
            addChildView(null);
        }


    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        // Cancelling asks for confirmation, and confirming posts the entity marked as deleted.
        showDeleteDialog();


    }

    @OnClick(R.id.tv_submit)
    public void submit() {


        // With a loaded catalogue, a checked box saves the gifts and saveGiftList finishes the
        // screen only if validation passes; an unchecked box posts the entity as deleted. Without
        // a catalogue the screen just closes and nothing is posted.
        if (optionNames != null && optionNames.size() > 0) {
            if (checkbox.isChecked()) {
                mainEntity.setDelete(false);
                saveGiftList();
                return;
            }
            mainEntity.setDelete(true);
            EventBus.getDefault().post(mainEntity);

        }
        finish();

    }

    /**
     * 删除对话框
     */
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.foreign_visit_cache_layout, null);

        TextView tipTx = contentView.findViewById(R.id.customer_tx);
        tipTx.setText("确定删除该信息？");
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The dialog width is two thirds of the display width, for example 720 px on a 1080 px
        // screen.
        layoutParams.width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 2 / 3;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        contentView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
                // Confirming has the same effect as submitting with the box unchecked: the entity
                // is posted marked as deleted and the screen closes.
                mainEntity.setDelete(true);
                EventBus.getDefault().post(mainEntity);
                finish();

            }
        });
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Dismissing only closes the dialog and leaves the entity and the screen
                // unchanged.
                dialog.dismiss();

            }
        });

        dialog.show();
        VdsAgent.showDialog(dialog);
    }

}

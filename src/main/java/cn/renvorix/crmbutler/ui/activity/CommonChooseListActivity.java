/*
 * Reusable chooser: a caller launches it with a serializable list of FilterOption plus flags, the
 * user checks one or several entries, and submit posts the checked entries over EventBus in an
 * EntityListHolder tagged with selectType, then finishes. The adapter reports checks and "other"
 * text through callbacks that change the shared FilterOption objects directly. As a result, the
 * adapter's data itself holds the selection that is read at submit time.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.event.EntityListHolder;
import cn.renvorix.crmbutler.ui.adapter.ChooseItemAdapter;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/****
 *  通用选择列表
 */
public class CommonChooseListActivity extends BaseActivity implements View.OnClickListener, ChooseItemAdapter.ChooseItemListener {
    @BindView(R.id.listview)
    ListView  listview;
    @BindView(R.id.tv_title)
    TextView  tv_title;
    @BindView(R.id.tvb_submit)
    TextView  tvbSubmit; // 提交

    private ChooseItemAdapter adapter;
    private List<FilterOption> options;

    private boolean            checkType;     // 父页面传参：选择类型
    private boolean            allowOtherInput; // 父页面传参：标识是否有其他类型，选中能输入框输入
    private long               selectedId;    // 父页面传参：选中id
    private String             title;         //父页面传参：标题

    /**
     * Copied into the posted EntityListHolder's type, so subscribers can tell which chooser
     * produced the result.
     */
    private int selectType;


    /**
     * The extra keys must match the ones read in onCreate. The list is cast to Serializable, so
     * its implementation must be serializable. Without a select id, only options that already
     * arrive checked start checked.
     */
    public static void launch(Context context, List<FilterOption> filterOptions, boolean checkType, int selectType, String title, boolean allowOther) {
        Intent intent = new Intent(context, CommonChooseListActivity.class);
        intent.putExtra("intent_option_select_list", (Serializable) filterOptions);
        intent.putExtra("intent_check_type", checkType);
        intent.putExtra("intent_option_select_type", selectType);
        intent.putExtra("intent_option_select_title", title);
        intent.putExtra("intent_option_select_othertype", allowOther);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Same as launch, but also passes selectId: zero or more checks the first option with that id,
     * while a negative value checks the first option of the list.
     */
    public static void launchWithId(Context context, List<FilterOption> filterOptions, boolean checkType, int selectType, String title, boolean allowOther, long selectId) {
        Intent intent = new Intent(context, CommonChooseListActivity.class);
        intent.putExtra("intent_option_select_list", (Serializable) filterOptions);
        intent.putExtra("intent_check_type", checkType);
        intent.putExtra("intent_option_select_type", selectType);
        intent.putExtra("intent_option_select_title", title);
        intent.putExtra("intent_option_select_othertype", allowOther);
        intent.putExtra("intent_option_select_id", selectId);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Called at the end of onCreate, because it needs the title, options and flags read from the
     * intent.
     */
    private void initViews() {
        tv_title.setText(title);

        adapter = new ChooseItemAdapter(context, checkType, this, allowOtherInput);
        adapter.setData(options);
        listview.setAdapter(adapter);
    }

    /**
     * Collects the checked options and flags a checked option whose name equals the "other" string
     * but has empty otherContent. If the selection is empty, or the "other" text is required and
     * missing, it toasts and returns without finishing. If the adapter or its data is null, it
     * finishes without posting anything.
     */
    private void postCheckedOptions() {
        if (adapter != null && adapter.getData() != null) {
            List<FilterOption> viewOptions = new ArrayList<>();
            boolean must_need_other = false;
            for (FilterOption option : adapter.getData()) {
                if (option.checked) {
                    viewOptions.add(option);
                    if(context.getResources().getString(R.string.maintain_record_add_other).equals(option.name)
                            && TextUtils.isEmpty(option.otherContent)){
                        must_need_other = true;
                    }
                }
            }
            if (viewOptions.size() == 0) {
                ToastUtil.showToast("您还没有选择");
                return;
            }
            // Missing "other" text blocks submission only when the caller enabled other input.
            if (allowOtherInput && must_need_other) {
                ToastUtil.showToast("请输入其他内容");
                return;
            }
            final EntityListHolder holder = new EntityListHolder();
            holder.setList(viewOptions);
            holder.setType(selectType);
            // The result is posted before finish, so subscribers receive the selection while this
            // screen is still closing.
            EventBus.getDefault().post(holder);
        }

        finish();
    }


    private void submit() {
        postCheckedOptions();
    }

    @Override
    public void onOtherTextChanged(String otherContent, FilterOption option) {
        // The text is kept on the option object itself and read back from the adapter data at
        // submit time.
        option.otherContent = otherContent;
    }

    @Override
    public void onItemChecked(boolean singleSelect, boolean isChecked, FilterOption option) {
        // In single-select mode, checking an option clears every other option by identity, and an
        // uncheck is ignored, so the option stays checked. For example, with A checked, checking B
        // leaves only B checked, and then unchecking B still leaves B checked. In multi-select
        // mode the flag is simply set.
        if (singleSelect) {
            // 单选
            if (isChecked) {
                option.checked = isChecked;
                for (FilterOption opt : adapter.getData()) {
                    if (opt != option) {
                        opt.checked = false;
                    }
                }
            }
        } else {
            option.checked = isChecked;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        try {
            // Exceptions from hideKeyboard are swallowed so that back navigation still happens.
            hideKeyboard();
        }catch (Exception e){

        }
        super.onBackPressed();
    }

    @Override
    @OnClick({R.id.ibt_back, R.id.tvb_submit})
    @Instrumented
    public void onClick(View v) {
        // The click is passed to VdsAgent before it is dispatched by view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ibt_back:
                onBackPressed();
                break;
            case R.id.tvb_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_chooselist);
        ButterKnife.bind(this);
        // 从intent中获得传参
        options = (List<FilterOption>) getIntent().getSerializableExtra(
                "intent_option_select_list");
        checkType = getIntent().getBooleanExtra("intent_check_type", false);
        selectType = getIntent().getIntExtra("intent_option_select_type", 0);
        title = getIntent().getStringExtra("intent_option_select_title");
        allowOtherInput = getIntent().getBooleanExtra("intent_option_select_othertype", false);
        // Preselection happens only when the id extra is present, and it requires a non-null
        // options list. A negative id checks options.get(0), so the list must then be non-empty.
        // An id that matches no option leaves every option unchanged.
        if (getIntent().hasExtra("intent_option_select_id")){
            selectedId = getIntent().getLongExtra("intent_option_select_id", -1);
            if (selectedId >= 0){
                for (FilterOption option : options) {
                    if (option.id == selectedId){
                        option.checked = true;
                        break;
                    }
                }
            }else {
                options.get(0).checked = true;
            }
        }
        // Must run after the extras are read, because the adapter is created from options,
        // checkType and allowOtherInput.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}

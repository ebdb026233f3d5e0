/*
 * Lets the user set three device counts (notebooks, desktops, and an "other" kind with a free-text
 * title) and hands them back to the screen that asked. start puts a destination class, a request
 * code and any existing DeskSupplies into the intent, and onCreate fills the fields from that
 * entity. The plus and minus buttons all go through adjustCount. save parses the fields into the
 * entity, then re-sends the same intent to the destination class and finishes.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.DeskSupplies;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

/**
 * 选择设备台数
 */
public class GoodsNumActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.add1_tx)
    TextView add1Tx;
    @BindView(R.id.num1_count)
    EditText num1Count;
    @BindView(R.id.reduce1_tx)
    TextView reduce1Tx;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.add2_tx)
    TextView add2Tx;
    @BindView(R.id.num2_count)
    EditText num2Count;
    @BindView(R.id.reduce2_tx)
    TextView reduce2Tx;
    @BindView(R.id.title3)
    EditText title3;
    @BindView(R.id.add3_tx)
    TextView add3Tx;
    @BindView(R.id.num3_count)
    EditText num3Count;
    @BindView(R.id.reduce3_tx)
    TextView reduce3Tx;
    @BindView(R.id.save_tx)
    TextView saveTx;

    /**
     * The entity received from the caller; submit edits it in place, or creates it when none was
     * passed, and returns it under the same extra key.
     */
    private DeskSupplies goodsNumOption;

    /**
     * The request code is not read here; it rides along on the intent to the destination, whose
     * onNewIntent (as in ImproveApplyActivity) switches on it to choose which field to update.
     */
    public static void start(Context srcCtx, Class destCls, int requestCode, DeskSupplies intentOption
    ) {
        Intent intent = new Intent(srcCtx, GoodsNumActivity.class);
        intent.putExtra("requestClass", destCls);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("intent_option_enty", intentOption);
        ActivityUtils.startActivity(srcCtx, intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_num_activity);
        ButterKnife.bind(this);


        // 解析intent参数
        goodsNumOption = (DeskSupplies) getIntent().getSerializableExtra("intent_option_enty");

        if (goodsNumOption != null) {
            // Appending an empty string turns the count into text, so setText is not handed a bare
            // number that it would treat as a resource id.
            num1Count.setText(goodsNumOption.getNotebookNum() + "");
            num2Count.setText(goodsNumOption.getDeskNum() + "");
            num3Count.setText(goodsNumOption.getOtherNum() + "");
            title3.setText(goodsNumOption.getOtherTitle());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Empty text counts as 0, and non-numeric text is left unchanged with a toast. The value is
     * then raised or lowered by one, never going below 0. For example "3" minus gives "2", "" plus
     * gives "1", and "0" minus shows the minimum toast and stays "0".
     */
    private void adjustCount(boolean addFlag,EditText numEt) {
        String count = numEt.getText().toString().trim();
        if (!TextUtils.isEmpty(count) && !CommonUtils.isNumeric(count)) {
            ToastUtil.showToast("台数格式不正确,请修改");
            return;
        }
        // 空输入按0处理
        int b = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
        if (addFlag) {
            b += 1;
        } else {
            if (b <= 0) {
                ToastUtil.showToast("台数最小为0");
                return;
            }
            b -= 1;
        }
        numEt.setText(String.valueOf(b));
        // Moves the cursor to the end of the rewritten number so further typing appends to it.
        numEt.setSelection(String.valueOf(b).length());
    }

    /**
     * Each of the six click handlers only pairs one button with its field and direction.
     */
    @OnClick(R.id.add1_tx)
    public void add() {
        adjustCount(true,num1Count);

    }

    @OnClick(R.id.add2_tx)
    public void addOne() {
        adjustCount(true,num2Count);
    }

    @OnClick(R.id.add3_tx)
    public void addTwo() {
        adjustCount(true,num3Count);
    }

    @OnClick(R.id.reduce1_tx)
    public void reduce() {
        adjustCount(false,num1Count);
    }

    @OnClick(R.id.reduce2_tx)
    public void reduceOne() {
        adjustCount(false,num2Count);
    }

    @OnClick(R.id.reduce3_tx)
    public void reduceTwo() {
        adjustCount(false,num3Count);
    }

    @OnClick(R.id.save_tx)
    public void save() {
        submit();
    }


    /**
     * Also bound to the title bar's back button; any exception from hiding the keyboard is
     * swallowed so navigation still happens.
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

    /**
     * Unlike adjustCount, an empty count field is not read as 0 here: parseInt throws on it, so a
     * blank field blocks saving with the format toast.
     */
    private void submit() {
        String temp1 = num1Count.getText().toString().trim();
        String temp2 = num2Count.getText().toString().trim();
        String temp3 = num3Count.getText().toString().trim();
        String temp4 = title3.getText().toString().trim();

        try {
            int other = Integer.parseInt(temp3);
            int note = Integer.parseInt(temp1);
            int desk = Integer.parseInt(temp2);
            // At least one count above zero or a non-empty other title is required; all "0" with a
            // blank title is rejected.
            if (TextUtils.isEmpty(temp4) && other <= 0 && note <= 0 && desk <= 0) {
                ToastUtil.showToast("请添加台数");
                return;
            }

            if (goodsNumOption == null) {
                goodsNumOption = new DeskSupplies();
            }

            // The title and the "other" count are always written, so clearing them clears the
            // values loaded in onCreate.
            goodsNumOption.setOtherTitle(temp4);
            goodsNumOption.setOtherNum(other);
            goodsNumOption.setNotebookNum(Integer.parseInt(temp1));
            goodsNumOption.setDeskNum(Integer.parseInt(temp2));

        } catch (NumberFormatException e) {
            ToastUtil.showToast("台数格式有问题请修改");
            return;
        }


        // The incoming intent is reused, so its requestCode and requestClass extras go back with
        // the updated entity, which replaces the old one under the same key.
        Intent intent = getIntent();
        Class destCls = (Class) intent.getSerializableExtra("requestClass");

        // Without a destination class the counts are not delivered anywhere and the screen simply
        // closes.
        if (destCls != null) {
            intent.putExtra("intent_option_enty", goodsNumOption);
            intent.setClass(context, destCls);
            startActivity(intent);
        }

        finish();
    }

}

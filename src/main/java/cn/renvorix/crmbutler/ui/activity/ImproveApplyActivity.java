/*
 * Form for applying to raise a customer's credit amount. The customer and device counts come back
 * through onNewIntent, matched by requestCode against the field ids sent out. Brand, price and use
 * are picked in CommonChooseListActivity and arrive as EventBus events matched by type 1, 2 or 3.
 * toSubmit checks the fields, joins the device details into one text, posts it with the customer
 * id, amount and description, and leaveAfterSubmit then chooses where to go. The EventBus
 * registration made in onCreate is removed in onDestroy.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.DeskSupplies;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.event.EntityListHolder;
import cn.renvorix.crmbutler.entity.sign.SignIdResponse;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImproveApplyActivity extends BaseActivity {

    @BindView(R.id.improve_activity_customer)
    EditText improve_activity_customer;
    @BindView(R.id.improve_activity_medu)
    TextView improve_activity_medu;
    @BindView(R.id.improve_activity_sedu)
    EditText improve_activity_sedu;
    @BindView(R.id.et_sign_activity_content)
    EditText et_sign_activity_content;
    @BindView(R.id.improve_activity_brand)
    EditText improve_activity_brand;
    @BindView(R.id.improve_activity_goodsnum)
    EditText improve_activity_goodsnum;
    @BindView(R.id.improve_activity_brandmoney)
    EditText improve_activity_brandmoney;
    @BindView(R.id.improve_activity_use)
    EditText improve_activity_use;
    @BindView(R.id.improve_activity_useaddress)
    EditText improve_activity_useaddress;

    /**
     * These three arrays supply the choices listed by the brand, price and use pickers.
     */
    @BindArray(R.array.brand_names)
    String[] mBrand_names;

    @BindArray(R.array.brand_moneys)
    String[] mBrand_moneys;

    @BindArray(R.array.brand_uses)
    String[] mBrand_uses;

    /**
     * Last counts returned from GoodsNumActivity; they are passed back to it so the count screen
     * reopens pre-filled.
     */
    private DeskSupplies goodsNumOption;

    /**
     * 清除最后面的逗号
     */
    private String trimTrailingComma(String temp) {

        // Only one trailing full-width comma is removed: "2台笔记本，1台台式机，" becomes "2台笔记本，1台台式机". An
        // empty string is returned as is.
        if (temp.contains("，") && temp.endsWith("，")) {
            temp = temp.substring(0, temp.length() - 1);
        }

        return temp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.improve_apply);

        ButterKnife.bind(this);
        // Needed so onEvent receives the picker results; onDestroy unregisters.
        EventBus.getDefault().register(this);

    }

    /**
     * Dismisses the loading dialog. If the launching intent named a requestClass, it returns
     * result code 100 and finishes. Otherwise it opens the application list and then runs back
     * navigation to close this form.
     */
    private void leaveAfterSubmit() {
        dismissLoadingDialog();
        Intent intent = getIntent();
        Object destCls = intent.getSerializableExtra("requestClass");
        // 返回到指定的地方,否则回到申请列表
        if (destCls != null && (destCls instanceof Class)) {
            intent.setClass(this, (Class) destCls);
            setResult(100, intent);
            finish();
        } else {
            intent.setClass(context, CreditImproveApplyListActivity.class);
            startActivity(intent);
            onBackPressed();
        }

    }

    /**
     * The customer field's id is the request code, which onNewIntent matches to fill the customer
     * name, id tag and current amount.
     */
    @OnClick(R.id.toChooseCustomer)
    public void toChooseCustomer() {
        Intent intent = new Intent(this,
                NewChooseCustomerActivity.class);
        intent.putExtra("requestCode", R.id.improve_activity_customer);
        intent.putExtra("requestClass", ImproveApplyActivity.class);
        startActivity(intent);
    }

    /**
     * The type passed here (1 for brand, 2 for price, 3 for use) comes back on the
     * EntityListHolder, and onEvent uses it to pick the field to fill.
     */
    @OnClick(R.id.toChooseBrand)
    public void toChooseBrand() {
        List<FilterOption> oldnames = new ArrayList<>();
        for (String item : mBrand_names) {
            FilterOption data = new FilterOption();
            data.name = item;
            oldnames.add(data);
        }

        CommonChooseListActivity.launch(context, oldnames, false, 1, "选择机型品牌", false);
    }

    @OnClick(R.id.toChooseBrandMoney)
    public void toChooseBrandMoney() {

        List<FilterOption> oldnames = new ArrayList<>();
        for (String item : mBrand_moneys) {
            FilterOption data = new FilterOption();
            data.name = item;
            oldnames.add(data);
        }

        CommonChooseListActivity.launch(context, oldnames, false, 2, "选择机型价位", false);
    }

    @OnClick(R.id.toChooseBrandUse)
    public void toChooseBrandUse() {
        List<FilterOption> oldnames = new ArrayList<>();
        for (String item : mBrand_uses) {
            FilterOption data = new FilterOption();
            data.name = item;
            oldnames.add(data);
        }

        CommonChooseListActivity.launch(context, oldnames, false, 3, "选择设备用途", false);
    }

    /**
     * The goods-count field's id is the request code matched in onNewIntent; the current counts go
     * along so earlier choices are shown.
     */
    @OnClick(R.id.toChooseGoodsNum)
    public void toChooseGoodsNum() {

        GoodsNumActivity.start(context, ImproveApplyActivity.class, R.id
                .improve_activity_goodsnum, goodsNumOption);
    }

    @OnClick(R.id.toSubmit)
    public void toSubmit() {
        // The customer id exists only as the tag set in onNewIntent, so a typed customer name
        // without a pick leaves it null and fails the next check.
        Long cid = null;
        if (improve_activity_customer.getTag() != null) {
            cid = (Long) improve_activity_customer.getTag();
        }
        String sedu = improve_activity_sedu.getText().toString().trim();
        String desc = et_sign_activity_content.getText().toString().trim();
        String wantBrand = improve_activity_brand.getText().toString().trim();
        String wantBrandMoney = improve_activity_brandmoney.getText().toString().trim();
        String use = improve_activity_use.getText().toString().trim();
        String useAdress = improve_activity_useaddress.getText().toString().trim();
        String wantNum = improve_activity_goodsnum.getText().toString().trim();

        // Checks run in the order customer, amount, count, brand, price, use, and only the first
        // missing one is reported; the address is optional.
        if (cid == null || cid <= 0) {
            Logger2.toast(context, "请先选择客户!");
            return;
        }
        if (TextUtils.isEmpty(sedu)) {
            Logger2.toast(context, "请填写申请额度!");
            return;
        }

        if (TextUtils.isEmpty(wantNum)) {
            Logger2.toast(context, "请选择设备数量!");
            return;
        }
        if (TextUtils.isEmpty(wantBrand)) {
            Logger2.toast(context, "请选择机型品牌!");
            return;
        }
        if (TextUtils.isEmpty(wantBrandMoney)) {
            Logger2.toast(context, "请选择机型价位!");
            return;
        }
        if (TextUtils.isEmpty(use)) {
            Logger2.toast(context, "请选择设备用途!");
            return;
        }

        // Every part ends with a full-width semicolon. With count "2台笔记本", brand A, price P, use U
        // and no address, the text is "2台笔记本；A；P；U；".
        StringBuffer requestMoneys = new StringBuffer();
        requestMoneys.append(wantNum).append("；")
                .append(wantBrand).append("；")
                .append(wantBrandMoney).append("；")
                .append(use).append("；");
        // 此值非必填
        if (!TextUtils.isEmpty(useAdress)) {
            requestMoneys.append(useAdress).append("；");
        }
        // Every path below dismisses this dialog: success via leaveAfterSubmit, failure, and the
        // missing-parameter catch.
        showLoadingDialog("正在申请", false);

        try {
            // 接口地址
            String path = "/mobile/trace/improve/apply";


            // The request carries the customer id, the requested amount, the joined device text
            // and the description.
            postRequest(path,
                    ApiParams.buildPaymentParams(cid, sedu, requestMoneys.toString(), desc),
                    SignIdResponse.class, new ApiCallback<SignIdResponse>() {
                        @Override
                        public void onSuccess(SignIdResponse data) {
                            Logger2.toast(context, "申请成功！");
                            leaveAfterSubmit();
                        }

                        @Override
                        public void onFailure(String message) {
                            dismissLoadingDialog();
                            Logger2.toast(context, message);
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            dismissLoadingDialog();
            Logger2.toast(context, "数据不完整!");
            e.printStackTrace();
        }

    }

    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // An intent without a request code gets -999 and falls through to the default branch,
        // changing nothing.
        int requestCode = intent.getIntExtra("requestCode", -999);

        switch (requestCode) {

            case R.id.improve_activity_customer: // 选择客户
                Object tmp = intent.getSerializableExtra("customerProfile");
                // The instanceof check skips a missing or wrongly typed extra, leaving the
                // customer field as it was.
                if (tmp != null && (tmp instanceof QueryCustomerBrief.CustomerProfile)) {
                    improve_activity_customer
                            .setText(((QueryCustomerBrief.CustomerProfile) tmp).name);
                    improve_activity_customer
                            .setTag(((QueryCustomerBrief.CustomerProfile) tmp).id);
                    try {
                        // The amount is shown with two decimals, or "0" when it is null; any
                        // formatting exception is swallowed and the previous text stays.
                        improve_activity_medu.setText(((QueryCustomerBrief.CustomerProfile) tmp).creditAmount != null
                                ? String.format("%.2f",
                                ((QueryCustomerBrief.CustomerProfile) tmp).creditAmount) : "0");
                    } catch (Exception e) {

                    }

                }
                break;

            case R.id.improve_activity_goodsnum://选择台数
                // If the extra is missing, this sets the field to null and the count text is left
                // untouched, so the next count screen opens empty.
                goodsNumOption = (DeskSupplies) intent.getSerializableExtra
                        ("intent_option_enty");

                if (goodsNumOption != null) {
                    // Notebooks and desktops appear only when above zero. The other item appears
                    // with its title whenever a title is set, even at zero, or as a bare number
                    // when untitled but positive. Notebook 2, desktop 0, other 1 titled "平板" gives
                    // "2台笔记本，1平板". With nothing chosen the field becomes empty, and toSubmit
                    // rejects it.
                    StringBuffer result = new StringBuffer();
                    if (goodsNumOption.getNotebookNum() > 0) {
                        result.append(goodsNumOption.getNotebookNum()).append
                                ("台笔记本").append("，");
                    }
                    if (goodsNumOption.getDeskNum() > 0) {
                        result.append(goodsNumOption.getDeskNum()).append("台台式机").append
                                ("，");
                    }
                    if (!TextUtils.isEmpty(goodsNumOption.getOtherTitle())) {
                        result.append(goodsNumOption.getOtherNum()).append(goodsNumOption
                                .getOtherTitle()).append("，");
                    } else if (goodsNumOption.getOtherNum() > 0) {
                        result.append(goodsNumOption.getOtherNum()).append("，");
                    }

                    improve_activity_goodsnum.setText(trimTrailingComma(result.toString()));

                }

                break;
            default:
                break;
        }
    }

    /**
     * Names are joined with full-width commas and no trailing comma; a null or empty list leaves
     * the field unchanged.
     */
    private void showNames(List<FilterOption> option, EditText text) {
        if (option == null || option.size() == 0) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < option.size(); i++) {
            if (i != 0) {
                sb.append("，");
            }
            sb.append(option.get(i).name);
        }
        text.setText(sb.toString());
    }

    /**
     * Runs on the main thread because it writes to views; events with a null list or an unknown
     * type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityListHolder holder) {
        if (holder == null || holder.getList() == null) {
            return;
        }
        List<FilterOption> data = null;
        EditText text = null;
        if (holder.getType() == 1) {
            data = holder.getList();
            text = improve_activity_brand;
        } else if (holder.getType() == 2) {
            data = holder.getList();
            text = improve_activity_brandmoney;
        } else if (holder.getType() == 3) {
            data = holder.getList();
            text = improve_activity_use;
        } else {
            return;
        }
        showNames(data,text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}

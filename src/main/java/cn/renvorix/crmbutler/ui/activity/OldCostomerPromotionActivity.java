/*
 * Lets a user give an existing customer a number of discount units. Tapping the customer field
 * opens `PromotionChooseCustomerActivity`, and the choice comes back through `onNewIntent`, marked
 * by a `requestCode` equal to that field's view id. The chosen customer id is stored as the
 * field's tag, and `loadAcquireNum` then fetches the customer's quota, setting the bounds that
 * `add` and `reduce` enforce on the count box. `toSubmit` needs a tagged customer, a loaded quota
 * and a positive count before `applyCoupon` posts the request and closes the screen.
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
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.entity.trace.QuerryAcquireNum;
import cn.renvorix.crmbutler.entity.trace.QueryPromotionBrief;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;
import com.android.volley.Request.Method;

import java.io.Serializable;

/**
 * Description :老客户专属优惠活动
 */

public class OldCostomerPromotionActivity extends BaseActivity {

    @BindView(R.id.promotion_title)
    TextView promotionTitle;
    @BindView(R.id.costomer_name)
    TextView costomerName;
    @BindView(R.id.costomer_namevalue)
    TextView costomerNamevalue;
    @BindView(R.id.already_numcount_tx)
    TextView alreadyNumcountTx;
    @BindView(R.id.add_tx)
    TextView addTx;
    @BindView(R.id.reduce_tx)
    TextView reduceTx;
    @BindView(R.id.num_count)
    EditText numCount;
    @BindView(R.id.submit_btn)
    TextView submitBtn;

    /**
     * The count starts at 1, with bounds 10 and 1, until a quota loads. `loadAcquireNum` then sets
     * the maximum to `retainNum` and the minimum to 1, or to 0 when nothing is left.
     */
    private int couponCount = 1,maxCoupons=10,minCoupons=1;
    /**
     * Null until a quota loads and again after a failed or empty load. `toSubmit` treats null as
     * "quota unknown" and refuses to post.
     */
    private QuerryAcquireNum.QuerryAcquireNumContent acquireInfo;


    /**
     * Shows a blocking dialog, then resets the count to the new minimum on success, so a count
     * typed for a previous customer is discarded.
     */
    private void loadAcquireNum(long ecmId) {
        showLoadingDialog("正在加载数据请稍等", true);
        sendRequestWithBaseUrl(Method.GET, "/mobile/activity20200618/acquireNum", ApiParams.buildEcmParams(ecmId), QuerryAcquireNum.class, new ApiCallback<QuerryAcquireNum>() {
            @Override
            public void onSuccess(QuerryAcquireNum data) {
                dismissLoadingDialog();
                if (data != null && data.data != null) {
                    acquireInfo = data.data;
                    alreadyNumcountTx.setText("已发放" + acquireInfo.applyNum + "台优惠");
                    // Example: a `retainNum` of 3 gives bounds 1 to 3 and a count of 1. A
                    // `retainNum` of 0 gives a minimum of 0 and a count of 0, and `toSubmit` then
                    // refuses on its `minCoupons==0` check.
                    maxCoupons=acquireInfo.retainNum;
                    if (maxCoupons>0){
                        minCoupons=1;
                    }else {
                        minCoupons=0;
                        ToastUtil.showToast("该客户已经没有优惠台数了");
                    }
                    couponCount=minCoupons;
                    numCount.setText(String.valueOf(couponCount));
                    numCount.setSelection(String.valueOf(couponCount).length());
                } else {
                    acquireInfo = null;
                }
            }

            @Override
            public void onFailure(String errMsg) {
                dismissLoadingDialog();
                Logger2.showToast(errMsg);
                acquireInfo = null;
            }
        });
    }

    /**
     * Any success callback shows the success toast and finishes the activity, whatever the
     * response body holds. A failure keeps the screen open with the error shown.
     */
    private void applyCoupon(long ecmId, int counts) {
        showLoadingDialog("正在加载数据请稍等", true);
        sendRequestWithBaseUrl(Method.POST, "/mobile/activity20200618/applyYH", ApiParams.buildApplyNumParams(ecmId, counts), ObjectDataResponse.class, new ApiCallback<ObjectDataResponse>() {
            @Override
            public void onSuccess(ObjectDataResponse data) {
                dismissLoadingDialog();
                ToastUtil.showToast("优惠券发放成功");
                finish();
            }

            @Override
            public void onFailure(String errMsg) {
                dismissLoadingDialog();
                Logger2.showToast(errMsg);
            }
        });
    }

    /**
     * Starts the screen with no extras; the customer is chosen on the screen itself.
     */
    public static void start(Context context) {
        ActivityUtils.startActivity(
                context, new Intent(context, OldCostomerPromotionActivity.class));
    }

    /**
     * Re-reads the box first, because the user may have typed a value since the last step. For
     * example, "3" with a maximum of 10 becomes "4".
     */
    @OnClick(R.id.add_tx)
    public void add() {
        String coupons = numCount.getText().toString().trim();
        if (TextUtils.isEmpty(coupons)) {
            ToastUtil.showToast("台数不能为空");
            return;
        }
        if (!CommonUtils.isNumeric(coupons)) {
            ToastUtil.showToast("台数有误请重新输入");
            return;
        }
        // Catches digit strings that `isNumeric` accepts but that are too large for an int.
        try {
            couponCount = Integer.parseInt(coupons);
        } catch (NumberFormatException e) {
            ToastUtil.showToast("台数有误请重新输入");
            return;
        }
        // The check uses `>=` because the increment follows it, so the count can reach
        // `maxCoupons` but not pass it.
        if (couponCount>=maxCoupons){
            ToastUtil.showToast("优惠台数最多为"+maxCoupons+"台");
            return;
        }
        couponCount++;
        numCount.setText(String.valueOf(couponCount));
        numCount.setSelection(String.valueOf(couponCount).length());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The default of -999 makes intents without a `requestCode` fall through and change
        // nothing.
        int requestCode = intent.getIntExtra("requestCode", -999);
        if (requestCode==R.id.costomer_namevalue){
            Serializable serializable=intent.getSerializableExtra("customerProfile");
            if (serializable!=null&& serializable instanceof QueryPromotionBrief.PromotionProfile){
                costomerNamevalue.setText(((QueryPromotionBrief.PromotionProfile)serializable).value);
                Long ecmId= ((QueryPromotionBrief.PromotionProfile)serializable).key;
                // The tag carries the customer id to `toSubmit`. That is the only place the id is
                // kept.
                costomerNamevalue.setTag(ecmId);
                loadAcquireNum(ecmId);
            }else {
                // Clearing the tag makes `toSubmit` ask for a customer again.
                costomerNamevalue.setText("");
                costomerNamevalue.setTag(null);
            }
        }
    }

    /**
     * Mirrors `add`: the `<=` check allows the count to reach `minCoupons` but not go below it.
     */
    @OnClick(R.id.reduce_tx)
    public void reduce() {
        String coupons = numCount.getText().toString().trim();
        if (TextUtils.isEmpty(coupons)) {
            ToastUtil.showToast("台数不能为空");
            return;
        }
        if (!CommonUtils.isNumeric(coupons)) {
            ToastUtil.showToast("台数有误请重新输入");
            return;
        }
        try {
            couponCount = Integer.parseInt(coupons);
        } catch (NumberFormatException e) {
            ToastUtil.showToast("台数有误请重新输入");
            return;
        }
        if (couponCount<=minCoupons){
            ToastUtil.showToast("优惠台数最少为"+minCoupons+"台");
            return;
        }
        couponCount--;
        numCount.setText(String.valueOf(couponCount));
        numCount.setSelection(String.valueOf(couponCount).length());
    }

    @OnClick(R.id.costomer_namevalue)
    public void toSelectCostomer() {
        Intent intent = new Intent(this, PromotionChooseCustomerActivity.class);
        // The chooser gets this view id and this class, and the field id comes back as
        // `requestCode` in `onNewIntent`.
        intent.putExtra("requestCode",R.id.costomer_namevalue);
        intent.putExtra("requestClass",OldCostomerPromotionActivity.class);
        startActivity(intent);
    }

    /**
     * The checks run in order: a customer is chosen, the quota is loaded, the box holds a number,
     * the customer has units left, and the count is positive. The first check that fails shows its
     * toast and stops.
     */
    @OnClick(R.id.submit_btn)
    public void toSubmit() {
        String coupons = numCount.getText().toString().trim();
        Long customerId= (Long) costomerNamevalue.getTag();
        if (customerId == null||customerId<=0) {
            ToastUtil.showToast("请选择客户");
            return;
        }
        if (acquireInfo==null){
            ToastUtil.showToast("优惠券信息获取失败请关闭页面重试");
            return;
        }
        if (TextUtils.isEmpty(coupons)) {
            ToastUtil.showToast("台数不能为空");
            return;
        }
        if (!CommonUtils.isNumeric(coupons)) {
            ToastUtil.showToast("台数有误请重新输入");
            return;
        }
        // A minimum of 0 only happens when the loaded quota had no units left.
        if (minCoupons==0){
            ToastUtil.showToast("该客户已经没有优惠台数了");
            return;
        }
        // Parsing inside the try also turns an overflowing number into the "invalid input" toast.
        try {
            if (Integer.parseInt(coupons)<=0){
                ToastUtil.showToast("输入的优惠台数为零");
                return;
            }
        }catch (Exception e){
            ToastUtil.showToast("台数有误请重新输入");
            return;
        }
        // The second parse cannot throw here, because the same string parsed successfully just
        // above.
        applyCoupon(customerId,Integer.parseInt(coupons));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oldcostomer_activity);
        ButterKnife.bind(this);
        // Shows the starting count of 1 before any customer or quota is chosen.
        numCount.setText(String.valueOf(couponCount));
        numCount.setSelection(String.valueOf(couponCount).length());
    }

    @Override
    @OnClick({R.id.ibt_back})
    public void onBackPressed() {
        super.onBackPressed();
    }
}

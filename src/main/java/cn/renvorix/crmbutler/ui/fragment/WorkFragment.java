package cn.renvorix.crmbutler.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.message.MessageCountResponse;
import cn.renvorix.crmbutler.entity.trace.QuerryWorkPower;
import cn.renvorix.crmbutler.ui.activity.AgentCommonWebActivity;
import cn.renvorix.crmbutler.ui.activity.ApplyAmountRecordListActivity;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.CreditApplyListActivity;
import cn.renvorix.crmbutler.ui.activity.CreditImproveApplyListActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerRankActivity;
import cn.renvorix.crmbutler.ui.activity.ForeignVisitRecordListActivity;
import cn.renvorix.crmbutler.ui.activity.ImproveApplyActivity;
import cn.renvorix.crmbutler.ui.activity.InvoiceListActivity;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.activity.NearbyCustomerListActivity;
import cn.renvorix.crmbutler.ui.activity.OfferBankListActivity;
import cn.renvorix.crmbutler.ui.activity.SignActivity;
import cn.renvorix.crmbutler.ui.activity.SignRecordOrbitActivity;
import cn.renvorix.crmbutler.ui.activity.SpotSignApplyListActivity;
import cn.renvorix.crmbutler.ui.activity.StockQueryActivity;
import cn.renvorix.crmbutler.ui.activity.SupplementCreditRecordListActivity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.CheckBuildingActivity;
import cn.renvorix.crmbutler.ui.activity.collectcompany.CustomerCollectionListActivity;
import cn.renvorix.crmbutler.ui.activity.collectionfacenews.CollectionInteligeAmapActivity;
import cn.renvorix.crmbutler.ui.activity.collectionfloor.CollectionFloorAmapActivity;
import cn.renvorix.crmbutler.ui.activity.message.MessagePushActivity;
import cn.renvorix.crmbutler.ui.adapter.WorkFragmentAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import com.android.volley.Request.Method;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Work tab: a grid of work entries plus header shortcuts for signing, sign records and the message
 * badge.
 */
public class WorkFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private GridView gridView;
    private WorkFragmentAdapter workAdapter;
    private ImageView signCoinView;
    private LinearLayout signLayout;
    private LinearLayout signRecordLayout;
    private ConstraintLayout messageLayout;
    private TextView commentCountView;
    private MainActivity mainActivity;

    @SuppressLint("WrongViewCast")
    @Override
    protected View createView(LayoutInflater inflater) {
        pageName = WorkFragment.class.getSimpleName();
        // Inflated without a parent, so the root's layout params come from whatever container the
        // base class adds it to.
        View inflate = inflater.inflate(R.layout.work_fragment, null);
        gridView = inflate.findViewById(R.id.work_gridview);
        workAdapter = new WorkFragmentAdapter(activity);

        signCoinView = inflate.findViewById(R.id.sign_cion);
        signLayout = inflate.findViewById(R.id.sign_layout);
        signRecordLayout = inflate.findViewById(R.id.sign_recoord_layout);
        commentCountView = (TextView) inflate.findViewById(R.id.tv_comment_skip);
        messageLayout = (ConstraintLayout) inflate.findViewById(R.id.message_layout);
        messageLayout.setOnClickListener(this);
        signCoinView.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        signRecordLayout.setOnClickListener(this);


        return inflate;
    }


    /**
     * Called from onStart and from message events; the null check covers calls made before
     * createView has found the badge view.
     */
    public void setCommentCount(int commentCount){
        if (commentCountView!=null){
            // Zero or negative hides the badge. 1 to 99 shows the number; 100 or more is capped,
            // so 150 shows "99+".
            if (commentCount<=0){
                commentCountView.setVisibility(View.GONE);
                commentCountView.setText("0");
            }else {
                commentCountView.setVisibility(View.VISIBLE);
                if (commentCount<100){
                    commentCountView.setText(commentCount+"");
                }else {
                    commentCountView.setText("99+");
                }

            }
        }
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void tryLazyLoad() {
        // The adapter and listener are set again on every lazy load, and the list below replaces
        // the old data.
        gridView.setAdapter(workAdapter);
        gridView.setOnItemClickListener(this);
        // Each entry is a string resource id that is both the cell label and the key onItemClick
        // switches on, so the order here is the grid order. If there is no context, an empty list
        // is set.
        List<Integer> workName = new ArrayList<>();
        BaseActivity activity = this.activity;
        String rightIdList = PrefsCache.getString(activity, "user_userRightIdList", "");

        if (getContext() != null) {
            workName.add(R.string.work_fragment_rank);
            workName.add(R.string.work_fragment_shouxin);//授信
            workName.add(R.string.work_fragment_shidi);
            workName.add(R.string.work_fragment_tiedu);
            workName.add(R.string.work_fragment_amout_record);
            workName.add(R.string.work_fragment_supplement_credit_record);//申请补充授信
            workName.add(R.string.work_fragment_kucun);
            workName.add(R.string.work_fragment_baojia);
            workName.add(R.string.work_fragment_near);
            workName.add(R.string.work_fragment_invoice_management);
            workName.add(R.string.work_fragment_knowledge);

            String agentCouponPermisionRightId = "";
            String couponPermisionRightId = "";
            // Coupon permission ids depend on the server environment. Environments 1 and 3 use the
            // same ids.
            int serverUrl = CommonUtils.getServerUrlStatus(this.activity);
            //按服务器环境选择权限id
            switch (serverUrl) {
                case 1:
                    couponPermisionRightId = "90205167";
                    agentCouponPermisionRightId = "90205193";
                    break;
                case 2:
                    couponPermisionRightId = "90205182";
                    agentCouponPermisionRightId = "90205206";
                    break;
                case 3:
                    couponPermisionRightId = "90205167";
                    agentCouponPermisionRightId = "90205193";
                    break;
            }
            // The right-id list is one stored string, and a match here is a substring check on it.
            if (rightIdList.contains(couponPermisionRightId)) {
                workName.add(R.string.work_fragment_clection);
            }
            if (rightIdList.contains(agentCouponPermisionRightId)) {
                workName.add(R.string.work_fragment_coupon);
            }

            workName.add(R.string.work_fragment_colection_floor);
            workName.add(R.string.work_fragment_colection_facenews);
            workName.add(R.string.work_fragment_check_floor);
            workName.add(R.string.work_fragment_colection_costomer);
        }
        workAdapter.setData(workName);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.sign_cion:
                intent = new Intent(activity, ImproveApplyActivity.class);
                break;
            case R.id.sign_layout:
                intent = new Intent(activity, SignActivity.class);

                break;
            case R.id.sign_recoord_layout:
                intent = new Intent(activity, SignRecordOrbitActivity.class);

                break;
            // MessagePushActivity starts itself, so this returns before the shared intent launch.
            case R.id.message_layout:
                MessagePushActivity.start(activity);
                return;
            default:
                break;
        }
        if(intent!=null){
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is the resource id added in tryLazyLoad. Ids with no case here do nothing.
        int resId = workAdapter.getItem(position);
        Intent intent = null;
        switch (resId) {
            case R.string.work_fragment_rank:
                intent = new Intent(activity, CustomerRankActivity.class);
                break;
            case R.string.work_fragment_shouxin:
                intent = new Intent(activity, CreditApplyListActivity.class);
                break;
            case R.string.work_fragment_shidi:
                intent = new Intent(activity, SpotSignApplyListActivity.class);
                break;
            case R.string.work_fragment_tiedu:
                intent = new Intent(activity, CreditImproveApplyListActivity.class);
                break;
            case R.string.work_fragment_kucun:
                intent = new Intent(activity, StockQueryActivity.class);
                break;
            case R.string.work_fragment_baojia:
                intent = new Intent(activity, OfferBankListActivity.class);
                break;
            case R.string.work_fragment_near:
                intent = new Intent(activity, NearbyCustomerListActivity.class);
                break;
            // No screen for this entry yet; it only shows a toast.
            case R.string.work_fragment_knowledge:
                Logger2.showToast("此功能正在开发中");
                break;
            case R.string.work_fragment_amout_record:
                intent = new Intent(activity, ApplyAmountRecordListActivity.class);
                break;
            case R.string.work_fragment_invoice_management:
                intent = new Intent(activity, InvoiceListActivity.class);
                break;
            case R.string.work_fragment_clection:
                intent = new Intent(activity, ForeignVisitRecordListActivity.class);
                break;
            // Coupon access needs a session from the server first, so the page opens only after
            // queryCouponPower succeeds.
            case R.string.work_fragment_coupon:
                queryCouponPower();
                break;
            case R.string.work_fragment_supplement_credit_record:
                intent = new Intent(activity, SupplementCreditRecordListActivity.class);
                break;
            // These entries use the activities' own start helpers, leaving intent null so nothing
            // else is launched.
            case R.string.work_fragment_colection_floor:
                CollectionFloorAmapActivity.start(activity,null);
                break;
            case R.string.work_fragment_colection_facenews:
                CollectionInteligeAmapActivity.launch(activity,null);
                break;
            case R.string.work_fragment_check_floor://调查楼盘
                CheckBuildingActivity.start(activity);
                return;
            case R.string.work_fragment_colection_costomer:
                CustomerCollectionListActivity.start(requireContext());
                return;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void queryCouponPower() {
        // mainActivity is set in onStart. Without it no request is sent and no dialog is shown.
        if (mainActivity==null){
            return;
        }
        mainActivity.showLoadingDialog("正在加载数据请稍等",true);
        mainActivity.sendRequestWithBaseUrl(Method.POST, "/mobile/trace/connectCoupon", ApiParams.buildBasicParamsC(), QuerryWorkPower.class, new ApiCallback<QuerryWorkPower>() {
            @Override
            public void onSuccess(QuerryWorkPower data) {
                // The loading dialog is dismissed on both success and failure, before any toast or
                // navigation.
                mainActivity.dismissLoadingDialog();
                // Both the response and its content must be present to open the page; otherwise
                // the user is told to retry.
                if (data!=null&&data.data!=null){
                    openCouponPage(data.data);
                }else {
                    Logger2.showToast("获取admin权限失败，请重试");
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                mainActivity.dismissLoadingDialog();
                Logger2.showToast(errorMsg);
            }
        });

    }

    private void openCouponPage(QuerryWorkPower.QuerryWorkPowerContent data) {


        Intent intent = new Intent(activity, AgentCommonWebActivity.class);
        // The session values go both as extras and, for ssid, in the page URL.
        intent.putExtra("frompage", 2);
        intent.putExtra("PHPSESSID", data.PHPSESSID);
        intent.putExtra("ssid", data.ssid);
        String url = "";
        // The host follows the same environment status as the permission ids; environment 2 uses
        // the stage host over plain http.
        int serverUrlStatus = CommonUtils.getServerUrlStatus(activity);
        switch (serverUrlStatus) {
            case 1:
                url = "https://coupon.crm-vendor.example/wap/#/home?type=2&ssid="+data.ssid;
                break;
            case 2:
                url = "http://stage-coupon.crm-vendor.example/wap/#/home?type=2&ssid="+data.ssid;
                break;
            case 3:
                url = "https://coupon.crm-vendor.example/wap/#/home?type=2&ssid="+data.ssid;
                break;
        }

        intent.putExtra("url", url);
        intent.putExtra("title", "优惠券");
        startActivity(intent);
    }


    /**
     * Delivered on the main thread because the handler changes the badge view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageEvent(MessageCountResponse messageCountResponse) {
        if (messageCountResponse!=null){
            setCommentCount(messageCountResponse.data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started and unregistered in onStop. EventBus rejects registering
        // the same subscriber twice, so the calls must stay paired.
        EventBus.getDefault().register(this);
        if (getActivity()!=null){
            // Assumes the host activity is MainActivity; any other host makes this cast throw.
            mainActivity = (MainActivity) getActivity();
            // Events posted while stopped are not received, so the badge is refreshed from the
            // activity's stored count on every start.
            int commentCount = mainActivity.newMessageCount;
            setCommentCount(commentCount);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}

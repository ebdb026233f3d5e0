package cn.renvorix.crmbutler.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.message.NewMessageEvent;
import cn.renvorix.crmbutler.entity.trace.IdResponse;
import cn.renvorix.crmbutler.entity.trace.QuerryWorkPower;
import cn.renvorix.crmbutler.ui.activity.AddEditCustomerActivity;
import cn.renvorix.crmbutler.ui.activity.AddEditCustomerSuccessSaleActivity;
import cn.renvorix.crmbutler.ui.activity.AddEditSaleRecordActivity;
import cn.renvorix.crmbutler.ui.activity.AddForeignVisitRecordActivity;
import cn.renvorix.crmbutler.ui.activity.AgentCommonWebActivity;
import cn.renvorix.crmbutler.ui.activity.BulletWorkActivity;
import cn.renvorix.crmbutler.ui.activity.CallLogsActivity;
import cn.renvorix.crmbutler.ui.activity.ContactsListActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerCheckDuplicationActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerHighSeaActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerListActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerRankActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerUnMatchActivity;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.activity.MidYearPromotionActivity;
import cn.renvorix.crmbutler.ui.activity.NearbyCustomerListActivity;
import cn.renvorix.crmbutler.ui.activity.OfferBankListActivity;
import cn.renvorix.crmbutler.ui.activity.OrderListActivity;
import cn.renvorix.crmbutler.ui.activity.ReturnOrderListActivity;
import cn.renvorix.crmbutler.ui.activity.SaleRecordListActivity;
import cn.renvorix.crmbutler.ui.activity.SignActivity;
import cn.renvorix.crmbutler.ui.activity.StockQueryActivity;
import cn.renvorix.crmbutler.ui.activity.UpgradeAuditListActivity;
import cn.renvorix.crmbutler.ui.activity.business.AddBusinessActivity;
import cn.renvorix.crmbutler.ui.activity.device.DeviceInfoActivity;
import cn.renvorix.crmbutler.ui.activity.easyshopping.ShoppingRelationRecordActivity;
import cn.renvorix.crmbutler.ui.activity.followup.AddFollowUpRecordActivity;
import cn.renvorix.crmbutler.ui.activity.groundsale.GroundSaleWorkbenchActivity;
import cn.renvorix.crmbutler.ui.activity.maintainrecord.AddMaintainRecordActivity;
import cn.renvorix.crmbutler.ui.activity.message.MessagePushActivity;
import cn.renvorix.crmbutler.ui.activity.surrender.SurrenderPredictionActivity;
import cn.renvorix.crmbutler.ui.activity.topsign.SpotSignDataActivity;
import cn.renvorix.crmbutler.ui.adapter.CrmChooseAdapter;
import cn.renvorix.crmbutler.ui.adapter.CrmToolsAdapter;
import cn.renvorix.crmbutler.ui.adapter.CustomerToolsAdapter;
import cn.renvorix.crmbutler.ui.view.AnchoredPopupWindow;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ContextUtil;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CrmFragment extends BaseFragment implements AdapterView.OnItemClickListener,View.OnClickListener {


    private ListView listView;
    private CrmChooseAdapter listAdapter;
    private GridView gridView;
    private CrmToolsAdapter gridAdapter;
    private ImageView recordIcon;
    private TextView customerListText;
    private TextView upgradeListText;
    private TextView customerFindText;
    private TextView highSeaText;
    private TextView commentSkipText;
    private ConstraintLayout messageLayout;
    private MainActivity mainActivity;
    private AnchoredPopupWindow  popupWindow;
    private View popupView;

    /**
     * The casts below rely on the view types declared in crm_fragment for these ids.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected View createView(LayoutInflater inflater) {
        // pageName is set before inflation and identifies this fragment by its class name.
        pageName= CrmFragment.class.getSimpleName();
        View view = inflater.inflate(R.layout.crm_fragment,null);
        listView = (ListView)view.findViewById(R.id.listView);
        gridView = (GridView)view.findViewById(R.id.tool_gidview);
        recordIcon = (ImageView)view.findViewById(R.id.saclerecord_cion);
        TextView tvTitle=(TextView)view.findViewById(R.id.tv_title);
        customerListText = (TextView)view.findViewById(R.id.crm_costomer_list_tx);
        upgradeListText = (TextView)view.findViewById(R.id.crm_upgrade_list_tx);
        customerFindText = (TextView)view.findViewById(R.id.crm_costomer_find_tx);
        highSeaText = (TextView)view.findViewById(R.id.crm_costomer_highsea_tx);
        commentSkipText = (TextView)view.findViewById(R.id.tv_comment_skip);
        messageLayout = (ConstraintLayout)view.findViewById(R.id.message_layout);
        messageLayout.setOnClickListener(this);
        recordIcon.setOnClickListener(this);
        customerListText.setOnClickListener(this);
        upgradeListText.setOnClickListener(this);
        customerFindText.setOnClickListener(this);
        highSeaText.setOnClickListener(this);
        // The adapters are created empty; tryLazyLoad fills them with resource ids.
        listAdapter = new CrmChooseAdapter(activity);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);

        gridAdapter = new CrmToolsAdapter(activity);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
        return view;
    }

    /**
     * 设置窗口的透明度
     *
     * @param bgAlpha 透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Counts of zero or less hide the badge, and counts of 100 and up are capped. For example, 42
     * shows "42" and 150 shows "99+".
     */
    public void setMessageCount(int newMessageCount) {
        // Does nothing until createView has bound the badge view.
        if(commentSkipText != null){
            if (newMessageCount <= 0) {
                commentSkipText.setVisibility(TextView.GONE);
                // Reports the same visibility change to the GrowingIO agent so its view tracking
                // matches what is on screen.
                VdsAgent.onSetViewVisibility(commentSkipText, TextView.GONE);
                // The hidden badge is reset so it never shows an old count when it is made visible
                // again.
                commentSkipText.setText("0");
            } else {
                commentSkipText.setVisibility(TextView.VISIBLE);
                VdsAgent.onSetViewVisibility(commentSkipText, TextView.VISIBLE);
                if (newMessageCount < 100) {
                    commentSkipText.setText(newMessageCount + "");
                } else {
                    commentSkipText.setText("99+");
                }
            }
        }

    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void tryLazyLoad() {
        // The order of the adds sets the display order. Each entry needs its permission id in the
        // cached right-id string, and the call log entry also needs the "auto_record" preference.
        List<Integer> listData = new ArrayList<>();
        String rightIds= PrefsCache.getString(activity,"user_userRightIdList","");
            // Without a context nothing is rebuilt and the previous adapter data stays.
            if (getContext() != null) {
                if (rightIds.contains("30801")) {
                    listData.add(R.string.customer_direct_high_sea_title);
                }
                if (rightIds.contains("30701")) {
                    listData.add(R.string.contact_list_title);
                }
                if (rightIds.contains("70101")) {
                    listData.add(R.string.order_list_title);
                }
                if (rightIds.contains("50101")) {
                    listData.add(R.string.sale_record_list_title);
                }
                if (PrefsCache.getBooleanDefault(activity,"auto_record")) {
                    if (rightIds.contains("130101")) {
                        listData.add(R.string.call_logs_title);
                    }
                }
                if (rightIds.contains("70301")) {
                    listData.add(R.string.return_order_list_title);
                }
                listAdapter.setData(listData);

                // The six entries added without a check always show. The rest depend on the
                // per-environment ids chosen in the switch below.
                List<Integer> gridData = new ArrayList<>();
                int serverType=CommonUtils.getServerUrlStatus(activity);
                // 各服务器环境对应的权限编号，未知环境下全部为空
                String foreignVisit="";//外勤
                String addCoupon="";//新增优惠券
                String addServiceRecord="";//新增转客服
                String midPromition="";//年中促销
                String addSale="";
                // Types 1 and 3 share the same ids and type 2 uses its own. For any other type
                // these ids stay as declared above.
                switch (serverType){
                    case 1:
                        foreignVisit="90205167";
                        addCoupon="90205193";
                        addServiceRecord="90205076";
                        midPromition="90205277";
                        addSale="50102";
                        break;
                    case 2:
                        foreignVisit="90205182";
                        addCoupon="90205206";
                        addServiceRecord="90205076";
                        midPromition="90205291";
                        addSale="50102";
                        break;
                    case 3:
                        foreignVisit="90205167";
                        addCoupon="90205193";
                        addServiceRecord="90205076";
                        midPromition="90205277";
                        addSale="50102";

                        break;
                 }
                if (rightIds.contains(addSale)) {
                    gridData.add(R.string.crm_fragment_addsale);
                }
                gridData.add(R.string.sign_activity_sign);
                gridData.add(R.string.crm_fragment_bank);
                gridData.add(R.string.crm_fragment_near_costomer);
                gridData.add(R.string.crm_fragment_querystock);
                gridData.add(R.string.crm_fragment_price);
                gridData.add(R.string.crm_fragment_workbullet);

                if (rightIds.contains(foreignVisit)) {
                    gridData.add(R.string.crm_fragment_foreign_visit);
                }
                if (rightIds.contains(addCoupon)) {
                    gridData.add(R.string.work_fragment_coupon);
                }
                if (rightIds.contains(addServiceRecord)) {
                    gridData.add(R.string.work_fragment_customer_success);
                }
                if (rightIds.contains("90205247")) {
                    gridData.add(R.string.crm_fragment_facepin);
                }
                if (rightIds.contains(midPromition)) {
                    gridData.add(R.string.crm_fragment_bigpromition);
                }
                gridData.add(R.string.crm_fragment_device_info);
                gridData.add(R.string.crm_fragment_spotsign_data);

                gridAdapter.setData(gridData);

            }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.crm_costomer_find_tx:
                Intent intent = new Intent(activity, CustomerCheckDuplicationActivity.class);
                startActivity(intent);
                break;
            case R.id.crm_costomer_list_tx:
                Intent listIntent =new Intent(activity,CustomerListActivity.class);
                startActivity(listIntent);
                break;
            case R.id.crm_upgrade_list_tx:
                Intent upgradeListIntent =new Intent(activity,UpgradeAuditListActivity.class);
                startActivity(upgradeListIntent);
                break;
            case R.id.crm_costomer_highsea_tx:
                Intent highsaeIntent =new Intent(activity,CustomerHighSeaActivity.class);
                startActivity(highsaeIntent);
                break;
            case R.id.saclerecord_cion:
                showAddPopup();
                break;
            case R.id.message_layout:
                MessagePushActivity.start(activity);
                break;
        }
    }

    private void showSaleDialog() {
        final  Dialog dialog=new Dialog(getActivity(),R.style.BottomDialog);
        View contentView= LayoutInflater.from(getActivity()).inflate(R.layout.surecancle_layout,null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams=contentView.getLayoutParams();
        WindowManager windowManager=(WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        // The dialog is two thirds of the screen width, e.g. 1080 px gives 720.
        int width=windowManager.getDefaultDisplay().getWidth()*2/3;
        layoutParams.width=width;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        EditText customerInput=(EditText)contentView.findViewById(R.id.customer_tx);
        contentView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener(){
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(TextUtils.isEmpty(customerInput.getText().toString().trim())){
                    Logger2.showToast("请输入客户名称");
                }else {
                    // The input dialog closes before the loading dialog appears, so the two are
                    // never shown together.
                    dialog.dismiss();
                    activity.showLoadingDialog("正在加载数据",true);
                    // Whitespace is stripped and ASCII parentheses are replaced with full-width
                    // ones before sending. For example, "A (B)" becomes "A（B）" when
                    // stripWhitespace removes the space.
                    String customerName= CommonUtils.stripWhitespace(customerInput.getText().toString().trim());
                    if(customerName.contains("(")) customerName=customerName.replaceAll("\\(", "（");
                    if(customerName.contains(")")) customerName= customerName.replaceAll("\\)", "）");
                    activity.sendRequestWithBaseUrl(Method.POST, "/mobile/trace/sJudge",  ApiParams.buildCompanyNameParams(customerName) , IdResponse.class, new ApiCallback<IdResponse>() {
                        @Override
                        public void onSuccess(IdResponse o) {

                            // A null response only clears the loading dialog; the rank page opens
                            // only when a response arrives.
                            if(o!=null){

                                Logger2.showToast("提交成功");
                                Intent intent3 =new Intent (activity,CustomerRankActivity.class);
                                startActivity(intent3);
                             }
                            // The loading dialog is dismissed in both callbacks, so every request
                            // ends with it closed.
                            activity.dismissLoadingDialog();
                        }

                        @Override
                        public void onFailure(String error) {
                            Logger2.showToast(error);
                            activity.dismissLoadingDialog();
                        }
                    });
                }
            }
        });
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener(){
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        dialog.show();
        VdsAgent.showDialog(dialog);
    }
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = null;
        // The list and the grid share this listener. Both adapters hold Integer string resource
        // ids, so the unboxed item selects the screen. An entry added in tryLazyLoad needs a
        // matching case here, or tapping it does nothing.
        switch (((int)parent.getAdapter().getItem(position))){
            case  R.string.sale_record_list_title:
                intent = new Intent(activity, SaleRecordListActivity.class);
                break;
            case R.string.crm_fragment_addsale:
                // The analytics event is sent before the form opens. The popup's add-sale entry
                // sends its own event under a different id.
                MobclickAgent.onEvent(ContextUtil.getAppContext(), "event_70","two_addsale");
                intent = new Intent(activity, AddEditSaleRecordActivity.class);
                break;
            case R.string.crm_fragment_bank:
                showSaleDialog();
                break;
            case R.string.crm_fragment_querystock:
                intent = new Intent(activity, StockQueryActivity.class);
                break;
            case R.string.work_fragment_coupon:
                requestCoupon();
                break;
            case R.string.crm_fragment_price:
                intent = new Intent(activity, OfferBankListActivity.class);
                break;
            case R.string.crm_fragment_workbullet:
                intent = new Intent(activity, BulletWorkActivity.class);
                break;
            case R.string.crm_fragment_foreign_visit:
                intent = new Intent(activity, AddForeignVisitRecordActivity.class);
                break;
            case R.string.crm_fragment_near_costomer:
                intent = new Intent(activity, NearbyCustomerListActivity.class);
                break;
            case R.string.crm_fragment_device_info:
                intent = new Intent(activity, DeviceInfoActivity.class);
                break;
            case R.string.crm_fragment_facepin:
                intent = new Intent(activity, GroundSaleWorkbenchActivity.class);
                break;
            case R.string.crm_fragment_bigpromition:
                intent = new Intent(activity, MidYearPromotionActivity.class);
                break;
            case R.string.customer_direct_high_sea_title:
                intent = new Intent(activity, CustomerHighSeaActivity.class);
                // Opens the sea list filtered to direct-sell customers; the header text link opens
                // it without this extra.
                intent.putExtra("CHighSeaType", CustomerEnums.HighSeaType.DIRECT_SELL);
                break;
            case R.string.customer_unmatch_title:
                intent = new Intent(activity, CustomerUnMatchActivity.class);
                break;
            case R.string.rank_list_title:
                intent = new Intent(activity, CustomerRankActivity.class);
                break;
            case R.string.contact_list_title:
                intent = new Intent(activity, ContactsListActivity.class);
                break;
            case R.string.return_order_list_title:
                intent = new Intent(activity, ReturnOrderListActivity.class);
                break;
            case R.string.order_list_title:
                intent = new Intent(activity, OrderListActivity.class);
                break;
            case R.string.call_logs_title:
                intent = new Intent(activity, CallLogsActivity.class);
                break;
            case R.string.sign_activity_sign:
                intent = new Intent(activity, SignActivity.class);
                break;
            case R.string.crm_fragment_spotsign_data:
                SpotSignDataActivity.start(activity);
                break;
            case R.string.crm_fragment_easy_shopping:
                ShoppingRelationRecordActivity.start(activity);
                break;
            case R.string.work_fragment_customer_success:
                  intent = new Intent(activity, AddEditCustomerSuccessSaleActivity.class);
                break;
        }
        // The dialog, coupon and spot-sign cases start their own screens and leave intent null, so
        // only the cases that build an Intent start one here.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Delivered on the main thread, so the handler may update the badge view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageEvent(NewMessageEvent event) {
        if (event != null) {
            setMessageCount(event.data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregistering in onStop. EventBus throws if the same
        // subscriber registers twice, so both calls must move together.
        EventBus.getDefault().register(this);
        if (getActivity() != null) {
            // This assumes the host is MainActivity. It also refreshes the badge with the count
            // held there, so counts posted while the fragment was stopped still show.
            mainActivity = (MainActivity) getActivity();
            setMessageCount(mainActivity.newMessageCount);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Depends on onStart having stored mainActivity. Before that, a tap on the coupon entry is
     * ignored.
     */
    private void requestCoupon() {
        if (mainActivity == null) {
            return;
        }
        mainActivity.showLoadingDialog("正在加载数据请稍等", true);
        mainActivity.sendRequestWithBaseUrl(Method.POST, "/mobile/trace/connectCoupon", ApiParams.buildBasicParamsC(), QuerryWorkPower.class, new ApiCallback<QuerryWorkPower>() {
            @Override
            public void onSuccess(QuerryWorkPower car) {
                // The loading dialog is dismissed first on both paths, before any toast or
                // navigation.
                mainActivity.dismissLoadingDialog();
                // A response without data is treated as a failure and no page opens.
                if (car != null && car.data != null) {
                    showCoupon(car.data);
                } else {
                    Logger2.showToast("获取admin权限失败，请重试");
                }
            }

            @Override
            public void onFailure(String error) {
                mainActivity.dismissLoadingDialog();
                Logger2.showToast(error);
            }
        });
    }
    private void showCoupon(final QuerryWorkPower.QuerryWorkPowerContent data) {
        Intent intent = new Intent(activity, AgentCommonWebActivity.class);
        intent.putExtra("frompage", 2);
        intent.putExtra("PHPSESSID", data.PHPSESSID);
        intent.putExtra("ssid", data.ssid);
        String url = "";
        // The coupon page address follows the same server type as the permission ids. Types 1 and
        // 3 use the same host, and type 2 uses the stage host.
        int type = CommonUtils.getServerUrlStatus(activity);
        if (type == 1) {
            url = "https://coupon.crm.example/wap/#/home?type=2&ssid=" + data.ssid;

        } else if (type == 2) {
            url = "http://stage-coupon.crm.example/wap/#/home?type=2&ssid=" + data.ssid;
        } else if (type == 3) {
            url = "https://coupon.crm.example/wap/#/home?type=2&ssid=" + data.ssid;
        }
        intent.putExtra("url", url);
        intent.putExtra("title", "优惠券");
        startActivity(intent);
    }
    private void showAddPopup() {
        // The popup and its view are built once and reused. The dismiss listener, adapter and
        // click listener below are set again on every open.
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(R.layout.add_new_popupwindow, null);
            popupWindow = new AnchoredPopupWindow(activity, popupView, ContextUtil.dp2px(310), ContextUtil.dp2px(138));
        }

        // Restores the full window brightness that was dimmed to 0.5 when the popup opened. This
        // runs however the popup is dismissed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        ListView popList=(ListView) popupView.findViewById(R.id.pop_list);

        CustomerToolsAdapter adapter =new CustomerToolsAdapter(activity);
        List<Integer> dataList =new ArrayList<>();
        dataList.add(R.string.crm_fragment_folowup);
        dataList.add(R.string.crm_fragment_addsale);
        dataList.add(R.string.crm_fragment_addmaintain);
        dataList.add(R.string.customer_home_add_business);
        dataList.add(R.string.customer_home_add_backrent_forecast);




        // Read on every open so that the add-sale branch checks the current rights.
        String rightIds= PrefsCache.getString(activity,"user_userRightIdList","");
        dataList.add(R.string.crm_fragment_addcustomer);
        adapter.setData(dataList);
        popList.setAdapter(adapter);
        // With one or two rows the popup shrinks to 59 or 100 dp. Otherwise it keeps the 138 dp
        // height given at construction.
        if(dataList.size()==1){
            popupWindow.setHeight(ContextUtil.dp2px(59));
        }
        if(dataList.size()==2){
            popupWindow.setHeight(ContextUtil.dp2px(100));
        }
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Popup items are string resource ids, so the switch compares them directly; an
                // item with no case here hits the default branch and leaves the popup open.
                switch (((int)parent.getAdapter().getItem(position))){
                    case  R.string.crm_fragment_addsale:
                        MobclickAgent.onEvent(ContextUtil.getAppContext(), "event_60","one_addsale");
                        // The server type is read on each tap and decides which form opens.
                        int serverType = CommonUtils.getServerUrlStatus(activity);

                        // Every server type from 1 to 3 applies the same rule: the plain sale
                        // record form needs "50102", otherwise "90205076" opens the
                        // customer-success form, otherwise a toast. Any other server type does
                        // nothing here, and the popup is still dismissed below.
                        switch (serverType) {
                            case 1:
                                if (rightIds.contains("50102")) {
                                    Intent intent = new Intent(activity, AddEditSaleRecordActivity.class);
                                    startActivity(intent);
                                } else if (rightIds.contains("90205076")) {
                                    Intent intent = new Intent(activity, AddEditCustomerSuccessSaleActivity.class);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast("您没有权限添加销售记录,请检查您的权限");

                                }
                                break;
                            case 2:
                                if (rightIds.contains("50102")) {
                                    Intent intent = new Intent(activity, AddEditSaleRecordActivity.class);
                                    startActivity(intent);
                                } else if (rightIds.contains("90205076")) {
                                    Intent intent = new Intent(activity, AddEditCustomerSuccessSaleActivity.class);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast("您没有权限添加销售记录,请检查您的权限");

                                }
                                break;
                            case 3:
                                if (rightIds.contains("50102")) {
                                    Intent intent = new Intent(activity, AddEditSaleRecordActivity.class);
                                    startActivity(intent);
                                } else if (rightIds.contains("90205076")) {
                                    Intent intent = new Intent(activity, AddEditCustomerSuccessSaleActivity.class);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast("您没有权限添加销售记录,请检查您的权限");

                                }
                                break;
                        }

                        break;
                    case R.string.crm_fragment_folowup:
                        openAddFollowUp();
                        break;
                    case R.string.crm_fragment_addmaintain:
                        AddMaintainRecordActivity.start(activity, null);
                        break;
                    case R.string.crm_fragment_addcustomer:
                        Intent intent = new Intent(activity, AddEditCustomerActivity.class);
                        // Passes the source type value that AddEditCustomerActivity receives for
                        // customers added from this popup.
                        intent.putExtra("args_sourcetype", 117);
                        startActivity(intent);
                        break;


                    case R.string.customer_home_add_business:
                        openAddBusiness();
                        break;

                    case R.string.customer_home_add_backrent_forecast:
                        openSurrenderPrediction();
                        break;

                    // Returning here skips the dismiss below, so an unhandled item keeps the popup
                    // on screen.
                    default:
                        return;
                }
                // Reached only by handled items, so every handled choice closes the popup after
                // starting its screen.
                popupWindow.dismiss();
            }
        });

        // The check stops a repeated tap on the icon from toggling the popup or dimming the window
        // again. The offsets evaluate to 175 and 12.
        if (!popupWindow.isShowing()) {
            popupWindow.toggleDropDown(recordIcon, 350 / 2, 24 / 2);
            setWindowAlpha(0.5f);
        }
    }


    /**
     * requireContext throws if the fragment is detached. These helpers only run from popup clicks
     * while the fragment is shown.
     */
    private void openAddBusiness() {
        AddBusinessActivity.start(requireContext());
    }


    private void openAddFollowUp() {
        AddFollowUpRecordActivity.start(requireContext());
    }

    private void openSurrenderPrediction() {
        SurrenderPredictionActivity.start(requireContext());
    }
}

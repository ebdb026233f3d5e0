/*
 * Shows one customer's home screen: a header with name, status, stage, owner and address over a
 * pull-to-refresh pager whose tabs list the customer's records. onCreate reads the customer id
 * from a link query or the extras, then starts an automatic refresh. Until customerDetail arrives,
 * every load fetches the full detail, which picks the layout (two tabs in high-sea mode, ten
 * otherwise), builds the tabs through setupTabs and loads first data and badge counts. Later loads
 * refetch the header in simple mode plus one requested tab. Claim, collect, key-customer and
 * phase-upgrade flows post to the server and broadcast EventBus events so list screens refresh.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.NetController;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.communication.QueryCallLog;
import cn.renvorix.crmbutler.entity.event.BaseRecord;
import cn.renvorix.crmbutler.entity.event.ConcatNameHolder;
import cn.renvorix.crmbutler.entity.event.GroupRecord;
import cn.renvorix.crmbutler.entity.event.LabelRecord;
import cn.renvorix.crmbutler.entity.event.NamedTimeItem;
import cn.renvorix.crmbutler.entity.event.NoteRecord;
import cn.renvorix.crmbutler.entity.event.ToggleRecord;
import cn.renvorix.crmbutler.entity.event.UnitRecord;
import cn.renvorix.crmbutler.entity.maintain.QueryMaintainRecordProfile;
import cn.renvorix.crmbutler.entity.trace.BusinessRecord;
import cn.renvorix.crmbutler.entity.trace.CustomerBinderResult;
import cn.renvorix.crmbutler.entity.trace.CustomerDetailTagNum;
import cn.renvorix.crmbutler.entity.trace.CustomerLevelForm;
import cn.renvorix.crmbutler.entity.trace.GetCustomerDetail;
import cn.renvorix.crmbutler.entity.trace.LeaseBackRecord;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCreditApplyProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerLineRecordProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerLog;
import cn.renvorix.crmbutler.entity.trace.QueryNearCustomerProfile;
import cn.renvorix.crmbutler.entity.trace.QueryOrderProfile;
import cn.renvorix.crmbutler.entity.trace.QuerySaleRecordProfile;
import cn.renvorix.crmbutler.ui.activity.business.AddBusinessActivity;
import cn.renvorix.crmbutler.ui.activity.followup.AddFollowUpRecordActivity;
import cn.renvorix.crmbutler.ui.activity.maintainrecord.AddMaintainRecordActivity;
import cn.renvorix.crmbutler.ui.activity.maintainrecord.adapter.MaintainRecordAdapter;
import cn.renvorix.crmbutler.ui.activity.newcontacts.AddNewContactActivity;
import cn.renvorix.crmbutler.ui.activity.surrender.SurrenderPredictionActivity;
import cn.renvorix.crmbutler.ui.adapter.BusinessRecordAdapter;
import cn.renvorix.crmbutler.ui.adapter.CallLogListAdapter;
import cn.renvorix.crmbutler.ui.adapter.ContactCallAdapter;
import cn.renvorix.crmbutler.ui.adapter.CreditAdapter;
import cn.renvorix.crmbutler.ui.adapter.CustomerLogAdapter;
import cn.renvorix.crmbutler.ui.adapter.CustomerToolsAdapter;
import cn.renvorix.crmbutler.ui.adapter.FollowRecordAdapter;
import cn.renvorix.crmbutler.ui.adapter.LeasebackRecordAdapter;
import cn.renvorix.crmbutler.ui.adapter.OrderListAdapter;
import cn.renvorix.crmbutler.ui.adapter.SaleRecordAdapter;
import cn.renvorix.crmbutler.ui.view.AnchoredPopupWindow;
import cn.renvorix.crmbutler.ui.view.ClaimLevelDialogFragment;
import cn.renvorix.crmbutler.ui.view.SelectLevelDialogFragment;
import cn.renvorix.crmbutler.ui.view.UpdateDialogFragment;
import cn.renvorix.crmbutler.ui.view.UpdateLevelDialogFragment;
import cn.renvorix.crmbutler.ui.view.scrollpicker.util.DensityUtils;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums.ClaimLevel;
import cn.renvorix.crmbutler.utils.CustomerEnums.CustomerStage;
import cn.renvorix.crmbutler.utils.CustomerEnums.UpgradeTarget;
import cn.renvorix.crmbutler.utils.CustomerEnums.UpgradeType;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;
import cn.renvorix.library.util.ContextUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import github.chenupt.dragtoplayout.DragTopLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its own clicks through onClick. ButterKnife wires the back and add buttons, while the
 * claim, collect, navigation and header views are wired in code, each only in the mode where it
 * applies.
 */
public class CustomerHomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.vp_customer_home_content)
    ViewPager vpCustomerHomeContent;
    @BindView(R.id.tabLayout_customer_home_tabBar)
    TabLayout tabLayoutCustomerHomeTabBar;
    @BindView(R.id.dragLayout)
    DragTopLayout dragLayout;
    @BindView(R.id.tv_clues)
    TextView tvClues;
    @BindView(R.id.tv_customer_home_name)
    TextView tvCustomerHomeName;
    @BindView(R.id.tv_customer_home_status)
    TextView tvCustomerHomeStatus;
    @BindView(R.id.tv_customer_home_userName)
    TextView tvCustomerHomeUserName;
    @BindView(R.id.tv_customer_home_position)
    TextView tv_customer_home_position;
    @BindView(R.id.tv_customer_home_lineposition)
    TextView tv_customer_home_lineposition;
    @BindView(R.id.tv_customer_stresscustomer)
    TextView tv_customer_stresscustomer;
    @BindView(R.id.tv_customer_home_floortx)
    TextView tv_customer_home_floortx;
    /**
     * Hidden whenever the two-tab high-sea layout is chosen, both by setupTabs and by the detail
     * callbacks; setupTabs shows it again for the ten-tab layout.
     */
    @BindView(R.id.ibt_add)
    ImageButton ibt_add;
    /**
     * Holds either the detail's address or the customer_address placeholder string. Navigation
     * compares against that placeholder to tell that no address exists, and a long press copies
     * the text.
     */
    @BindView(R.id.company_address)
    TextView company_address;
    /**
     * Created on first use in showAddMenu and then reused; its list contents are rebuilt on every
     * open.
     */
    private AnchoredPopupWindow addPopup;
    /**
     * Root of the add-menu layout, kept so each showAddMenu call can find the list inside it
     * without inflating again.
     */
    private View addPopupView;
    @BindView(R.id.floor_layout)
    LinearLayout floor_layout;
    @BindView(R.id.level_layout)
    LinearLayout level_layout;
    /**
     * Owner row. The ten-tab detail makes it INVISIBLE and the high-sea detail makes it GONE when
     * the response has no userName; either detail shows it with the name otherwise.
     */
    @BindView(R.id.xinqian_layout)
    LinearLayout xinqian_layout;
    /**
     * Gets its click listener only when the screen opens in high-sea state. After a successful
     * claim it reads 已领取 and stops taking clicks.
     */
    @BindView(R.id.lingqu_submit)
    TextView lingqu_submit;
    /**
     * Gets a click listener only from the high-sea detail, and only when that detail reports the
     * customer as not collected.
     */
    @BindView(R.id.shoucang_submit)
    TextView shoucang_submit;
    /**
     * Shown with the follow-up tip only when the customer line is frozen; refreshFrozenTip also
     * grows the header so the tip fits.
     */
    @BindView(R.id.tv_tip_update)
    TextView tv_tip_update;
    /**
     * Made visible only on high-sea entry in onCreate.
     */
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.navigation_btn)
    TextView navigation_btn;

    /**
     * 刷新
     */
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    /**
     * 第一次进入
     */
    @BindView(R.id.ll_customer_home_firstGuide)
    LinearLayout llCustomerHomeFirstGuide;
    /**
     * Its height is set by refreshFrozenTip, 140 dp normally or 165 dp with the frozen tip. It
     * opens the detail screen only when the screen was not opened in high-sea state, since only
     * that branch of onCreate sets its listener.
     */
    @BindView(R.id.rl_customer_home_head)
    RelativeLayout rl_customer_home_head;

    /**
     * Chosen from the detail response: true for the high-sea endpoint or a HIGH_SEA stage, false
     * for group accounts, finished deals and other stages. It picks the tab layout and remaps tab
     * indexes in loadTabData. When no branch of the detail callback applies, for example a null
     * stage, it keeps its previous value.
     */
    private boolean isHighSeaMode;

    /**
     * Read once in onCreate; -999 marks a missing id and makes onCreate stop early. Every request,
     * the claim and the restart after claiming use this id.
     */
    private Long customerId;

    /**
     * Parallel to tabTitles: index i is the list shown on page i. Null until setupTabs runs, which
     * is why checkCanDoRefresh refuses a pull before the first detail.
     */
    private ListView[] tabViews = null;
    /**
     * Base tab titles. updateTabBadge puts a count above them, so this array must exist before any
     * badge is written.
     */
    private String[] tabTitles = null;
    /**
     * Adapters are created in setupTabs. The two-tab layout creates only saleAdapter and
     * customerLogAdapter, and in that mode loadTabData remaps indexes so only their cases run.
     */
    private MaintainRecordAdapter maintainAdapter;
    private FollowRecordAdapter followAdapter;
    private BusinessRecordAdapter businessAdapter;
    private LeasebackRecordAdapter leaseBackAdapter;
    private SaleRecordAdapter saleAdapter;
    private CallLogListAdapter callLogAdapter;
    private ContactCallAdapter contactsAdapter;
    private OrderListAdapter orderAdapter;
    private CreditAdapter creditAdapter;
    private CustomerLogAdapter customerLogAdapter;
    /**
     * High-sea flag on the entry side: set from the intent extra, then overwritten by
     * updateHighSeaState, which makes it true when the detail has no owner. It chooses the detail
     * endpoint and the add-menu items, and it is passed to the detail screen.
     */
    private boolean isHighSea = false;
    /**
     * Read-only flag from the intent, also set when another user owns the customer. When true the
     * add menu drops the bind, return-to-high-sea and key-customer items, and the detail screen
     * receives it too.
     */
    private boolean isLimitEdit = false;
    /**
     * Set true for any high-sea customer, which makes updateHighSeaState run its owner check and
     * possibly close the screen.
     */
    private boolean isClaimed = false;
    /**
     * Null until the first detail response arrives. loadTabData uses that to choose a full load
     * over a single-tab load, and the add button refuses to open the menu before it is set.
     */
    private GetCustomerDetail.CustomerDetail customerDetail;

    /**
     * List fields are created on first use and then refilled with clear and addAll, so each
     * adapter keeps receiving the same list object across reloads.
     */
    private List<QuerySaleRecordProfile.SaleRecordProfile> saleRecords;
    private List<QueryContactsProfile.ContactsProfile> contactsList;
    private List<QueryOrderProfile.OrderProfile> orderList;
    private List<QueryCreditApplyProfile.CreditApplyProfile> creditApplyList;
    private List<QueryCustomerLog.CustomerLog> customerLogList;
    /**
     * Return-to-high-sea confirm popup; kept so a second request while it is showing is ignored.
     */
    private PopupWindow dialogPopup;
    /**
     * Index of the page on screen in the current layout's own numbering; pull-to-refresh and
     * onNewIntent reload it.
     */
    private int currentTab = 0;

    /**
     * Writes the count on one line and the title on the next, reading null as 0. Example: index 4
     * with count 12 gives 12, a line break, then 销售记录. A tab that does not exist, such as index 9
     * in the two-tab layout, makes getTabAt return null and nothing is written.
     */
    private void updateTabBadge(int tabIndex, Integer badgeCount) {
        TabLayout.Tab tabAt = tabLayoutCustomerHomeTabBar.getTabAt(tabIndex);
        if (tabAt != null) {
            if (badgeCount == null) {
                badgeCount = 0;
            }
            tabAt.setText(badgeCount + "\n" + tabTitles[tabIndex]);
        }
    }

    private List<QueryMaintainRecordProfile.MaintainRecordProfile> maintainRecordList;
    private List<QueryCustomerLineRecordProfile.QueryCustomerLineRecord> lineRecordList;
    private List<BusinessRecord.DataBeanX.DataBean> businessRecordList;
    private List<LeaseBackRecord.DataBeanX.DataBean> leaseBackRecordList;

    /**
     * An owner is present when userId is positive or userName is non-empty. With an owner the
     * customer is not high sea, the contacts list leaves select mode and the call log shows full
     * numbers; without one it counts as high sea and both adapters switch to select mode with
     * masked numbers. The adapters are null-checked because the call from onCreate comes before
     * setupTabs.
     */
    public void updateHighSeaState(Long userId, String userName) {
        //及时更新公海状态
        if ((userId != null && userId > 0) || !TextUtils.isEmpty(userName)) {
            isHighSea = false;
            if (contactsAdapter != null) {
                contactsAdapter.setSelectMode(false);
                contactsAdapter.setEncryptType(22);
            }
            if (callLogAdapter != null) {
                callLogAdapter.setMaskPhoneNumbers(false);
            }
        } else {
            isHighSea = true;
            isClaimed = true;//公海默认已领取
            if (contactsAdapter != null) {
                contactsAdapter.setSelectMode(true);
                contactsAdapter.setEncryptType(22);
            }
            if (callLogAdapter != null) {
                callLogAdapter.setMaskPhoneNumbers(true);
            }
        }

        //已被其他用户领取时限制编辑并退出
        if (isClaimed) {
            // A positive userId that differs from the logged-in user's id closes the screen. A
            // null or zero userId (no owner) never does, which is how the call from onCreate with
            // null gets through.
            if (userId != null && userId > 0 && !userId.equals(PrefsCache.getLongDefault(context, "user_id"))) {
                // Marks editing as limited before closing, so anything that reads the flag
                // meanwhile sees the restriction.
                isLimitEdit = true;
                Logger2.showToast("客户已被领取!");
                finish();
            }
        }
    }

    @OnLongClick(R.id.company_address)
    boolean copyAddressContent() {
        // Copies the trimmed address as HTML clip data with no label and no markup text, only the
        // plain text.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newHtmlText(null, company_address.getText().toString().trim(), null));
        ToastUtil.showToast("已复制");
        // Returning true consumes the long press so no click follows it.
        return true;
    }

    /**
     * Shown when the ten-tab detail request fails with the cause isHighSea. Its only button closes
     * the dialog and then the screen, and outside taps are ignored, so the user can only leave.
     */
    public void showHighSeaDialog() {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.heighsea_return_layout, null);
        dialog.setContentView(contentView);
        contentView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                finish();
            }
        });
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        //设置宽度
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Two thirds of the display width; on a display 1080 px wide that is 720 px.
        layoutParams.width = display.getWidth() * 2 / 3;
        contentView.setLayoutParams(layoutParams);
        //设置弹出位置
        dialog.getWindow().setGravity(Gravity.CENTER);
        //设置弹出动画
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        //点击外部不关闭
        dialog.setCanceledOnTouchOutside(false);
        // VdsAgent is told about the dialog after it is shown, as it is for the other dialogs and
        // popups here.
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 is used for the sale record and success case editors; their result 100, with
        // data, reloads the sale records tab 4. Request and result 20, with data, reloads contacts
        // tab 6. Results without data are ignored.
        if (data != null && requestCode == 10 && resultCode == 100) {//刷新销售记录
            loadTabData(4);
        } else if (data != null && requestCode == 20 && resultCode == 20) {//刷新联系人
            loadTabData(6);
        }
    }

    @Override
    @OnClick({R.id.ibt_back, R.id.ibt_add})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Cases that cannot go on store a message in tips, which is shown once after the switch.
        String tips = null;
        switch (v.getId()) {
            // Claim button, wired only on high-sea entry. bindCustomer loads the contacts first
            // and opens the claim dialog from its callback.
            case R.id.lingqu_submit:
                if (customerId != null && customerId >= 0) {
                    CustomerLevelForm form = new CustomerLevelForm();
                    bindCustomer(form);
                } else {
                    Logger2.showToast("数据获取失败");
                }
                break;
            case R.id.ibt_back:
                onBackPressed();
                break;
            // The add menu reads customerDetail fields, so it waits for the first detail response.
            case R.id.ibt_add:
                if (customerDetail != null) {
                    showAddMenu();
                } else {
                    Logger2.showToast("数据还没加载完请稍等");
                }
                break;
            case R.id.rl_customer_home_head:
                // Opens the full detail screen with the same id and both flags; only reachable
                // outside high-sea entry.
                Intent intent = new Intent(CustomerHomeActivity.this, CustomerDetailActivity.class);
                intent.putExtra("limitEdit", isLimitEdit);
                intent.putExtra("isHighSea", isHighSea);
                intent.putExtra("customerId", customerId);
                startActivity(intent);
                // The first visit to the details hides the guide and stores the flag under tag +
                // "firstGuide". finishLoading checks that flag, so the guide never
                // returns.
                if (llCustomerHomeFirstGuide.getVisibility() == View.VISIBLE) {
                    llCustomerHomeFirstGuide.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llCustomerHomeFirstGuide, View.GONE);
                    PrefsCache.putBoolean(context, this.tag + "firstGuide", true);
                }
                break;
            case R.id.navigation_btn:
                // The address must be real text, neither empty nor the placeholder. Two map
                // packages are then tried in order, and a tip is shown when neither is installed.
                if (TextUtils.isEmpty(company_address.getText().toString().trim()) || getResources().getString(R.string.customer_address).equals(company_address.getText().toString().trim())) {
                    tips = "没有注册地址无法导航";
                } else if (CommonUtils.isPackageInstalled(context, "com.autonavi.minimap")) {
                    // The first package gets a POI search URI with the URL-encoded address, but
                    // only once the detail has loaded; otherwise a tip explains why.
                    if (customerDetail != null) {
                        String path = "androidamap://poi?sourceApplication=CRM&keywords=" + Uri.encode(company_address.getText().toString().trim()) + "&dev=0";
                        Logger2.showToast("正在打开高德地图");
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
                        intent2.setPackage("com.autonavi.minimap");
                        startActivity(intent2);
                    } else {
                        tips = "客户信息为空无法导航";
                    }
                } else if (CommonUtils.isPackageInstalled(context, "com.baidu.BaiduMap")) {
                    Logger2.showToast("正在打开百度地图");
                    // The second package gets a directions intent URI with the encoded address as
                    // both destination and source, parsed into an Intent below.
                    String path = "intent://map/direction?destination=" + Uri.encode(company_address.getText().toString().trim()) + "&mode=transit&src=" + Uri.encode(company_address.getText().toString().trim()) + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                    Intent intent1 = null;
                    try {
                        // A parse error is only logged; intent1 stays null and nothing starts.
                        intent1 = Intent.getIntent(path);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    if (intent1 != null) {
                        startActivity(intent1);
                    }
                } else {
                    tips = "您没有安装地图软件，请先安装地图软件";
                }
                break;
            case R.id.shoucang_submit:
                // Collect button, wired only by the high-sea detail for a customer not yet
                // collected.
                if (customerId != null && customerId >= 0) {
                    addSaleCollect(customerId);
                } else {
                    Logger2.showToast("数据获取失败");
                }
                break;
        }
        if (!TextUtils.isEmpty(tips)) {
            Logger2.showToast(tips);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_home_activity);
        ButterKnife.bind(this);
        // onDestroy unregisters the same object, so the two calls must stay paired.
        EventBus.getDefault().register(context);
        // Touch mode lets the drag-top panel follow drags; checkCanDoRefresh switches it on and
        // off as the visible list scrolls.
        dragLayout.setTouchMode(true);

        MaterialHeader materialHeader = new MaterialHeader(this);
        // The header spins in the google_colors array and is registered both as header view and as
        // UI handler, so it follows the pull.
        int[] colors = getResources().getIntArray(R.array.google_colors);
        materialHeader.setColorSchemeColors(colors);
        // Full width, and height fitted to the header. The header gets 15 dp of padding above and 10 dp below.
        materialHeader.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        materialHeader.setPadding(0, ContextUtil.dp2px(15), 0, ContextUtil.dp2px(10));
        materialHeader.setPtrFrameLayout(ptrFrameLayout);
        ptrFrameLayout.setHeaderView(materialHeader);
        ptrFrameLayout.addPtrUIHandler(materialHeader);
        // Content stays pinned while the header pulls down, and horizontal swipes between pages do
        // not start a refresh.
        ptrFrameLayout.setPinContent(true);
        ptrFrameLayout.disableWhenHorizontalMove(true);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Before setupTabs there are no lists, so no pull can start.
                if (tabViews == null) {
                    return false;
                }
                ListView targetView = tabViews[vpCustomerHomeContent.getCurrentItem()];
                // A first row with a negative top means the list is scrolled away from its start.
                // The panel then stops taking drags so the list scrolls instead; example: a top of
                // -40 turns drag mode off, a top of 0 turns it back on.
                if (targetView != null && targetView.getCount() > 0 && targetView.getChildAt(0) != null && targetView.getChildAt(0).getTop() < 0) {
                    dragLayout.setTouchMode(false);
                } else {
                    dragLayout.setTouchMode(true);
                }
                // A refresh needs the panel fully expanded and the default check passing on the
                // visible list, which is passed in place of the pager.
                return (dragLayout.getState() == DragTopLayout.PanelState.EXPANDED && super.checkCanDoRefresh(frame, targetView, header));
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads the page on screen; before the first detail this becomes the full load.
                loadTabData(currentTab);
            }
        });

        Bundle bundle = getIntent().getExtras();
        // A link's customerId query wins over the extras. An empty value sets -999, shows an error
        // and stops setup; a non-numeric value throws inside parseLong and the exception is
        // swallowed.
        if (getIntent().getData() != null) {
            try {
                String cid = getIntent().getData().getQueryParameter("customerId");
                if (!TextUtils.isEmpty(cid)) {
                    customerId = Long.parseLong(cid);
                } else {
                    customerId = -999L;
                    Logger2.toast(context, "通知数据传递有误,请联系管理员!");
                    return;
                }
            } catch (Exception e) {
            }
        } else if (bundle != null) {
            // -999 is the default when the extra is missing, and the check below rejects it.
            customerId = bundle.getLong("customerId", -999);
            isLimitEdit = bundle.getBoolean("limitEdit", false);
            isHighSea = bundle.getBoolean("isHighSea", false);
        }

        // A zero or negative id, including the -999 marker, stops setup here; listeners, the mode
        // views and the automatic refresh are then never set.
        if (customerId != null && customerId <= 0) {
            Logger2.toast(context, "数据传递失败,请退出重试!");
            return;
        }

        // High-sea entry: the customer counts as claimed, the state is applied with no owner, the
        // claim bar shows, and the level area and key mark are hidden.
        if (isHighSea) {
            isClaimed = true;//公海无论是否限制编辑默认已领取;
            updateHighSeaState(null, "");
            bottom_layout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(bottom_layout, View.VISIBLE);
            level_layout.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(level_layout, View.INVISIBLE);
            tv_customer_stresscustomer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_customer_stresscustomer, View.GONE);
            lingqu_submit.setOnClickListener(this);
            tv_title.setText("公海详情");
        } else {
            // Outside high-sea entry the header opens the detail screen and the level area and key
            // mark start visible; the detail response may hide the key mark later.
            rl_customer_home_head.setOnClickListener(this);
            level_layout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(level_layout, View.VISIBLE);
            tv_customer_stresscustomer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_customer_stresscustomer, View.VISIBLE);
        }

        // After 150 ms the header refresh starts, and its onRefreshBegin runs the first load.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 150);

        vpCustomerHomeContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change shows the loading dialog and reloads that tab, so swiping back
                // to a tab fetches it again. finishLoading closes the dialog from the
                // request callbacks.
                currentTab = position;
                showLoadingDialog("正在加载数据",true);
                loadTabData(currentTab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayoutCustomerHomeTabBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab only moves the pager and records the index; the pager's page
                // listener does the loading.
                vpCustomerHomeContent.setCurrentItem(tab.getPosition());
                currentTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        navigation_btn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleRecord record) {
        if (record != null) {
            EventBus.getDefault().post(new UnitRecord());
            QueryNearCustomerProfile.NearCustomerProfile profile = new QueryNearCustomerProfile.NearCustomerProfile();
            profile.customerId = customerDetail.id;
            profile.privateSeaTypeDesc = "公海";
            EventBus.getDefault().post(profile);
            finish();
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // Keeps the new intent but does not read it: customerId and the flags stay as they were,
        // and only the current tab reloads.
        VdsAgent.onNewIntent(this, intent);
        setIntent(intent);
        loadTabData(currentTab);
        super.onNewIntent(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(BaseRecord newRecord) {
        if (newRecord != null && ptrFrameLayout != null) {
            loadTabData(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(NamedTimeItem newRecord) {
        if (newRecord != null && ptrFrameLayout != null) {
            loadTabData(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(LabelRecord newRecord) {
        if (newRecord != null && ptrFrameLayout != null) {
            loadTabData(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(GroupRecord newRecord) {
        if (newRecord != null && ptrFrameLayout != null) {
            loadTabData(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(NoteRecord newRecord) {
        if (newRecord != null && ptrFrameLayout != null) {
            loadTabData(6);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(ConcatNameHolder concatUserTot) {
        if (concatUserTot != null && ptrFrameLayout != null) {
            loadTabData(6);
        }
    }

    /**
     * Until the first detail response arrives, every call loads the full detail, which builds the
     * tabs and loads their first data, and tabIndex is ignored. After that, each call refetches
     * the header in simple mode and then loads the one tab. Lists are requested as a single page
     * of at most 1000 rows. Every callback ends in finishLoading, which closes the
     * loading dialog and finishes pull-to-refresh.
     */
    private void loadTabData(int tabIndex) {
        // First load: the detail callback builds the tabs and loads their data itself, so tabIndex
        // plays no part here.
        if (customerDetail == null) {
            if (isHighSea) {
                loadHighSeaDetail(false);
            } else {
                loadCustomerDetail(false);
            }
        } else {
            // Two-tab numbering is mapped onto the ten-tab cases: page 1 becomes the change log 9
            // and page 0 the sale records 4. Any other index becomes -1, which still refetches the
            // header but falls into the empty default case; example: a BaseRecord push asks for 3
            // and ends as -1.
            if (isHighSeaMode) {
                // 公海模式只有销售记录和变更记录两个tab
                if (tabIndex == 1) {
                    tabIndex = 9;
                }
                if (tabIndex == 0) {
                    tabIndex = 4;
                }
                if (tabIndex != 4 && tabIndex != 9) {
                    tabIndex = -1;
                }
                // Simple header refresh; it is sent alongside the tab request below, not before
                // it.
                loadHighSeaDetail(true);
            } else {
                // Simple ten-tab header refresh, sent alongside the tab request below.
                loadCustomerDetail(true);
            }
            // Each case sends one request, refills its list, hands it to the adapter and sets the
            // badge from the server's total. An empty result keeps the old rows and only shows a
            // toast.
            switch (tabIndex) {
                default:
                    break;
                case 0://维护记录
                    if (maintainRecordList == null) {
                        maintainRecordList = new ArrayList<>();
                    }
                    // Maintenance records are filtered by the signed-in user's id as well as the
                    // customer's.
                    Long userId = PrefsCache.getLongDefault(context, "user_id");
                    Map<String, String> maintainFilterParams = ApiParams.buildCustomerUserPageParams(customerId, 1, 1000, userId);
                    sendRequestWithBaseUrl(Method.GET, "/mobile/maintenance/queryListByParam", maintainFilterParams, QueryMaintainRecordProfile.class, new ApiCallback<QueryMaintainRecordProfile>() {
                        @Override
                        public void onSuccess(QueryMaintainRecordProfile newRecord) {
                            finishLoading();
                            if (newRecord.data != null && newRecord.data.data != null && newRecord.data.data.size() > 0) {
                                maintainRecordList.clear();
                                maintainRecordList.addAll(newRecord.data.data);
                                maintainAdapter.setData(maintainRecordList);
                                // The badge uses the server total, which can exceed the rows shown
                                // when more than 1000 exist.
                                updateTabBadge(0, newRecord.data.total);
                            } else {
                                Logger2.showToast("查询数据为空");
                            }
                        }

                        @Override
                        public void onFailure(String cause) {
                            finishLoading();
                            Logger2.showToast(cause);
                        }
                    });
                    break;
                case 1://跟进记录
                    if (lineRecordList == null) {
                        lineRecordList = new ArrayList<>();
                    }
                    Map<String, String> customerLineParams = ApiParams.buildCustomerLineRecordParams(customerId, 1, 1000);
                    sendRequestWithBaseUrl(Method.GET, "/mobile/followRecord/getCustomerLineRecordList", customerLineParams, QueryCustomerLineRecordProfile.class, new ApiCallback<QueryCustomerLineRecordProfile>() {
                        @Override
                        public void onSuccess(QueryCustomerLineRecordProfile newRecord) {
                            finishLoading();
                            if (newRecord.data != null && newRecord.data.resultList != null && newRecord.data.resultList.size() > 0) {
                                lineRecordList.clear();
                                lineRecordList.addAll(newRecord.data.resultList);
                                followAdapter.setData(lineRecordList);
                                // The follow-up response names its total totalCount and its rows
                                // resultList, unlike the maintenance response.
                                updateTabBadge(1, newRecord.data.totalCount);
                            } else {
                                Logger2.showToast("查询数据为空");
                            }
                        }

                        @Override
                        public void onFailure(String cause) {
                            finishLoading();
                            Logger2.showToast(cause);
                        }
                    });
                    break;
                case 2://商机记录
                    if (businessRecordList == null) {
                        businessRecordList = new ArrayList<>();
                    }
                    Map<String, String> businessRecordParams = ApiParams.buildCustomerPageParams(customerId, 1, 1000);
                    sendRequestWithBaseUrl(Method.GET, "/mobile/customer/business/getList", businessRecordParams, BusinessRecord.class, new ApiCallback<BusinessRecord>() {
                        @Override
                        public void onSuccess(BusinessRecord newRecord) {
                            finishLoading();
                            if (newRecord.getData() != null && newRecord.getData().getData() != null && newRecord.getData().getData().size() > 0) {
                                businessRecordList.clear();
                                businessRecordList.addAll(newRecord.getData().getData());
                                businessAdapter.setData(businessRecordList);
                                updateTabBadge(2, newRecord.getData().getTotal());
                            } else {
                                Logger2.showToast("查询数据为空");
                            }
                        }

                        @Override
                        public void onFailure(String cause) {
                            finishLoading();
                            Logger2.showToast(cause);
                        }
                    });
                    break;
                case 3://退租预测
                    if (leaseBackRecordList == null) {
                        leaseBackRecordList = new ArrayList<>();
                    }
                    Map<String, String> backrentFilterParams = ApiParams.buildLeasebackParams(customerId, 1, 1000);
                    sendRequestWithBaseUrl(Method.GET, "/mobile/customer/leaseback/getLeasebackList", backrentFilterParams, LeaseBackRecord.class, new ApiCallback<LeaseBackRecord>() {
                        @Override
                        public void onSuccess(LeaseBackRecord newRecord) {
                            finishLoading();
                            if (newRecord.getData() != null && newRecord.getData().getData() != null && newRecord.getData().getData().size() > 0) {
                                leaseBackRecordList.clear();
                                leaseBackRecordList.addAll(newRecord.getData().getData());
                                leaseBackAdapter.setData(leaseBackRecordList);
                                // Lease-back responses report their total through getCount.
                                updateTabBadge(3, newRecord.getData().getCount());
                            } else {
                                Logger2.showToast("查询数据为空");
                            }
                        }

                        @Override
                        public void onFailure(String cause) {
                            finishLoading();
                            Logger2.showToast(cause);
                        }
                    });
                    break;
                case 4://销售记录
                    if (saleRecords == null) {
                        saleRecords = new ArrayList<>();
                    }
                    // Sale records go by POST with only the customer id filled and a size of 1000.
                    Map<String, String> saleRecordFilterParams = ApiParams.buildSaleRecordListParams(null, null, customerId, null, null, null, null, null, null, 0, 1000);
                    sendRequestWithBaseUrl(Method.POST, "/mobile/trace/querySaleRecordProfile", saleRecordFilterParams, QuerySaleRecordProfile.class, new ApiCallback<QuerySaleRecordProfile>() {
                        @Override
                        public void onSuccess(QuerySaleRecordProfile newRecord) {
                            finishLoading();
                            if (newRecord.data != null && newRecord.data.profileList != null && newRecord.data.profileList.size() > 0) {
                                saleRecords.clear();
                                saleRecords.addAll(newRecord.data.profileList);
                                saleAdapter.setData(saleRecords);
                                // The badge index follows isHighSeaMode, because in the two-tab layout
                                // sale records sit at 0.
                                if (isHighSeaMode) {
                                    updateTabBadge(0, newRecord.data.totalCount);
                                } else {
                                    updateTabBadge(4, newRecord.data.totalCount);
                                }
                            } else {
                                Logger2.showToast("查询数据为空");
                            }
                        }

                        @Override
                        public void onFailure(String cause) {
                            finishLoading();
                            Logger2.showToast(cause);
                        }
                    });
                    break;
                case 5://通话记录
                    // Call logs pass only the customer id. The adapter receives the response list
                    // directly, nothing is kept in a field, and an empty result shows no toast.
                    Map<String, String> callLogTemp = ApiParams.buildCustomerLogListParams(customerId, null, null, null, null, null, null, null, null, null, null, null);
                    sendRequestWithBaseUrl(Method.POST, "/mobile/communication/queryCallLog", callLogTemp, QueryCallLog.class, new ApiCallback<QueryCallLog>() {
                        @Override
                        public void onSuccess(QueryCallLog newRecord) {
                            finishLoading();
                            if (newRecord.data != null && newRecord.data.logList != null && newRecord.data.logList.size() > 0) {
                                callLogAdapter.setData(newRecord.data.logList);
                                updateTabBadge(5, newRecord.data.totalCount);
                            }
                        }

                        @Override
                        public void onFailure(String cause) {
                            Logger2.showToast(cause);
                            finishLoading();
                        }
                    });
                    break;
                case 6://联系人
                    if (contactsList == null) {
                        contactsList = new ArrayList<>();
                    }
                    // Contacts are filtered only by the customer id; the same request also feeds
                    // the claim and upgrade dialogs.
                    Map<String, String> concatFilterParams = ApiParams.buildPhoneDepartmentParams(null, null, null, null, null, null, null, customerId, null, null);
                    sendRequestWithBaseUrl(Method.POST, "/mobile/trace/queryContactsProfile", concatFilterParams, QueryContactsProfile.class, new ApiCallback<QueryContactsProfile>() {
                        @Override
                        public void onSuccess(QueryContactsProfile newRecord) {
                            finishLoading();
                            if (newRecord.data != null && newRecord.data.profileList != null && newRecord.data.profileList.size() > 0) {
                                contactsList.clear();
                                contactsList.addAll(newRecord.data.profileList);
                                contactsAdapter.setData(contactsList);
                                updateTabBadge(6, newRecord.data.totalCount);
                            } else {
                                Logger2.showToast("查询数据为空");
                            }
                        }

                        @Override
                        public void onFailure(String cause) {
                            Logger2.showToast(cause);
                            finishLoading();
                        }
                    });
                    break;
                case 7://订单
                    if (orderList == null) {
                        orderList = new ArrayList<>();
                    }
                    // Orders are filtered only by the customer id.
                    Map<String, String> orderFilterParams = ApiParams.buildOrderSearchParams(null, null, null, null, null, null, null, null, null, null, null, null, customerId, null, null);
                    sendRequestWithBaseUrl(Method.POST, "/mobile/trace/queryOrderProfile", orderFilterParams, QueryOrderProfile.class, new ApiCallback<QueryOrderProfile>() {
                        @Override
                        public void onSuccess(QueryOrderProfile newRecord) {
                            finishLoading();
                            if (newRecord.data != null && newRecord.data.profileList != null && newRecord.data.profileList.size() > 0) {
                                orderList.clear();
                                orderList.addAll(newRecord.data.profileList);
                                orderAdapter.setData(orderList);
                                updateTabBadge(7, newRecord.data.totalCount);
                            } else {
                                Logger2.showToast("查询数据为空");
                            }
                        }

                        @Override
                        public void onFailure(String cause) {
                            Logger2.showToast(cause);
                            finishLoading();
                        }
                    });
                    break;
                case 8://授信
                    if (creditApplyList == null) {
                        creditApplyList = new ArrayList<>();
                    }
                    // Credit applications are filtered only by the customer id.
                    Map<String, String> creditFilterParams = ApiParams.buildTicketListParams(null, null, null, null, customerId, null, null, null, null, null);
                    sendRequestWithBaseUrl(Method.POST, "/mobile/trace/queryCreditApplyProfile", creditFilterParams, QueryCreditApplyProfile.class, new ApiCallback<QueryCreditApplyProfile>() {
                        @Override
                        public void onSuccess(QueryCreditApplyProfile newRecord) {
                            finishLoading();
                            // This case also checks the response itself for null before reading
                            // its data.
                            if (newRecord != null && newRecord.data != null && newRecord.data.profileList != null && newRecord.data.profileList.size() > 0) {
                                updateTabBadge(8, newRecord.data.totalCount);
                                creditApplyList.clear();
                                creditApplyList.addAll(newRecord.data.profileList);
                                creditAdapter.setData(creditApplyList);
                            } else {
                                Logger2.showToast("查询数据为空");
                            }
                        }

                        @Override
                        public void onFailure(String cause) {
                            Logger2.showToast(cause);
                            finishLoading();
                        }
                    });
                    break;
                case 9://变更记录
                    if (customerLogList == null) {
                        customerLogList = new ArrayList<>();
                    }
                    try {
                        // buildSaleLogParams can throw ParamMissingException, whose handler below
                        // still ends loading.
                        Map<String, String> changeRecordFilterParams = ApiParams.buildSaleLogParams(customerId, 0, 1000);
                        postRequest("/mobile/trace/querySaleLog", changeRecordFilterParams, QueryCustomerLog.class, new ApiCallback<QueryCustomerLog>() {
                            @Override
                            public void onSuccess(QueryCustomerLog newRecord) {
                                finishLoading();
                                if (newRecord != null && newRecord.data != null && newRecord.data.querySaleLogList != null && newRecord.data.querySaleLogList.size() > 0) {
                                    // The badge counts the returned rows, not a server total. The
                                    // change log is page 1 in the two-tab layout and page 9
                                    // otherwise.
                                    if (isHighSeaMode) {
                                        updateTabBadge(1, newRecord.data.querySaleLogList.size());
                                    } else {
                                        updateTabBadge(9, newRecord.data.querySaleLogList.size());
                                    }
                                    customerLogList.clear();
                                    customerLogList.addAll(newRecord.data.querySaleLogList);
                                    customerLogAdapter.setData(customerLogList);
                                } else {
                                    Logger2.showToast("查询数据为空");
                                }
                            }

                            @Override
                            public void onFailure(String cause) {
                                Logger2.showToast(cause);
                                finishLoading();
                            }
                        });
                    } catch (ApiParams.ParamMissingException e) {
                        finishLoading();
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Rebuilds titles, lists, adapters and a new pager adapter each time a full detail load
     * finishes; any earlier lists and adapters are replaced.
     */
    private synchronized void setupTabs(boolean isHighSeaMode) {
        if (isHighSeaMode) {

            ibt_add.setVisibility(View.GONE);
            // Two-tab high-sea layout: page 0 sale records, page 1 change log.
            tabTitles = new String[]{
                    "销售记录",
                    "变更记录"
            };
            tabViews = new ListView[tabTitles.length];
            // Adapters are created inline and also stored in their fields, so loadTabData and the
            // detail callbacks can reach them by name.
            BaseListAdapter[] adapters = new BaseListAdapter[]{
                    saleAdapter = new SaleRecordAdapter(context),
                    customerLogAdapter = new CustomerLogAdapter(context)
            };
            saleAdapter.contactMode = true;

            for (int i = 0; i < tabViews.length; i++) {
                // Only the sale list gets a gray divider 2 px high; the change log has none.
                if (i == 0) {
                    tabViews[i] = new ListView(context);
                    tabViews[i].setDivider(getResources().getDrawable(R.color.gray));
                    tabViews[i].setDividerHeight(2);
                    tabViews[i].setAdapter(adapters[i]);
                } else {
                    tabViews[i] = new ListView(context);
                    tabViews[i].setDivider(null);
                    tabViews[i].setAdapter(adapters[i]);
                }
            }

            // setupWithViewPager creates tabs from the pager adapter, which supplies no titles, so
            // the loop below gives each tab its text, 0 over the title.
            vpCustomerHomeContent.setAdapter(new CustomerHomePagerAdapter());
            tabLayoutCustomerHomeTabBar.setupWithViewPager(vpCustomerHomeContent);
            for (int i = 0; i < tabLayoutCustomerHomeTabBar.getTabCount(); i++) {
                updateTabBadge(i, 0);
            }
        } else {
            ibt_add.setVisibility(View.VISIBLE);
            // Ten-tab layout; the positions here are the indexes used by loadTabData, the push
            // events and the badge calls.
            tabTitles = new String[]{
                    "维护记录",
                    "跟进记录",
                    "商机",
                    "退租预测",
                    "销售记录",
                    "通话记录",
                    "联系人",
                    "订单",
                    "授信",
                    "变更记录"
            };
            tabViews = new ListView[tabTitles.length];
            // Array order must match tabTitles, because page i shows adapters[i].
            BaseListAdapter[] adapters = new BaseListAdapter[]{
                    maintainAdapter = new MaintainRecordAdapter(context),
                    followAdapter = new FollowRecordAdapter(context),
                    businessAdapter = new BusinessRecordAdapter(context),
                    leaseBackAdapter = new LeasebackRecordAdapter(context),
                    saleAdapter = new SaleRecordAdapter(context),
                    callLogAdapter = new CallLogListAdapter(context, tv_title),
                    contactsAdapter = new ContactCallAdapter(context, tv_title),
                    orderAdapter = new OrderListAdapter(context),
                    creditAdapter = new CreditAdapter(context),
                    customerLogAdapter = new CustomerLogAdapter(context)
            };
            maintainAdapter.contactMode = true;
            saleAdapter.contactMode = true;
            // The call log hides customer names since every row belongs to this customer.
            callLogAdapter.setShowCustomerName(false);
            orderAdapter.showOrderId = true;

            // Every ten-tab list has no divider.
            for (int i = 0; i < tabViews.length; i++) {
                tabViews[i] = new ListView(context);
                tabViews[i].setDivider(null);
                tabViews[i].setAdapter(adapters[i]);
            }

            // A new pager adapter is set on each rebuild so the pager drops the old lists.
            vpCustomerHomeContent.setAdapter(new CustomerHomePagerAdapter());
            tabLayoutCustomerHomeTabBar.setupWithViewPager(vpCustomerHomeContent);
            for (int i = 0; i < tabLayoutCustomerHomeTabBar.getTabCount(); i++) {
                updateTabBadge(i, 0);
            }
        }
    }

    /**
     * A full request (isSimple false) also builds the tabs and loads maintenance records and all
     * badge counts, or sale records and the change log in the two-tab layout. A simple one
     * refreshes only the header. A null data payload is passed to
     * onFailure with an empty cause, which shows the generic message.
     */
    private void loadCustomerDetail(boolean isSimple) {
        // Sent for the ten-tab detail by customer id; buildCustomerRequiredParams can throw when
        // the id is missing.
        try {
            sendRequestWithBaseUrl(Method.GET, "/mobile/trace/getCustomerDetail", ApiParams.buildCustomerRequiredParams(customerId), GetCustomerDetail.class, new ApiCallback<GetCustomerDetail>() {
                @Override
                public void onSuccess(GetCustomerDetail newRecord) {
                    // Stored before the null check, so a null payload also clears customerDetail
                    // and the next load is a full one again.
                    customerDetail = newRecord.data;
                    if (customerDetail != null) {
                        tvCustomerHomeName.setText(customerDetail.name);
                        tvCustomerHomeStatus.setText(customerDetail.statusName);
                        // An empty owner name hides the owner row but keeps its space.
                        if (TextUtils.isEmpty(customerDetail.userName)) {
                            xinqian_layout.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(xinqian_layout, View.INVISIBLE);
                        } else {
                            tvCustomerHomeUserName.setText(customerDetail.userName);
                            xinqian_layout.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(xinqian_layout, View.VISIBLE);
                        }
                        // Group accounts are checked first, then finished deals with statusId 3,
                        // then the stage. So a group account is never put in the two-tab layout
                        // here, and statusId must be non-null for any non-group customer.
                        if (customerDetail.isGroup != null && "1".equals(customerDetail.isGroup)) {
                            tv_customer_home_position.setText("集团账户");
                            isHighSeaMode = false;
                        } else if (customerDetail.statusId.shortValue() == 3) {
                            tv_customer_home_position.setText("成单客户");
                            isHighSeaMode = false;
                        } else if (customerDetail.phase != null) {// 阶段
                            if (customerDetail.phase.intValue() == CustomerStage.HIGH_SEA.getCode()) {
                                isHighSeaMode = true;
                                ibt_add.setVisibility(View.GONE);
                            } else {
                                isHighSeaMode = false;
                            }
                            // The label is found by scanning CustomerStage for the matching code;
                            // no match keeps the old text.
                            CustomerStage[] values = CustomerStage.values();
                            for (CustomerStage value : values) {
                                if (value.getCode() == customerDetail.phase.intValue()) {
                                    tv_customer_home_position.setText(value.getLabel());
                                }
                            }
                        }

                        // An empty address shows the placeholder that navigation checks for.
                        if (!TextUtils.isEmpty(customerDetail.address)) {
                            company_address.setText(customerDetail.address);
                        } else {
                            company_address.setText(getResources().getString(R.string.customer_address));
                        }
                        // Only keyPoint 1 shows the key-customer mark; null or any other value
                        // hides it.
                        if (customerDetail.keyPoint != null && customerDetail.keyPoint.intValue() == 1) {
                            tv_customer_stresscustomer.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(tv_customer_stresscustomer, View.VISIBLE);
                        } else {
                            tv_customer_stresscustomer.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(tv_customer_stresscustomer, View.GONE);
                        }
                        // Floor text comes from buildingName; only the high-sea detail hides this
                        // row.
                        tv_customer_home_floortx.setText(customerDetail.buildingName);

                        // May close the screen when another user now owns a claimed customer; the
                        // code below still runs in that call.
                        updateHighSeaState(customerDetail.userId, customerDetail.userName);
                        // Simple refreshes skip this block, keeping the tabs and adapters built
                        // earlier.
                        if (!isSimple) {
                            setupTabs(isHighSeaMode);
                            if (isHighSeaMode) {
                                // In the two-tab layout, sale records and the change log fill both
                                // pages.
                                loadSaleAndTagData(true);
                            } else {
                                // In the ten-tab layout, maintenance records fill page 0 and one
                                // request sets every badge.
                                loadMaintainRecords();
                            }
                        }
                        // Runs on every success, full or simple.
                        refreshFrozenTip(customerDetail.customerLineBo);
                    } else {//对象为空,服务异常或者其它
                        // The empty cause shows the generic failure message.
                        onFailure("");
                    }
                    // Ends loading after both branches; the null branch has already ended it once
                    // through onFailure.
                    finishLoading();
                }

                @Override
                public void onFailure(String cause) {
                    // A cause equal to isHighSea opens the blocking dialog that only leaves the
                    // screen.
                    if ("isHighSea".equals(cause)) {
                        showHighSeaDialog();
                    } else {
                        Logger2.showToast(TextUtils.isEmpty(cause) ? "客户信息获取失败" : cause);
                    }
                    finishLoading();
                }
            });
        } catch (ApiParams.ParamMissingException e) {
            // A missing id ends loading and shows a toast; no request is sent.
            finishLoading();
            e.printStackTrace();
            ToastUtil.showToast("必填参数不能为空!");
        }
    }

    /**
     * Fills the header from the high-sea endpoint. The layout is always the two-tab one, the add
     * button is hidden and the floor row removed; a null payload reports the server's message.
     */
    private void loadHighSeaDetail(boolean isSimple) {
        try {
            sendRequestWithBaseUrl(Method.POST, "/mobile/trace/getHighseaDetail", ApiParams.buildCustomerParams(customerId), GetCustomerDetail.class, new ApiCallback<GetCustomerDetail>() {
                @Override
                public void onSuccess(GetCustomerDetail newRecord) {
                    customerDetail = newRecord.data;
                    if (customerDetail != null) {
                        tvCustomerHomeName.setText(customerDetail.name);
                        tvCustomerHomeStatus.setText(customerDetail.statusName);
                        if (TextUtils.isEmpty(customerDetail.userName)) {
                            xinqian_layout.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(xinqian_layout, View.GONE);
                        } else {
                            tvCustomerHomeUserName.setText(customerDetail.userName);
                            xinqian_layout.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(xinqian_layout, View.VISIBLE);
                        }
                        // The stage label is fixed to 公海 regardless of the response.
                        tv_customer_home_position.setText("公海");
                        isHighSeaMode = true;
                        ibt_add.setVisibility(View.GONE);
                        // collected picks the collect button's state; only the not-collected
                        // branch gives it a listener.
                        if (customerDetail.collected) {
                            shoucang_submit.setText("已收藏");
                            shoucang_submit.setClickable(false);
                        } else {
                            shoucang_submit.setText("收藏");
                            shoucang_submit.setOnClickListener(CustomerHomeActivity.this);
                        }

                        // Uses registerAddress rather than address, with the same placeholder
                        // fallback.
                        if (!TextUtils.isEmpty(customerDetail.registerAddress)) {
                            company_address.setText(customerDetail.registerAddress);
                        } else {
                            company_address.setText(getResources().getString(R.string.customer_address));
                        }
                        floor_layout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(floor_layout, View.GONE);

                        // Runs the owner check, which may close the screen if someone else has
                        // claimed the customer.
                        updateHighSeaState(customerDetail.userId, customerDetail.userName);
                        if (!isSimple) {
                            setupTabs(isHighSeaMode);
                            loadSaleAndTagData(true);
                        }
                        // Loading ends before the frozen-tip update, the reverse of the ten-tab
                        // callback.
                        finishLoading();
                        refreshFrozenTip(customerDetail.customerLineBo);
                    } else {//对象为空,服务异常或者其它
                        // Passes the server's message as the cause, so the toast shows it.
                        onFailure(newRecord.message);
                        finishLoading();
                    }
                }

                @Override
                public void onFailure(String cause) {
                    showToast(cause);
                    finishLoading();
                }
            });
        } catch (ApiParams.ParamMissingException e) {
            finishLoading();
            e.printStackTrace();
            ToastUtil.showToast("必填参数不能为空!");
        }
    }

    private void refreshFrozenTip(GetCustomerDetail.CustomerLine line) {
        // Updates the customer-line row first, since it reads customerDetail and the line.
        refreshCustomerLine(line);

        ViewGroup.LayoutParams params;
        // The tip and the 165 dp header need a line with a phase name and frozenStatus 1, in
        // either layout; otherwise the tip goes and the header returns to 140 dp. Example:
        // frozenStatus 0, or a null line, gives 140 dp.
        if ((isHighSeaMode && line != null && !TextUtils.isEmpty(line.customerLinePhaseName) && line.frozenStatus != null && line.frozenStatus == 1)//公海
                || (line != null && !TextUtils.isEmpty(line.customerLinePhaseName) && line.frozenStatus != null && line.frozenStatus == 1)) {
            tv_tip_update.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_tip_update, View.VISIBLE);
            tv_tip_update.setText(getString(R.string.follow_up_tip_info));
            params = rl_customer_home_head.getLayoutParams();
            // dpToPx converts for the screen density; 165 dp at density 2 is 330 px.
            params.height = DensityUtils.dpToPx(165);
            rl_customer_home_head.setLayoutParams(params);
        } else {
            tv_tip_update.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_tip_update, View.GONE);
            params = rl_customer_home_head.getLayoutParams();
            params.height = DensityUtils.dpToPx(140);
            rl_customer_home_head.setLayoutParams(params);
        }
    }

    private void refreshCustomerLine(GetCustomerDetail.CustomerLine line) {
        // Scene-sale customers label the row 客户线: and show the line's phase name; others label it
        // 连接线: and show customerConnectPhaseName.
        boolean isSceneSale = isSceneSaleCustomer();
        tvClues.setText(isSceneSale ? "客户线:" : "连接线:");
        String linePhase = null;
        if (isSceneSale && line != null) {
            linePhase = line.customerLinePhaseName;
        } else if (!isSceneSale && customerDetail != null) {
            linePhase = customerDetail.customerConnectPhaseName;
        }
        // An empty or missing phase shows 暂无.
        linePhase = TextUtils.isEmpty(linePhase) ? "暂无" : linePhase;
        tv_customer_home_lineposition.setText(linePhase);

        // The row is visible for scene-sale customers or those with statusId 3. Example: a plain
        // customer with statusId 1 hides it. statusId must be non-null once the detail has loaded.
        boolean isSucceedPlat = customerDetail != null && customerDetail.statusId.shortValue() == 3;
        int visiblility = isSceneSale || isSucceedPlat ? View.VISIBLE : View.GONE;
        tvClues.setVisibility(visiblility);
        VdsAgent.onSetViewVisibility(tvClues, visiblility);
        tv_customer_home_lineposition.setVisibility(visiblility);
        VdsAgent.onSetViewVisibility(tv_customer_home_lineposition, visiblility);
    }

    /**
     * Loads sale records into page 0, then either the change log or the counts for all ten tabs,
     * as separate requests that each end loading. The sale badge here counts returned rows, and an
     * empty result changes nothing and shows no toast.
     */
    private void loadSaleAndTagData(boolean withCustomerLog) {
        if (saleRecords == null) {
            saleRecords = new ArrayList<>();
        }
        // Same filter as the sale records case in loadTabData.
        Map<String, String> saleRecordFilterParams = ApiParams.buildSaleRecordListParams(null, null, customerId, null, null, null, null, null, null, 0, 1000);
        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/querySaleRecordProfile", saleRecordFilterParams, QuerySaleRecordProfile.class, new ApiCallback<QuerySaleRecordProfile>() {
            @Override
            public void onSuccess(QuerySaleRecordProfile newRecord) {
                finishLoading();
                if (newRecord.data != null && newRecord.data.profileList != null && newRecord.data.profileList.size() > 0) {
                    saleRecords.clear();
                    saleRecords.addAll(newRecord.data.profileList);
                    saleAdapter.setData(saleRecords);
                    // The badge counts the rows returned, not a server total.
                    updateTabBadge(0, newRecord.data.profileList.size());
                }
            }

            @Override
            public void onFailure(String cause) {
                finishLoading();
                Logger2.showToast(cause);
            }
        });
        // withCustomerLog fetches the change log; an empty or failed result ends loading quietly.
        if (withCustomerLog) {
            if (customerLogList == null) {
                customerLogList = new ArrayList<>();
            }
            try {
                Map<String, String> changeRecordFilterParams = ApiParams.buildSaleLogParams(customerId, 0, 1000);
                postRequest("/mobile/trace/querySaleLog", changeRecordFilterParams, QueryCustomerLog.class, new ApiCallback<QueryCustomerLog>() {
                    @Override
                    public void onSuccess(QueryCustomerLog newRecord) {
                        finishLoading();
                        if (newRecord == null || newRecord.data == null || newRecord.data.querySaleLogList == null || newRecord.data.querySaleLogList.size() <= 0) {
                            return;
                        }
                        // In the two-tab layout the change log is page 1.
                        if (isHighSeaMode) {
                            updateTabBadge(1, newRecord.data.querySaleLogList.size());
                        } else {
                            updateTabBadge(6, newRecord.data.querySaleLogList.size());
                        }
                        customerLogList.clear();
                        customerLogList.addAll(newRecord.data.querySaleLogList);
                        // The change log adapter is null-checked here, unlike the sale adapter
                        // above.
                        if (customerLogAdapter != null) {
                            customerLogAdapter.setData(customerLogList);
                        }
                    }

                    @Override
                    public void onFailure(String cause) {
                        finishLoading();
                    }
                });
            } catch (ApiParams.ParamMissingException e) {
                finishLoading();
                e.printStackTrace();
            }
        } else {
            // Without the change log, one request returns counts for all ten tabs; a null count
            // shows as 0.
            try {
                sendRequestWithBaseUrl(Method.POST, "/mobile/trace/customerDetailTagNum", ApiParams.buildCustomerRequiredParams(customerId), CustomerDetailTagNum.class, new ApiCallback<CustomerDetailTagNum>() {
                    @Override
                    public void onSuccess(CustomerDetailTagNum newRecord) {
                        finishLoading();
                        if (newRecord.data != null) {
                            updateTabBadge(0, newRecord.data.maintenanceRecordNum);
                            updateTabBadge(1, newRecord.data.customerLineRecordNum);
                            updateTabBadge(2, newRecord.data.businessRecordCount);
                            updateTabBadge(3, newRecord.data.leasebackRecordCount);
                            updateTabBadge(4, newRecord.data.saleRecordNum);
                            updateTabBadge(5, newRecord.data.callLogNum);
                            updateTabBadge(6, newRecord.data.customerContactsNum);
                            updateTabBadge(7, newRecord.data.orderNum);
                            updateTabBadge(8, newRecord.data.creditApplyNum);
                            updateTabBadge(9, newRecord.data.customerLogNum);
                        }
                    }

                    @Override
                    public void onFailure(String cause) {
                        finishLoading();
                        Logger2.showToast(cause);
                    }
                });
            } catch (ApiParams.ParamMissingException e) {
                finishLoading();
                e.printStackTrace();
            }
        }
    }

    private boolean isSceneSaleCustomer() {
        // Any positive customerIsSceneSale counts; false while the detail is missing.
        return customerDetail != null && customerDetail.customerIsSceneSale > 0;
    }

    /**
     * Fills page 0 of the ten-tab layout and all badge counts with two requests sent one after the
     * other. Both write badge 0, first as the returned row count and then as maintenanceRecordNum,
     * so the value shown is whichever response arrives last. Each callback ends loading.
     */
    private void loadMaintainRecords() {
        if (maintainRecordList == null) {
            maintainRecordList = new ArrayList<>();
        }
        // Filtered by the signed-in user's id as in the maintenance case of loadTabData.
        Long userId = PrefsCache.getLongDefault(context, "user_id");
        Map<String, String> maintainFilterParams = ApiParams.buildCustomerUserPageParams(customerId, 1, 1000, userId);
        sendRequestWithBaseUrl(Method.GET, "/mobile/maintenance/queryListByParam", maintainFilterParams, QueryMaintainRecordProfile.class, new ApiCallback<QueryMaintainRecordProfile>() {
            @Override
            public void onSuccess(QueryMaintainRecordProfile newRecord) {
                finishLoading();
                // An empty result keeps the old rows and shows no toast.
                if (newRecord.data == null || newRecord.data.data == null || newRecord.data.data.size() <= 0) {
                    return;
                }
                maintainRecordList.clear();
                maintainRecordList.addAll(newRecord.data.data);
                maintainAdapter.setData(maintainRecordList);
                updateTabBadge(0, newRecord.data.data.size());
            }

            @Override
            public void onFailure(String cause) {
                finishLoading();
                Logger2.showToast(cause);
            }
        });
        try {
            // One request returns every badge count for the ten-tab layout.
            sendRequestWithBaseUrl(Method.POST, "/mobile/trace/customerDetailTagNum", ApiParams.buildCustomerRequiredParams(customerId), CustomerDetailTagNum.class, new ApiCallback<CustomerDetailTagNum>() {
                @Override
                public void onSuccess(CustomerDetailTagNum newRecord) {
                    finishLoading();
                    // A null payload leaves the badges as they were.
                    if (newRecord.data == null) {
                        return;
                    }
                    updateTabBadge(0, newRecord.data.maintenanceRecordNum);
                    updateTabBadge(1, newRecord.data.customerLineRecordNum);
                    updateTabBadge(2, newRecord.data.businessRecordCount);
                    updateTabBadge(3, newRecord.data.leasebackRecordCount);
                    updateTabBadge(4, newRecord.data.saleRecordNum);
                    updateTabBadge(5, newRecord.data.callLogNum);
                    updateTabBadge(6, newRecord.data.customerContactsNum);
                    updateTabBadge(7, newRecord.data.orderNum);
                    updateTabBadge(8, newRecord.data.creditApplyNum);
                    updateTabBadge(9, newRecord.data.customerLogNum);
                }

                @Override
                public void onFailure(String cause) {
                    finishLoading();
                    Logger2.showToast(cause);
                }
            });
        } catch (ApiParams.ParamMissingException e) {
            finishLoading();
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the menu's items on every open from the customer's state, the user's right id list
     * and the flags, sizes the popup to 50 dp per item and shows it from the add button with the
     * window dimmed. Items are string resource ids, which also serve as the click keys.
     */
    private void showAddMenu() {
        if (addPopup == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            addPopupView = inflater.inflate(R.layout.add_new_popupwindow, null);
            // The 138 dp height given here is replaced below by the item count.
            addPopup = new AnchoredPopupWindow(this, addPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ContextUtil.dp2px(138));
        }
        // Restores full window alpha whenever the popup closes.
        addPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        ListView listView = (ListView) addPopupView.findViewById(R.id.pop_list);
        BaseListAdapter<Integer> adapter = new CustomerToolsAdapter(CustomerHomeActivity.this);
        List<Integer> itemTemps = new ArrayList<>();
        // Right ids come as one stored string; contains tests each required id as a substring.
        String usrRightIds = PrefsCache.getString(context, "user_userRightIdList", "");
        String addBusiStr = "";
        String addCustomerSuccessStr = "";
        // Statuses 1, 2 and 3 pick the same pair of right ids; status 0 and any other value leave
        // both strings empty.
        switch (CommonUtils.getServerUrlStatus(context)) {
            case 1:
                addBusiStr = "90205075";
                addCustomerSuccessStr = "90205076";
                break;
            case 2:
                addBusiStr = "90205075";
                addCustomerSuccessStr = "90205076";
                break;
            case 3:
                addBusiStr = "90205075";
                addCustomerSuccessStr = "90205076";
                break;
            case 0:
                addBusiStr = "";
                addCustomerSuccessStr = "";
                break;
            default:
                break;
        }
        if (!isHighSea) {
            // customerDetail is non-null here because onClick opens the menu only after the detail
            // has loaded.
            Long userId = PrefsCache.getLongDefault(context, "user_id");
            if (userId.equals(customerDetail.userId) || userId.equals(customerDetail.renewId)) {
                itemTemps.add(R.string.customer_home_add_followrecord);//操作者是跟进人或接替人时可加跟进记录
            }
        }
        if (!isHighSea) {
            // Finished deals, by statusId 3 or the ORDERD stage, get the maintenance, business and
            // lease-back items; other customers get the sale record item when the user holds its
            // right id. The stage is read only when statusId is not 3, so it must be non-null
            // then.
            if (customerDetail != null && (customerDetail.statusId.shortValue() == 3 || customerDetail.phase.intValue() == CustomerStage.ORDERD.getCode())) {//成单客户
                itemTemps.add(R.string.customer_home_add_mainscale);//维护记录
                itemTemps.add(R.string.customer_home_add_business);//商机
                itemTemps.add(R.string.customer_home_add_backrent_forecast);//退租预测
            } else if (usrRightIds.contains(addBusiStr)) {
                itemTemps.add(R.string.customer_home_add_scale);//销售记录
            }
        }
        if (usrRightIds.contains("30702") && !isHighSea) {//联系人:新增权限,没有就不加联系人
            itemTemps.add(R.string.customer_home_add_concat);//添加联系人
        }
        // Upgrading needs a stage from SALESLEAD up to, but not including, INTENTION, a statusId
        // other than 3 and the signed-in user as owner. Example: a customer at SALESLEAD with
        // statusId 1 qualifies when the user owns it, and not when someone else does.
        boolean canUpgradeLevel = customerDetail != null && customerDetail.phase != null && customerDetail.phase.intValue() >= CustomerStage.SALESLEAD.getCode() && customerDetail.phase.intValue() < CustomerStage.INTENTION.getCode() && customerDetail.statusId != null && customerDetail.statusId.intValue() != 3 && PrefsCache.getLongDefault(context, "user_id") == customerDetail.userId.longValue();

        if (canUpgradeLevel) {
            itemTemps.add(R.string.customer_home_add_level);//升级阶段
        }

        // The success case item needs its right id and a customer outside the high sea.
        if (usrRightIds.contains(addCustomerSuccessStr) && !isHighSea) {//存在新增成功案例权限
            itemTemps.add(R.string.customer_home_add_customersuccess);//新增成功案例
        }

        // Editing items appear only without limitEdit: high-sea customers get bind, others get
        // return-to-high-sea unless statusId is 3, plus the key-customer item under the conditions
        // below.
        if (!isLimitEdit) {
            if (isHighSea) {
                itemTemps.add(R.string.customer_home_add_bind);//绑定
            } else {
                if (customerDetail == null || customerDetail.statusId == null || customerDetail.statusId.shortValue() != 3) {
                    itemTemps.add(R.string.customer_home_add_back);//退回公海
                }
                //check标记重点客户(条件)
                if (customerDetail.keyPoint != null) {
                    // The key-customer item needs keyPoint 0, the INTENTION or CREDIT stage, a
                    // statusId other than 3 and the signed-in user as owner.
                    boolean isMainkeyPoint = customerDetail != null && customerDetail.phase != null && (customerDetail.phase.intValue() == CustomerStage.INTENTION.getCode() || customerDetail.phase.intValue() == CustomerStage.CREDIT.getCode()) && customerDetail.statusId != null && customerDetail.statusId.intValue() != 3 && PrefsCache.getLongDefault(context, "user_id") == customerDetail.userId.longValue();

                    if (customerDetail.keyPoint.intValue() == 0 && isMainkeyPoint) {//还没标记是重点客户的可以去标记
                        itemTemps.add(R.string.customer_home_add_stresscustomer);// 标记重点客户
                    }
                }
            }
        }

        adapter.setData(itemTemps);
        listView.setAdapter(adapter);
        // 50 dp per item; example: 4 items at density 3 give a popup 600 px high.
        addPopup.setHeight(itemTemps.size() * ContextUtil.dp2px(50));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The clicked item's string resource id picks the action.
                switch ((Integer) parent.getAdapter().getItem(position)) {
                    case R.string.customer_home_add_backrent_forecast:
                        addPopup.dismiss();
                        // Lease-back prediction gets the name and id only.
                        SurrenderPredictionActivity.start(context, customerDetail.name, customerDetail.id.longValue());
                        break;
                    case R.string.customer_home_add_followrecord:
                        addPopup.dismiss();
                        // Follow-up records also get the address.
                        AddFollowUpRecordActivity.start(context, customerDetail.name, customerDetail.address, customerDetail.id.longValue());
                        break;
                    case R.string.customer_home_add_mainscale:
                        // Maintenance records get the whole detail.
                        AddMaintainRecordActivity.start(context, customerDetail);
                        addPopup.dismiss();
                        break;
                    case R.string.customer_home_add_business:
                        addPopup.dismiss();
                        AddBusinessActivity.startWithCustomer(context, customerDetail.name, customerDetail.id.longValue());
                        break;
                    case R.string.customer_home_add_concat:
                        // Adding a contact passes the detail and the pager adapter class.
                        AddNewContactActivity.startWithCustomerDetail(CustomerHomeActivity.this, customerDetail, CustomerHomePagerAdapter.class);
                        addPopup.dismiss();
                        break;
                    case R.string.customer_home_add_scale:
                        // Sale records open for a result under request 10, which onActivityResult
                        // answers by reloading the sale tab when the editor returns 100 with data.
                        Intent intent3 = new Intent(context, AddEditSaleRecordActivity.class);
                        if (customerDetail != null) {
                            intent3.putExtra("customerDetail", customerDetail);
                            intent3.putExtra("customerName", customerDetail.name);
                            intent3.putExtra("customerId", customerDetail.id);
                            intent3.putExtra("requestClass", CustomerHomePagerAdapter.class);
                            startActivityForResult(intent3, 10);
                        } else {
                            intent3.putExtra("requestClass", CustomerHomePagerAdapter.class);
                            startActivityForResult(intent3, 10);
                        }
                        addPopup.dismiss();
                        break;
                    case R.string.customer_home_add_level://升级阶段
                        addPopup.dismiss();
                        // The upgrade flow starts from the current stage in upgradeLevel.
                        upgradeLevel();
                        break;
                    case R.string.customer_home_add_customersuccess://新增成功案例
                        // Success cases also use request 10, so a result of 100 reloads sale
                        // records.
                        Intent intent9 = new Intent(context, AddEditCustomerSuccessSaleActivity.class);
                        if (customerDetail != null) {
                            intent9.putExtra("customerDetail", customerDetail);
                            intent9.putExtra("customerName", customerDetail.name);
                            intent9.putExtra("customerId", customerDetail.id);
                            intent9.putExtra("requestClass", CustomerHomePagerAdapter.class);
                            startActivityForResult(intent9, 10);
                        } else {
                            intent9.putExtra("requestClass", CustomerHomePagerAdapter.class);
                            startActivityForResult(intent9, 10);
                        }
                        addPopup.dismiss();
                        break;
                    case R.string.customer_home_add_stresscustomer://标记重点客户
                        addPopup.dismiss();
                        showMarkKeyDialog();
                        break;
                    case R.string.customer_home_add_back://退回公海
                        addPopup.dismiss();
                        // Only asks for confirmation; the return itself starts from the popup's OK
                        // button.
                        showConfirmPopup("确定要回归公海?");
                        break;
                    case R.string.customer_home_add_bind://绑定
                        addPopup.dismiss();
                        // Binding takes the same path as the claim button.
                        CustomerLevelForm form = new CustomerLevelForm();
                        bindCustomer(form);
                        break;
                }
            }
        });
        // If the popup is already showing it stays open with the new items.
        if (!addPopup.isShowing()) {
            addPopup.toggleDropDown(ibt_add, 175, 12);
            // Dims the window while the menu is open; the dismiss listener restores it.
            setWindowAlpha(0.5f);
        }
    }

    private void showMarkKeyDialog() {
        // Opens a confirm dialog for marking a key customer. An existing fragment with the same
        // tag stops a second one; choice 1 confirms and calls markKeyCustomer with the current id.
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        UpdateDialogFragment prev = (UpdateDialogFragment) fm.findFragmentByTag("tag_dialog_fragment_update");
        if (prev != null) {
            return;
        }
        ft.addToBackStack(null);
        UpdateDialogFragment fragment = UpdateDialogFragment.newInstance("是否标记重点客户？", "点击确定按钮，即可将客户标记为重点客户，请确认", "确定", "取消");
        fragment.setListener((choose) -> {
            if (choose == 1 && customerId != null) {
                markKeyCustomer(customerId);
            }
        });
        // fragment.show commits the transaction under the tag and returns the commit id, which
        // VdsAgent also receives.
        VdsAgent.showDialogFragment(fragment, ft, "tag_dialog_fragment_update", fragment.show(ft, "tag_dialog_fragment_update"));
    }

    private void upgradeLevel() {
        // Builds the upgrade form from the current stage. SALESLEAD and BUSINESS_OPPORTUNITY let
        // the user pick a later stage first; KEY_PERSON goes straight to confirmation with
        // INTENTION as target and type SIX. Any other stage shows nothing.
        CustomerLevelForm form = new CustomerLevelForm();
        // The current stage is not shown in the dialogs that follow.
        form.setShowCurrentLevel(false);
        if (customerDetail.phase.intValue() == CustomerStage.SALESLEAD.getCode()) {
            form.setCrrentLevel(CustomerStage.SALESLEAD.getLabel());
            form.setCrrentLevelId(CustomerStage.SALESLEAD.getCode());
            fillLaterPhaseOptions(form);
            showSelectLevelDialog(form);
        } else if (customerDetail.phase.intValue() == CustomerStage.BUSINESS_OPPORTUNITY.getCode()) {
            form.setCrrentLevel(CustomerStage.BUSINESS_OPPORTUNITY.getLabel());
            form.setCrrentLevelId(CustomerStage.BUSINESS_OPPORTUNITY.getCode());
            fillLaterPhaseOptions(form);
            showSelectLevelDialog(form);
        } else if (customerDetail.phase.intValue() == CustomerStage.KEY_PERSON.getCode()) {
            form.setCrrentLevel(CustomerStage.KEY_PERSON.getLabel());
            form.setCrrentLevelId(CustomerStage.KEY_PERSON.getCode());
            form.setAfterLevel(CustomerStage.INTENTION.getLabel());
            form.setAfterLevelId(CustomerStage.INTENTION.getCode());
            form.setOptionId(UpgradeTarget.UPGRADE_TO_INTENTION.getCode());
            form.setLevelType(UpgradeType.UPGRADE_TYPE_SIX.getCode());
            showUpdateLevelDialog(form);
        }
    }

    private void showSelectLevelDialog(CustomerLevelForm customerLevelForm) {
        // Stage picker; the selection goes to upgradePhase, which sets the option id from the
        // chosen level type. A fragment already under this tag blocks a new one.
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        SelectLevelDialogFragment prev = (SelectLevelDialogFragment) fm.findFragmentByTag("tag_dialog_fragment_selectlevel");
        if (prev != null) {
            return;
        }
        ft.addToBackStack(null);
        SelectLevelDialogFragment fragment = SelectLevelDialogFragment.newInstance(customerLevelForm);
        fragment.setListener(new SelectLevelDialogFragment.OnLevelSelectedListener() {
            @Override
            public void onLevelSelected(CustomerLevelForm customerLevelForm) {
                upgradePhase(customerLevelForm);
            }
        });
        VdsAgent.showDialogFragment(fragment, ft, "tag_dialog_fragment_selectlevel", fragment.show(ft, "tag_dialog_fragment_selectlevel"));
    }

    private void upgradePhase(CustomerLevelForm form) {
        // Maps the level type to an option id. Types TWO to FIVE load the contacts, and the
        // confirm dialog opens from that callback, hence the early returns; ONE and SIX open it
        // directly. Type FOUR gets no upgrade-type list, and an unknown type does nothing.
        if (form.getLevelType() == UpgradeType.UPGRADE_TYPE_ONE.getCode()) {
            form.setOptionId(UpgradeTarget.UPGRADE_TO_BUSINESS_OPPORTUNITY.getCode());
            fillUpgradeTypes(form);
        } else if (form.getLevelType() == UpgradeType.UPGRADE_TYPE_TWO.getCode()) {
            form.setOptionId(UpgradeTarget.UPGRADE_TO_KEY_PERSON.getCode());
            fillUpgradeTypes(form);
            loadContactsForUpdateLevel(form);
            return;
        } else if (form.getLevelType() == UpgradeType.UPGRADE_TYPE_THREE.getCode()) {
            form.setOptionId(UpgradeTarget.UPGRADE_TO_INTENTION.getCode());
            fillUpgradeTypes(form);
            loadContactsForUpdateLevel(form);
            return;
        } else if (form.getLevelType() == UpgradeType.UPGRADE_TYPE_FOUR.getCode()) {
            form.setOptionId(UpgradeTarget.UPGRADE_TO_KEY_PERSON.getCode());
            loadContactsForUpdateLevel(form);
            return;
        } else if (form.getLevelType() == UpgradeType.UPGRADE_TYPE_FIVE.getCode()) {
            form.setOptionId(UpgradeTarget.UPGRADE_TO_INTENTION.getCode());
            fillUpgradeTypes(form);
            loadContactsForUpdateLevel(form);
            return;
        } else if (form.getLevelType() == UpgradeType.UPGRADE_TYPE_SIX.getCode()) {
            form.setOptionId(UpgradeTarget.UPGRADE_TO_INTENTION.getCode());
        } else {
            return;
        }

        showUpdateLevelDialog(form);
    }

    // 先加载联系人下拉数据,再弹出升级确认框
    private void loadContactsForUpdateLevel(CustomerLevelForm form) {
        // Uses the same contact query as the contacts tab, then turns the result into the form's
        // contact picker.
        showLoadingDialog("正在加载数据",false);
        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/queryContactsProfile", ApiParams.buildPhoneDepartmentParams(null, null, null, null, null, null, null, customerId, null, null), QueryContactsProfile.class, new ApiCallback<QueryContactsProfile>() {
            @Override
            public void onSuccess(QueryContactsProfile newRecord) {
                dismissLoadingDialog();
                // An empty contact list stops the upgrade with a toast.
                if (newRecord == null || newRecord.data == null || newRecord.data.profileList == null || newRecord.data.profileList.size() <= 0) {
                    Logger2.showToast("联系人数据获取失败请重试");
                    return;
                }
                ArrayList<String> conctStr = new ArrayList<>();
                ArrayList<Integer> conctId = new ArrayList<>();
                for (QueryContactsProfile.ContactsProfile pb : newRecord.data.profileList) {
                    conctStr.add(pb.name);
                    // Each id goes through its decimal string into an Integer for the picker.
                    conctId.add(Integer.parseInt("" + pb.id));
                }
                // A single contact is repeated, so the picker receives two equal entries; example:
                // [A] becomes [A, A], and the id list follows the same rule.
                if (conctStr.size() == 1) {
                    conctStr.add(conctStr.get(0));
                }
                if (conctId.size() == 1) {
                    conctId.add(conctId.get(0));
                }
                form.setConctDropDownStr(conctStr);
                form.setConctDropDownId(conctId);
                // The confirm dialog opens only after the contacts have loaded.
                showUpdateLevelDialog(form);
            }

            @Override
            public void onFailure(String cause) {
                Logger2.showToast(cause);
                dismissLoadingDialog();
            }
        });
    }

    private void showClaimLevelDialog(CustomerLevelForm form) {
        // Claim dialog for a high-sea customer; confirming passes the filled form to
        // claimCustomer. It checks and uses the same tag string as the stage picker, so an open
        // picker also blocks it.
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ClaimLevelDialogFragment prev = (ClaimLevelDialogFragment) fm.findFragmentByTag("tag_dialog_fragment_selectlevel");
        if (prev != null) {
            return;
        }
        ft.addToBackStack(null);
        ClaimLevelDialogFragment fragment = ClaimLevelDialogFragment.newInstance(form);
        fragment.setListener(new ClaimLevelDialogFragment.ConfirmListener() {
            @Override
            public void onClaimLevelConfirmed(CustomerLevelForm formData) {
                claimCustomer(formData);
            }
        });
        VdsAgent.showDialogFragment(fragment, ft, "tag_dialog_fragment_selectlevel", fragment.show(ft, "tag_dialog_fragment_selectlevel"));
    }

    private void showUpdateLevelDialog(CustomerLevelForm customerLevelForm) {
        // Final upgrade confirmation; confirming sends the form to modifyCustomerPhase. A fragment
        // under this tag blocks a second one.
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        UpdateLevelDialogFragment prev = (UpdateLevelDialogFragment) fm.findFragmentByTag("tag_dialog_fragment_addlevel");
        if (prev != null) {
            return;
        }
        ft.addToBackStack(null);
        UpdateLevelDialogFragment fragment = UpdateLevelDialogFragment.newInstance(customerLevelForm);
        fragment.setListener(new UpdateLevelDialogFragment.LevelUpdateListener() {
            @Override
            public void onConfirm(CustomerLevelForm customerLevelForm) {
                modifyCustomerPhase(customerLevelForm);
            }
        });
        VdsAgent.showDialogFragment(fragment, ft, "tag_dialog_fragment_addlevel", fragment.show(ft, "tag_dialog_fragment_addlevel"));
    }

    private void markKeyCustomer(Long customerId) {
        // Posts the key-customer mark. On success keyPoint becomes 1 locally and the mark shows,
        // so the add menu stops offering the item without a reload.
        showLoadingDialog("正在加载数据",false);
        NetController.postWithEvent("/mobile/trace/keyCustomers", ApiParams.buildCustomerLinkParams(customerId), CommonResponse.class, new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse commonResponse) {
                dismissLoadingDialog();
                Logger2.toast(context, "标记成功!");
                customerDetail.keyPoint = 1;
                tv_customer_stresscustomer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tv_customer_stresscustomer, View.VISIBLE);
            }

            @Override
            public void onFailure(String cause) {
                dismissLoadingDialog();
                Logger2.toast(context, "操作失败:" + cause);
            }
        });
    }

    private void modifyCustomerPhase(CustomerLevelForm customerLevelForm) {
        // Sends the chosen business option, contact id and name, target stage, signed-in user and
        // option id.
        showLoadingDialog("正在加载数据",false);
        Long userId = PrefsCache.getLongDefault(context, "user_id");
        Integer bussSelectId = customerLevelForm.getBussSelectId();
        Integer conctSelectId = customerLevelForm.getConctSelectId();
        String contactName = customerLevelForm.getConctSelectValue();

        NetController.postWithEvent("/mobile/trace/modifyCustomerPhase", ApiParams.buildConditionParams(bussSelectId, customerLevelForm.getBusinessOpport(), conctSelectId, customerId, contactName, customerLevelForm.getAfterLevelId(), userId, customerLevelForm.getOptionId()), CommonResponse.class, new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse commonResponse) {
                dismissLoadingDialog();
                // The server message is shown on success either way.
                Logger2.toast(context, commonResponse.message);
                // Unless the message mentions 升级审核, the upgrade counts as done and the header
                // label and local stage move to the target at once. The message must be non-null
                // here.
                if (!commonResponse.message.contains("升级审核")) {
                    tv_customer_home_position.setText(customerLevelForm.getAfterLevel());
                    customerDetail.phase = customerLevelForm.getAfterLevelId();
                }
            }

            @Override
            public void onFailure(String cause) {
                dismissLoadingDialog();
                Logger2.toast(context, "操作失败:" + cause);
            }
        });
    }

    private void bindCustomer(CustomerLevelForm form) {
        // First step of claiming: loads the contacts, fills the contact, stage and upgrade-type
        // pickers, then opens the claim dialog.
        showLoadingDialog("正在加载数据",true);
        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/queryContactsProfile", ApiParams.buildPhoneDepartmentParams(null, null, null, null, null, null, null, customerId, null, null), QueryContactsProfile.class, new ApiCallback<QueryContactsProfile>() {
            @Override
            public void onSuccess(QueryContactsProfile newRecord) {
                dismissLoadingDialog();
                // Unlike the upgrade path, an empty contact list still opens the dialog; only a
                // missing list stops it.
                if (newRecord == null || newRecord.data == null || newRecord.data.profileList == null) {
                    Logger2.showToast("联系人数据获取失败请重试");
                    return;
                }
                ArrayList<String> conctStr = new ArrayList<>();
                ArrayList<Integer> conctId = new ArrayList<>();
                for (QueryContactsProfile.ContactsProfile pb : newRecord.data.profileList ) {
                    conctStr.add(pb.name);
                    conctId.add(Integer.parseInt(""+pb.id)) ;
                }
                // A single contact is doubled, as in loadContactsForUpdateLevel.
                if(conctStr.size()==1){
                    conctStr.add(conctStr.get(0));
                }
                if(conctId.size()==1){
                    conctId.add(conctId.get(0));
                }
                form.setConctDropDownStr(conctStr);
                form.setConctDropDownId(conctId);

                // Stage choices run from SALESLEAD to BUSINESS_OPPORTUNITY inclusive.
                fillPhaseOptions(form);
                fillUpgradeTypes(form);
                showClaimLevelDialog(form);
            }

            @Override
            public void onFailure(String cause) {
                Logger2.showToast(cause);
                dismissLoadingDialog();
            }
        });
    }

    private void claimCustomer(CustomerLevelForm form) {
        // Binds this one customer to the signed-in user with the form's stage, contact and
        // business choices.
        List<Long> ids = new ArrayList<>();
        ids.add(customerId);
        Long id = PrefsCache.getLongDefault(context, "user_id");
        try {
            sendRequestWithBaseUrl(Method.POST, "/mobile/trace/bindFollower", ApiParams.buildFollowerParams(ids, id, true, form.getAfterLevelId(), form.getConctSelectId(), form.getBussSelectId(), form.getBusinessOpport(),-6), CustomerBinderResult.class, new ApiCallback<CustomerBinderResult>() {
                @Override
                public void onSuccess(CustomerBinderResult customerBinderResult) {
                    // On success the claim button locks and lists are told about the new owner
                    // before the screen is replaced.
                    Logger2.toast(context,"领取成功!");
                    lingqu_submit.setText("已领取");
                    lingqu_submit.setClickable(false);

                    QueryNearCustomerProfile.NearCustomerProfile profile = new QueryNearCustomerProfile.NearCustomerProfile();
                    profile.customerId = customerDetail.id;
                    // The description becomes 私海- plus the stage label whose code equals
                    // privateSeaType; with no match it stays unset.
                    if (customerBinderResult!=null&& customerBinderResult.data!=null&& customerBinderResult.data.privateSeaType!=null) {
                        CustomerStage values[] = CustomerStage.values();
                        for (CustomerStage value:values) {
                            if (value.getCode()==customerBinderResult.data.privateSeaType) {
                                profile.privateSeaTypeDesc = "私海-"+value.getLabel();
                                break;
                            }
                        }
                    }
                    //公海详情,离开前发送事件更新列表
                    EventBus.getDefault().post(profile);
                    EventBus.getDefault().post(new UnitRecord());

                    // Reopens this screen with only customerId, so isHighSea defaults to false and
                    // the new screen loads the ten-tab detail; this one then closes.
                    Intent intent = new Intent(context, CustomerHomeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("customerId", customerId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(String cause) {
                    // A failure leaves the claim button clickable for another try.
                    Logger2.toast(context,"操作失败:"+cause);
                }
            });
        } catch (ApiParams.ParamMissingException e) {
            // A missing parameter is only logged; the user sees nothing.
            e.printStackTrace();
        }
    }

    private void addSaleCollect(Long customerId) {
        // Collects the customer; on success the button locks as 已收藏 and a UnitRecord tells the
        // lists to refresh.
        showLoadingDialog("正在加载数据",false);
        Long id = PrefsCache.getLongDefault(context, "user_id");
        try {
            NetController.postWithEvent("/mobile/trace/addSaleCollect", ApiParams.buildCustomerRemarkParams(customerId), CommonResponse.class, new ApiCallback<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse commonResponse) {
                    dismissLoadingDialog();
                    Logger2.toast(context,"收藏成功!");
                    shoucang_submit.setText("已收藏");
                    shoucang_submit.setClickable(false);
                    //更新公海列表
                    EventBus.getDefault().post(new UnitRecord());
                }

                @Override
                public void onFailure(String cause) {
                    dismissLoadingDialog();
                    Logger2.toast(context,"操作失败:"+cause);
                }
            });
        } catch (ApiParams.ParamMissingException e) {
            // A missing parameter closes the loading dialog and is only logged.
            dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    private void fillPhaseOptions(CustomerLevelForm form) {
        // Collects every stage whose code lies between SALESLEAD and BUSINESS_OPPORTUNITY
        // inclusive, in declaration order.
        ArrayList<String> phaseStr = new ArrayList<>();
        ArrayList<Integer> phaseId = new ArrayList<>();
        CustomerStage[] phases = CustomerStage.values();
        for (CustomerStage phase : phases) {
            if (phase.getCode() >= CustomerStage.SALESLEAD.getCode()
                    && phase.getCode() <= CustomerStage.BUSINESS_OPPORTUNITY.getCode()) {
                phaseStr.add(phase.getLabel());
                phaseId.add(phase.getCode());
            }
        }
        // A single match is doubled, the same rule as for the contact lists.
        if(phaseStr.size()==1){
            phaseStr.add(phaseStr.get(0));
        }
        if(phaseId.size()==1){
            phaseId.add(phaseId.get(0));
        }
        form.setDropDownListStr(phaseStr);
        form.setDropDownListId(phaseId);
    }

    private void fillLaterPhaseOptions(CustomerLevelForm form) {
        // Offers stages strictly after the current id and before CREDIT. Example: from
        // BUSINESS_OPPORTUNITY it lists every stage whose code is above it and below CREDIT.
        ArrayList<String> phaseStr = new ArrayList<>();
        ArrayList<Integer> phaseId = new ArrayList<>();
        CustomerStage[] phases = CustomerStage.values();
        for (CustomerStage phase : phases) {
            if (phase.getCode() > form.getCrrentLevelId() && phase.getCode() < CustomerStage.CREDIT.getCode()) {
                phaseStr.add(phase.getLabel());
                phaseId.add(phase.getCode());
            }
        }

        if(phaseStr.size()==1){
            phaseStr.add(phaseStr.get(0));
        }
        if(phaseId.size()==1){
            phaseId.add(phaseId.get(0));
        }
        form.setDropDownListStr(phaseStr);
        form.setDropDownListId(phaseId);
    }

    private void fillUpgradeTypes(CustomerLevelForm form) {
        // Lists every ClaimLevel label and code in declaration order, doubling a single entry like
        // the other pickers.
        ArrayList<String> claimLevelsStr = new ArrayList<String>();
        ArrayList<Integer> claimLevelsId = new ArrayList<Integer>();
        ClaimLevel[] levels = ClaimLevel.values();
        for (ClaimLevel level : levels) {
            claimLevelsStr.add(level.getLabel());
            claimLevelsId.add(level.getCode());
        }
        if(claimLevelsStr.size()==1){
            claimLevelsStr.add(claimLevelsStr.get(0));
        }
        if(claimLevelsId.size()==1){
            claimLevelsId.add(claimLevelsId.get(0));
        }
        form.setBussDropDownStr(claimLevelsStr);
        form.setBussDropDownId(claimLevelsId);
    }

    /**
     * Pages are the prebuilt ListViews in tabViews. instantiateItem attaches the same view each
     * time and destroyItem detaches it, so a list keeps its adapter and rows while off screen. It
     * supplies no page titles.
     */
    private class CustomerHomePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // setupTabs fills tabViews before attaching this adapter, so it is non-null here.
            return tabViews.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ListView listView = tabViews[position];
            container.addView(listView);
            return listView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the stored view for that page rather than the passed object; they are the
            // same ListView.
            container.removeView(tabViews[position]);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so identity is enough.
            return view == object;
        }
    }

    /**
     * Called by request callbacks, often several times per load. Each step checks state first, so
     * repeated calls do little beyond the guide check.
     */
    private synchronized void finishLoading() {
        dismissLoadingDialog();
        // 关闭ptr刷新
        if (ptrFrameLayout.isRefreshing()) {
            // Ends pull-to-refresh only when one is running, including the automatic one from
            // onCreate.
            ptrFrameLayout.refreshComplete();
        }
        // 显示内容布局
        if (dragLayout.getVisibility() != View.VISIBLE) {
            // Reveals the content once the first request answers, success or failure.
            dragLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(dragLayout, View.VISIBLE);
        }
        // 显示第一次使用的提示
        if (!PrefsCache.getBooleanDefault(context, this.tag + "firstGuide")) {
            // The guide shows until the head click stores the flag under tag plus firstGuide.
            llCustomerHomeFirstGuide.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llCustomerHomeFirstGuide, View.VISIBLE);
        }
    }

    //回归公海确认弹框
    private void showConfirmPopup(String message) {
        //popup已经显示的话不再显示
        if (dialogPopup != null && dialogPopup.isShowing()) {
            // A popup that is already showing is not created again.
            return;
        }
        // Reuses the sure/cancel layout with the text field hidden and the message shown.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.surecancle_layout, null);
        EditText customer_tx = (EditText) view.findViewById(R.id.customer_tx);
        customer_tx.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(customer_tx, View.GONE);
        TextView message_tx = (TextView) view.findViewById(R.id.message_tx);
        message_tx.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(message_tx, View.VISIBLE);
        message_tx.setText(message);

        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // OK closes the popup and opens the return-reason screen with the loaded detail;
                // the return itself happens there.
                dialogPopup.dismiss();
                ChooseBackHeighSeaReasonActivity.start(context, customerDetail);
            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Cancel only closes the popup; the dismiss listener restores the window alpha.
                dialogPopup.dismiss();
            }
        });

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Two thirds of the width and a quarter of the height; a 1080 by 1920 px display gives 720
        // by 480 px. The true flag makes the popup focusable.
        dialogPopup = new PopupWindow(view, wm.getDefaultDisplay().getWidth() * 2 / 3, wm.getDefaultDisplay().getHeight() / 4, true);

        dialogPopup.setAnimationStyle(R.style.AnimationPopup);
        dialogPopup.setOutsideTouchable(true);
        // A background drawable lets PopupWindow handle outside touches, so an outside tap
        // dismisses it and the window dim is undone.
        dialogPopup.setBackgroundDrawable(new BitmapDrawable());

        dialogPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        if (!dialogPopup.isShowing()) {
            // Centered in the window; ibt_add supplies only the window token.
            dialogPopup.showAtLocation(ibt_add, Gravity.CENTER, 0, 0);
            VdsAgent.showAtLocation(dialogPopup, ibt_add, Gravity.CENTER, 0, 0);
            setWindowAlpha(0.5f);
        }
    }

    //设置窗口透明度
    public void setWindowAlpha(float alpha) {
        // Applies the alpha to the whole activity window: 0.5 while a popup is open, 1.0 when its
        // dismiss listener restores it.
        WindowManager.LayoutParams topWindow = getWindow().getAttributes();
        topWindow.alpha = alpha;
        getWindow().setAttributes(topWindow);
    }
}

/*
 * Hosts the four main tab pages in a ViewPager kept in step with a bottom RadioGroup, plus a fifth
 * button that opens a sales-service web page instead of a tab. Each onStart checks the stored
 * token, refreshes the floating notification list and its index into the shared NotificationQueue,
 * and runs an update check. EventBus subscribers keep the message counts current, and they also
 * refetch notifications and upload push device ids. Network callbacks check isFinishing before
 * touching the UI, and failures of the notification and update requests are ignored silently.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.BaseApplication;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.NetController;
import cn.renvorix.crmbutler.entity.IntegerResponse;
import cn.renvorix.crmbutler.entity.NotificationEntity;
import cn.renvorix.crmbutler.entity.event.RuleRecord;
import cn.renvorix.crmbutler.entity.event.TokenRecord;
import cn.renvorix.crmbutler.entity.message.GetMessageStat;
import cn.renvorix.crmbutler.entity.message.MessageCountResponse;
import cn.renvorix.crmbutler.entity.resource.NewCheckUpdate;
import cn.renvorix.crmbutler.entity.trace.QuerryWorkPower;
import cn.renvorix.crmbutler.model.MessageRefreshEvent;
import cn.renvorix.crmbutler.ui.fragment.ApplicationFragment;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;
import cn.renvorix.crmbutler.ui.fragment.MyFragment;
import cn.renvorix.crmbutler.ui.fragment.WorkFragment;
import cn.renvorix.crmbutler.ui.notification.NotificationItem;
import cn.renvorix.crmbutler.ui.notification.NotificationQueue;
import cn.renvorix.crmbutler.ui.view.SuccessDialogFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.crmbutler.utils.UpdateHelper;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DeviceUtils;
import cn.renvorix.library.util.PackageUtils;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function: 首页（tab切换）
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.vp_activity_fragment)
    ViewPager vpActivityFragment;
    @BindView(R.id.rg_oper)
    RadioGroup mRadioButtonRg;

    @BindView(R.id.rd_activity_main_saleserver)
    RadioButton rd_activity_main_saleserver;

    @BindView(R.id.img_protruding)
    ImageView img_protruding;

    private List<Fragment> fragments;

    /**
     * Tab order matches the fragments list: pager position 0 maps to the CRM button and 3 to the
     * My button; the sale-server button is absent, so it never becomes a page.
     */
    private int[] tabButtonIds = new int[]{
            R.id.rd_activity_main_crm, R.id.rd_activity_main_work,
            R.id.rd_activity_main_application, R.id.rd_activity_main_my};

    /**
     * Latest count from a MessageStat event; it is left unchanged when the event is null.
     */
    public int messageCount;
    /**
     * Latest count from a MessageCountResponse event; it is left unchanged when the event is null.
     */
    public int newMessageCount;
    /**
     * True only when the launching intent carried intent_from_tag=true; it decides whether the
     * work-phone tip dialog is shown.
     */
    private boolean fromIntentTag;

    /**
     * Callers pass true to make onCreate show the work-phone tip dialog, except on MIUI devices.
     */
    public static void start(Context context, boolean fromMainFlag) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("intent_from_tag", fromMainFlag);
        ActivityUtils.startActivity(context, starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registration here is paired with the unregister in onDestroy, so the subscribers below
        // receive events only while the activity exists.
        EventBus.getDefault().register(context);

        if (getIntent() != null) {
            fromIntentTag = getIntent().getBooleanExtra("intent_from_tag", false);
            // The tip is shown only for launches flagged by start(..., true) on non-MIUI devices;
            // a default launch reads false.
            if (fromIntentTag && !DeviceUtils.isMiui()) {
                showTipDialog();
            }
        }

        mRadioButtonRg.setOnCheckedChangeListener(this);
        // The sale-server button opens the sales-service page through fetchWorkPower rather than
        // switching pages; its branch in onCheckedChanged is empty.
        rd_activity_main_saleserver.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                fetchWorkPower();
            }
        });
        // Checking the sale-server button first keeps the radio group showing it as selected while
        // the request runs.
        img_protruding.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                rd_activity_main_saleserver.setChecked(true);
                fetchWorkPower();
            }
        });
        // Swipes update the radio group through selectTab, and radio checks update the pager
        // through onCheckedChanged, so both stay on the same index.
        vpActivityFragment.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                super.onPageSelected(position);
            }
        });

        // Fragment instances are created once here, and the adapter returns these same objects for
        // every position.
        fragments = new ArrayList<>();
        fragments.add(new CrmFragment());
        fragments.add(new WorkFragment());
        fragments.add(new ApplicationFragment());
        fragments.add(new MyFragment());

        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        vpActivityFragment.setAdapter(adapter);

        vpActivityFragment.setCurrentItem(0, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(context);
    }

    /**
     * Runs on the main thread; it stores only the count, and a null payload is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetMessageStat.MessageStat messageCount) {
        if (messageCount != null) {
            this.messageCount = messageCount.getCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RuleRecord event) {
        // A RuleRecord triggers the same two notification requests as onStart, unless the activity
        // is already finishing.
        if (!isFinishing()) {
            //获取浮动窗口
            fetchNotifications();
            fetchNotificationIndex();
        }
    }

    //处理拉去新消息通知的事件总线
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageEvent(MessageCountResponse event) {
        if (event != null) {
            newMessageCount = event.data;
        }
    }

    /**
     * 对get推送的deviceid进行上传
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPushEvent(TokenRecord event) {
        // Runs on a background thread. The upload happens only when both app.pushRegistered and
        // app.extraFlag are true, sending the stored general and Xiaomi push ids together.
        BaseApplication app = (BaseApplication) getApplication();
        if (event != null && !isFinishing() && app != null) {
            if (app.pushRegistered && app.extraFlag) {
                String deviceId = PrefsCache.getStringDefault(app, "push_device_id");
                String miDeviceId = PrefsCache.getStringDefault(app, "xiaomi_push_device_id");
                NetController.uploadDeviceInfo(deviceId, miDeviceId);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActivityDurationTracking(false);

        //底部tab消息提醒
        EventBus.getDefault().post(new MessageRefreshEvent());
    }

    @Override
    protected void onStart() {
        // An empty or missing token sends the user to login before the notification and update
        // requests below are issued.
        if (TextUtils.isEmpty(PrefsCache.getStringDefault(context, "token"))) {
            logoutAndRedirectToLogin(true);
        }
        super.onStart();
        //获取浮动窗口
        fetchNotifications();
        fetchNotificationIndex();

        //强制更新
        checkForUpdate();
    }

    /**
     * Converts each DataBean into a NotificationItem (id, pid as target, ptitle as content). A
     * null or empty list stores null, so any earlier items in the singleton queue are cleared.
     */
    private void showNotifications(NotificationEntity entity) {
        List<NotificationItem> items = null;
        List<NotificationEntity.DataBean> dataList = entity.getData();

        NotificationQueue notificationQueue = NotificationQueue.getInstance();
        if (dataList != null && dataList.size() > 0) {
            items = new ArrayList<>();
            for (NotificationEntity.DataBean bean : dataList) {
                NotificationItem item = new NotificationItem();
                item.setMessageId(bean.getId());
                item.setTargetId(bean.getPid());
                item.setContent(bean.getPtitle());
                items.add(item);
            }
        }
        //保存到全局
        notificationQueue.setItems(items);
    }

    /**
     * Shows the update prompt when the update is forced ("1"), when the server version is newer
     * than the last one prompted, or when at least 3,600,000 ms (one hour) have passed. Example:
     * same version, not forced, last prompt 30 minutes ago gives no prompt. The time and version
     * are saved only after a prompt.
     */
    private void handleUpdateCheck(NewCheckUpdate checkUpdateResp, NewCheckUpdate.DataBean latest) {
        String status = latest.getForcedUpdate();
        int lastCheckedVer = PrefsCache.getInt(this, "sp_last_check_version", 0);
        long lastCheckTimeStamp = PrefsCache.getLong(this, "sp_last_check_time", 0L);
        long current = System.currentTimeMillis();
        boolean shouldUpdate = status.equals("1") || latest.getVersionNumber() > lastCheckedVer ||
                (current - lastCheckTimeStamp >= 1000 * 60 * 60);

        if (shouldUpdate) {
            UpdateHelper.checkAndShowUpdate(this, checkUpdateResp.getData());
            PrefsCache.putLong(this, "sp_last_check_time", current);
            PrefsCache.putInt(this, "sp_last_check_version", latest.getVersionNumber());
        }
    }

    /**
     * FragmentPagerAdapter keeps each fragment in the FragmentManager once it has been created, so
     * the count must stay equal to fragments.size().
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back behaviour of finishing this activity does not
        // run here; moveToHome handles back instead.
        moveToHome();
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each real tab moves the pager to its index and posts a badge refresh. When selectTab
        // calls check(), this sets the page the pager already shows.
        VdsAgent.onCheckedChanged(this, group, checkedId);
        if (checkedId == R.id.rd_activity_main_crm) {
            vpActivityFragment.setCurrentItem(0, true);
            EventBus.getDefault().post(new MessageRefreshEvent());

        } else if (checkedId == R.id.rd_activity_main_work) {
            vpActivityFragment.setCurrentItem(1, true);
            EventBus.getDefault().post(new MessageRefreshEvent());

        } else if (checkedId == R.id.rd_activity_main_saleserver) {

        } else if (checkedId == R.id.rd_activity_main_application) {
            vpActivityFragment.setCurrentItem(2, true);
            EventBus.getDefault().post(new MessageRefreshEvent());

        } else if (checkedId == R.id.rd_activity_main_my) {
            vpActivityFragment.setCurrentItem(3, true);
            EventBus.getDefault().post(new MessageRefreshEvent());
        }
    }

    //打开销售服务台
    private void openSalesService(QuerryWorkPower.QuerryWorkPowerContent workPowerContent) {
        PrefsCache.getStringDefault(context, "user_phone");
        Intent intent = new Intent(context, AgentCommonWebActivity.class);
        intent.putExtra("frompage", 0);
        intent.putExtra("PHPSESSID", workPowerContent.PHPSESSID);
        intent.putExtra("ssid", workPowerContent.ssid);

        String webUrl = "";
        //主页获取是否为线上环境
        int status = CommonUtils.getServerUrlStatus(context);
        switch (status) {
            case 1:
                webUrl = "https://workflow.crm.example/wapIndex#/sales-service?entrance=9&ssid=";
                webUrl += workPowerContent.ssid;
                break;
            case 2:
                webUrl = "http://beta-ticket.crm.example/wapIndex#/sales-service?entrance=9&ssid=";
                webUrl += workPowerContent.ssid;
                break;
            case 3:
                webUrl = "https://workflow.crm.example/wapIndex#/sales-service?entrance=9&ssid=";
                webUrl += workPowerContent.ssid;
                break;
        }

        intent.putExtra("url", webUrl);
        intent.putExtra("title", "销售服务台");
        startActivity(intent);
    }

    /**
     * selectIndex must be 0 to 3, the pager positions; a larger value would overflow tabButtonIds.
     */
    private void selectTab(int selectIndex) {
        mRadioButtonRg.check(tabButtonIds[selectIndex]);
    }

    //记录位置
    private void fetchNotificationIndex() {
        sendRequestWithBaseUrl(Method.GET, "/mobile/open/screen/pushWaitLook", ApiParams.buildBasicParams(), IntegerResponse.class, new ApiCallback<IntegerResponse>() {
            @Override
            public void onSuccess(IntegerResponse response) {
                Integer index = response.getData();
                if (index != null && !isFinishing()) {
                    NotificationQueue.getInstance().setIndex(index);
                    refreshNotificationBadge();
                }
            }

            @Override
            public void onFailure(String error) {}
        });
    }

    /**
     * Refills the queue, then opens the notification dialog only when there are items and no
     * floating view is attached, so a visible floating view prevents a second dialog.
     */
    private void fetchNotifications() {
        sendRequestWithBaseUrl(Method.GET, "/mobile/open/screen/pullIndexList", ApiParams.buildBasicParams(), NotificationEntity.class, new ApiCallback<NotificationEntity>() {
            @Override
            public void onSuccess(NotificationEntity entity) {
                if (!isFinishing()) {
                    showNotifications(entity);

                    //没有弹出dialog时，获取数据，并弹出dialog
                    List<NotificationItem> items = NotificationQueue.getInstance().getItems();
                    if (items != null && items.size() > 0) {
                        if (com.imuxuan.floatingview.FloatingView.get().getView() == null) {
                            showNotificationDialog();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {}
        });
    }

    /**
     * The loading dialog is dismissed on both success and failure. A response with null data shows
     * the permission-failure toast instead of opening the page.
     */
    private void fetchWorkPower() {
        showLoadingDialog("正在加载数据", true);
        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/connectWorkQA", ApiParams.buildBasicParamsC(), QuerryWorkPower.class, new ApiCallback<QuerryWorkPower>() {
            @Override
            public void onSuccess(QuerryWorkPower workPower) {
                if (!isFinishing()) {
                    dismissLoadingDialog();

                    if (workPower != null) {
                        QuerryWorkPower.QuerryWorkPowerContent content = workPower.data;
                        if (content != null) {
                            openSalesService(content);
                            return;
                        }
                    }

                    ToastUtil.showToast("获取admin权限失败，请重试");
                }
            }

            @Override
            public void onFailure(String error) {
                if (!isFinishing()) {
                    dismissLoadingDialog();
                    ToastUtil.showToast(error);
                }
            }
        });
    }

    //提示使用工作手机回访客户的dialog
    private void showTipDialog() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            FragmentTransaction ft = manager.beginTransaction();

            SuccessDialogFragment existingDialog = (SuccessDialogFragment) manager.findFragmentByTag("tag_dialog_fragment_tip");
            if (existingDialog != null) {
                return;
            }

            // Adding the transaction to the back stack lets Back remove the dialog as a
            // transaction pop.
            ft.addToBackStack(null);
            String content = "请使用工作手机联系客户，否则通话记录不会上传和统计过程量";
            DialogFragment tipDialog = SuccessDialogFragment.newInstance("温馨提示", content);
            // show(ft, tag) commits the transaction and returns its id, which is handed to the
            // analytics agent along with the dialog and tag.
            VdsAgent.showDialogFragment(tipDialog, ft, "tag_dialog_fragment_tip",
                    tipDialog.show(ft, "tag_dialog_fragment_tip"));
        }
    }

    /**
     * Only server status 2 uses the alternate version-info address; every other status uses the
     * default one.
     */
    public void checkForUpdate() {
        int serverUrlStatus = CommonUtils.getServerUrlStatus(context);
        String url = "https://app-admin.crm.example/app/version-info.action";
        if (serverUrlStatus == 2) {
            url = "http://beta-app-admin.crm.example/app/version-info.action";
        }

        //增加参数
        Map<String, String> params = new HashMap<>();
        params.put("systemName", "crm");
        params.put("OS", "Android");
        // The installed version code is sent as a string, for example 120 becomes "120".
        params.put("version", "" + PackageUtils.getVersionCode());

        NetController.getRequestQuiet(null, url, params, NewCheckUpdate.class, new ApiCallback<NewCheckUpdate>() {
            @Override
            public void onSuccess(NewCheckUpdate resp) {
                // Only a response with code 0 counts. If the server version is not newer than the
                // installed code, for example 120 against an installed 120, the method returns
                // without prompting; 121 against 120 continues to handleUpdateCheck.
                if (resp != null && !isFinishing() && resp.code == 0) {
                    NewCheckUpdate.DataBean latest = resp.getData();
                    if (latest == null || latest.getVersionNumber() <= PackageUtils.getVersionCode()) {
                        return;
                    }

                    handleUpdateCheck(resp, latest);
                }
            }

            @Override
            public void onFailure(String err) {
            }
        });
    }
}

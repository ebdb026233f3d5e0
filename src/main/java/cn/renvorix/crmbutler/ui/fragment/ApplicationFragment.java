package cn.renvorix.crmbutler.ui.fragment;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.message.MessageCountResponse;
import cn.renvorix.crmbutler.entity.report.SalePerformanceStat;
import cn.renvorix.crmbutler.ui.activity.AchievementsActivity;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.activity.SaleProcessStatisListActivity;
import cn.renvorix.crmbutler.ui.activity.message.MessagePushActivity;
import cn.renvorix.crmbutler.ui.adapter.SingleChoiceAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplicationFragment extends BaseFragment implements AdapterView.OnItemClickListener,View.OnClickListener {

    private ListView listView;
    private SingleChoiceAdapter adapter;
    private TextView achievementText;
    private TextView remittanceText;
    private TextView saleFunnelText;
    private TextView moreText;
    private LinearLayout contentLayout;
    private MainActivity mainActivity;
    private ConstraintLayout messageLayout;
    private TextView commentSkipText;

    private TextView phoneAllNumText;
    private TextView effectPhoneAllNumText;
    private TextView effectPhoneCountNumText;
    private TextView effectPhoneEffectTimeText;
    private TextView firstVisitText;
    private TextView noFirstVisitText;
    private TextView newSaleRecordText;
    private TextView reportReceiveText;
    private TextView effectCostomer2Text;
    private TextView effectCostomer3Text;
    private TextView moreSaleProcessText;

    private Long userId; // 用户id
    private SimpleDateFormat dateFormat;
    private String currentDate;

    private void initViews(View rootView){
        phoneAllNumText = (TextView)rootView.findViewById(R.id.phone_allnum);
        effectPhoneAllNumText = (TextView)rootView.findViewById(R.id.effect_phone_allnum);
        effectPhoneCountNumText = (TextView)rootView.findViewById(R.id.effect_phone_countnum);
        effectPhoneEffectTimeText = (TextView)rootView.findViewById(R.id.effect_phone_effect_time);
        firstVisitText = (TextView)rootView.findViewById(R.id.first_visit);
        noFirstVisitText = (TextView)rootView.findViewById(R.id.no_first_visit);
        newSaleRecordText = (TextView)rootView.findViewById(R.id.new_sale_record);
        reportReceiveText = (TextView)rootView.findViewById(R.id.report_receive_tx);
        effectCostomer2Text = (TextView)rootView.findViewById(R.id.effect_costomer2);
        effectCostomer3Text = (TextView)rootView.findViewById(R.id.effect_costomer3);
        moreSaleProcessText = (TextView)rootView.findViewById(R.id.more_saleprocess_tx);


        moreSaleProcessText.setOnClickListener(this);
    }

    private void showPerformanceStat(SalePerformanceStat.SalePerformanceStatDetaile statDetaile){
        // Each cell shows the value on one line and its label on the next, because the label
        // starts with a newline.
        phoneAllNumText.setText(CommonUtils.buildHighlightedText(""+statDetaile.numberTimesAllCount, "\n总电话", activity));
        effectPhoneAllNumText.setText(CommonUtils.buildHighlightedText(""+statDetaile.numberTimesPartCount, "\n有效电话", activity));
        // The two time sums go through formatDurationSeconds instead of being shown as raw
        // numbers.
        effectPhoneCountNumText.setText(CommonUtils.buildHighlightedText(CommonUtils.formatDurationSeconds(statDetaile.sumHoursAllCount), "\n总时长", activity));
        effectPhoneEffectTimeText.setText(CommonUtils.buildHighlightedText(CommonUtils.formatDurationSeconds(statDetaile.sumHoursPartCount), "\n有效时长", activity));
        firstVisitText.setText(CommonUtils.buildHighlightedText(""+statDetaile.firstVisitCount, "\n首次上门", activity));
        noFirstVisitText.setText(CommonUtils.buildHighlightedText(""+statDetaile.visitCount, "\n非首次上门", activity));
        newSaleRecordText.setText(CommonUtils.buildHighlightedText(""+statDetaile.addRecordCount, "\n新增销售记录", activity));
        reportReceiveText.setText(CommonUtils.buildHighlightedText(""+statDetaile.enterPrivateSeaOneCount, "\n领取", activity));
        effectCostomer2Text.setText(CommonUtils.buildHighlightedText(""+statDetaile.enterPrivateSeaTwoCount, "\n升级私海2", activity));
        effectCostomer3Text.setText(CommonUtils.buildHighlightedText(""+statDetaile.enterPrivateSeaThreeCount, "\n升级私海3", activity));
    }

    /**
     * Start and end date are both today, so only today's figures are asked for. This needs
     * dateFormat and userId, which are set in createView.
     */
    private void loadPerformanceStat(){
        // 获取当前时间
        Date date = new Date(System.currentTimeMillis());
        currentDate = this.dateFormat.format(date);

        activity.sendRequestWithBaseUrl(Method.POST, "/mobile/report/queryPerformanceStatMobile",
                ApiParams.buildDepartmentTimeParams(null,
                        userId,
                        currentDate,
                        currentDate,
                        1,
                        0,
                        20), SalePerformanceStat.class, new ApiCallback<SalePerformanceStat>() {
            @Override
            public void onSuccess(SalePerformanceStat response) {
                // A null response, null data or empty list leaves the previous figures on screen.
                // Only the first list entry is shown.
                if(response != null && response.data!=null && response.data.performanceStatMobileList != null
                        && response.data.performanceStatMobileList.size()>0){
                    Logger2.info(response.data.totalCount+"");
                    showPerformanceStat(response.data.performanceStatMobileList.get(0));
                }
            }

            @Override
            public void onFailure(String error) {
                // Failures show only a toast; the cells keep their old text.
                Logger2.showToast(error);
            }
        });
    }


    @SuppressLint("WrongViewCast")
    @Override
    protected View createView(LayoutInflater inflater) {
        pageName = ApplicationFragment.class.getSimpleName();
        // With a null parent the layout's root layout_* attributes are ignored.
        View rootView = inflater.inflate(R.layout.application_fragment,null);
        listView = (ListView) rootView.findViewById(R.id.listView);
        this.achievementText = (TextView)rootView.findViewById(R.id.report_achievement_tx);
        this.remittanceText = (TextView)rootView.findViewById(R.id.report_remittance_tx);
        this.saleFunnelText = (TextView)rootView.findViewById(R.id.report_sale_funnel_tx);
        this.moreText = (TextView)rootView.findViewById(R.id.report_more_tx);
        this.contentLayout = (LinearLayout)rootView.findViewById(R.id.cotent_layout);
        commentSkipText = (TextView)rootView.findViewById(R.id.tv_comment_skip);
        messageLayout = (ConstraintLayout)rootView.findViewById(R.id.message_layout);
        messageLayout.setOnClickListener(this);

        this.achievementText.setOnClickListener(this);
        this.remittanceText.setOnClickListener(this);
        this.saleFunnelText.setOnClickListener(this);
        this.moreText.setOnClickListener(this);
        this.contentLayout.setOnClickListener(this);

        adapter = new SingleChoiceAdapter(activity);

        // Must run before any stat arrives, since showPerformanceStat writes to these views
        // without null checks.
        initViews(rootView);

        // 设置时间
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // 设置用户id
        userId = PrefsCache.getLongDefault(activity, "user_id");
        return rootView;
    }

    public void setMessageBadge(int count){
        // Does nothing until createView has found the badge view.
        if(commentSkipText != null){
            // Zero or negative counts hide the badge. Counts from 1 to 99 are shown as is, and 100
            // or more shows "99+".
            if(count <= 0){
                commentSkipText.setVisibility(View.GONE);
                // Each visibility change is also passed to the GrowingIO agent; keep the two calls
                // together.
                VdsAgent.onSetViewVisibility(commentSkipText, View.GONE);
                commentSkipText.setText("0");
            }
            else{
                commentSkipText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(commentSkipText, View.VISIBLE);
                if(count < 100){
                    commentSkipText.setText(count+"");
                }else{
                    commentSkipText.setText("99+");
                }
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        loadPerformanceStat(); // 加载业绩内容信息
    }

    @Override
    protected void tryLazyLoad() {
        // Runs on every resume, so the adapter is reattached and its list rebuilt each time.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        List<Integer> list = new ArrayList<>();
        String roles = PrefsCache.getString(activity, "user_userRightIdList", "");
        // The list gets the sale stat entry only when the stored rights string contains this ID;
        // otherwise the adapter gets an empty list.
        if (roles.contains("110301")) {
            list.add(R.string.sale_stat_title);
        }

        adapter.setData(list);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            // Clicks on the content area are taken and do nothing.
            case R.id.cotent_layout:
                break;
            case R.id.more_saleprocess_tx:
                ActivityUtils.startActivity(activity, SaleProcessStatisListActivity.class);
                break;
            case R.id.report_achievement_tx:
                ActivityUtils.startActivity(activity, AchievementsActivity.class);
                break;
            case R.id.message_layout:
                MessagePushActivity.start(activity);
                break;
            case R.id.report_remittance_tx:
            case R.id.report_sale_funnel_tx:
            // These three entries only show an "in development" toast.
            case R.id.report_more_tx:
                Logger2.showToast("此功能正在开发中");
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        int titleId = adapter.getItem(position);
    }

    /**
     * Delivered on the main thread, so the badge view can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageEvent(MessageCountResponse event) {
        if (event != null) {
            setMessageBadge(event.data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Kept paired with the matching call in onStop.
        EventBus.getDefault().register(this);

        if(getActivity() != null){
            // The cast assumes the host is MainActivity and throws for any other host. The badge
            // is refreshed from the activity's count on every start.
            mainActivity = (MainActivity) getActivity();
            setMessageBadge(mainActivity.newMessageCount); // 设置消息数量
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }
}

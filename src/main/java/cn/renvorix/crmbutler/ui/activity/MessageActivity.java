package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.message.GetMessageStat;
import cn.renvorix.crmbutler.model.MessageRefreshEvent;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.readystatesoftware.viewbadger.BadgeView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen with one row per message type, each showing a count badge. Tapping a row opens
 * MessageListActivity for that type.
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.ptrl_message_fragment)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.lv_message_fragment_content)
    ListView lvMessageFragmentContent;

    private MessageAdapter adapter;


    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_fragment);
        ButterKnife.bind(this);
        // This call is paired with EventBus.getDefault().unregister(context) in onDestroy, and both take the same
        // context object.
        EventBus.getDefault().register(this.context);
        //设置默认的数据
        adapter = new MessageAdapter(this.context);
        //设置listview的adapter
        lvMessageFragmentContent.setAdapter(adapter);
        lvMessageFragmentContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                VdsAgent.onItemClick(this, adapterView, view, position, id);
                Intent intent = new Intent(context,
                        cn.renvorix.crmbutler.ui.activity.MessageListActivity.class);
                // The extra key "CMessageType" must match the key MessageListActivity reads. The
                // value is the row's enum key, taken from the raw SimpleEntry.
                intent.putExtra("CMessageType",
                        (CustomerEnums.MessageType) ((AbstractMap.SimpleEntry) adapter.getItem(position)).getKey());
                startActivity(intent);
            }
        });
        //初始化数据
        List<AbstractMap.SimpleEntry<CustomerEnums.MessageType, Integer>> data = new ArrayList<>();
        for (CustomerEnums.MessageType messageType : CustomerEnums.MessageType.values()) {
            data.add(new AbstractMap.SimpleEntry(messageType, 0));
        }
        adapter.setData(data);
        // A pull-to-refresh runs loadMessageStat, which requests the stats again.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadMessageStat();
            }
        });
        //延时执行
        ptrFrameLayout.postDelayed(new Runnable() {
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 150);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(context);
    }

    //获取菜单提醒数据的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetMessageStat.MessageStat messageStat){
        if(messageStat != null) {
            updateStats(messageStat);
        }
    }

    private void updateStats(GetMessageStat.MessageStat messageStat){
        if(messageStat == null){
            return;
        }
        // The whole list is rebuilt in this fixed order, which becomes the display order. After
        // the first update, any enum type not listed here drops out of the list, even though the
        // initial list used every value().
        List<AbstractMap.SimpleEntry<CustomerEnums.MessageType, Integer>> data = new ArrayList<>();
        data.add(new AbstractMap.SimpleEntry(CustomerEnums.MessageType.ORDER, messageStat.orderCount));
        data.add(new AbstractMap.SimpleEntry(CustomerEnums.MessageType.CUSTOMER, messageStat.customerCount));
        data.add(new AbstractMap.SimpleEntry(CustomerEnums.MessageType.CONTACTS, messageStat.contactsCount));
        data.add(new AbstractMap.SimpleEntry(CustomerEnums.MessageType.MENTIONED, messageStat.mentionedCount));
        data.add(new AbstractMap.SimpleEntry(CustomerEnums.MessageType.REPLIED, messageStat.repliedCount));

        data.add(new AbstractMap.SimpleEntry(CustomerEnums.MessageType.IMPROVEAPPLY, messageStat.improveApplyCount)); //资质审核提醒
        data.add(new AbstractMap.SimpleEntry(CustomerEnums.MessageType.CREDITAPPLY,messageStat.creditApplyCount));   //信用申请审核提醒
        data.add(new AbstractMap.SimpleEntry(CustomerEnums.MessageType.SALE_RECORD,messageStat.saleRecordRemindCount));   //跟进提醒数量,
        data.add(new AbstractMap.SimpleEntry(CustomerEnums.MessageType.RETURN_ORDER,messageStat.returnOrderCount));  // 已退货量
        data.add(new AbstractMap.SimpleEntry(CustomerEnums.MessageType.SYNERGY_ORDER,messageStat.synergyOrderCount));  // 协同订单量
        adapter.setData(data);
    }

    //请求消息统计数据,结果通过EventBus分发
    private void loadMessageStat() {
        // The result is not applied here. It is posted to EventBus, so onEvent and any other
        // subscriber handle it. On success, data may be null, and a null data is not posted.
        sendRequestWithBaseUrl(Method.GET, "/mobile/message/getMessageStat", ApiParams.buildBasicParamsC(), GetMessageStat.class,
                new ApiCallback<GetMessageStat>() {
                    @Override
                    public void onSuccess(GetMessageStat messageStat) {
                        ptrFrameLayout.refreshComplete();
                        if (messageStat.data != null) {
                            EventBus.getDefault().post(messageStat.data);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // The failure message is shown only when ptrFrameLayout.isRefreshing() is true.
                        // ptrFrameLayout.refreshComplete() runs either way.
                        if (ptrFrameLayout.isRefreshing()) {
                            Logger2.toast(MessageActivity.this.context, message);
                        }
                        ptrFrameLayout.refreshComplete();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取其他菜单提醒数据
        EventBus.getDefault().post(new MessageRefreshEvent());
    }

    /**
     * 消息类型列表的adapter
     */
    private class MessageAdapter extends BaseListAdapter<AbstractMap.SimpleEntry<CustomerEnums.MessageType, Integer>> {

        public MessageAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are recycled: the holder is kept in the view tag, so findViewById and BadgeView
            // creation happen once per inflated row.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.common_single_choose_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.titleView.setText(data.get(position).getKey().getTitle());
            int count = data.get(position).getValue();
            // Counts of 100 or more show "99+". For example, 99 shows "99" and 150 shows "99+".
            viewHolder.badgeView.setText(count < 100 ? ("" + count) : "99+");
            // Zero and negative counts take the same branch.
            if (count <= 0) {
                viewHolder.badgeView.hide();
            } else {
                viewHolder.badgeView.show();
            }
            return convertView;
        }

        /**
         * item的viewholder
         */
        private class ViewHolder {
            public BadgeView badgeView;
            public TextView titleView;

            public ViewHolder(View convertView) {
                titleView = (TextView) convertView.findViewById(R.id.tv_common_single_choose_item_title);
                // The badge is attached to the title view and reused together with the recycled
                // row.
                badgeView = new BadgeView(context, titleView);
            }
        }

    }
}

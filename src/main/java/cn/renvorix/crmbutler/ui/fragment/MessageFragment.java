/*
 * Shows one row per message category with an unread badge, and opens that category's message list
 * when a row is tapped. Counts are fetched with POST on every onResume and on pull-to-refresh. The
 * response is not used directly but posted on EventBus; onEvent receives it on the main thread
 * while the fragment is between onStart and onStop, and rebuilds the rows through updateStats.
 * Before the first response the list holds one zero-count row per MessageType constant.
 */
package cn.renvorix.crmbutler.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.message.GetMessageStat;
import cn.renvorix.crmbutler.ui.activity.MessageListActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums.MessageType;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;

import com.android.volley.Request.Method;
import com.readystatesoftware.viewbadger.BadgeView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private PtrClassicFrameLayout refreshLayout;
    private ListView listView;

    private MessageStatAdapter adapter;

    /**
     * Replaces all rows with the ten categories in the fixed order below. After the first update,
     * this order, not the declaration order of MessageType, sets the row positions that
     * onItemClick reads. A null stats leaves the current rows.
     */
    private void updateStats(GetMessageStat.MessageStat stats) {
        if (stats == null) return;
        List<AbstractMap.SimpleEntry<MessageType, Integer>> newData = new ArrayList<>();

        newData.add(new AbstractMap.SimpleEntry<>(MessageType.ORDER, stats.orderCount));
        newData.add(new AbstractMap.SimpleEntry<>(MessageType.CUSTOMER, stats.customerCount));
        newData.add(new AbstractMap.SimpleEntry<>(MessageType.CONTACTS, stats.contactsCount));
        newData.add(new AbstractMap.SimpleEntry<>(MessageType.MENTIONED, stats.mentionedCount));
        newData.add(new AbstractMap.SimpleEntry<>(MessageType.REPLIED, stats.repliedCount));
        newData.add(new AbstractMap.SimpleEntry<>(MessageType.IMPROVEAPPLY, stats.improveApplyCount));
        newData.add(new AbstractMap.SimpleEntry<>(MessageType.CREDITAPPLY, stats.creditApplyCount));
        newData.add(new AbstractMap.SimpleEntry<>(MessageType.SALE_RECORD, stats.saleRecordRemindCount));
        newData.add(new AbstractMap.SimpleEntry<>(MessageType.RETURN_ORDER, stats.returnOrderCount));
        newData.add(new AbstractMap.SimpleEntry<>(MessageType.SYNERGY_ORDER, stats.synergyOrderCount));


        adapter.setData(newData);
    }

    /**
     * A successful response is not applied here. r.data is posted on EventBus, and the list
     * changes only in onEvent, which takes a MessageStat.
     */
    private void loadStats() {
        activity.sendRequestWithBaseUrl(Method.POST, "/mobile/message/getMessageStat", ApiParams.buildBasicParamsC(), GetMessageStat.class, new ApiCallback<GetMessageStat>() {
            @Override
            public void onSuccess(GetMessageStat r) {
                refreshLayout.refreshComplete();
                // Every MessageStat subscriber registered at this moment receives r.data,
                // including MyFragment.onEvent, not only this fragment.
                EventBus.getDefault().post(r.data);
            }

            @Override
            public void onFailure(String message) {
                // The failure text is shown only when refreshLayout.isRefreshing() returns true.
                // refreshLayout.refreshComplete() is called either way.
                if (refreshLayout.isRefreshing()) {
                    Logger2.toast(activity, message);
                }
                refreshLayout.refreshComplete();

            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        pageName = MessageFragment.class.getSimpleName();
        rootView = inflater.inflate(R.layout.message_fragment, null);
        refreshLayout = rootView.findViewById(R.id.ptrl_message_fragment);
        listView = rootView.findViewById(R.id.lv_message_fragment_content);

        adapter = new MessageStatAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Placeholder rows with count 0 list every category, with badges hidden, before stats
        // arrive.
        List<AbstractMap.SimpleEntry<MessageType, Integer>> emptyData = new ArrayList<>();
        for (MessageType type : MessageType.values()) {
            emptyData.add(new AbstractMap.SimpleEntry<>(type, 0));
        }
        adapter.setData(emptyData);

        // Pull-down refresh calls loadStats, whose callbacks both end the refresh with
        // refreshComplete.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frameLayout) {
                loadStats();
            }

        });

        return rootView;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void tryLazyLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetMessageStat.MessageStat mMes) {
        // A null payload, such as a response whose data was null, is ignored.
        if (mMes != null) {
            updateStats(mMes);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity, MessageListActivity.class);
        // The MessageType enum goes in as a Serializable extra under "CMessageType"; the key is
        // read from the adapter, so it matches the current row order.
        intent.putExtra("CMessageType", adapter.getItem(position).getKey());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stats are reloaded every time the fragment resumes, not only when the user pulls down.
        loadStats();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because registration lasts from onStart to onStop, stats posted while stopped are not
        // delivered; the onResume load starts after onStart, so its result is received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rows are category and count pairs; counts of 100 or more show "99+" on the badge.
     */
    private class MessageStatAdapter extends BaseListAdapter<AbstractMap.SimpleEntry<MessageType, Integer>> {

        public MessageStatAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row inflates its layout and creates a ViewHolder, which attaches one BadgeView
            // to the title. Reused rows take the holder from the tag, so no second badge is
            // attached.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.common_single_choose_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.titleView.setText(data.get(position).getKey().getTitle());

            int num = data.get(position).getValue();
            // Example: 7 gives "7" and 100 gives "99+"; 0 or negative values still get their text
            // set, but the badge is hidden below.
            String numText = num < 100 ? num + "" : "99+";

            holder.badgeView.setText(numText);
            // hide the badge when there is nothing unread
            if (num <= 0) {
                holder.badgeView.hide();
            } else {
                holder.badgeView.show();
            }

            return convertView;
        }

        private class ViewHolder {

            public TextView titleView;

            public BadgeView badgeView;

            public ViewHolder(View convertView) {
                titleView = convertView.findViewById(R.id.tv_common_single_choose_item_title);
                badgeView = new BadgeView(context, titleView);
            }
        }
    }

}

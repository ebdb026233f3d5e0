package cn.renvorix.crmbutler.ui.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.message.QueryMessageProfile;
import cn.renvorix.crmbutler.ui.adapter.MessageListAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.Logger2;

import java.util.Map;

/**
 * 按消息类型查询的消息列表
 */
public class MessageListActivity  extends BaseListActivity{

    /**
     * Read from the "CMessageType" extra written by MessageActivity. If the extra is missing, it
     * stays null and the activity finishes.
     */
    private CustomerEnums.MessageType messageType;

    @Override
    protected void bindData(Object baseData) {
        QueryMessageProfile messageProfile = (QueryMessageProfile) baseData;
        // A missing or empty abstractList leaves the adapter contents and totalCount unchanged.
        // Only on the first page is the user told.
        if (messageProfile.data != null
                && messageProfile.data.abstractList != null
                && messageProfile.data.abstractList.size() > 0) {
            totalCount = messageProfile.data.totalCount;           //设置返回数据总数
            // Page 0 replaces the list. Any later page appends to it.
            if (pageIndex == 0) {//重新加载数据
                adapter.setData(messageProfile.data.abstractList);
            } else {// 添加更多的数据
                adapter.addAll(messageProfile.data.abstractList);
            }
        } else {
            if (pageIndex == 0) {// 没有返回有效的数据
                Logger2.toast(context, "查询记录为空!");
            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // When the type is null, finish() is requested, but the map is still built, with statusId
        // 0.
        Short statusId = 0;
        if(messageType == null){
            Logger2.toast(context, "数据异常,请退出重试!");
            finish();
        }else{
            statusId = messageType.getCode();
        }
        return ApiParams.buildTypeStatusParams(statusId, null, null, null, pageIndex, pageSize);
    }

    /**
     * 初始化控件和绑定事件
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.message_list_activity);
        ButterKnife.bind(this);
        //设置列表的adapter和请求参数
        adapter = new MessageListAdapter(this);
        url = "/mobile/message/queryMessageProfile";
        responseClass = QueryMessageProfile.class;

        //检查数据的有效性
        if(getIntent().hasExtra("CMessageType")){
            messageType = (CustomerEnums.MessageType) getIntent().getSerializableExtra("CMessageType");
        }
        if(messageType == null){
            Logger2.toast(context, "数据传递错误,请退出重试!");
            finish();
        }
        //设置Title
        TextView tvTitle = this.tvTitle;
        // tvTitle may be null, and the type may be null after finish(), so both are checked.
        if(tvTitle != null && messageType != null){
            tvTitle.setText(messageType.getTitle());
        }
    }

}

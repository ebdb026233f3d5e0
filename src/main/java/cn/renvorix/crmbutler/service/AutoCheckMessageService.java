package cn.renvorix.crmbutler.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.NetController;
import cn.renvorix.crmbutler.entity.message.GetMessageStat;
import cn.renvorix.crmbutler.entity.message.MessageCountResponse;
import cn.renvorix.crmbutler.entity.message.NewMessageEvent;
import cn.renvorix.crmbutler.entity.message.NewMessageListEnty;
import cn.renvorix.crmbutler.model.MessageRefreshEvent;
import cn.renvorix.crmbutler.utils.ApiParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * 消息提醒服务 (runs while notify_isNotify is on): fetches the message counts now, every five
 * minutes and on each MessageRefreshEvent, and posts them for the badges: the per-type stats as
 * GetMessageStat.MessageStat, the message-centre count as MessageCountResponse and NewMessageEvent.
 */
public class AutoCheckMessageService extends Service {
    private static final long CHECK_PERIOD = 5 * 60 * 1000L;

    private final Handler handler = new Handler();
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkMessages();
            handler.postDelayed(this, CHECK_PERIOD);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        handler.post(check);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageRefreshEvent event) {
        checkMessages();
    }

    private void checkMessages() {
        NetController.getRequestWithoutTag("/mobile/message/getMessageStat", ApiParams.buildBasicParamsC(),
                GetMessageStat.class, new ApiCallback<GetMessageStat>() {
                    @Override
                    public void onSuccess(GetMessageStat response) {
                        if (response.data != null) {
                            EventBus.getDefault().post(response.data);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
        // Only the total of the message centre's unread messages is needed, so one row is asked for.
        Map<String, String> params = ApiParams.buildStartIndexParams(0, 1);
        params.put("msgReadFlag", "0");
        NetController.getRequestWithoutTag("/mobile/msgConter/list", ApiParams.addSignature(params),
                NewMessageListEnty.class, new ApiCallback<NewMessageListEnty>() {
                    @Override
                    public void onSuccess(NewMessageListEnty response) {
                        int count = 0;
                        if (response.getData() != null && response.getData().getTotalCount() != null) {
                            count = response.getData().getTotalCount();
                        }
                        MessageCountResponse countResponse = new MessageCountResponse();
                        countResponse.data = count;
                        EventBus.getDefault().post(countResponse);
                        NewMessageEvent newMessageEvent = new NewMessageEvent();
                        newMessageEvent.data = count;
                        EventBus.getDefault().post(newMessageEvent);
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }
}

/*
 * Receives MiPush pass-through messages and turns qualifying ones into outgoing phone calls on the
 * device. Messages are handled only when the "xiaomi_notify_isNotify" preference is set. Each
 * message's extras are checked against a server timestamp from getNetTime and dropped when 30
 * seconds or more old. The rest are deduplicated by uuid through UuidInfoDao on an IO thread
 * before the main thread acts on them. switchPushType routes by the numeric "type" extra to
 * dealCallType, whose permission and dialog paths both end in startCall, and successful
 * registration stores the reg id and posts a TokenRecord event.
 */
package cn.renvorix.crmbutler.receiver;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import cn.renvorix.crmbutler.BaseApplication;
import cn.renvorix.crmbutler.model.CallEvent2;
import cn.renvorix.crmbutler.db.UuidInfo;
import cn.renvorix.crmbutler.db.UuidInfoDao;
import cn.renvorix.crmbutler.entity.LongResponse;
import cn.renvorix.crmbutler.entity.push.PushCallEntity2;
import cn.renvorix.crmbutler.entity.event.TokenRecord;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.permission.PermissionUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.TBaseApplication;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ContextUtil;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The MiPush SDK calls these on* callbacks; mRegId and mAlias hold the first argument of the
 * latest successful register and set-alias commands.
 */
public class XiaoMiMessageReceiver extends PushMessageReceiver {

    private static final String TAG = "XiaoMiMessageReceiver";

    private String mRegId;
    private String mAlias;

    private String mAccount;
    private String mStartTime;
    private String mEndTime;
    private String mTopic;



    /**
     * Copies the dial extras into a CallEntity and starts the call only after user consent: with
     * needPermissionStorge true the call starts from onGranted of a storage permission request,
     * otherwise from the positive button of a dialog. userId, customerId and contactId go through
     * Long.parseLong, so a missing or non-numeric value throws NumberFormatException, which this
     * method does not catch.
     */
    private void dealCallType(Context context,final Map<String,String> extra,boolean needPermissionStorge){
        if (extra == null) {
            Logger2.error("推送拨号数据为空");
            return ;
        }
        final PushCallEntity2.CallEntity entity = new PushCallEntity2.CallEntity();
        final String phone = extra.get("phone");
        final Long userId = Long.parseLong(extra.get("userId"));
        final Long customerId = Long.parseLong(extra.get("customerId"));
        final String customerName = extra.get("customerName");
        final Long contactId = Long.parseLong(extra.get("contactId"));
        final String contactUser = extra.get("contactUser");
        entity.phone = phone;
        entity.userId = userId;
        entity.contactId = contactId;
        entity.customerId = customerId;
        entity.customerName = customerName;
        entity.contactUser = contactUser;
        // The context check comes after parsing, so malformed extras fail before a null context is
        // noticed.
        if (context == null){
            Logger2.error("获取Context失败");
            return ;
        }
        if(needPermissionStorge){
            PermissionUtils.requestStoragePermissions(context, 1, new PermissionUtils.PermissionCallback() {
                @Override
                public void onDenied() {
                        // The denial dialog needs an activity window, so without a top activity
                        // only a toast asking to restart the app is shown.
                        if(ContextUtil.getAppContext() == null || ContextUtil.getTopActivity() == null){
                            ToastUtil.showToast("页面初始化失败，请关闭重启APP");
                        } else {
                            AlertDialog alertDialog = new  AlertDialog.Builder(ContextUtil.getTopActivity())
                            .setMessage("手机未打开录音权限和读取联系人权限，未开通权限将不能使用CRM进行外呼" + phone)
                            .setNegativeButton("取消", null).create();
                            alertDialog .show();
                            // Reports the shown dialog to VdsAgent after it is displayed.
                            VdsAgent.showDialog(alertDialog);
                        }
                }

                @Override
                public void onGranted() {
                    startCall(context,entity);
                }
            });
        }else{
            if(ContextUtil.getAppContext()!=null){
                // This dialog is built on the application context rather than an activity.
                AlertDialog dialog = new AlertDialog.Builder(ContextUtil.getAppContext())
                        .setMessage("接收到PC端的拨号请求:" + phone)
                        .setPositiveButton("拨出", (dialog1, which) -> {
                            VdsAgent.lambdaOnDialogClick(dialog1, which);
                            // Dialing happens only on the dial button; the cancel button just
                            // dismisses.
                            startCall(context,entity);
                        })
                        .setNegativeButton("取消", null).create();
                // A dialog on a non-activity context has no window token, so its window type is
                // set to TYPE_SYSTEM_ALERT to let it be shown over whatever is on screen.
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                dialog.show();
                VdsAgent.showDialog(dialog);
            }else{
                Logger2.warn("无法弹窗,获取主线程context失败");
            }
        }
    }




    /**
     * The hh pattern is the 12-hour clock with no AM/PM marker, so 14:05:09 on 3 March formats as
     * "03-03 02:05:09".
     */
    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }

    /**
     * Dials only when TelephonyManager reports CALL_STATE_IDLE; a ringing or off-hook state, or no
     * telephony service, just logs the number.
     */
    private void startCall(Context context,PushCallEntity2.CallEntity entity){
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(null == telephony || telephony.getCallState() != TelephonyManager.CALL_STATE_IDLE ) {
            Logger2.warn("XiaoMiMessageReceiver", "正在通话中,无法拨出:"+entity.phone);
        }else{
            // When both ids are positive, a CallEvent2 carrying the contact profile is posted on
            // EventBus before dialing so subscribers can link the call to the contact; if either
            // id is zero or negative the call is placed without the event.
            if(entity.contactId > 0&& entity.customerId>0){
                //构造事件实体;
                QueryContactsProfile.ContactsProfile t = new QueryContactsProfile.ContactsProfile();
                t.id = entity.contactId;
                t.name = entity.contactUser;
                t.customerId = entity.customerId;
                t.customerName = entity.customerName;
                t.limit = false;
                CallEvent2 event2 = new CallEvent2(entity.phone,t);
                EventBus.getDefault().post(event2);
            }
            ActivityUtils.call(entity.phone);
        }
    }


    /**
     * Reads in 1024-byte chunks until read returns -1, so a 2500-byte body takes reads of 1024,
     * 1024 and 452 bytes. The bytes are decoded with the platform default charset. Returns null if
     * reading fails, and the stream is closed in finally in every case.
     */
    private String streamToString(InputStream in){
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int len = 0;
            while((len = in.read(bytes)) != -1) {
                out.write(bytes,0,len);
            }
            out.close();
            in.close();
            byte[] buffs = out.toByteArray();
            String v = new String(buffs);
            return v;
        } catch (Exception e) {
            Logger2.error(e.toString());
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
        return null;
    }


     private void switchPushType(Context context,Integer type,Map<String,String> extra){
         boolean needRequestPermissionStory = false;
         // Type 11 dials after a confirmation dialog; type 12 asks for storage permission first
         // and dials on grant; any other value is only logged.
         switch (type){
             //点击拨号
             case 11:
                 dealCallType(context,extra,needRequestPermissionStory);
                 break;
             //拨号权限
             case 12:
                 needRequestPermissionStory = true;
                 dealCallType(context,extra,needRequestPermissionStory);
                 break;
             default:
                 Logger2.warn("未定义的消息类型");
                 break;
         }

     }
    /**
     * 将数组转为String
     */
    public  String arrayToString(String[] array){
        // The result starts with one space and each element adds a trailing space, so {"a","b"}
        // yields " a b ".
        int length = array.length;
        String result= " ";
        for(int i=0;i<length;i++){
            result=result+array[i]+" ";
        }
        return result;
    }

    /**
     * 获取服务器时间
     */
    public  Long getNetTime() {
        // Issues a GET with 5-second connect and read timeouts and parses the body as
        // LongResponse. The server value is kept only for HTTP 200 with code 0 and positive data.
        // A non-200 status, another code, non-positive or absent data, or any exception including
        // a timeout falls back to System.currentTimeMillis(), so callers always get a value. The
        // call does network I/O and so must run off the main thread.
        URL url = null;
        String api = CustomerEnums.BASE_URL + "/outside/callCenter/getLocalTimestamp";
        Long netTime = 0L;
        HttpURLConnection httpUrlConnection = null;
        try {
            url = new URL(api);
            URLConnection connection = url.openConnection();// 生成连接对象
            httpUrlConnection = (HttpURLConnection) connection;

            httpUrlConnection.setConnectTimeout(5*1000);
            httpUrlConnection.setReadTimeout(5*1000);
            httpUrlConnection.setUseCaches(true);
            httpUrlConnection.setRequestMethod("GET");
            httpUrlConnection.setRequestProperty("Content-Type", "application/json");
            httpUrlConnection.addRequestProperty("Connection", "Keep-Alive");
            httpUrlConnection.connect(); // 发出连接
            if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpUrlConnection.getInputStream();
                String responseData = streamToString(inputStream);
                Gson gson = new Gson();
                LongResponse netTimelist =  gson.fromJson(responseData,LongResponse.class);
                if(netTimelist != null && netTimelist.code == 0){
                    netTime = netTimelist.data;
                }else{
                    netTime = System.currentTimeMillis();
                }
            }else{
                netTime = System.currentTimeMillis();
            }
            // Covers a reply with code 0 whose data is zero or negative; absent data also ends up
            // here, and unboxing it throws into the catch below.
            if(netTime <= 0){
                netTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
            netTime = System.currentTimeMillis();
        } finally {
            // Disconnecting in finally releases the connection even when reading or parsing threw.
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();// 断开连接
            }
        }
        return netTime;
    }

    /**
     * 接受服务器推送的透传消息
     */
    @Override
    public void onReceivePassThroughMessage(final Context context, final MiPushMessage message) {
        if(PrefsCache.getBooleanDefault(context,"xiaomi_notify_isNotify")){
            Logger2.info("onReceivePassThroughMessage", message.getContent());
            if (message.getExtra() != null) {
                try {
                    final Map<String, String> extra=message.getExtra();
                    // timeStr is the push send time, compared below against a millisecond clock. A
                    // missing or non-numeric value throws here and the catch below drops the
                    // message.
                    final long pushTime =  Long.parseLong(extra.get("timeStr"));  //推送获取时间
                    Observable.create(new ObservableOnSubscribe<Long>() {
                        @Override
                        public void subscribe(ObservableEmitter<Long> emitter) {
                            // subscribeOn(Schedulers.io()) makes this run on an IO thread, which
                            // keeps the blocking network call off the main thread.
                            Long xiaoMilocaltime = getNetTime();
                            if(xiaoMilocaltime == null || xiaoMilocaltime <=0 ){
                                xiaoMilocaltime = System.currentTimeMillis();
                            }
                            long time = xiaoMilocaltime - pushTime;
                            String show = "xiaomilocaltime:"+xiaoMilocaltime+"pushtime:"+pushTime+"差值:"+time;
                            // 推送延迟达到30秒则丢弃
                            if(time /1000 >= 30){
                                emitter.onComplete();
                            }else{
                                emitter.onNext(pushTime);
                            }
                        }
                    }).flatMap(new Function<Long, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Long s) {
                            // Runs on the IO thread and turns the surviving push into a flag
                            // telling whether its uuid was already stored.
                            Boolean aBoolean = UuidInfoDao.existsByUuid(extra.get("uuid"));
                            return Observable.just(aBoolean);
                        }

                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            // A new uuid is stored with the current time and then acted on. A
                            // repeated uuid is not dialed and its stored record is deleted, so a
                            // third delivery of the same uuid counts as new again.
                            if(!aBoolean){
                                UuidInfo uuidInfo = new UuidInfo();
                                uuidInfo.setUuId(extra.get("uuid"));
                                uuidInfo.setuTime(""+System.currentTimeMillis());
                                UuidInfoDao.saveUuidInfo(uuidInfo);

                                // customerStatus为0或3，或canCall为1时才允许拨号
                                if ("3".equals(extra.get("customerStatus")) || "0".equals(extra.get("customerStatus")) || "1".equals(extra.get("canCall"))) {
                                    // type must be numeric; a parse failure here is not caught by
                                    // the outer try, which only covers building the chain.
                                    Integer type = Integer.parseInt(extra.get("type"));
                                    switchPushType(context,type,extra);
                                } else {
                                    ToastUtil.showToastCenter(context, "已成单的客户才能使用工作手机号拨打。");
                                }
                            }else {
                                String show  = "xiaominums"+UuidInfoDao.deleteByUuid(extra.get("uuid"));
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }
                        // Errors raised inside the chain, such as a DAO failure, end here and are
                        // discarded without logging.
                        @Override
                        public void onError(Throwable throwable) {
                        }
                        @Override
                        public void onComplete() {
                        }
                    });
                } catch (Exception e) {
                    // Catches only synchronous failures while setting up the chain, such as a bad
                    // timeStr.
                    Logger2.info("onReceivePassThroughMessage", e.toString());
                }
            } else {
                Logger2.error("推送拨号数据为空");
            }
        }

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Clicks and arrivals of notification messages are only reported to VdsAgent and logged;
        // they never trigger dialing.
        VdsAgent.onXiaoMiMessageClick(this, context, message);
        Logger2.info("onNotificationMessageClicked", message.getContent());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {

        VdsAgent.onXiaoMiMessageArrived(this, context, message);
        Logger2.info("onNotificationMessageArrived", message.getContent());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // A command with no arguments yields a null cmdArg1, so a successful result can store
        // null.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mRegId = cmdArg1;
            }
        } else if (MiPushClient.COMMAND_SET_ALIAS.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mAlias = cmdArg1;
            }
        }
    }

    /**
     * On successful registration, stores the id under "xiaomi_push_device_id", sets extraFlag on
     * the application and posts a TokenRecord so subscribers can pick up the new id. The cast
     * requires the TBaseApplication instance to be a BaseApplication, else ClassCastException.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mRegId = MiPushClient.getRegId(context);
                // This overwrites the value read from MiPushClient, so mRegId ends as the
                // command's first argument.
                mRegId = cmdArg1;
                 log = "success" + mRegId;
                PrefsCache.putString(context ,"xiaomi_push_device_id",mRegId);
                TBaseApplication baseApplication = TBaseApplication.getInstance();
                BaseApplication application = (BaseApplication)baseApplication;
                application.extraFlag = true;
                EventBus.getDefault().post(new TokenRecord());
            }
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        // Leaves permission handling to the SDK's default implementation.
        super.onRequirePermissions(context, permissions);
    }
}

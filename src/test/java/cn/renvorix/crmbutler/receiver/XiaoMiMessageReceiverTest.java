package cn.renvorix.crmbutler.receiver;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.BaseApplication;
import cn.renvorix.crmbutler.db.UuidInfoDao;
import cn.renvorix.library.util.PrefsCache;

import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class XiaoMiMessageReceiverTest extends AppHost {
    private final XiaoMiMessageReceiver receiver = new XiaoMiMessageReceiver();

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/calls-seed.json");
    }

    @Test
    public void theRegisteredDeviceIdIsUploaded() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        // The XG push, which has no server here, counts as registered.
        ((BaseApplication) app).pushRegistered = true;
        MiPushCommandMessage registered = new MiPushCommandMessage();
        registered.setCommand(MiPushClient.COMMAND_REGISTER);
        registered.setResultCode(ErrorCode.SUCCESS);
        registered.setCommandArguments(Collections.singletonList("mi-reg-001"));
        receiver.onReceiveRegisterResult(app, registered);
        assertEquals("mi-reg-001", PrefsCache.getStringDefault(app, "xiaomi_push_device_id"));
        waitFor("the uploaded device", () -> "mi-reg-001".equals(server.records("users").get(0).get("xiaomiPushDeviceId")));
    }

    @Test
    public void aFreshDialPushAsksOnceAndCalls() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        PrefsCache.putBoolean(app, "xiaomi_notify_isNotify", true);
        long now = System.currentTimeMillis();
        ShadowAlertDialog.reset();

        receiver.onReceivePassThroughMessage(app, dialPush("u-old", now - 60_000, "3"));
        // The clock is read on a background thread, whose request may reach the stand-in after a settle.
        waitFor("the clock reading", () -> server.records("clockReadings").size() >= 1);
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(UuidInfoDao.existsByUuid("u-old"));
        // the push's age is measured on the stand-in's clock (the call centre's getLocalTimestamp)
        assertEquals(1, server.records("clockReadings").size());

        receiver.onReceivePassThroughMessage(app, dialPush("u-new", now, "3"));
        AlertDialog ask = waitFor("the dial prompt", () -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("接收到PC端的拨号请求:13800001111", shadowOf(ask).getMessage().toString());
        assertTrue(UuidInfoDao.existsByUuid("u-new"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent call = waitFor("the call", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800001111", call.getDataString());

        ShadowAlertDialog.reset();
        receiver.onReceivePassThroughMessage(app, dialPush("u-new", now, "3"));
        waitFor("the repeat dropped", () -> !UuidInfoDao.existsByUuid("u-new"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void onlyCustomersWithAnOrderMayBeDialled() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        PrefsCache.putBoolean(app, "xiaomi_notify_isNotify", true);
        ShadowAlertDialog.reset();
        receiver.onReceivePassThroughMessage(app, dialPush("u-2", System.currentTimeMillis(), "2"));
        toast("已成单的客户才能使用工作手机号拨打。");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static MiPushMessage dialPush(String uuid, long time, String customerStatus) {
        Map<String, String> extra = new HashMap<>();
        extra.put("type", "11");
        extra.put("uuid", uuid);
        extra.put("timeStr", String.valueOf(time));
        extra.put("customerStatus", customerStatus);
        extra.put("canCall", "0");
        extra.put("phone", "13800001111");
        extra.put("userId", "101");
        extra.put("customerId", "21");
        extra.put("customerName", "上海云帆科技");
        extra.put("contactId", "31");
        extra.put("contactUser", "张伟");
        MiPushMessage message = new MiPushMessage();
        message.setContent("dial");
        message.setExtra(extra);
        return message;
    }
}

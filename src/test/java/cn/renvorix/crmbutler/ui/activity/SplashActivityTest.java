package cn.renvorix.crmbutler.ui.activity;

import android.app.Activity;
import android.content.Intent;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.service.AudioRecordService;
import cn.renvorix.crmbutler.service.AutoCheckMessageService;
import cn.renvorix.crmbutler.service.AutoCheckUserInfoService;
import cn.renvorix.crmbutler.service.ProtectService;
import cn.renvorix.library.util.PrefsCache;

import org.junit.Before;
import org.junit.Test;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppHost {

    @Before
    public void setUp() throws Exception {
        startServer(TEST_SEED);
    }

    @Test
    public void withoutAStoredLoginOpensLogin() throws Exception {
        launch();
        LoginActivity login = follow(LoginActivity.class);
        assertFalse(login.getIntent().getBooleanExtra("isAutoLogin", true));
    }

    @Test
    public void withAStoredLoginOpensMain() throws Exception {
        storeLogin("manager@crm.example", md5("Demo@2024pass"), "token-of-the-last-session");
        launch();
        assertEquals(MainActivity.class.getName(), startedActivity().getComponent().getClassName());
    }

    @Test
    public void startsTheServicesTheStoredSettingsAllow() throws Exception {
        storeLogin("manager@crm.example", md5("Demo@2024pass"), "token-of-the-last-session");
        PrefsCache.putLong(app, "user_id", 101L);
        PrefsCache.putBoolean(app, "auto_record", true);
        launch();
        startedActivity();
        Set<String> started = startedServices();
        assertTrue(started.contains(AudioRecordService.class.getName()));
        assertTrue(started.contains(AutoCheckUserInfoService.class.getName()));
        assertTrue(started.contains(ProtectService.class.getName()));
        // message checks are off until the user turns notifications on
        assertFalse(started.contains(AutoCheckMessageService.class.getName()));
    }

    @Test
    public void withoutALoginOnlyTheProtectServiceStarts() throws Exception {
        launch();
        startedActivity();
        assertEquals(Collections.singleton(ProtectService.class.getName()), startedServices());
    }

    @Test
    public void launchedAgainWhileMainIsOpenItStartsMainOnceAndCloses() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        Activity splash = launch();
        assertTrue(splash.isDestroyed());
        assertEquals(MainActivity.class.getName(), startedActivity().getComponent().getClassName());
        settle();
        // onStart never ran, so its navigation doesn't start a second one
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private Intent startedActivity() throws InterruptedException {
        return waitFor("the next screen", () -> shadowOf(app).getNextStartedActivity());
    }

    private Set<String> startedServices() {
        Set<String> names = new HashSet<>();
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            names.add(service.getComponent().getClassName());
        }
        return names;
    }
}

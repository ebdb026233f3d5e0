package cn.renvorix.crmbutler;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.ui.activity.ChooseContactsActivity;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.library.util.PrefsCache;

import com.alibaba.sdk.android.oss.LoopbackOSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.imuxuan.floatingview.FloatingView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import server.CrmServer;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, shared by the tests and the start launcher: the CRM server stand-in with a seed, the app's
 * server setting pointing at it, the device's place and permissions, and following the screens the app opens
 * (Robolectric starts nothing by itself; the host builds each activity the app asked for). Views are drawn with
 * the native graphics, as on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppHost.ShownToasts.class)
public abstract class AppHost {
    protected static final String DEMO_SEED = "stubs/server/demo-seed.json";
    protected static final String TEST_SEED = "src/test/resources/start-seed.json";
    /**
     * The app's fixed hosts, which the host routes to the stand-in, as DNS would: the update check
     * (MainActivity.checkForUpdate), the upload token and STS credentials (OssUploader, BaseApplication), the OSS
     * endpoint (the OSS stand-in's puts), the workflow (BulletWorkActivity), the call centre (XiaoMiMessageReceiver)
     * and the object store's read addresses (/get/KEY): the avatars (AvatarImageView), the recordings
     * (AddEditSaleRecordActivity, BulletWorkActivity) and the risk files (SignLegalDetailActivity). A bucket's own host
     * (BUCKET.oss.example/KEY, BUCKET.img.example/KEY) goes to /get/KEY.
     */
    private static final List<String> FIXED_HOSTS = Arrays.asList("app-admin.crm.example", "statics.sample.example",
            "oss.example", "workflow.example", "crm.example", "images.crm.example", "static.files.example",
            "statics.crm.example", "statics.files.example");
    /**
     * The permissions SplashActivity asks for before anything starts.
     */
    private static final String[] START_PERMISSIONS = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};

    protected Application app;
    protected CrmServer server;
    /**
     * Keys of the objects in the object store that the stand-in keeps (the OSS stand-in's puts, the form uploads).
     */
    protected final List<String> bucket = new AbstractList<String>() {
        @Override
        public String get(int index) {
            return String.valueOf(server.records("ossObjects").get(index).get("key"));
        }

        @Override
        public int size() {
            return server.records("ossObjects").size();
        }
    };
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * The screens started for a result that haven't finished: each with the screen that asked and its request code.
     */
    private final Map<Activity, Map.Entry<Activity, Integer>> asked = new HashMap<>();
    /**
     * The screens paused and stopped, as the system leaves a screen that another covers or that has finished (and
     * destroys the latter).
     */
    private final Set<Activity> stopped = new HashSet<>();
    private Bitmap display;

    /**
     * Starts the stand-in with the seed, saves the app's own server setting ("new_server_url", the preference
     * LoginActivity's server switch writes) and starts the app again, because BaseApplication reads the setting
     * only at start (Robolectric has created the Application before the test runs). The app's fixed hosts go to the
     * stand-in, and the OSS cloud, which can't be had here, has its stand-in in place of BaseApplication.ossClient,
     * with BaseApplication's endpoint and STS address. Also sets the device's place and grants the start permissions.
     */
    protected void startServer(String seedFile) throws Exception {
        server = CrmServer.start(seedFile);
        CrmServer.trust();
        routeFixedHosts(server.url());
        app = RuntimeEnvironment.getApplication();
        newProcess();
        PrefsCache.putString(app, "new_server_url", server.url());
        app.onCreate();
        BaseApplication.ossClient = new LoopbackOSSClient(app, "https://oss.example",
                new OSSAuthCredentialsProvider("https://statics.sample.example/auth/sts"));
        System.setProperty("amap.latitude", "31.2304");
        System.setProperty("amap.longitude", "121.4737");
        System.setProperty("amap.province", "上海市");
        System.setProperty("amap.city", "上海市");
        System.setProperty("amap.district", "浦东新区");
        System.setProperty("amap.address", "上海市浦东新区世纪大道100号");
        shadowOf(app).grantPermissions(START_PERMISSIONS);
    }

    @After
    public void stopServer() {
        // What the app posted runs first (ButterKnife's click guard, for one, is re-armed by a posted task and is
        // static); the screens are then destroyed, so that their EventBus registrations miss the next test's events.
        // The requests still on the app's static queue are cancelled, so that no late answer reaches the next test.
        BaseApplication.getRequestQueue().cancelAll(request -> true);
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> screen : screens) {
            if (!screen.get().isDestroyed()) {
                (stopped.contains(screen.get()) ? screen : screen.pause().stop()).destroy();
            }
        }
        if (server != null) {
            server.stop();
        }
    }

    /**
     * A picture in the phone's DCIM folder, as the camera leaves it.
     */
    protected static File photoOnPhone(String name) throws Exception {
        File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Waits for the stand-in's object store to hold that many objects, and lets the app hear of the last one.
     */
    protected void stored(int count) throws InterruptedException {
        waitFor(count + " stored objects", () -> bucket.size() >= count);
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            frame();
        }
    }

    /**
     * A login left from an earlier session, as LoginActivity stores it (the password as its MD5 hex).
     */
    protected void storeLogin(String email, String passwordMd5, String token) {
        PrefsCache.putString(app, "userName", email);
        PrefsCache.putString(app, "userPassword", passwordMd5);
        PrefsCache.putString(app, "token", token);
    }

    /**
     * Starts the manifest's launcher entry, as the phone's launcher does.
     */
    protected Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo entry = app.getPackageManager().resolveActivity(main, 0);
        return open(main.setClassName(entry.activityInfo.packageName, entry.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Starts the activity an intent names as the system does by its manifest launch mode: a single-top one at the
     * top, or a single-task one open anywhere (the screens above it finish), gets the intent in onNewIntent;
     * otherwise a new one is built and shown. Each screen gets its own copy of the intent, as across processes, so
     * one that changes its intent (the file picker sets its data) leaves the starter's record of it as it was,
     * and the screen it covers is paused and stopped. One that finishes in onCreate is destroyed without starting.
     */
    protected Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        int mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        List<ActivityController<? extends Activity>> shown = shownScreens();
        for (int i = shown.size() - 1; i >= 0 && mode != ActivityInfo.LAUNCH_MULTIPLE; i--) {
            if (shown.get(i).get().getClass() == type) {
                for (ActivityController<? extends Activity> above : shown.subList(i + 1, shown.size())) {
                    above.get().finish();
                }
                return shown.get(i).newIntent(intent).get();
            }
            if (mode == ActivityInfo.LAUNCH_SINGLE_TOP) {
                break;
            }
        }
        ActivityController<? extends Activity> below = shown.isEmpty() || stopped.contains(shown.get(shown.size() - 1).get())
                ? null : shown.get(shown.size() - 1);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, new Intent(intent));
        screens.add(screen);
        if (below != null) {
            below.pause();
        }
        if (screen.create().get().isFinishing()) {
            screen.destroy();
            if (below != null) {
                below.resume();
            }
            return screen.get();
        }
        screen.start().postCreate(null).resume().visible().topActivityResumed(true);
        if (below != null) {
            below.stop();
            stopped.add(below.get());
        }
        return screen.get();
    }

    /**
     * The screens not finished, from the bottom of the back stack to its top.
     */
    private List<ActivityController<? extends Activity>> shownScreens() {
        List<ActivityController<? extends Activity>> shown = new ArrayList<>();
        for (ActivityController<? extends Activity> screen : screens) {
            if (!screen.get().isFinishing() && !screen.get().isDestroyed()) {
                shown.add(screen);
            }
        }
        return shown;
    }

    /**
     * Waits for the app to start an activity and opens it.
     */
    protected Activity follow() throws Exception {
        Intent next = waitFor("a started activity", () -> shadowOf(app).getNextStartedActivity());
        List<ActivityController<? extends Activity>> shown = shownScreens();
        Activity asker = shown.isEmpty() ? null : shown.get(shown.size() - 1).get();
        ShadowActivity.IntentForResult forResult = asker == null ? null : shadowOf(asker).peekNextStartedActivityForResult();
        Activity screen = open(next);
        if (forResult != null && forResult.intent == next && forResult.requestCode >= 0 && screen != asker) {
            asked.put(screen, new AbstractMap.SimpleEntry<>(asker, shadowOf(asker).getNextStartedActivityForResult().requestCode));
        }
        return screen;
    }

    /**
     * Waits for the app to start an activity of the given type and opens it.
     */
    protected <T extends Activity> T follow(Class<T> type) throws Exception {
        Activity next = follow();
        if (!type.isInstance(next)) {
            throw new AssertionError("expected " + type.getSimpleName() + " but the app opened " + next.getClass().getSimpleName());
        }
        return type.cast(next);
    }

    /**
     * Runs the main looper (moving its clock on, for the app's delayed steps) until the probe gives a value,
     * while Volley's threads talk to the stand-in; fails after about 20 s.
     */
    protected <T> T waitFor(String what, Supplier<T> probe) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            frame();
            T value = probe.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Lets the app's pending steps and requests finish (about 1 s), for checks that something did not appear.
     */
    protected void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            frame();
            Thread.sleep(20);
        }
    }

    /**
     * 100 ms of the phone's time: the main looper runs what is due and the open screens are drawn, as the display
     * does (drawing moves the app's scroll animations on, such as the pager's move to a tapped tab). A screen that
     * finished is paused and stopped (unless another covered it) and destroyed, and the screen shown again below it
     * is restarted, started, handed the result it asked for and resumed, as the system does.
     */
    private void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<ActivityController<? extends Activity>> closed = new ArrayList<>();
        List<ActivityController<? extends Activity>> shownWhenClosed = new ArrayList<>();
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                if (stopped.add(screen.get())) {
                    screen.pause();
                    shownWhenClosed.add(screen);
                }
                closed.add(screen);
            }
        }
        List<ActivityController<? extends Activity>> shown = shownScreens();
        ActivityController<? extends Activity> top = shown.isEmpty() ? null : shown.get(shown.size() - 1);
        boolean restarted = top != null && stopped.remove(top.get());
        if (restarted) {
            top.restart();
        }
        for (Activity done : new ArrayList<>(asked.keySet())) {
            if (done.isFinishing()) {
                Map.Entry<Activity, Integer> asker = asked.remove(done);
                shadowOf(asker.getKey()).internalCallDispatchActivityResult(null, asker.getValue(), shadowOf(done).getResultCode(),
                        shadowOf(done).getResultIntent());
            }
        }
        if (restarted) {
            top.resume();
        }
        for (ActivityController<? extends Activity> screen : closed) {
            (shownWhenClosed.contains(screen) ? screen.stop() : screen).destroy();
        }
        for (ActivityController<? extends Activity> screen : screens) {
            View decor = screen.get().getWindow().getDecorView();
            if (!screen.get().isFinishing() && decor.getWidth() > 0) {
                if (display == null || display.getWidth() != decor.getWidth() || display.getHeight() != decor.getHeight()) {
                    display = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                }
                decor.draw(new Canvas(display));
            }
        }
    }

    /**
     * A password as the app sends and stores it: the lower-case MD5 hex.
     */
    protected static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * Taps a view once what the app posted has run (ButterKnife's click guard lets a tap through only after the
     * previous one's posted re-arm).
     */
    protected static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        act();
        screen.findViewById(id).performClick();
    }

    /**
     * Taps a view and runs what the tap posted.
     */
    protected static void tap(View view) {
        act();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        act();
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Waits for the app's toast (Logger2 posts it) to show the text, among the toasts shown since the last action or
     * the last toast found (the app reuses one Toast, so a later text can hide it in the same frame).
     */
    protected void toast(String text) throws InterruptedException {
        waitFor("the toast " + text, () -> {
            synchronized (ShownToasts.texts) {
                int at = ShownToasts.texts.indexOf(text);
                ShownToasts.texts.subList(0, at + 1).clear();
                return at >= 0;
            }
        });
    }

    /**
     * Toast as Robolectric shows it, keeping each text as it is shown.
     */
    @Implements(Toast.class)
    public static class ShownToasts extends ShadowToast {
        static final List<String> texts = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        @Override
        protected void show() {
            super.show();
            texts.add(ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * A user's action: the toasts shown before it are no longer looked for.
     */
    private static void act() {
        ShownToasts.texts.clear();
    }

    /**
     * Fills LoginActivity's own fields and presses its login button.
     */
    protected void typeLogin(Activity login, String email, String password) {
        act();
        ((EditText) login.findViewById(R.id.et_username)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.ibt_login).performClick();
    }

    /**
     * Launches the app without a stored login, logs in through LoginActivity and returns the MainActivity it opens.
     */
    protected MainActivity loginAs(String email, String password) throws Exception {
        launch();
        typeLogin(follow(), email, password);
        return follow(MainActivity.class);
    }

    /**
     * Taps the screen's field, taps the row showing the choice on the picker it opens (a customer, contact or sign-in
     * picker) and follows the picker's start of the screen's class, which reaches the screen that asked.
     */
    protected void pick(Activity asker, int field, String choice) throws Exception {
        tap(asker.findViewById(field));
        Activity picker = follow();
        boolean contacts = picker instanceof ChooseContactsActivity;
        ListView list = picker.findViewById(contacts ? R.id.lv_choose_contacts_activity : R.id.listView);
        int row = waitFor("the row " + choice, () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                List<String> texts = new ArrayList<>();
                collect(list.getAdapter().getView(i, null, list), texts, false);
                if (texts.contains(choice)) {
                    return i + 1;
                }
            }
            return null;
        }) - 1;
        View item = list.getAdapter().getView(row, null, list);
        if (contacts) {
            tap(item.findViewById(R.id.rl_contact_list_item));
        } else {
            list.performItemClick(item, row, row);
        }
        assertSame(asker, follow());
    }

    /**
     * Opens the screen the caller started for a result and waits for it to close and hand its result back.
     */
    protected void giveResult(Activity caller) throws Exception {
        giveResult(caller, picker -> {
        });
    }

    /**
     * As giveResult, with what the user does on that screen before it closes.
     */
    protected void giveResult(Activity caller, Consumer<Activity> pick) throws Exception {
        Activity picker = follow();
        if (asked.get(picker) == null || asked.get(picker).getKey() != caller) {
            throw new AssertionError(caller.getClass().getSimpleName() + " asked no result of " + picker.getClass().getSimpleName());
        }
        pick.accept(picker);
        answered(picker);
    }

    /**
     * Waits for a screen started for a result to close and its result to reach the screen that asked.
     */
    protected void answered(Activity picker) throws InterruptedException {
        waitFor("the result of " + picker.getClass().getSimpleName(), () -> !asked.containsKey(picker));
    }

    /**
     * The texts a user sees on the activity and the open dialogs (a destroyed screen's windows go with it): shown
     * TextViews inside the screen (an empty field shows its hint).
     */
    protected static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, true);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && !(owner instanceof Activity && ((Activity) owner).isDestroyed())) {
                collect(dialog.getWindow().getDecorView(), texts, true);
            }
        }
        return texts;
    }

    /**
     * The texts of every row of a list or grid, as the user finds them by scrolling it (none while it is not shown).
     */
    protected static List<String> rows(AbsListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), texts, false);
        }
        return texts;
    }

    /**
     * The texts a row shows.
     */
    protected static List<String> rowTexts(View row) {
        List<String> texts = new ArrayList<>();
        collect(row, texts, false);
        return texts;
    }

    private static void collect(View view, List<String> texts, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE || onScreen && (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.toString().trim().length() > 0) {
                texts.add(shown.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, onScreen);
            }
        }
    }

    /**
     * Robolectric keeps static fields from test to test in one JVM, where a phone starts each run in a new process:
     * PrefsCache's in-memory cache would hand the last test's login to this one, so it is emptied, and ButterKnife's
     * click guard, left shut when the last test ended before its posted re-arm ran, is open again. OssUploader would
     * keep the last test's upload token (and its stand-in's address) and the floating view its notice badge, so both
     * start without them. The toasts of the last test are forgotten. The graphics' native NIO-buffer bindings are
     * made here, on the test's thread, once per JVM, rather than on whichever thread (an image loader's, maybe
     * interrupted) first reaches them.
     */
    private static void newProcess() throws ReflectiveOperationException {
        act();
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        Field cache = PrefsCache.class.getDeclaredField("cache");
        cache.setAccessible(true);
        ((LruCache<?, ?>) cache.get(null)).evictAll();
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.set(null, true);
        Field uploader = OssUploader.class.getDeclaredField("instance");
        uploader.setAccessible(true);
        uploader.set(null, null);
        FloatingView.get().remove();
    }

    /**
     * Sends the app's fixed hosts to the stand-in (once per JVM; the stand-in's address is kept in a system property
     * because each test starts its own). Other http and https addresses go out unchanged.
     */
    private static void routeFixedHosts(String standIn) throws IOException {
        System.setProperty("crm.standin.url", standIn);
        if (System.getProperty("crm.standin.routed") != null) {
            return;
        }
        System.setProperty("crm.standin.routed", "true");
        // Made before the factory is set, so they keep the JDK's own handlers; URLs made relative to them do too.
        final URL direct = new URL("https://127.0.0.1/");
        final URL plain = new URL("http://127.0.0.1/");
        URL.setURLStreamHandlerFactory(protocol -> !protocol.matches("https?") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                String bucket = url.getHost().matches(".+\\.(oss|img)\\.example") ? "/get" : "";
                URL target = FIXED_HOSTS.contains(url.getHost()) || !bucket.isEmpty()
                        ? new URL(new URL(direct, System.getProperty("crm.standin.url")), bucket + url.getFile())
                        : new URL("https".equals(url.getProtocol()) ? direct : plain, url.toExternalForm());
                return target.openConnection();
            }
        });
    }
}

package cn.renvorix.crmbutler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.BaseApplication;
import cn.renvorix.crmbutler.callback.OssUploader;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the P07/P16 tests: the phone's gallery holding a picture, the OSS bucket (a cloud service that can't
 * be had here: it keeps the keys put into it), and the two ways the pickers give their choice back.
 */
public abstract class FieldHost extends AppHost {
    /**
     * Keys of the objects put into the bucket.
     */
    protected final List<String> bucket = new CopyOnWriteArrayList<>();
    private HttpServer formHost;

    /**
     * Puts a bucket in place of BaseApplication.ossClient that stores every put (plain or resumable) and answers on
     * its own thread.
     */
    @SuppressWarnings("unchecked")
    protected void fakeBucket() {
        BaseApplication.ossClient = (OSS) Proxy.newProxyInstance(OSS.class.getClassLoader(), new Class[]{OSS.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("asyncPutObject")) {
                        PutObjectRequest put = (PutObjectRequest) args[0];
                        OSSCompletedCallback<PutObjectRequest, PutObjectResult> done =
                                (OSSCompletedCallback<PutObjectRequest, PutObjectResult>) args[1];
                        new Thread(() -> {
                            bucket.add(put.getObjectKey());
                            done.onSuccess(put, new PutObjectResult());
                        }).start();
                    } else if (method.getName().equals("asyncResumableUpload")) {
                        ResumableUploadRequest put = (ResumableUploadRequest) args[0];
                        OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> done =
                                (OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>) args[1];
                        new Thread(() -> {
                            bucket.add(put.getObjectKey());
                            CompleteMultipartUploadResult stored = new CompleteMultipartUploadResult();
                            stored.setLocation("https://" + put.getBucketName() + ".oss.example/" + put.getObjectKey());
                            done.onSuccess(put, new ResumableUploadResult(stored));
                        }).start();
                    }
                    return null;
                });
    }

    /**
     * The OSS form-upload host (OssUploader.uploadFile posts there with the token it fetched): a loopback host that
     * keeps the "key" of each form in the bucket, and a token for it already fetched, as OssUploader keeps it.
     */
    protected void fakeFormHost() throws Exception {
        formHost = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        formHost.createContext("/", ex -> {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
            Matcher key = Pattern.compile("name=\"key\"\r\n\r\n(.*?)\r\n").matcher(body);
            if (key.find()) {
                bucket.add(key.group(1));
            }
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        formHost.start();
        OssUploader uploader = OssUploader.getInstance();
        Class<?> type = Class.forName(OssUploader.class.getName() + "$OssToken");
        Constructor<?> make = type.getDeclaredConstructor(OssUploader.class);
        make.setAccessible(true);
        Object token = make.newInstance(uploader);
        set(token, "accessId", "test-access");
        set(token, "policy", "test-policy");
        set(token, "signature", "test-signature");
        set(token, "dir", "crm/");
        set(token, "host", "http://127.0.0.1:" + formHost.getAddress().getPort() + "/");
        set(token, "expire", System.currentTimeMillis() / 1000 + 3600);
        set(token, "expireTime", 3600 * 1000L);
        set(uploader, "token", token);
    }

    @After
    public void stopFormHost() throws ReflectiveOperationException {
        if (formHost != null) {
            formHost.stop(0);
            // The uploader is one for the process, as on the phone; the next test's phone has no token yet.
            set(OssUploader.getInstance(), "token", null);
        }
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A picture in the phone's DCIM folder, as the camera leaves it.
     */
    protected static File photoOnPhone(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Opens the screen the caller started for a result and hands its result back to the caller.
     */
    protected void giveResult(Activity caller) throws Exception {
        giveResult(caller, picker -> {
        });
    }

    /**
     * As giveResult, with what the user does on that screen before it closes.
     */
    protected void giveResult(Activity caller, Consumer<Activity> pick) throws Exception {
        Intent started = waitFor("a screen started for a result", () -> shadowOf(caller).peekNextStartedActivityForResult()).intent;
        Activity picker = follow();
        pick.accept(picker);
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * A picker's "requestClass" return: the picker starts the caller's class again, which (being single-task) gets
     * it in onNewIntent.
     */
    protected void returnTo(Activity caller) throws Exception {
        Intent back = waitFor("the picker's return", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(caller.getClass().getName(), back.getComponent().getClassName());
        ActivityInfo info = app.getPackageManager().getActivityInfo(back.getComponent(), 0);
        assertNotEquals("the caller is started anew", ActivityInfo.LAUNCH_MULTIPLE, info.launchMode);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(caller, back);
    }

    /**
     * Taps a view once what the app posted has run (ButterKnife's click guard lets a tap through only after the
     * previous one's posted re-arm).
     */
    protected static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /**
     * Waits for the app's toast (Logger2 posts it) to show the text.
     */
    protected void toast(String text) throws InterruptedException {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits for a row holding the text and taps it.
     */
    protected void tapRow(AbsListView list, String text) throws InterruptedException {
        int at = waitFor("the row " + text, () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                    return i + 1;
                }
            }
            return null;
        }) - 1;
        list.performItemClick(list.getAdapter().getView(at, null, list), at, list.getAdapter().getItemId(at));
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}

package cn.renvorix.crmbutler.callback;

import android.os.Looper;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.ui.activity.FieldHost;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.NetUtil;
import cn.renvorix.library.util.PrefsCache;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared rules that every screen's calls rest on: the base fields and the signature ApiParams adds,
 * NetController's answer codes, and OssUploader's upload token.
 */
public class SharedRulesTest extends FieldHost {
    private HttpServer backEnd;

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/shared-seed.json");
    }

    @After
    public void stopBackEnd() {
        if (backEnd != null) {
            backEnd.stop(0);
        }
    }

    @Test
    public void everyCallCarriesTheBaseFieldsAndASignatureOverThemAll() throws Exception {
        PrefsCache.putString(app, "token", "t0k3n");
        Map<String, String> params = ApiParams.buildSignRecordProfileParams(2L, null, "浦江", null, null, 0, 20);
        for (String base : Arrays.asList("osType", "osVersion", "deviceModel", "deviceId", "appVersion", "appChannel", "timestamp")) {
            assertTrue(base, params.containsKey(base));
        }
        assertEquals("t0k3n", params.get("token"));
        assertFalse(params.containsKey("userId"));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("signature")) {
                signed.append(e.getKey()).append(e.getValue());
            }
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.append("SIGN_SALT_PLACEHOLDER").toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), params.get("signature").toLowerCase());
        try {
            ApiParams.buildExpressParams("SO-1", "");
            fail("an empty required field is taken");
        } catch (ApiParams.ParamMissingException e) {
            assertEquals("指定的参数不能为空:expressNo", e.getMessage());
        }
    }

    @Test
    public void theAnswerCodesReachTheCallerAsTheyMean() throws Exception {
        backEnd = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backEnd.createContext("/", ex -> {
            String code = ex.getRequestURI().getPath().substring(1);
            byte[] body = (code.isEmpty() ? "" : "{\"code\":" + code + ",\"message\":\"服务器说明" + code + "\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        backEnd.start();
        String base = "http://127.0.0.1:" + backEnd.getAddress().getPort() + "/";
        Map<String, String> answers = Collections.synchronizedMap(new HashMap<>());
        for (String code : Arrays.asList("0", "1", "3", "4", "9999", "7", "")) {
            NetController.postRequest(null, base + code, new HashMap<>(), CommonResponse.class, new ApiCallback<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse response) {
                    answers.put(code, "ok " + response.message);
                }

                @Override
                public void onFailure(String message) {
                    answers.put(code, message);
                }
            });
        }
        waitFor("the answers", () -> answers.size() == 7);
        assertEquals("ok 服务器说明0", answers.get("0"));
        assertEquals("服务器说明1", answers.get("1"));
        assertEquals("权限不足!", answers.get("3"));
        assertEquals("参数错误!", answers.get("4"));
        assertEquals("服务器说明9999", answers.get("9999"));
        assertEquals("服务器说明7", answers.get("7"));
        assertEquals("解析数据异常！", answers.get(""));
    }

    /**
     * OssUploader is instrumented, so that it reads the phone's clock that the looper moves on.
     */
    @Test
    @Config(instrumentedPackages = "cn.renvorix.crmbutler.callback")
    public void anUploadTokenIsReusedUntilNearItsEnd() throws Exception {
        List<String> results = Collections.synchronizedList(new ArrayList<>());
        NetUtil.DownloadListener listener = new NetUtil.DownloadListener() {
            @Override
            public void onSuccess(String data) {
                results.add("uploaded");
            }

            @Override
            public void onFailure(String error) {
                results.add(error);
            }

            @Override
            public void onProgress(long all, long current) {
            }
        };
        String photo = photoOnPhone("token.png").getAbsolutePath();
        OssUploader.getInstance().uploadFile(photo, "/sign/", listener);
        waitFor("the upload", () -> results.size() == 1);
        assertEquals("uploaded", results.get(0));
        assertTrue(bucket.get(0).startsWith("crm/sign/"));

        // The stand-in's token lives an hour, beyond the 10 minutes kept in hand: the next upload reuses it.
        OssUploader.getInstance().uploadFile(photo, "/sign/", listener);
        waitFor("the second upload", () -> results.size() == 2);
        assertEquals("uploaded", results.get(1));
        List<Map<String, Object>> tokens = server.records("uploadTokens");
        assertEquals(1, tokens.size());
        assertEquals(tokens.get(0).get("policy"), server.records("ossObjects").get(1).get("policy"));

        // 51 minutes on, the token is within its last 10: the next upload fetches a new one and its form carries
        // that one's policy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(51));
        OssUploader.getInstance().uploadFile(photo, "/sign/", listener);
        waitFor("the third upload", () -> results.size() == 3);
        assertEquals("uploaded", results.get(2));
        assertEquals(2, tokens.size());
        assertEquals(tokens.get(1).get("policy"), server.records("ossObjects").get(2).get("policy"));
    }
}

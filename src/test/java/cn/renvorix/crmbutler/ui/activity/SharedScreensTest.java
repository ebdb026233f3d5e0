package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import cn.renvorix.crmbutler.R;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared screens: the work-phone tip dialog, the image preview and the two web pages.
 */
public class SharedScreensTest extends FieldHost {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/shared-seed.json");
        main = loginAs("manager@crm.example", "Demo@2024pass");
    }

    @Test
    public void theWorkPhoneTipShowsAfterLoginUntilItsButtonIsPressed() throws Exception {
        DialogFragment tip = waitFor("the tip", () -> (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("tag_dialog_fragment_tip"));
        waitFor("the tip's text", () -> visibleTexts(main).contains("请使用工作手机联系客户，否则通话记录不会上传和统计过程量"));
        assertTrue(visibleTexts(main).contains("温馨提示"));
        assertFalse(tip.isCancelable());
        tip.getView().findViewById(R.id.positive_btn).performClick();
        waitFor("the tip to close", () -> main.getSupportFragmentManager().findFragmentByTag("tag_dialog_fragment_tip") == null);
    }

    @Test
    public void thePreviewShowsThePicturesFullScreenFromTheChosenOne() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(photoOnPhone("a.png").getAbsolutePath(),
                photoOnPhone("b.png").getAbsolutePath()));
        PreViewActivity.start(main, urls, 1);
        PreViewActivity preview = follow(PreViewActivity.class);
        ViewPager pages = preview.findViewById(R.id.view_pager_photo);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertTrue((preview.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void theSalesServicePageGetsTheSessionCookies() throws Exception {
        main.findViewById(R.id.rd_activity_main_saleserver).performClick();
        AgentCommonWebActivity web = follow(AgentCommonWebActivity.class);
        String url = web.getIntent().getStringExtra("url");
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies.contains("PHPSESSID=" + server.records("workSessions").get(0).get("PHPSESSID")));
        assertTrue(cookies.contains("emailName=manager"));
        WebView page = (WebView) findWebView(web.findViewById(R.id.present_layout));
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(visibleTexts(web).contains("销售服务台"));

        open(new Intent(app, AgentCommonWebActivity.class).putExtra("frompage", 1));
        toast("数据传输有误");
    }

    @Test
    public void theWebPageLoadsItsAddressAndForgetsTheCookiesOnBack() throws Exception {
        String url = "https://workflow.crm.example/spot-sign/indeed?id=7";
        CookieManager.getInstance().setCookie(url, "ssid=old");
        CommonWebActivity web = (CommonWebActivity) open(new Intent(app, CommonWebActivity.class)
                .putExtra("url", url).putExtra("title", "实地签约"));
        WebView page = web.findViewById(R.id.webview);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertTrue(visibleTexts(web).contains("实地签约"));
        web.onBackPressed();
        assertNull(CookieManager.getInstance().getCookie(url));
        assertTrue(web.isFinishing());
    }

    private static View findWebView(View view) {
        if (view instanceof WebView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

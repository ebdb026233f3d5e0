/*
 * Shows the page named by the "url" extra in a WebView, with the header title taken from the
 * "title" extra. When "frompage" is 0, the PHPSESSID and ssid cookies are set for that URL before
 * loading. All cookies and WebView cache files are cleared on creation (cache only), on back and
 * on destroy. The WebViewClient keeps navigation inside this WebView and hands "crmapp:" links to
 * an ACTION_VIEW intent. It clears history on every history update, and the back key reloads the
 * start URL unless the current URL contains "sales-service".
 */
package cn.renvorix.crmbutler.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;

/**
 * 基础H5界面
 */
public class CommonWebActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Read from the intent; also used as the cookie URL in syncCookies and as the reload target on
     * the back key.
     */
    private String url;

    /**
     * 清除WebView的Cookie
     */
    public static void clearCookies(Context context) {
        // CookieSyncManager needs createInstance before getInstance; it removes every cookie the
        // app's WebViews hold, not just this page's, then syncs the change to storage.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    @OnClick({R.id.ibt_back, R.id.back_tx})
    public void onBackPressed() {
        // Clears cookies and cache before super.onBackPressed finishes the activity.
        clearCookies(this);
        clearWebViewCache();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saleserver_web_activity);
        ButterKnife.bind(this);
        // Removing cache files before the first load means cached copies left by an earlier
        // session are not used.
        clearWebViewCache();

        // 接收url和要在webview中显示的标题
        Intent intent = getIntent();
        if (getIntent() != null) {
            url = intent.getStringExtra("url");
            // A missing extra defaults to -1; only 0 leads to cookie setup, and 1 and other values
            // do nothing extra.
            int type = getIntent().getIntExtra("frompage", -1);
            if (type == 0) {
                // syncCookies sets cookies against the url field, so url must already be assigned
                // from the intent.
                syncCookies(getIntent().getStringExtra("PHPSESSID"), getIntent().getStringExtra("ssid"));
            } else if (type == 1) {

            }
            if (getIntent().hasExtra("title")) {
                tv_title.setText(getIntent().getStringExtra("title"));
            } else {
                tv_title.setText("");
            }
        }

        // initWebView ends by loading url, so it has to run after the extras are read.
        initWebView();
    }

    private void initWebView() {
        // 可调试构建中允许调试WebView内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // 设置此处， 使得https页面也能展示(设置安全模式，及允许http图片加载。其中，SDK升级到 lollipop 的用
        // 户，必须添加)
        WebSettings settings = webview.getSettings();
        // Compatibility mode lets an https page load some http subresources, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);// 支持JavaScript
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Cached responses are used even when expired, falling back to the network only when
        // nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 优先使用缓存
        settings.setAllowFileAccess(false);// 禁止访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setDomStorageEnabled(true); // 设置适应Web本地存储
        settings.setDatabaseEnabled(true); // 开启 database storage API 功能
        // This path must stay the same as appCacheDir in clearWebViewCache, or that cache is never
        // removed.
        settings.setAppCachePath(context.getFilesDir().getAbsolutePath() + "/webcache");// 设置缓存路径
        // 1024 * 1024 * 20 = 20,971,520 bytes, that is 20 MB.
        settings.setAppCacheMaxSize(1024 * 1024 * 20);// 设置缓存大小
        settings.setAppCacheEnabled(true); // 开启 Application Caches 功能

        // 不调用第三方浏览器, 即在WebView中来响应所有的导航
        webview.setWebViewClient(new WebViewClient() {

            // History is wiped on every navigation, which leaves canGoBack in onKeyDown with no
            // earlier entries to return to.
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                view.clearHistory();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pairs with onPageStarted: a loading dialog is shown at each page start and
                // dismissed when that page finishes.
                dismissLoadingDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingDialog("正在加载", true);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Custom-scheme links go to whichever activity handles them; every other URL is
                // loaded here explicitly, and returning true stops the WebView from loading it a
                // second time.
                if (url.startsWith("crmapp:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                    VdsAgent.loadUrl(view, url);
                }
                return true;
            }
        });
        // 设置WebChromeClient
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                VdsAgent.onProgressChangedStart(view, newProgress);
                if (newProgress < 100) {
                    String progress = newProgress + "%";
                } else if (newProgress == 100) {
                    String progress = newProgress + "%";
                }
                VdsAgent.onProgressChangedEnd(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if(!TextUtils.isEmpty(title)) {
                }
                System.out.println("标题在这里");
            }
        };
        // The client is set on the WebView and also passed to VdsAgent, in the same way each
        // loadUrl call is mirrored.
        webview.setWebChromeClient(chromeClient);
        VdsAgent.setWebChromeClient(webview, chromeClient);
        // 加载url
        webview.loadUrl(url);
        VdsAgent.loadUrl(webview, url);
    }

    /**
     * 删除目录
     *
     * @param file 要删除的文件或目录
     */
    public void deleteRecursive(File file) {
        // Depth-first: children are removed before their directory so that the directory is empty
        // when it is deleted; a path that does not exist is ignored.
        if (file.exists()) {
            if (file.isFile())
                file.delete();
            else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++)
                    deleteRecursive(files[i]);
            }
            file.delete();
        }
    }

    /**
     * Removes session cookies, then sets two cookies scoped to url; a null argument becomes the
     * text "null", for example "ssid=null". Returns true when the cookie string read back for url
     * is non-empty. Before Lollipop, CookieSyncManager must sync for the cookies to be persisted.
     */
    public boolean syncCookies(String PHPSESSID, String ssid) {// 为url设置登录Cookie
        CookieManager cm = CookieManager.getInstance();
        // 移除会话Cookie
        cm.removeSessionCookie();
        cm.setCookie(url, "PHPSESSID=" + PHPSESSID);
        cm.setCookie(url, "ssid=" + ssid);
        String newCookies = cm.getCookie(url);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this).sync();
        }
        return !TextUtils.isEmpty(newCookies);
    }

    /**
     * Removes two named WebView databases, printing and ignoring any failure, then deletes the app
     * cache directory set in initWebView and a webviewCache directory under the cache dir.
     */
    public void clearWebViewCache() {
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 清理缓存目录
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + "/webcache");
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        if (webviewCacheDir.exists()) {
            deleteRecursive(webviewCacheDir);
        }
        if (appCacheDir.exists()) {
            deleteRecursive(appCacheDir);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Blanks the page, detaches the view from its parent and stops it before destroy; the null
        // check skips this if the view was never bound.
        if (webview != null) {
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            VdsAgent.loadDataWithBaseURL(webview, null, "", "text/html", "utf-8", null);
            webview.clearHistory();
            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.stopLoading();
            webview.clearHistory();
            webview.clearCache(true);
            webview.loadUrl("about:blank");
            VdsAgent.loadUrl(webview, "about:blank");
            webview.onPause();
            webview.destroy();
            webview = null;
        }
        // Cookies and cache files are cleared on every destroy, including when back was not used.
        clearCookies(this);
        clearWebViewCache();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back in WebView history; with none, a page whose URL lacks
        // "sales-service" is replaced by the start URL and the key is consumed. Otherwise the
        // activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                if (!webview.getUrl().contains("sales-service")) {
                    webview.loadUrl(url);
                    VdsAgent.loadUrl(webview, url);
                    return true;
                }
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows a web page from the "url" extra inside an AgentWeb view placed in present_layout, with a
 * title bar above it. The "frompage" extra picks the setup: 0 writes login cookies for the URL
 * before the first load, and 2 hides the title bar. Links with the "crmapp:" scheme are handed to
 * the system as VIEW intents, and other links stay in the same view. Page JavaScript can reach an
 * AndroidInterface object under the name "android". Back and key events go to the page's history
 * first and close the screen only when there is nothing left to go back to.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.adapter.listener.AndroidInterface;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;

public class AgentCommonWebActivity extends BaseActivity {

    private AgentWeb agentWeb;
    private String url;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.present_layout)
    LinearLayout present_layout;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;


    /**
     * 设置cookies
     */
    public boolean syncLoginCookies(String phpSessId, String ssid) {
        // Cookies are stored against the url field, so it must be set before this call; onCreate
        // assigns it first.
        AgentWebConfig.syncCookie(url, "PHPSESSID=" + phpSessId);
        AgentWebConfig.syncCookie(url, "ssid=" + ssid);
        String userName = PrefsCache.getStringDefault(context, "userName");
        if (!TextUtils.isEmpty(userName)) {
            userName = userName.split("@")[0];
        }
        AgentWebConfig.syncCookie(url, "emailName=" + userName);
        //判断是否设置成功
        String cookie = AgentWebConfig.getCookiesByUrl(url);
        // True when any cookie exists for the URL, not just the three set here.
        return !TextUtils.isEmpty(cookie);

    }

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };


    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // "crmapp:" links are routed out as ACTION_VIEW intents so another component can
            // handle them; every other URL reloads in this view.
            if (url.startsWith("crmapp:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            // True tells the WebView the navigation was handled here, so it does not load the URL
            // a second time.
            return true;//返回true
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_web_activity);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            // Without a URL there is nothing to show, so the screen closes and agentWeb stays
            // null.
            if (TextUtils.isEmpty(url)) {
                ToastUtil.showToast("数据传输有误");
                finish();
                return;
            }

            int frompage_card = 0;
            // A missing "frompage" reads as -1, which matches no branch and leaves the default
            // setup.
            if (getIntent().getIntExtra("frompage", -1) == frompage_card) {
                String PHPSESSID = getIntent().getStringExtra("PHPSESSID");
                String ssid = getIntent().getStringExtra("ssid");
                // Cookies are synced before go(url) so that the first page request already carries
                // the session.
                syncLoginCookies(PHPSESSID, ssid);
            } else if (getIntent().getIntExtra("frompage", -1) == 1) {

            } else if (getIntent().getIntExtra("frompage", -1) == 2) {

                title_layout.setVisibility(View.GONE);

            }

            tv_title.setText(getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : "");


            agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                    .setAgentWebParent(present_layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                    .useDefaultIndicator()
                    .setWebViewClient(webViewClient)
                    .createAgentWeb()
                    .ready()
                    .go(url);
            // Page scripts can call the exposed methods through window.android.
            agentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(this));

        }
    }


    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The null check covers the early finish in onCreate, where agentWeb was never built.
        if (agentWeb != null) {
            agentWeb.getWebCreator().getWebView().clearCache(true);
            AgentWebConfig.clearDiskCache(getApplicationContext());
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes the key first, for example to step back in page history; otherwise
        // normal handling applies.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.ibt_back, R.id.back_tx})
    @Override
    public void onBackPressed() {
        // back() returns false when the page has no history left, and only then does the activity
        // close.
        if (!agentWeb.back()) {
            super.onBackPressed();
        }
    }

}

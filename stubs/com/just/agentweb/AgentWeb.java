// Stand-in for AgentWeb (not served by any registry): a WebView, with JavaScript on and an optional progress bar, placed in the
// parent the caller gives; the builder chain AgentWeb.with(activity)...createAgentWeb().ready().go(url).
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    private final WebView webView;
    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;
    private final JsInterfaceHolder jsInterfaceHolder;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder builder) {
        webView = new WebView(builder.activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        FrameLayout frame = new FrameLayout(builder.activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (builder.defaultIndicator) {
            final ProgressBar progressBar = new ProgressBar(builder.activity, null,
                    android.R.attr.progressBarStyleHorizontal);
            int height = (int) (3 * builder.activity.getResources().getDisplayMetrics().density);
            frame.addView(progressBar, new FrameLayout.LayoutParams(-1, height));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            });
        }
        builder.parent.addView(frame, builder.layoutParams);
        webCreator = new WebCreator(webView);
        webLifeCycle = new WebLifeCycle(webView);
        jsInterfaceHolder = new JsInterfaceHolder(webView);
    }

    void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    /** Goes back in the page history; false when there is no earlier page. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The back key goes back in the page history when there is an earlier page. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean defaultIndicator;
        private WebViewClient webViewClient;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            defaultIndicator = true;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}

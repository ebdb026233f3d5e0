// Stand-in for AgentWeb (not served by any registry): cookies through android.webkit.CookieManager.
package com.just.agentweb;

import android.content.Context;
import android.webkit.CookieManager;

public class AgentWebConfig {

    public static void syncCookie(String url, String cookie) {
        CookieManager.getInstance().setCookie(url, cookie);
        CookieManager.getInstance().flush();
    }

    public static String getCookiesByUrl(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    /** Clears AgentWeb's own file cache; this stand-in keeps none, so there is nothing to clear. */
    public static void clearDiskCache(Context context) {
    }
}

/*
 * Lets page JavaScript close the screen: couponReturn, exposed through @JavascriptInterface,
 * finishes the Activity given at construction if it is not null.
 */
package cn.renvorix.crmbutler.ui.adapter.listener;

import android.app.Activity;
import android.support.annotation.Keep;
import android.webkit.JavascriptInterface;

@Keep
public class AndroidInterface {
    private Activity context;

    public AndroidInterface(Activity context) {
        this.context = context;
    }

    @JavascriptInterface
    public void couponReturn() {
        if (context != null) {
            context.finish();
        }
    }
}

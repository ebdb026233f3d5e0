// Stand-in for githang status-bar-compat (not served by any registry): StatusBarCompat, which sets the status
// bar's colour.
package com.githang.statusbar;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}

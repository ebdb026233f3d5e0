// Stand-in for white progressview (not served by any registry): its size util, which turns dp into pixels.
package com.white.progressview;

import android.content.Context;

public class Utils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

// Stand-in for white progressview (not served by any registry): its size util under the obfuscated name,
// a(context, dp) = dp to px.
package com.white.progressview;

import android.content.Context;

public class b_2 {

    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

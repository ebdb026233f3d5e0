/*
 * Converts dp to whole pixels using the system display density read once at class load, truncating
 * the result; at density 2.75, 10 dp gives 27.5, returned as 27.
 */
package cn.renvorix.crmbutler.ui.view.scrollpicker.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DensityUtils {
    private static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }
}

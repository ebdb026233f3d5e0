/*
 * Restricts text typed into a field to a non-negative decimal with at most one point and two
 * decimal places. Each edit is judged against the text it would produce. Returning sourceStr keeps
 * the typed text, an empty string drops it, and "0" or "0." are inserted in its place.
 */
package cn.renvorix.crmbutler.ui.activity.equgo;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

    public class DecimalInputFilter implements InputFilter {

        Pattern decimalPattern = Pattern.compile("([0-9]|\\.)*");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String sourceStr = source.toString();
            String destStr = dest.toString();
            // Deleting the first character of "5.3" would leave ".3", so "0" is inserted instead
            // and the field shows "0.3".
            if (TextUtils.isEmpty(sourceStr)) {
                //删除
                if (dstart == 0 && destStr.indexOf(".") == 1) {
                    return "0";
                }
                return "";
            }
            //用预编译的正则表达式来判断
            Matcher matcher = decimalPattern.matcher(source);
            // Only digits and points may be typed; anything else is dropped whole.
            if (!matcher.matches()) {
                return "";
            }
            final CharSequence beforeStr = dest.subSequence(0, dstart);
            final CharSequence afterStr = dest.subSequence(dend, dest.length());
            final String resultStr = beforeStr.toString() + source + afterStr;
            // Rejects a leading zero unless the whole result is "0" or starts with "0.", so "05"
            // is refused.
            if (resultStr.startsWith("0") && !resultStr.startsWith("0.") && !"0".equals(resultStr)) {
                return "";
            }
            if (destStr.contains(".")) {
                if (".".contentEquals(source)) {
                    //输入小数点
                    return "";
                } else {
                    int index = destStr.indexOf(".");
                    //判断后面的小数位数是否超出
                    if (destStr.trim().length() - index > 2 && dstart > index) {
                        // With dest "1.23" the point is at index 1 and 4 - 1 = 3 > 2, so another
                        // digit after the point is refused.
                        return "";
                    }
                }
            } else {
                //0开头跟上小数点
                if (".".equals(sourceStr) && dstart == 0) {
                    return "0.";
                }
                // When the field holds just "0", any digit is refused wherever it is inserted;
                // only a point can follow.
                if ("0".equals(destStr) && !".".equals(sourceStr)) {
                    return "";
                }
            }
            return sourceStr;
        }
    }

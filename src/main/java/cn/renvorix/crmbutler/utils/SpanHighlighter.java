/*
 * Builds a SpannableString from message text in which each occurrence of a customer's name or id
 * is coloured and, for outbound messages, made tappable. Each public method loops over the
 * customers and compiles one pattern per customer. It passes that pattern to applyClickSpan and
 * applyColorSpan, which mark its non-overlapping matches one at a time by re-matching from the end
 * of the last marked match. Spans from all customers build up on the same string, so text matched
 * by two customers carries spans for both.
 */
package cn.renvorix.crmbutler.utils;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.renvorix.crmbutler.entity.message.NewMessageListEnty;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SpannableString高亮工具
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class SpanHighlighter {

    // Receives the customer whose highlighted text was tapped.
    public interface SpanClickListener<T> {
        void accept(T data);
    }

    /**
     * 为客户名高亮
     *
     * @param color     高亮颜色
     * @param s         消息内容
     * @param customers 所有涉及到的客户信息
     */
    public static SpannableString highlightCustomerNames(
            int color,
            String s,
            boolean isOutbound,
            List<NewMessageListEnty.MessageCustomerInfo> customers,
            SpanClickListener<NewMessageListEnty.MessageCustomerInfo> listener) {
        SpannableString spannableInbound = new SpannableString(s);
        for (NewMessageListEnty.MessageCustomerInfo customer : customers) {
            // The customer name is matched as literal text, and case is ignored.
            Pattern customerNamePattern = Pattern.compile(Pattern.quote(customer.getCustomerName()), Pattern.CASE_INSENSITIVE);
            // Click spans are added only for outbound messages; otherwise the listener is never
            // passed on, so a null listener is never called.
            if (isOutbound) {
                applyClickSpan(spannableInbound, customerNamePattern, 0, listener, customer);
            }
            applyColorSpan(color, spannableInbound, customerNamePattern, 0);
        }
        return spannableInbound;
    }

    /**
     * 为客户编号高亮
     *
     * @param color     高亮颜色
     * @param s         消息内容
     * @param customers 所有涉及到的客户信息
     */
    public static SpannableString highlightCustomerIds(
            int color,
            String s,
            boolean isOutbound,
            List<NewMessageListEnty.MessageCustomerInfo> customers,
            SpanClickListener<NewMessageListEnty.MessageCustomerInfo> listener) {
        SpannableString spannableInbound = new SpannableString(s);
        for (NewMessageListEnty.MessageCustomerInfo customer : customers) {
            // The id is matched only as a whole number, so id 12 does not highlight the "12" inside "312".
            Pattern customerNamePattern = Pattern.compile("(?<!\\d)" + Pattern.quote(customer.getId() + "") + "(?!\\d)", Pattern.CASE_INSENSITIVE);
            if (isOutbound) {
                applyClickSpan(spannableInbound, customerNamePattern, 0, listener, customer);
            }
            applyColorSpan(color, spannableInbound, customerNamePattern, 0);
        }
        return spannableInbound;
    }


    // Finds the first non-empty match starting at or after fromIndex, colours it, recurses from
    // that match's end, then stops its own scan. Example: for "Li met Li" and name "Li", the first
    // call colours 0–2 and recurses from 2; the new matcher finds 0 again and skips it because 0 <
    // 2, colours 7–9, and stops because 9 equals the length. Each level rescans from the start and
    // adds one stack frame per match.
    private static void applyColorSpan(int color, SpannableString spannableInbound, Pattern customerNamePattern, int fromIndex) {
        Matcher m = customerNamePattern.matcher(spannableInbound);
        while (m.find()) {
            String c = m.group();
            // Zero-length matches, such as those from an empty customer name, are skipped, so no
            // empty span is set and each recursion starts strictly further along.
            if (m.start() >= fromIndex && c.length() > 0) {
                int end = m.start() + c.length();
                spannableInbound.setSpan(new ForegroundColorSpan(color), m.start(), end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (end < spannableInbound.length()) {
                    applyColorSpan(color, spannableInbound, customerNamePattern, end);
                }
                break;
            }
        }
    }

    // Uses the same walk as applyColorSpan, but gives each match a ClickableSpan that passes extra
    // to the listener.
    private static <T> void applyClickSpan(SpannableString spannableInbound, Pattern customerNamePattern,
                                           int fromIndex,
                                           SpanClickListener<T> listener, T extra) {
        Matcher m = customerNamePattern.matcher(spannableInbound);
        while (m.find()) {
            String c = m.group();
            if (m.start() >= fromIndex && c.length() > 0) {
                int end = m.start() + c.length();
                spannableInbound.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View v) {
                        // extra is the customer captured for this pattern, so each span reports
                        // the customer it was created for.
                        listener.accept(extra);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the link colour set by the superclass but removes the underline.
                        ds.setUnderlineText(false);
                    }
                }, m.start(), end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (end < spannableInbound.length()) {
                    applyClickSpan(spannableInbound, customerNamePattern, end, listener, extra);
                }
                break;
            }
        }
    }

}

package cn.renvorix.crmbutler.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    public static boolean matchesDefaultPattern(CharSequence input) {
        return matchesPattern("", input);
    }

    public static boolean matchesPattern(String pattern, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(pattern, input);
    }

}

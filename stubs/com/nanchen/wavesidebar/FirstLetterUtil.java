// Stand-in for nanchen WaveSideBar (not served by any registry): its index helper; getFirstLetter(name) gives the
// side bar letter of a name: its first letter (the pinyin initial for a Chinese character) upper-cased, or "#".
package com.nanchen.wavesidebar;

import net.sourceforge.pinyin4j.PinyinHelper;

public class FirstLetterUtil {

    public static String getFirstLetter(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char first = name.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
            first = pinyin[0].charAt(0);
        }
        first = Character.toUpperCase(first);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}

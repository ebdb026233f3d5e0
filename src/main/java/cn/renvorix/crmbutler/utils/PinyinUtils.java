package cn.renvorix.crmbutler.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音相关工具类
 */

public class PinyinUtils {

    /**
     * 汉字转换为不带声调的大写拼音
     * 空白字符直接丢弃，普通符号转为大写
     */
    public static String toPinyinAbbreviation(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);

        char[] input = inputString.toCharArray();
        // 转换结果
        StringBuilder output = new StringBuilder();

        for (char curChar : input) {
            // Character是否为空白字符
            if (Character.isWhitespace(curChar)) {
                continue;
            }

            if (curChar >= 127) { // 中文字符或特殊字符
                String[] temp = null;
                try {
                    temp = PinyinHelper.toHanyuPinyinStringArray(curChar,
                            format);

                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }

                if (temp != null && temp[0] != null) {
                    output.append(temp[0].toString());
                }
            } else { // 普通符号直接转为大写
                output.append(Character.toUpperCase(curChar));
            }
        }
        return output.toString();
    }

}

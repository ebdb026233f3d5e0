/*
 * Standalone string helpers that score passwords and format durations and file sizes. Others join
 * strings, clean phone numbers, build MD5 hex digests and check for blank or digit-only text. None
 * keeps state.
 */
package cn.renvorix.library.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utils for string object.
 */
public class StringUtils {
	/*
	 * 检查密码的强度
	 */
	public static int getPasswordStrength(String passwd) {
		if (TextUtils.isEmpty(passwd)) {
			return 0;
		}
		String pregreg = "";
		// Eight or more characters match the first alternative, whose last captures leave one
		// character per class present: lowercase, uppercase, digit and other. Anything shorter
		// matches (.)+ and keeps only its last character. Removing "null" drops any text unmatched
		// groups contribute. So "abcDEF12" scores 3 and "abc" scores 1.
		pregreg = "^(?:([a-z])|([A-Z])|([0-9])|(.)){8,}|(.)+$";
		String intensity = passwd.replaceAll(pregreg, "$1$2$3$4$5");
		int asccount = intensity.replace("null", "").length();
		// At 8 or more characters a non-alphanumeric character lowers the count by one: "abcDEF1!"
		// captures 4 classes and returns 3.
		if(passwd.length() >= 8&&passwd.matches(".*[^a-zA-Z0-9]+.*")){
			--asccount;
		}
		return asccount;
	}

	public static String formatDuration(int seconds) {
		int h = seconds / 3600;
		// 3725 seconds gives h 1, m 2, s 5 and "1:02:05"; under an hour the hour part is left out,
		// so 65 gives "01:05".
		int m = seconds / 60 % 60;
		int s = seconds % 60;

		String time = (h > 0 ? h + ":" : "") + (m >= 10 ? m : "0" + m) + ":" + (s >= 10 ? s : "0" + s);

		return time;
	}

	public static String formatFileSize(long fileSize) {
		return formatFileSize(fileSize, false);
	}

	public static String formatFileSize(long fileSize, boolean holdFractionWhenM) {
		DecimalFormat df = new DecimalFormat("#.00");
		DecimalFormat df1 = new DecimalFormat("#.0");

		String fileSizeString;
		// Each tier scales by 100 or 10 in long arithmetic before dividing, so fractions are
		// truncated, not rounded: 5000 bytes gives 488/100 = "4.88KB" and 20000 gives "19.5KB".
		if (fileSize < 1024) {
			fileSizeString = String.valueOf(fileSize + "B");
		} else if (fileSize < 10240) {
			fileSizeString = String.valueOf(fileSize * 100 / 1024 / 100.0f) + "KB";
		} else if (fileSize < 102400) {
			fileSizeString = String.valueOf(fileSize * 10 / 1024 / 10.0f) + "KB";
		} else if (fileSize < 1048576) {
			fileSizeString = String.valueOf(fileSize / 1024) + "KB";
		} else if (fileSize < 10485760) {
			// With holdFractionWhenM the MB value keeps a fixed number of decimals: 1048576 bytes
			// gives "1.00MB" instead of "1.0MB".
			if (holdFractionWhenM) {
				fileSizeString = df.format(fileSize * 100 / 1024 / 1024 / 100.0f) + "MB";
			} else {
				fileSizeString = String.valueOf(fileSize * 100 / 1024 / 1024 / 100.0f) + "MB";
			}
		} else if (fileSize < 104857600) {
			if (holdFractionWhenM) {
				fileSizeString = String.valueOf(df1.format(fileSize * 10 / 1024 / 1024 / 10.0f)) + "MB";
			} else {
				fileSizeString = String.valueOf(fileSize * 10 / 1024 / 1024 / 10.0f) + "MB";
			}
		} else if (fileSize < 1073741824) {
			fileSizeString = String.valueOf(fileSize / 1024 / 1024) + "MB";
		} else {
			fileSizeString = String.valueOf(fileSize * 100 / 1024 / 1024 / 1024 / 100.0f) + "GB";
		}

		return fileSizeString;
	}

	public static String join(String separator, String... array) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < array.length; i++) {
			sb.append(array[i]);
			if (i < array.length - 1) {
				sb.append(separator);
			}
		}
		return sb.toString();
	}

	public static String formatDurationCn(int seconds) {
		int h = seconds / 3600;
		int m = seconds / 60 % 60;
		int s = seconds % 60;

		// s >= 0 holds for any non-negative input, so seconds always appear: 3600 gives "1时0秒" and
		// 0 gives "0秒".
		String time = (h > 0 ? h + "时" : "") + (m > 0 ? m + "分" : "") + (s >= 0 ? s + "秒" : "");

		return time;
	}

	public static String normalizePhone(String oldPhoneString) {
		if (oldPhoneString == null) {
			return null;
		}
		// Removes "+86" wherever it appears, then dashes, spaces and asterisks: "+86
		// 138-0000-0000" becomes "13800000000".
		String phoneString = oldPhoneString.replace("+86", "");
		phoneString = phoneString.replaceAll("-", "");
		phoneString = phoneString.replaceAll(" ", "");
		phoneString = phoneString.replaceAll("\\*", "");
		phoneString = phoneString.trim();
		return phoneString;
	}

	public static Spanned toUnderlinedHtml(String matchText) {
		return Html.fromHtml("<a href=\"\"><u><b>" + matchText + " </b></u></a>");
	}

	public static String md5Hex(String key) {
		try {
			MessageDigest complete = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset; each byte becomes two lowercase hex
			// digits, zero-padded, giving 32 characters.
			byte[] digest = complete.digest(key.getBytes());
			StringBuilder hexString = new StringBuilder();
			for (byte aDigest : digest) {
				String keyHash = Integer.toHexString(aDigest & 0xFF);
				if (keyHash.length() == 1)
					hexString.append('0');
				hexString.append(keyHash);
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return "";
	}

	public static boolean isBlankOrNull(String str) {
		// Also true for whitespace-only text and for "null" in any case after trimming, e.g. "
		// NULL ".
		if (str == null
				|| "".equalsIgnoreCase(str.trim())
				|| "null".equalsIgnoreCase(str.trim())) {
			return true;
		}
		return false;
	}

	public static boolean isDigitsOnly(String str) {

		// The * allows zero digits, so an empty string returns true.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}
}

/*
 * Reports whether userId equals the long that PrefsCache.getLongDefault returns for the key
 * "user_id".
 */
package cn.renvorix.crmbutler.ui.activity.followup;

import android.content.Context;

import cn.renvorix.library.util.PrefsCache;

public final class UserIdChecker {

  public static boolean isCurrentUser(Context context, long userId) {
    return userId == PrefsCache.getLongDefault(context, "user_id");
  }
}

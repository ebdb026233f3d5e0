/*
 * ButterKnife binder for the duplicate-check activity. It runs the base list binder first, then
 * reads the two success strings from the source view's resources into the activity fields marked
 * with @BindString.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import cn.renvorix.crmbutler.R;

public class CustomerCheckDuplicationActivity_ViewBinding extends BaseListActivity_ViewBinding {
  @UiThread
  public CustomerCheckDuplicationActivity_ViewBinding(CustomerCheckDuplicationActivity target,
      View source) {
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.bind_success_title = res.getString(R.string.bind_success_title);
    target.bind_success_tip = res.getString(R.string.bind_success_tip);
  }
}

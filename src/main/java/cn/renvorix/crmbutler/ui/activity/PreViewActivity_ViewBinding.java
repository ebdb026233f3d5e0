/*
 * Binds PreViewActivity's pager field to the required view R.id.view_pager_photo and nulls it
 * again in unbind. Binding fails when the layout lacks that view.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.PhotoViewPager;

public class PreViewActivity_ViewBinding implements Unbinder {
  private PreViewActivity activity;

  @UiThread
  public PreViewActivity_ViewBinding(PreViewActivity activity, View source) {
    this.activity = activity;

    activity.view_pager_photo = Utils.findRequiredViewAsType(source, R.id.view_pager_photo, "field 'view_pager_photo'", PhotoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreViewActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the activity reference first makes any second unbind hit the IllegalStateException
    // check.
    this.activity = null;

    target.view_pager_photo = null;
  }
}

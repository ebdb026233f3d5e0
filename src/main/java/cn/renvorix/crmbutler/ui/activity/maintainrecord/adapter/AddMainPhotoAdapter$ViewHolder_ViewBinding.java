/*
 * Binds the two image views of an AddMainPhotoAdapter holder by looking each one up by id in the
 * inflated item view, and clears them again on unbind. The constructor fills the fields. unbind
 * can succeed once only, because it nulls the stored target and a second call throws.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class AddMainPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddMainPhotoAdapter.ViewHolder target;

  @UiThread
  public AddMainPhotoAdapter$ViewHolder_ViewBinding(AddMainPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // ImageView; the quoted field name appears in that error message.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.del_photo = Utils.findRequiredViewAsType(source, R.id.del_photo, "field 'del_photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMainPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.del_photo = null;
  }
}

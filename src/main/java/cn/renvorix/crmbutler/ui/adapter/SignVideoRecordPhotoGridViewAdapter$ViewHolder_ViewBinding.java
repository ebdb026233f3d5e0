/*
 * Fills the thumbnail and delete-button fields of a SignVideoRecordPhotoGridViewAdapter.ViewHolder
 * from a row view by id, checking that each is an ImageView. unbind nulls both fields and may be
 * called only once.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class SignVideoRecordPhotoGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignVideoRecordPhotoGridViewAdapter.ViewHolder target;

  @UiThread
  public SignVideoRecordPhotoGridViewAdapter$ViewHolder_ViewBinding(SignVideoRecordPhotoGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.del_photo = Utils.findRequiredViewAsType(source, R.id.del_photo, "field 'del_photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignVideoRecordPhotoGridViewAdapter.ViewHolder target = this.target;
    // Calling unbind again after the target was cleared throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.del_photo = null;
  }
}

/*
 * Binds the two image views of a photo grid item into its holder and releases them again. The
 * constructor fails if either id is missing or is not an ImageView. unbind clears both fields and
 * the holder reference, and throws if it is called a second time.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class AddFloorPhotoGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddFloorPhotoGridViewAdapter.ViewHolder holder;

  @UiThread
  public AddFloorPhotoGridViewAdapter$ViewHolder_ViewBinding(AddFloorPhotoGridViewAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    holder.iv_photo = Utils.findRequiredViewAsType(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    holder.del_photo = Utils.findRequiredViewAsType(view, R.id.del_photo, "field 'del_photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the holder into a local first, so its fields can still be cleared after this.holder is
    // nulled.
    AddFloorPhotoGridViewAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.iv_photo = null;
    holder.del_photo = null;
  }
}

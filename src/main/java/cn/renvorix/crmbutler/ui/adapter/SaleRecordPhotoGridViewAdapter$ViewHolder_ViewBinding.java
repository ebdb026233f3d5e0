/*
 * Puts the two image views of one photo grid row into its holder, and clears them again later. The
 * constructor looks up iv_photo and del_photo in the inflated row and throws if either id is
 * missing or is not an ImageView. unbind nulls both fields and the holder reference.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class SaleRecordPhotoGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SaleRecordPhotoGridViewAdapter.ViewHolder holder;

  @UiThread
  public SaleRecordPhotoGridViewAdapter$ViewHolder_ViewBinding(SaleRecordPhotoGridViewAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    holder.del_photo = Utils.findRequiredViewAsType(source, R.id.del_photo, "field 'del_photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleRecordPhotoGridViewAdapter.ViewHolder holder = this.holder;
    // A second unbind finds the holder already null, so it throws rather than silently doing
    // nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.iv_photo = null;
    holder.del_photo = null;
  }
}

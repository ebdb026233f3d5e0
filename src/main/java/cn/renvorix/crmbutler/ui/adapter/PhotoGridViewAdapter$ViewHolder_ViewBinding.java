/*
 * Connects PhotoGridViewAdapter.ViewHolder to a grid cell: the constructor looks up the image view
 * and delete button under the cell by id and stores them in the holder, and unbind clears both
 * fields. The target field links the two calls and makes a second unbind throw.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class PhotoGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoGridViewAdapter.ViewHolder target;

  @UiThread
  public PhotoGridViewAdapter$ViewHolder_ViewBinding(PhotoGridViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPhotoGridViewItemImage = Utils.findRequiredViewAsType(source, R.id.iv_photo_grid_view_item_image, "field 'ivPhotoGridViewItemImage'", ImageView.class);
    target.ibtPhotoGridViewItemDelete = Utils.findRequiredViewAsType(source, R.id.ibt_photo_grid_view_item_delete, "field 'ibtPhotoGridViewItemDelete'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoGridViewAdapter.ViewHolder target = this.target;
    // Once cleared, target stays null, so a repeated unbind fails fast instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhotoGridViewItemImage = null;
    target.ibtPhotoGridViewItemDelete = null;
  }
}

/*
 * Binds and releases the two views of NewPhotoGridViewAdapter.ViewHolder. The constructor looks up
 * the image and the delete button in the source view and assigns them to the target, and unbind
 * clears both fields.
 */
package cn.renvorix.crmbutler.ui.view.newaddPicView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class NewPhotoGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewPhotoGridViewAdapter.ViewHolder target;

  @UiThread
  public NewPhotoGridViewAdapter$ViewHolder_ViewBinding(NewPhotoGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPhotoGridViewItemImage = Utils.findRequiredViewAsType(source, R.id.iv_photo_grid_view_item_image, "field 'ivPhotoGridViewItemImage'", ImageView.class);
    target.ibtPhotoGridViewItemDelete = Utils.findRequiredViewAsType(source, R.id.ibt_photo_grid_view_item_delete, "field 'ibtPhotoGridViewItemDelete'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPhotoGridViewAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null during the first call. Clearing it
    // before the fields are reset marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhotoGridViewItemImage = null;
    target.ibtPhotoGridViewItemDelete = null;
  }
}

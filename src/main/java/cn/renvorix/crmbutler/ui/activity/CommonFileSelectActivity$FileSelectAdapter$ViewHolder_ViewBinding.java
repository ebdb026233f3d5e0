/*
 * Binds the five views of one file-list row onto a ViewHolder's fields by resource id, and clears
 * them again. The constructor looks up and casts each view. unbind nulls the stored target before
 * clearing the fields, so a second call throws instead of doing nothing.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.FileImageView;

public class CommonFileSelectActivity$FileSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings are already cleared.
   */
  private CommonFileSelectActivity.FileSelectAdapter.ViewHolder target;

  @UiThread
  public CommonFileSelectActivity$FileSelectAdapter$ViewHolder_ViewBinding(
      CommonFileSelectActivity.FileSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view has another
    // type; the quoted text names the field in that error.
    target.fileImageViewCommonIconItem = Utils.findRequiredViewAsType(source, R.id.fileImageView_common_icon_item, "field 'fileImageViewCommonIconItem'", FileImageView.class);
    // The field named for deleting is bound to the row's right-hand image button id.
    target.ibtCommonIconItemDelete = Utils.findRequiredViewAsType(source, R.id.ibt_common_icon_item_right, "field 'ibtCommonIconItemDelete'", ImageButton.class);
    target.tvCommonIconItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_icon_item_title, "field 'tvCommonIconItemTitle'", TextView.class);
    target.tvCommonIconItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_common_icon_item_desc, "field 'tvCommonIconItemDesc'", TextView.class);
    target.cardViewCommonIconItem = Utils.findRequiredViewAsType(source, R.id.cardView_common_icon_item, "field 'cardViewCommonIconItem'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFileSelectActivity.FileSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before touching the fields makes unbind one-shot; the check above
    // throws on any repeat call.
    this.target = null;

    target.fileImageViewCommonIconItem = null;
    target.ibtCommonIconItemDelete = null;
    target.tvCommonIconItemTitle = null;
    target.tvCommonIconItemDesc = null;
    target.cardViewCommonIconItem = null;
  }
}

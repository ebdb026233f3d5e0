/*
 * Looks up the four child views of a photo-upload grid cell by id, assigns them to the holder's
 * fields, and clears them again in unbind. The constructor must run before unbind, and unbind may
 * run only once: a second call finds target null and throws.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import com.white.progressview.CircleProgressView;

public class LoadProgressGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LoadProgressGridViewAdapter.ViewHolder target;

  @UiThread
  public LoadProgressGridViewAdapter$ViewHolder_ViewBinding(LoadProgressGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the cell
    // layout.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.circle_progress_normal, "field 'progress'", CircleProgressView.class);
    target.delPhoto = Utils.findRequiredViewAsType(source, R.id.del_photo, "field 'delPhoto'", ImageView.class);
    target.restart_load_tx = Utils.findRequiredViewAsType(source, R.id.restart_load_tx, "field 'restart_load_tx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadProgressGridViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.progress = null;
    target.delPhoto = null;
    target.restart_load_tx = null;
  }
}

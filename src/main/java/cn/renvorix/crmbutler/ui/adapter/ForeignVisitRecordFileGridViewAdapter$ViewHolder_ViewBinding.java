/*
 * Connects a ForeignVisitRecordFileGridViewAdapter.ViewHolder to the views of one file cell. The
 * constructor finds each view by id inside source and stores it in the matching field, and unbind
 * clears those fields again. Binding must finish before the holder's fields are used, and unbind
 * may run only once.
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

public class ForeignVisitRecordFileGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ForeignVisitRecordFileGridViewAdapter.ViewHolder target;

  @UiThread
  public ForeignVisitRecordFileGridViewAdapter$ViewHolder_ViewBinding(
      ForeignVisitRecordFileGridViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, or if the view has another type, and
    // the error names the quoted field. A layout missing one of these ids therefore fails here
    // rather than later.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.fileNameTx = Utils.findRequiredViewAsType(source, R.id.file_name_tx, "field 'fileNameTx'", TextView.class);
    target.reset_upload = Utils.findRequiredViewAsType(source, R.id.reset_upload, "field 'reset_upload'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.circle_progress_normal, "field 'progress'", CircleProgressView.class);
    target.delPhoto = Utils.findRequiredViewAsType(source, R.id.del_photo, "field 'delPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForeignVisitRecordFileGridViewAdapter.ViewHolder target = this.target;
    // A second call is rejected because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.fileNameTx = null;
    target.reset_upload = null;
    target.progress = null;
    target.delPhoto = null;
  }
}

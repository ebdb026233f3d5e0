/*
 * Connects the tip_tx text view of a SoundLoadingDialogFragment layout to the fragment's field,
 * and clears it on unbind().
 */
package cn.renvorix.crmbutler.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class SoundLoadingDialogFragment_ViewBinding implements Unbinder {
  private SoundLoadingDialogFragment target;

  @UiThread
  public SoundLoadingDialogFragment_ViewBinding(SoundLoadingDialogFragment target, View source) {
    this.target = target;

    target.tip_tx = Utils.findRequiredViewAsType(source, R.id.tip_tx, "field 'tip_tx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundLoadingDialogFragment target = this.target;
    // A second unbind() throws, because this.target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip_tx = null;
  }
}

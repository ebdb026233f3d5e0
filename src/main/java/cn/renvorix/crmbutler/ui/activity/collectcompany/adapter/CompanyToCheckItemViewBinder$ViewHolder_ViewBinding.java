/*
 * Wires a CompanyToCheckItemViewBinder.ViewHolder to its inflated row. The constructor looks up
 * three required text views and assigns them to the holder's fields. It then attaches debounced
 * click listeners to the check and invalid views, which call the holder's check() and invalid().
 * unbind() reverses all of this, and the holder and the two clickable views are kept in fields so
 * it can clear them.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class CompanyToCheckItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CompanyToCheckItemViewBinder.ViewHolder target;

  /**
   * Kept only so that unbind() can detach the click listener later; invalidView below serves the
   * same purpose.
   */
  private View checkView;

  private View invalidView;

  @UiThread
  public CompanyToCheckItemViewBinder$ViewHolder_ViewBinding(
      final CompanyToCheckItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'check'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invalid, "method 'invalid'");
    invalidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invalid();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyToCheckItemViewBinder.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tv_time = null;
    target.tvAddress = null;

    // Removing the listeners drops the anonymous classes' reference to the holder, which they
    // captured as the final target parameter.
    checkView.setOnClickListener(null);
    checkView = null;
    invalidView.setOnClickListener(null);
    invalidView = null;
  }
}

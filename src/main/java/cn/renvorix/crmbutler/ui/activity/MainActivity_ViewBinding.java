/*
 * Looks up MainActivity's pager, radio group, sales-service radio and raised image in source and
 * writes them into its fields. unbind clears them again, and a second unbind throws because the
 * first one set target to null.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type, so the layout must provide all four views.
    target.vpActivityFragment = Utils.findRequiredViewAsType(source, R.id.vp_activity_fragment, "field 'vpActivityFragment'", ViewPager.class);
    target.mRadioButtonRg = Utils.findRequiredViewAsType(source, R.id.rg_oper, "field 'mRadioButtonRg'", RadioGroup.class);
    target.rd_activity_main_saleserver = Utils.findRequiredViewAsType(source, R.id.rd_activity_main_saleserver, "field 'rd_activity_main_saleserver'", RadioButton.class);
    target.img_protruding = Utils.findRequiredViewAsType(source, R.id.img_protruding, "field 'img_protruding'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpActivityFragment = null;
    target.mRadioButtonRg = null;
    target.rd_activity_main_saleserver = null;
    target.img_protruding = null;
  }
}

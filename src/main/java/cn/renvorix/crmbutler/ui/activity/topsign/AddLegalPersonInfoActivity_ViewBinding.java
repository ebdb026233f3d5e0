/*
 * Connects the legal person screen's views and clicks through ButterKnife: the constructor looks
 * up the three inputs and wires the back and submit buttons, and unbind reverses all of it. The
 * two View fields keep the clicked views so that unbind can remove their listeners later.
 */
package cn.renvorix.crmbutler.ui.activity.topsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class AddLegalPersonInfoActivity_ViewBinding implements Unbinder {
  private AddLegalPersonInfoActivity target;

  private View view2131296901;

  private View view2131298306;

  @UiThread
  public AddLegalPersonInfoActivity_ViewBinding(final AddLegalPersonInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the layout lacks the id or
    // the view has a different type.
    target.legal_name_et = Utils.findRequiredViewAsType(source, R.id.legal_name_et, "field 'legal_name_et'", EditText.class);
    target.legal_id_et = Utils.findRequiredViewAsType(source, R.id.legal_id_et, "field 'legal_id_et'", EditText.class);
    target.legal_phone_et = Utils.findRequiredViewAsType(source, R.id.legal_phone_et, "field 'legal_phone_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    view2131296901 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the main thread has moved
    // on, so a quick double tap calls the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvb_submit, "method 'toSubmit'");
    view2131298306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLegalPersonInfoActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.legal_name_et = null;
    target.legal_id_et = null;
    target.legal_phone_et = null;

    // Removing the listeners stops the views from keeping the activity reachable through their
    // click callbacks.
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131298306.setOnClickListener(null);
    view2131298306 = null;
  }
}

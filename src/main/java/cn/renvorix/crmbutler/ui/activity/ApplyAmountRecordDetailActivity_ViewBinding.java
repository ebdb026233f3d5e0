/*
 * Connects ApplyAmountRecordDetailActivity to its layout. The constructor looks up the contacts
 * row and the six text views into the activity's fields. It also routes the back button to the
 * activity's onClick with the clicked view. unbind nulls all of them and detaches the listener. A
 * missing or wrongly typed view raises an exception at bind time, with the field name in the
 * message. unbind may run only once; a second call throws IllegalStateException because target is
 * already null.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class ApplyAmountRecordDetailActivity_ViewBinding implements Unbinder {
  private ApplyAmountRecordDetailActivity target;

  private View viewIbtBack;

  @UiThread
  public ApplyAmountRecordDetailActivity_ViewBinding(final ApplyAmountRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.programme_contacts = Utils.findRequiredViewAsType(source, R.id.programme_contacts, "field 'programme_contacts'", TextView.class);
    target.layoutCantacts = Utils.findRequiredViewAsType(source, R.id.layout_cantacts, "field 'layoutCantacts'", LinearLayout.class);
    target.programmeCotent = Utils.findRequiredViewAsType(source, R.id.programme_cotent, "field 'programmeCotent'", TextView.class);
    target.programmeRemark = Utils.findRequiredViewAsType(source, R.id.programme_remark, "field 'programmeRemark'", TextView.class);
    target.programmeTime = Utils.findRequiredViewAsType(source, R.id.programme_time, "field 'programmeTime'", TextView.class);
    target.newPer = Utils.findRequiredViewAsType(source, R.id.new_per, "field 'newPer'", TextView.class);
    target.continuedPer = Utils.findRequiredViewAsType(source, R.id.continued_per, "field 'continuedPer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    viewIbtBack = view;
    // The clicked view is passed through so onClick can tell by its id that it was the back
    // button. Debouncing drops a repeat click that arrives while the first is still dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAmountRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at once.
    this.target = null;

    target.programme_contacts = null;
    target.layoutCantacts = null;
    target.programmeCotent = null;
    target.programmeRemark = null;
    target.programmeTime = null;
    target.newPer = null;
    target.continuedPer = null;

    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}

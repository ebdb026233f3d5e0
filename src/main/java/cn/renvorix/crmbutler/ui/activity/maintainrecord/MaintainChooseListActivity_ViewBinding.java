/*
 * ButterKnife binding that assigns the activity's title, submit and list views and sends clicks on
 * the submit and back buttons to MaintainChooseListActivity.onClick. The clickable views are kept
 * in fields so unbind can detach their listeners; unbind then nulls everything and throws
 * IllegalStateException on a second call.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class MaintainChooseListActivity_ViewBinding implements Unbinder {
  private MaintainChooseListActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public MaintainChooseListActivity_ViewBinding(final MaintainChooseListActivity target,
      View source) {
    this.target = target;

    View view;
    // The submit view is looked up once as a plain View so the same reference can be cast into the
    // field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.tvb_submit, "field 'tvbSubmit' and method 'onClick'");
    target.tvbSubmit = Utils.castView(view, R.id.tvb_submit, "field 'tvbSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a rapid double
    // tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The back button has no field on the activity; it is only wired to onClick.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    backView = view;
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
    MaintainChooseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvbSubmit = null;
    target.tv_title = null;
    target.listview = null;

    // Detaching the listeners releases the references the anonymous listeners hold to the
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

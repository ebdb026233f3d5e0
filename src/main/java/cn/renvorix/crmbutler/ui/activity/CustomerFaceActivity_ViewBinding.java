/*
 * Connects CustomerFaceActivity's annotated fields and click methods to its layout views. The
 * constructor looks up each required view, assigns the three fields and attaches debouncing click
 * listeners for search and back. unbind reverses this and can run only once, because a second call
 * finds target null and throws.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.crmbutler.ui.view.expandTabView.ExpandTabView;

public class CustomerFaceActivity_ViewBinding implements Unbinder {
  private CustomerFaceActivity target;

  private View ibtSearchView;

  private View ibtBackView;

  @UiThread
  public CustomerFaceActivity_ViewBinding(final CustomerFaceActivity target, View source) {
    this.target = target;

    View view;
    target.expandTabView = Utils.findRequiredViewAsType(source, R.id.expand_tab_view, "field 'expandTabView'", ExpandTabView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
    // One lookup serves both the ibtSearch field and its click handler; the view is kept so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.ibt_search, "field 'ibtSearch' and method 'onSearch'");
    target.ibtSearch = Utils.castView(view, R.id.ibt_search, "field 'ibtSearch'", ImageButton.class);
    ibtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearch();
      }
    });
    // ibt_back has no field on the activity and is kept only in ibtBackView for unbinding.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFaceActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandTabView = null;
    target.etSearch = null;
    target.ibtSearch = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    ibtSearchView.setOnClickListener(null);
    ibtSearchView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}

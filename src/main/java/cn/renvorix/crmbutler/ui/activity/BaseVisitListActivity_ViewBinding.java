/*
 * Binds BaseVisitListActivity's ten view fields from a view hierarchy and clears them again. The
 * constructor looks up each id in source: listView and ptrFrameLayout use the required lookup, and
 * the other eight use the optional lookup, matching the Nullable annotations on the activity.
 * unbind sets every one of those fields back to null.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.crmbutler.ui.view.expandTabView.ExpandTabView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BaseVisitListActivity_ViewBinding implements Unbinder {
  private BaseVisitListActivity target;

  @UiThread
  public BaseVisitListActivity_ViewBinding(BaseVisitListActivity target, View source) {
    this.target = target;

    target.ibtBack = Utils.findOptionalViewAsType(source, R.id.ibt_back, "field 'ibtBack'", ImageButton.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findOptionalViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
    target.ibtAdd = Utils.findOptionalViewAsType(source, R.id.ibt_add, "field 'ibtAdd'", ImageButton.class);
    target.ibtSearch = Utils.findOptionalViewAsType(source, R.id.ibt_search, "field 'ibtSearch'", ImageButton.class);
    target.expandTabView = Utils.findOptionalViewAsType(source, R.id.expand_tab_view, "field 'expandTabView'", ExpandTabView.class);
    // Butter Knife's required lookup raises an error when the id is absent, while
    // findOptionalViewAsType leaves the field null.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.time_search = Utils.findOptionalViewAsType(source, R.id.time_search, "field 'time_search'", ImageButton.class);
    target.search_bottom_layout = Utils.findOptionalViewAsType(source, R.id.search_bottom_layout, "field 'search_bottom_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVisitListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated unbind call trips the guard above and
    // throws.
    this.target = null;

    target.ibtBack = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.ibtAdd = null;
    target.ibtSearch = null;
    target.expandTabView = null;
    target.listView = null;
    target.ptrFrameLayout = null;
    target.time_search = null;
    target.search_bottom_layout = null;
  }
}

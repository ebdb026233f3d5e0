/*
 * Extends the base list binding. super binds the inherited list views first, then this class binds
 * the search box and the chosen-visitor list onto the activity. unbind clears these two fields
 * before calling the base unbind.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class SaleRecordVisiterListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SaleRecordVisiterListActivity target;

  @UiThread
  public SaleRecordVisiterListActivity_ViewBinding(SaleRecordVisiterListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.visiter_search_edit = Utils.findRequiredViewAsType(source, R.id.visiter_search_edit, "field 'visiter_search_edit'", EditText.class);
    target.check_list = Utils.findRequiredViewAsType(source, R.id.check_list, "field 'check_list'", ListView.class);
  }

  @Override
  public void unbind() {
    SaleRecordVisiterListActivity target = this.target;
    // A second unbind throws here, before the base unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visiter_search_edit = null;
    target.check_list = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}

/*
 * Connects AddSaleRecordReplyActivity to its inflated layout. The constructor looks up the edit
 * text and tag cloud into the activity's fields and attaches click handlers that call
 * onBackPressed, toChooseUser and toSubmit; unbind reverses each of those steps. The three
 * clickable views are kept in fields so unbind can detach their listeners, and unbind may run only
 * once.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import me.next.tagview.TagCloudView;

public class AddSaleRecordReplyActivity_ViewBinding implements Unbinder {
  private AddSaleRecordReplyActivity target;

  private View viewIbtBack;

  private View viewTvbAddSaleRecordReplyAt;

  private View viewTvbSubmit;

  @UiThread
  public AddSaleRecordReplyActivity_ViewBinding(final AddSaleRecordReplyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has the wrong type, so layout mismatches surface at bind time.
    target.etAddSaleRecordReplyContent = Utils.findRequiredViewAsType(source, R.id.et_add_sale_record_reply_content, "field 'etAddSaleRecordReplyContent'", EditText.class);
    target.tagCloudViewAddSaleRecordReplyAt = Utils.findRequiredViewAsType(source, R.id.tagCloudView_add_sale_record_reply_at, "field 'tagCloudViewAddSaleRecordReplyAt'", TagCloudView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewIbtBack = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // dispatched, which keeps a quick double tap from reaching the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvb_add_sale_record_reply_at, "method 'toChooseUser'");
    viewTvbAddSaleRecordReplyAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvb_submit, "method 'toSubmit'");
    viewTvbSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSaleRecordReplyActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields and detaching the listeners drops this object's references to the
    // activity and its views.
    target.etAddSaleRecordReplyContent = null;
    target.tagCloudViewAddSaleRecordReplyAt = null;

    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
    viewTvbAddSaleRecordReplyAt.setOnClickListener(null);
    viewTvbAddSaleRecordReplyAt = null;
    viewTvbSubmit.setOnClickListener(null);
    viewTvbSubmit = null;
  }
}

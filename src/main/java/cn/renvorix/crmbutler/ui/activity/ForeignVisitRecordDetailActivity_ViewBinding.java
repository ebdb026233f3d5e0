/*
 * Wires the detail screen's layout to its fields and its back button. The constructor looks up
 * each required view in source by id, checks its type and stores it on the target. It then gives
 * ibt_back a debounced click listener that forwards to target.onClick. unbind reverses this by
 * nulling every field and detaching the listener, and it may run only once per binding.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.view.UnScrollGridView;

public class ForeignVisitRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, so it also marks that the
   * bindings have been cleared.
   */
  private ForeignVisitRecordDetailActivity target;

  /**
   * Kept only so unbind can remove the listener it installed on the back button, since no field on
   * the target holds this view.
   */
  private View viewIbtBack;

  @UiThread
  public ForeignVisitRecordDetailActivity_ViewBinding(final ForeignVisitRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // type. A layout change therefore fails at bind time instead of causing a later null pointer.
    target.detail_value_tx = Utils.findRequiredViewAsType(source, R.id.detail_value_tx, "field 'detail_value_tx'", TextView.class);
    target.detail_is_property_arrears = Utils.findRequiredViewAsType(source, R.id.detail_is_property_arrears, "field 'detail_is_property_arrears'", TextView.class);
    target.detail_staff_wages = Utils.findRequiredViewAsType(source, R.id.detail_staff_wages, "field 'detail_staff_wages'", TextView.class);
    target.sacledetail_activity_position = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_position, "field 'sacledetail_activity_position'", TextView.class);
    target.layout_cantacts = Utils.findRequiredViewAsType(source, R.id.layout_cantacts, "field 'layout_cantacts'", LinearLayout.class);
    target.sacledetail_activity_position_layout = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_position_layout, "field 'sacledetail_activity_position_layout'", LinearLayout.class);
    target.layout_visiter = Utils.findRequiredViewAsType(source, R.id.layout_visiter, "field 'layout_visiter'", LinearLayout.class);
    target.sacledetail_activity_contacts = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_contacts, "field 'sacledetail_activity_contacts'", TextView.class);
    target.detail_office_content = Utils.findRequiredViewAsType(source, R.id.detail_office_content, "field 'detail_office_content'", TextView.class);
    target.detail_out_record = Utils.findRequiredViewAsType(source, R.id.detail_out_record, "field 'detail_out_record'", TextView.class);
    target.detail_record_per = Utils.findRequiredViewAsType(source, R.id.detail_record_per, "field 'detail_record_per'", TextView.class);
    target.photo_num_tx = Utils.findRequiredViewAsType(source, R.id.photo_num_tx, "field 'photo_num_tx'", TextView.class);
    target.file_num_tx = Utils.findRequiredViewAsType(source, R.id.file_num_tx, "field 'file_num_tx'", TextView.class);
    target.file_tip_tx = Utils.findRequiredViewAsType(source, R.id.file_tip_tx, "field 'file_tip_tx'", TextView.class);
    target.detail_record_time = Utils.findRequiredViewAsType(source, R.id.detail_record_time, "field 'detail_record_time'", TextView.class);
    target.voice_list = Utils.findRequiredViewAsType(source, R.id.voice_list, "field 'voice_list'", ListView.class);
    target.photo_gidview = Utils.findRequiredViewAsType(source, R.id.photo_gidview, "field 'photo_gidview'", UnScrollGridView.class);
    // The back button is looked up as a plain View because only its click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    viewIbtBack = view;
    // The debouncing listener drops taps that follow in quick succession, so a double tap on back
    // reaches onClick once.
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
    ForeignVisitRecordDetailActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_value_tx = null;
    target.detail_is_property_arrears = null;
    target.detail_staff_wages = null;
    target.sacledetail_activity_position = null;
    target.layout_cantacts = null;
    target.sacledetail_activity_position_layout = null;
    target.layout_visiter = null;
    target.sacledetail_activity_contacts = null;
    target.detail_office_content = null;
    target.detail_out_record = null;
    target.detail_record_per = null;
    target.photo_num_tx = null;
    target.file_num_tx = null;
    target.file_tip_tx = null;
    target.detail_record_time = null;
    target.voice_list = null;
    target.photo_gidview = null;

    // Clearing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}

/*
 * Binds one record row: the four text views by id, a debounced click on the row root that calls
 * checkDetail(), and two colours resolved from the row view's context. unbind() clears the views
 * and the listener, but the colour fields are plain ints and keep their values.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfacenews.records;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class RecordItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RecordItemViewBinder.ViewHolder target;

  private View viewRoot;

  @UiThread
  public RecordItemViewBinder$ViewHolder_ViewBinding(final RecordItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvBuildingName = Utils.findRequiredViewAsType(source, R.id.tv_building_name, "field 'tvBuildingName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The root id must exist in item_collection_record, or binding throws IllegalStateException.
    // The view is kept in viewRoot so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.root, "method 'checkDetail'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkDetail();
      }
    });
    // Colours are read once per holder here rather than on every bind, so bind only chooses
    // between two stored ints.
    Context context = source.getContext();
    target.colorIndigo = ContextCompat.getColor(context, R.color.indigo_a700);
    target.colorRed = ContextCompat.getColor(context, R.color.deep_orange_a400);
  }

  @Override
  public void unbind() {
    RecordItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuildingName = null;
    target.tvStatus = null;
    target.tvAddress = null;
    target.tvTime = null;

    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}

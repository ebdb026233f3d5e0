/*
 * Wires a filter-item ViewHolder to its inflated item view by looking up the tvFilter TextView,
 * routing clicks on it to the holder's checked(), and resolving the holder's two text colors.
 * unbind() undoes the view and listener links and may run only once.
 */
package cn.renvorix.crmbutler.ui.activity.groundsale;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class BuildingFilterItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BuildingFilterItemViewBinder.ViewHolder target;

  private View viewTvFilter;

  @UiThread
  public BuildingFilterItemViewBinder$ViewHolder_ViewBinding(final BuildingFilterItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no R.id.tvFilter, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvFilter, "field 'tvFilter' and method 'checked'");
    target.tvFilter = Utils.castView(view, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    viewTvFilter = view;
    // The debouncing listener keeps rapid repeated taps from each reaching checked().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.checked();
      }
    });
    // Both colors are resolved once here from the source view's context.
    Context context = source.getContext();
    target.colorNormal = ContextCompat.getColor(context, R.color.main_color);
    target.colorSelected = ContextCompat.getColor(context, R.color.text_blue);
  }

  @Override
  public void unbind() {
    BuildingFilterItemViewBinder.ViewHolder target = this.target;
    // A second unbind() throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilter = null;

    // Clearing the listener drops the anonymous listener's reference to the old target.
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
  }
}

package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Fails with the field name if the layout lacks the id or the view is not a PieChart.
 */
public class KPIFormsActivity_ViewBinding implements Unbinder {
  private KPIFormsActivity target;

  @UiThread
  public KPIFormsActivity_ViewBinding(KPIFormsActivity target, View source) {
    this.target = target;

    target.chartKpiForms = Utils.findRequiredViewAsType(source, R.id.chart_kpi_forms, "field 'chartKpiForms'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KPIFormsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the activity does not keep the chart view after unbinding.
    target.chartKpiForms = null;
  }
}

/*
 * ButterKnife binder that finds the required pie chart view in bind, casts it and stores it in the
 * activity's chartKpiForms field; unbind clears that field.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;

import com.github.mikephil.charting.charts.PieChart;

public class KPIFormsActivity$$ViewBinder<T extends KPIFormsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails at bind time if the inflated layout has no view with this id.
    view = finder.findRequiredView(source, R.id.chart_kpi_forms, "field 'chartKpiForms'");
    target.chartKpiForms = (PieChart) finder.castView(view, R.id.chart_kpi_forms, "field 'chartKpiForms'");
  }

  @Override public void unbind(T target) {
    target.chartKpiForms = null;
  }
}

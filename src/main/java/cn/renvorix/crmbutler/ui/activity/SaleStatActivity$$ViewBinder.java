/*
 * ButterKnife binder for the sale statistics screen: bind looks up each required view by id,
 * stores it in the matching activity field and attaches click listeners that forward to the
 * activity's methods, while unbind clears the stored fields. The title forwards to the range
 * chooser, the four count rows all forward to one click handler, and the back button forwards to
 * back navigation without being stored.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.renvorix.crmbutler.R;

import com.github.mikephil.charting.charts.LineChart;

public class SaleStatActivity$$ViewBinder<T extends SaleStatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'toChooseShowRange'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // DebouncingOnClickListener drops a click that follows too closely on the previous one, so a
    // quick double tap opens the chooser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toChooseShowRange();
      }
    });
    // The radio group and chart are bound without listeners here; the activity registers its radio
    // group listener itself.
    view = finder.findRequiredView(source, R.id.rg_sale_stat_bar, "field 'rgSaleStatBar'");
    target.rgSaleStatBar = (RadioGroup) finder.castView(view, R.id.rg_sale_stat_bar, "field 'rgSaleStatBar'");
    view = finder.findRequiredView(source, R.id.lineChart_sale_stat, "field 'lineChartSaleStat'");
    target.lineChartSaleStat = (LineChart) finder.castView(view, R.id.lineChart_sale_stat, "field 'lineChartSaleStat'");
    // All four count rows pass the clicked view to the same onClick, which tells them apart by the
    // view's id, so each row must keep its own id.
    view = finder.findRequiredView(source, R.id.ll_sale_stat_activity_saleCount, "field 'llSaleStatActivitySaleCount' and method 'onClick'");
    target.llSaleStatActivitySaleCount = (LinearLayout) finder.castView(view, R.id.ll_sale_stat_activity_saleCount, "field 'llSaleStatActivitySaleCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sale_stat_activity_customerCount, "field 'llSaleStatActivityCustomerCount' and method 'onClick'");
    target.llSaleStatActivityCustomerCount = (LinearLayout) finder.castView(view, R.id.ll_sale_stat_activity_customerCount, "field 'llSaleStatActivityCustomerCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sale_stat_activity_recordCount, "field 'llSaleStatActivityRecordCount' and method 'onClick'");
    target.llSaleStatActivityRecordCount = (LinearLayout) finder.castView(view, R.id.ll_sale_stat_activity_recordCount, "field 'llSaleStatActivityRecordCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sale_stat_activity_contactsCount, "field 'llSaleStatActivityContactsCount' and method 'onClick'");
    target.llSaleStatActivityContactsCount = (LinearLayout) finder.castView(view, R.id.ll_sale_stat_activity_contactsCount, "field 'llSaleStatActivityContactsCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = (RelativeLayout) finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    // The back button is bound only for its click and kept in no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onBackPressed();
      }
    });
  }

  /**
   * Only fields are nulled; the listeners set in bind stay on the views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.rgSaleStatBar = null;
    target.lineChartSaleStat = null;
    target.llSaleStatActivitySaleCount = null;
    target.llSaleStatActivityCustomerCount = null;
    target.llSaleStatActivityRecordCount = null;
    target.llSaleStatActivityContactsCount = null;
    target.rlTitleBar = null;
  }
}

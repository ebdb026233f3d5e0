package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds SaleStatActivity's views and click handlers. Every lookup is required, so a missing id in
 * the layout throws while binding.
 */
public class SaleStatActivity_ViewBinding implements Unbinder {
  private SaleStatActivity target;

  private View viewTvTitle;

  private View viewSaleCount;

  private View viewCustomerCount;

  private View viewRecordCount;

  private View viewContactsCount;

  private View viewIbtBack;

  @UiThread
  public SaleStatActivity_ViewBinding(final SaleStatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'toChooseShowRange'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseShowRange();
      }
    });
    target.rgSaleStatBar = Utils.findRequiredViewAsType(source, R.id.rg_sale_stat_bar, "field 'rgSaleStatBar'", RadioGroup.class);
    target.lineChartSaleStat = Utils.findRequiredViewAsType(source, R.id.lineChart_sale_stat, "field 'lineChartSaleStat'", LineChart.class);
    // All four rows call the same onClick, which picks the row's CheckBox by v.getId().
    view = Utils.findRequiredView(source, R.id.ll_sale_stat_activity_saleCount, "field 'llSaleStatActivitySaleCount' and method 'onClick'");
    target.llSaleStatActivitySaleCount = Utils.castView(view, R.id.ll_sale_stat_activity_saleCount, "field 'llSaleStatActivitySaleCount'", LinearLayout.class);
    viewSaleCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale_stat_activity_customerCount, "field 'llSaleStatActivityCustomerCount' and method 'onClick'");
    target.llSaleStatActivityCustomerCount = Utils.castView(view, R.id.ll_sale_stat_activity_customerCount, "field 'llSaleStatActivityCustomerCount'", LinearLayout.class);
    viewCustomerCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale_stat_activity_recordCount, "field 'llSaleStatActivityRecordCount' and method 'onClick'");
    target.llSaleStatActivityRecordCount = Utils.castView(view, R.id.ll_sale_stat_activity_recordCount, "field 'llSaleStatActivityRecordCount'", LinearLayout.class);
    viewRecordCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale_stat_activity_contactsCount, "field 'llSaleStatActivityContactsCount' and method 'onClick'");
    target.llSaleStatActivityContactsCount = Utils.castView(view, R.id.ll_sale_stat_activity_contactsCount, "field 'llSaleStatActivityContactsCount'", LinearLayout.class);
    viewContactsCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewIbtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleStatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rgSaleStatBar = null;
    target.lineChartSaleStat = null;
    target.llSaleStatActivitySaleCount = null;
    target.llSaleStatActivityCustomerCount = null;
    target.llSaleStatActivityRecordCount = null;
    target.llSaleStatActivityContactsCount = null;
    target.rlTitleBar = null;

    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewSaleCount.setOnClickListener(null);
    viewSaleCount = null;
    viewCustomerCount.setOnClickListener(null);
    viewCustomerCount = null;
    viewRecordCount.setOnClickListener(null);
    viewRecordCount = null;
    viewContactsCount.setOnClickListener(null);
    viewContactsCount = null;
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}

/*
 * Connects MaintainNewAddActivity to its layout. It assigns 16 view fields from the given root and
 * sets debouncing click listeners on 12 views, each of which calls one activity method. Most edit
 * fields here act as click targets that call a to… method rather than as free text inputs. unbind
 * reverses everything and throws if called twice.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class MaintainNewAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor, and nulled by unbind so that a second unbind is detected.
   */
  private MaintainNewAddActivity target;

  /**
   * Each view that receives a listener is stored so that unbind can detach it. There are 12 such
   * views.
   */
  private View addTxView;
  private View reduceTxView;
  private View orderTimeView;
  private View rentMoneyView;
  private View rentTimeView;
  private View brandTypeView;
  private View postTypeView;
  private View configTypeView;
  private View useTypeView;
  private View cacleTxView;
  private View saveTxView;
  private View backView;

  @UiThread
  public MaintainNewAddActivity_ViewBinding(final MaintainNewAddActivity target, View source) {
    this.target = target;

    // Views bound by type alone receive no listener. These are tv_title, promotionTitle, numCount,
    // etAddMaintainCostomerProblemOther and bottomeLayout.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.promotionTitle = Utils.findRequiredViewAsType(source, R.id.promotion_title, "field 'promotionTitle'", TextView.class);
    View view;
    // addTx and reduceTx sit on either side of numCount in this binding order, and their clicks go
    // to add and reduce.
    view = Utils.findRequiredView(source, R.id.add_tx, "field 'addTx' and method 'add'");
    target.addTx = Utils.castView(view, R.id.add_tx, "field 'addTx'", TextView.class);
    addTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    // numCount is only bound here, and no listener is attached to it.
    target.numCount = Utils.findRequiredViewAsType(source, R.id.num_count, "field 'numCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reduce_tx, "field 'reduceTx' and method 'reduce'");
    target.reduceTx = Utils.castView(view, R.id.reduce_tx, "field 'reduceTx'", TextView.class);
    reduceTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduce();
      }
    });
    // This EditText is registered for clicks, so a tap calls toMainOrderTime. The following rent
    // money, rent time, brand, post, configure and use fields follow the same pattern, each with
    // its own to… method.
    view = Utils.findRequiredView(source, R.id.et_add_maintain_order_time, "field 'etAddMaintainOrderTime' and method 'toMainOrderTime'");
    target.etAddMaintainOrderTime = Utils.castView(view, R.id.et_add_maintain_order_time, "field 'etAddMaintainOrderTime'", EditText.class);
    orderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMainOrderTime();
      }
    });
    // Its click goes to toRentMoney.
    view = Utils.findRequiredView(source, R.id.et_add_maintain_rentmoney_type, "field 'etAddMaintainRentmoneyType' and method 'toRentMoney'");
    target.etAddMaintainRentmoneyType = Utils.castView(view, R.id.et_add_maintain_rentmoney_type, "field 'etAddMaintainRentmoneyType'", EditText.class);
    rentMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRentMoney();
      }
    });
    // Its click goes to toRentTime.
    view = Utils.findRequiredView(source, R.id.et_add_maintain_renttime_type, "field 'etAddMaintainRenttimeType' and method 'toRentTime'");
    target.etAddMaintainRenttimeType = Utils.castView(view, R.id.et_add_maintain_renttime_type, "field 'etAddMaintainRenttimeType'", EditText.class);
    rentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRentTime();
      }
    });
    // Its click goes to toBrandType.
    view = Utils.findRequiredView(source, R.id.et_add_maintain_brand_type, "field 'etAddMaintainBrandType' and method 'toBrandType'");
    target.etAddMaintainBrandType = Utils.castView(view, R.id.et_add_maintain_brand_type, "field 'etAddMaintainBrandType'", EditText.class);
    brandTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBrandType();
      }
    });
    // Its click goes to toPostType.
    view = Utils.findRequiredView(source, R.id.et_add_maintain_post_type, "field 'etAddMaintainPostType' and method 'toPostType'");
    target.etAddMaintainPostType = Utils.castView(view, R.id.et_add_maintain_post_type, "field 'etAddMaintainPostType'", EditText.class);
    postTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPostType();
      }
    });
    // Its click goes to toConfigType.
    view = Utils.findRequiredView(source, R.id.et_add_maintain_configure_type, "field 'etAddMaintainConfigureType' and method 'toConfigType'");
    target.etAddMaintainConfigureType = Utils.castView(view, R.id.et_add_maintain_configure_type, "field 'etAddMaintainConfigureType'", EditText.class);
    configTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toConfigType();
      }
    });
    // Bound by type only, so unlike the neighbouring edit fields it gets no click handler.
    target.etAddMaintainCostomerProblemOther = Utils.findRequiredViewAsType(source, R.id.et_add_maintain_costomer_problem_other, "field 'etAddMaintainCostomerProblemOther'", EditText.class);
    // Its click goes to toUseType.
    view = Utils.findRequiredView(source, R.id.et_add_maintain_use_type, "field 'et_add_maintain_use_type' and method 'toUseType'");
    target.et_add_maintain_use_type = Utils.castView(view, R.id.et_add_maintain_use_type, "field 'et_add_maintain_use_type'", EditText.class);
    useTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUseType();
      }
    });
    // cacleTx and saveTx forward their clicks to cancle and save.
    view = Utils.findRequiredView(source, R.id.cacle_tx, "field 'cacleTx' and method 'cancle'");
    target.cacleTx = Utils.castView(view, R.id.cacle_tx, "field 'cacleTx'", TextView.class);
    cacleTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tx, "field 'saveTx' and method 'save'");
    target.saveTx = Utils.castView(view, R.id.save_tx, "field 'saveTx'", TextView.class);
    saveTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // A lookup throws if bottome_layout is missing or is not a LinearLayout.
    target.bottomeLayout = Utils.findRequiredViewAsType(source, R.id.bottome_layout, "field 'bottomeLayout'", LinearLayout.class);
    // ibt_back has no field and only routes its clicks to onBackPressed.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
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
    MaintainNewAddActivity target = this.target;
    // Throws if unbind already ran, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 16 fields assigned in the constructor are cleared, so the activity keeps no view
    // references after unbind.
    target.tv_title = null;
    target.promotionTitle = null;
    target.addTx = null;
    target.numCount = null;
    target.reduceTx = null;
    target.etAddMaintainOrderTime = null;
    target.etAddMaintainRentmoneyType = null;
    target.etAddMaintainRenttimeType = null;
    target.etAddMaintainBrandType = null;
    target.etAddMaintainPostType = null;
    target.etAddMaintainConfigureType = null;
    target.etAddMaintainCostomerProblemOther = null;
    target.et_add_maintain_use_type = null;
    target.cacleTx = null;
    target.saveTx = null;
    target.bottomeLayout = null;

    // Each listener view is detached and then dropped, in the same order the constructor attached
    // them.
    addTxView.setOnClickListener(null);
    addTxView = null;
    reduceTxView.setOnClickListener(null);
    reduceTxView = null;
    orderTimeView.setOnClickListener(null);
    orderTimeView = null;
    rentMoneyView.setOnClickListener(null);
    rentMoneyView = null;
    rentTimeView.setOnClickListener(null);
    rentTimeView = null;
    brandTypeView.setOnClickListener(null);
    brandTypeView = null;
    postTypeView.setOnClickListener(null);
    postTypeView = null;
    configTypeView.setOnClickListener(null);
    configTypeView = null;
    useTypeView.setOnClickListener(null);
    useTypeView = null;
    cacleTxView.setOnClickListener(null);
    cacleTxView = null;
    saveTxView.setOnClickListener(null);
    saveTxView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

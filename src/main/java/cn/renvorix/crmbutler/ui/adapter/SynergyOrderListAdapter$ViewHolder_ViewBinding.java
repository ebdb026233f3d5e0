/*
 * Wires the child views of a synergy order list row into the fields of
 * SynergyOrderListAdapter.ViewHolder, and clears them again. The constructor looks up each view id
 * in the source row and casts it to the declared type, using the quoted field description when
 * reporting a missing or mistyped view. unbind nulls every view field and the stored target, so a
 * second call throws.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.CommonUserHeadView;

public class SynergyOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being populated; unbind sets this to null to mark the bindings as released.
   */
  private SynergyOrderListAdapter.ViewHolder target;

  @UiThread
  public SynergyOrderListAdapter$ViewHolder_ViewBinding(SynergyOrderListAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can later null the same fields set below.
    this.target = target;

    // Utils.findRequiredViewAsType throws instead of returning null when the id is absent, so
    // every field below is non-null once construction succeeds.
    target.commonUserHeadView = Utils.findRequiredViewAsType(source, R.id.commonUserHeadView, "field 'commonUserHeadView'", CommonUserHeadView.class);
    target.synergyListItemTvProjectType = Utils.findRequiredViewAsType(source, R.id.synergy_list_item_tv_projectType, "field 'synergyListItemTvProjectType'", TextView.class);
    target.synergyListItemTvQuestionType = Utils.findRequiredViewAsType(source, R.id.synergy_list_item_tv_questionType, "field 'synergyListItemTvQuestionType'", TextView.class);
    target.synergyListItemTvSynergyStatus = Utils.findRequiredViewAsType(source, R.id.synergy_list_item_tv_synergyStatus, "field 'synergyListItemTvSynergyStatus'", TextView.class);
    target.synergyListItemTvChargePerson = Utils.findRequiredViewAsType(source, R.id.synergy_list_item_tv_chargePerson, "field 'synergyListItemTvChargePerson'", TextView.class);
    target.llSynergyListItemChargePerson = Utils.findRequiredViewAsType(source, R.id.ll_synergy_list_item_chargePerson, "field 'llSynergyListItemChargePerson'", LinearLayout.class);
    target.synergyListItemTvCustomer = Utils.findRequiredViewAsType(source, R.id.synergy_list_item_tv_customer, "field 'synergyListItemTvCustomer'", TextView.class);
    target.llSynergyListItemCustomer = Utils.findRequiredViewAsType(source, R.id.ll_synergy_list_item_customer, "field 'llSynergyListItemCustomer'", LinearLayout.class);
    target.synergyListItemTvContent = Utils.findRequiredViewAsType(source, R.id.synergy_list_item_tv_content, "field 'synergyListItemTvContent'", TextView.class);
    target.llSynergyListItem = Utils.findRequiredViewAsType(source, R.id.ll_synergy_list_item, "field 'llSynergyListItem'", LinearLayout.class);
    target.cardViewSynergyListItem = Utils.findRequiredViewAsType(source, R.id.cardView_synergy_list_item, "field 'cardViewSynergyListItem'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SynergyOrderListAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so calling it twice raises
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the holder is dropped before its fields are cleared, so this binding no
    // longer reaches the holder or its views.
    this.target = null;

    // Nulls the same eleven fields in the order the constructor set them.
    target.commonUserHeadView = null;
    target.synergyListItemTvProjectType = null;
    target.synergyListItemTvQuestionType = null;
    target.synergyListItemTvSynergyStatus = null;
    target.synergyListItemTvChargePerson = null;
    target.llSynergyListItemChargePerson = null;
    target.synergyListItemTvCustomer = null;
    target.llSynergyListItemCustomer = null;
    target.synergyListItemTvContent = null;
    target.llSynergyListItem = null;
    target.cardViewSynergyListItem = null;
  }
}

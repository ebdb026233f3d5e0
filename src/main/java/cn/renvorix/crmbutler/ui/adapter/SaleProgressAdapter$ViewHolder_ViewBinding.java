/*
 * Connects the twelve view fields of SaleProgressAdapter.ViewHolder to the views of one sale
 * progress row, and releases them. The constructor resolves each id under the source view and
 * checks it against the field's type: circletext_tx must be a CircleTextImage and the other eleven
 * must be TextViews. A missing id or a view of the wrong class throws right there. unbind is
 * single use: it clears its holder reference first, then sets each of the twelve fields to null.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.CircleTextImage;

public class SaleProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check at the top of unbind relies on this.
   */
  private SaleProgressAdapter.ViewHolder target;

  @UiThread
  public SaleProgressAdapter$ViewHolder_ViewBinding(SaleProgressAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when this lookup fails.
    target.all_phone_num = Utils.findRequiredViewAsType(source, R.id.all_phone_num, "field 'all_phone_num'", TextView.class);
    target.effect_phone_num = Utils.findRequiredViewAsType(source, R.id.effect_phone_num, "field 'effect_phone_num'", TextView.class);
    target.alltime_num = Utils.findRequiredViewAsType(source, R.id.alltime_num, "field 'alltime_num'", TextView.class);
    target.effect_time_num = Utils.findRequiredViewAsType(source, R.id.effect_time_num, "field 'effect_time_num'", TextView.class);
    target.addsale_num = Utils.findRequiredViewAsType(source, R.id.addsale_num, "field 'addsale_num'", TextView.class);
    target.first_num = Utils.findRequiredViewAsType(source, R.id.first_num, "field 'first_num'", TextView.class);
    target.no_first_num = Utils.findRequiredViewAsType(source, R.id.no_first_num, "field 'no_first_num'", TextView.class);
    target.lingqu_num = Utils.findRequiredViewAsType(source, R.id.lingqu_num, "field 'lingqu_num'", TextView.class);
    target.shengji2_num = Utils.findRequiredViewAsType(source, R.id.shengji2_num, "field 'shengji2_num'", TextView.class);
    // The one lookup not typed as TextView, so the layout's circletext_tx view must be a
    // CircleTextImage or this throws.
    target.circletext_tx = Utils.findRequiredViewAsType(source, R.id.circletext_tx, "field 'circletext_tx'", CircleTextImage.class);
    target.tv_common_item_user_head_name = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_name, "field 'tv_common_item_user_head_name'", TextView.class);
    target.shengji3_num = Utils.findRequiredViewAsType(source, R.id.shengji3_num, "field 'shengji3_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleProgressAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.all_phone_num = null;
    target.effect_phone_num = null;
    target.alltime_num = null;
    target.effect_time_num = null;
    target.addsale_num = null;
    target.first_num = null;
    target.no_first_num = null;
    target.lingqu_num = null;
    target.shengji2_num = null;
    target.circletext_tx = null;
    target.tv_common_item_user_head_name = null;
    target.shengji3_num = null;
  }
}

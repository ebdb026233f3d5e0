/*
 * Connects the child views of a synergy order reply row to the fields of
 * SynergyOrderReplyAdapter.ViewHolder, and releases them. The constructor resolves each id in the
 * row and casts it to the field's type, naming the field in any failure message. unbind nulls the
 * holder's six view fields and the stored target, so it can run only once.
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
import cn.renvorix.crmbutler.ui.view.NineImageView;
import cn.renvorix.crmbutler.ui.view.SelectFileView;

public class SynergyOrderReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are set; it becomes null after unbind.
   */
  private SynergyOrderReplyAdapter.ViewHolder target;

  @UiThread
  public SynergyOrderReplyAdapter$ViewHolder_ViewBinding(SynergyOrderReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the holder never
    // starts with a null view.
    target.commonUserHeadView = Utils.findRequiredViewAsType(source, R.id.commonUserHeadView, "field 'commonUserHeadView'", CommonUserHeadView.class);
    target.synergyOrderReplyItemTvContent = Utils.findRequiredViewAsType(source, R.id.synergy_order_reply_item_tv_content, "field 'synergyOrderReplyItemTvContent'", TextView.class);
    target.synergyOrderReplyItemNineImageViewPhotos = Utils.findRequiredViewAsType(source, R.id.synergy_order_reply_item_nineImageView_photos, "field 'synergyOrderReplyItemNineImageViewPhotos'", NineImageView.class);
    target.selectFileViewSynergyOrderReplyItem = Utils.findRequiredViewAsType(source, R.id.selectFileView_synergy_order_reply_item, "field 'selectFileViewSynergyOrderReplyItem'", SelectFileView.class);
    target.llSynergyOrderReplyItem = Utils.findRequiredViewAsType(source, R.id.ll_synergy_order_reply_item, "field 'llSynergyOrderReplyItem'", LinearLayout.class);
    target.cardViewSynergyOrderReplyItem = Utils.findRequiredViewAsType(source, R.id.cardView_synergy_order_reply_item, "field 'cardViewSynergyOrderReplyItem'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SynergyOrderReplyAdapter.ViewHolder target = this.target;
    // A second unbind finds the target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding stops reaching the
    // holder.
    this.target = null;

    target.commonUserHeadView = null;
    target.synergyOrderReplyItemTvContent = null;
    target.synergyOrderReplyItemNineImageViewPhotos = null;
    target.selectFileViewSynergyOrderReplyItem = null;
    target.llSynergyOrderReplyItem = null;
    target.cardViewSynergyOrderReplyItem = null;
  }
}

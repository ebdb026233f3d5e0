/*
 * Fills each view field of a SignRecordOrbitAdapter.ViewHolder by finding the view with the
 * matching id in a row view and checking its type. unbind later sets those fields to null. The
 * constructor does all the lookups, and unbind may run only once after it. A second unbind throws
 * because the target reference has already been cleared.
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
import cn.renvorix.crmbutler.ui.view.CircleTextImage;
import cn.renvorix.crmbutler.ui.view.CommonUserHeadView;
import cn.renvorix.crmbutler.ui.view.NineImageView;

public class SignRecordOrbitAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder whose fields were filled. It stays non-null until unbind, and null
   * afterwards means the bindings are gone.
   */
  private SignRecordOrbitAdapter.ViewHolder target;

  /**
   * Expects source to be the inflated new_sign_record_orbit_item row. findRequiredViewAsType fails
   * when an id is missing or the view has another class, and its message names the field given in
   * the string argument.
   */
  @UiThread
  public SignRecordOrbitAdapter$ViewHolder_ViewBinding(SignRecordOrbitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only source's own view tree. So the ids must all exist inside that one
    // row layout, not elsewhere in the screen.
    target.commonUserHeadView = Utils.findRequiredViewAsType(source, R.id.commonUserHeadView, "field 'commonUserHeadView'", CommonUserHeadView.class);
    target.tvSignRecordItemSignType = Utils.findRequiredViewAsType(source, R.id.tv_sign_record_item_signType, "field 'tvSignRecordItemSignType'", TextView.class);
    target.tvSignRecordItemCustomer = Utils.findRequiredViewAsType(source, R.id.tv_sign_record_item_customer, "field 'tvSignRecordItemCustomer'", TextView.class);
    target.llSignRecordItemCustomer = Utils.findRequiredViewAsType(source, R.id.ll_sign_record_item_customer, "field 'llSignRecordItemCustomer'", LinearLayout.class);
    target.tvSignRecordItemContacts = Utils.findRequiredViewAsType(source, R.id.tv_sign_record_item_contacts, "field 'tvSignRecordItemContacts'", TextView.class);
    target.llSignRecordItemContacts = Utils.findRequiredViewAsType(source, R.id.ll_sign_record_item_contacts, "field 'llSignRecordItemContacts'", LinearLayout.class);
    target.tvSignRecordItemContent = Utils.findRequiredViewAsType(source, R.id.tv_sign_record_item_content, "field 'tvSignRecordItemContent'", TextView.class);
    target.nineImageViewSignRecordItemPhotos = Utils.findRequiredViewAsType(source, R.id.nineImageView_sign_record_item_photos, "field 'nineImageViewSignRecordItemPhotos'", NineImageView.class);
    target.tvSignRecordItemAddress = Utils.findRequiredViewAsType(source, R.id.tv_sign_record_item_address, "field 'tvSignRecordItemAddress'", TextView.class);
    target.cardViewSignRecordItem = Utils.findRequiredViewAsType(source, R.id.cardView_sign_record_item, "field 'cardViewSignRecordItem'", CardView.class);
    // These last three fields back the avatar circle, the name and the time text that
    // SignRecordOrbitAdapter.getView writes directly, separately from commonUserHeadView.
    target.circletext_tx = Utils.findRequiredViewAsType(source, R.id.circletext_tx, "field 'circletext_tx'", CircleTextImage.class);
    target.tv_common_item_user_head_name = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_name, "field 'tv_common_item_user_head_name'", TextView.class);
    target.tv_common_item_user_head_time = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_time, "field 'tv_common_item_user_head_time'", TextView.class);
  }

  /**
   * Releases the holder's references to its row views so the holder no longer keeps them
   * reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignRecordOrbitAdapter.ViewHolder target = this.target;
    // A second call would otherwise find no target to clear, so it fails loudly instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before the holder's fields, so the object is already marked
    // unbound while the fields are being reset.
    this.target = null;

    target.commonUserHeadView = null;
    target.tvSignRecordItemSignType = null;
    target.tvSignRecordItemCustomer = null;
    target.llSignRecordItemCustomer = null;
    target.tvSignRecordItemContacts = null;
    target.llSignRecordItemContacts = null;
    target.tvSignRecordItemContent = null;
    target.nineImageViewSignRecordItemPhotos = null;
    target.tvSignRecordItemAddress = null;
    target.cardViewSignRecordItem = null;
    target.circletext_tx = null;
    target.tv_common_item_user_head_name = null;
    target.tv_common_item_user_head_time = null;
  }
}

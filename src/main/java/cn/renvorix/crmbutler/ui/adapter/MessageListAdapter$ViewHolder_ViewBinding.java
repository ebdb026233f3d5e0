/*
 * Binds a message row's avatar header, two text views and card to the holder, and routes clicks on
 * the card to the holder's onClick through a DebouncingOnClickListener. The card view is kept
 * separately so unbind can remove its click listener after the holder's fields are cleared. unbind
 * throws if called a second time.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.CommonUserHeadView;

public class MessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.ViewHolder target;

  /**
   * Kept apart from target because unbind nulls target first, yet the listener still has to be
   * detached from this view.
   */
  private View cardViewMessageListItemView;

  @UiThread
  public MessageListAdapter$ViewHolder_ViewBinding(final MessageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.commonUserHeadView = Utils.findRequiredViewAsType(source, R.id.commonUserHeadView, "field 'commonUserHeadView'", CommonUserHeadView.class);
    target.tvMessageListItemContent = Utils.findRequiredViewAsType(source, R.id.tv_message_list_item_content, "field 'tvMessageListItemContent'", TextView.class);
    target.tvMessageListItemTargetType = Utils.findRequiredViewAsType(source, R.id.tv_message_list_item_targetType, "field 'tvMessageListItemTargetType'", TextView.class);
    // Looked up once as a plain View, so the same reference can be cast into the holder's field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.cardView_message_list_item, "field 'cardViewMessageListItem' and method 'onClick'");
    target.cardViewMessageListItem = Utils.castView(view, R.id.cardView_message_list_item, "field 'cardViewMessageListItem'", CardView.class);
    cardViewMessageListItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonUserHeadView = null;
    target.tvMessageListItemContent = null;
    target.tvMessageListItemTargetType = null;
    target.cardViewMessageListItem = null;

    // Detaching the listener here removes the last link from the view back to the holder.
    cardViewMessageListItemView.setOnClickListener(null);
    cardViewMessageListItemView = null;
  }
}

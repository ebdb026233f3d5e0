/*
 * Fills a NewMessageViewBinder.ViewHolder's view fields and colour from a row view, and sends
 * clicks on the row container to the holder's onClick. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's binary class name with _ViewBinding appended, which
 * is why the name contains $. unbind clears the view fields and removes the click listener, so a
 * holder must not be used for clicks after that.
 */
package cn.renvorix.crmbutler.ui.activity.message;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class NewMessageViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private NewMessageViewBinder.ViewHolder target;

  private View presentLayoutView;

  @UiThread
  public NewMessageViewBinder$ViewHolder_ViewBinding(final NewMessageViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the row layout lacks the id or the view has another type.
    target.message_time = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'message_time'", TextView.class);
    target.message_content = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'message_content'", TextView.class);
    target.message_content_title = Utils.findRequiredViewAsType(source, R.id.message_content_title, "field 'message_content_title'", TextView.class);
    target.message_tip_icon = Utils.findRequiredViewAsType(source, R.id.message_tip_icon, "field 'message_tip_icon'", ImageView.class);
    // present_layout is both a field and the click target, so it is found once and then cast, and
    // the raw view is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.present_layout, "field 'present_layout' and method 'onClick'");
    target.present_layout = Utils.castView(view, R.id.present_layout, "field 'present_layout'", ConstraintLayout.class);
    presentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    Context context = source.getContext();
    // Resolved once per holder from the row's context; onBindViewHolder passes it to the
    // highlighter for customer names or ids.
    target.avatarBgColor = ContextCompat.getColor(context, R.color.blue);
  }

  @Override
  public void unbind() {
    NewMessageViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_time = null;
    target.message_content = null;
    target.message_content_title = null;
    target.message_tip_icon = null;
    target.present_layout = null;

    // avatarBgColor is a plain int and stays as it is; only the view references and the listener
    // are released.
    presentLayoutView.setOnClickListener(null);
    presentLayoutView = null;
  }
}

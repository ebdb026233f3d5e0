/*
 * Binds the sale record detail screen's text views, section layouts, lists, photo grid and
 * pull-to-refresh frame from an inflated view tree onto the activity's fields, and routes clicks
 * on the back button to the activity's onClick. The constructor does all lookups at once, on the
 * UI thread, and keeps only the target and the back button view for later. unbind reverses the
 * work: it clears every field it set and detaches the click listener. It may be called only once
 * per binding.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.view.UnScrollGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SaleRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared, which is how a second unbind is detected.
   */
  private SaleRecordDetailActivity target;

  /**
   * Kept because no field on the activity holds the back button, and unbind still needs it to
   * remove the click listener.
   */
  private View viewIbtBack;

  @UiThread
  public SaleRecordDetailActivity_ViewBinding(SaleRecordDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException, naming the quoted field, when the id is missing
    // from the source view or the view is not of the requested class. So any layout change that
    // drops one of these ids fails here at bind time, not later when the field is used.
    target.sacledetail_activity_per = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_per, "field 'sacledetail_activity_per'", TextView.class);
    target.sacledetail_activity_time = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_time, "field 'sacledetail_activity_time'", TextView.class);
    target.sacledetail_activity_type = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_type, "field 'sacledetail_activity_type'", TextView.class);
    target.sacledetail_activity_position = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_position, "field 'sacledetail_activity_position'", TextView.class);
    target.layout_cantacts = Utils.findRequiredViewAsType(source, R.id.layout_cantacts, "field 'layout_cantacts'", LinearLayout.class);
    target.sacledetail_activity_position_layout = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_position_layout, "field 'sacledetail_activity_position_layout'", LinearLayout.class);
    target.layout_visiter = Utils.findRequiredViewAsType(source, R.id.layout_visiter, "field 'layout_visiter'", LinearLayout.class);
    target.layout_cantacts_compete_into_layout = Utils.findRequiredViewAsType(source, R.id.layout_cantacts_compete_into_layout, "field 'layout_cantacts_compete_into_layout'", LinearLayout.class);
    target.layout_cantacts_compete_name_layout = Utils.findRequiredViewAsType(source, R.id.layout_cantacts_compete_name_layout, "field 'layout_cantacts_compete_name_layout'", LinearLayout.class);
    target.layout_cantacts_compete_isorder_layout = Utils.findRequiredViewAsType(source, R.id.layout_cantacts_compete_isorder_layout, "field 'layout_cantacts_compete_isorder_layout'", LinearLayout.class);
    target.layout_cantacts_compete_other_layout = Utils.findRequiredViewAsType(source, R.id.layout_cantacts_compete_other_layout, "field 'layout_cantacts_compete_other_layout'", LinearLayout.class);
    target.sacledetail_activity_compete_into = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_compete_into, "field 'sacledetail_activity_compete_into'", TextView.class);
    target.sacledetail_activity_compete_name = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_compete_name, "field 'sacledetail_activity_compete_name'", TextView.class);
    target.sacledetail_activity_compete_isorder = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_compete_isorder, "field 'sacledetail_activity_compete_isorder'", TextView.class);
    target.sacledetail_activity_compete_other = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_compete_other, "field 'sacledetail_activity_compete_other'", TextView.class);
    target.sacledetail_activity_issign = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_issign, "field 'sacledetail_activity_issign'", TextView.class);
    // The resource id here is ptr_frameLayout while the field is ptrFrameLayout. The quoted
    // description names the field, so that is what an error message would show.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.sacledetail_activity_contacts = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_contacts, "field 'sacledetail_activity_contacts'", TextView.class);
    target.sacledetail_activity_cantactsper = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_cantactsper, "field 'sacledetail_activity_cantactsper'", TextView.class);
    target.sacledetail_activity_kp = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_kp, "field 'sacledetail_activity_kp'", TextView.class);
    target.sacledetail_activity_remarks = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_remarks, "field 'sacledetail_activity_remarks'", TextView.class);
    target.sacledetail_activity_visiters = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_visiters, "field 'sacledetail_activity_visiters'", TextView.class);
    target.sacledetail_activity_role_type = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_role_type, "field 'sacledetail_activity_role_type'", TextView.class);
    target.voice_list = Utils.findRequiredViewAsType(source, R.id.voice_list, "field 'voice_list'", ListView.class);
    target.photo_gidview = Utils.findRequiredViewAsType(source, R.id.photo_gidview, "field 'photo_gidview'", UnScrollGridView.class);
    target.soundvoice_list = Utils.findRequiredViewAsType(source, R.id.soundvoice_list, "field 'soundvoice_list'", ListView.class);
    target.sacledetail_activity_present = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_present, "field 'sacledetail_activity_present'", TextView.class);
    // Only the view is looked up here, with no type check. Its description refers to the onClick
    // method because this view exists only to carry the listener.
    viewIbtBack = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    // The debouncing listener drops repeated taps that arrive before the first one has been
    // handled. This keeps a double tap from running onClick twice.
    viewIbtBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener uses the constructor parameter, not this.target, so it still points at the
        // activity after unbind. That is why unbind has to detach it.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local and then cleared first, so a second call hits the null
    // check even if clearing the fields below fails partway.
    SaleRecordDetailActivity target = this.target;
    // Calling unbind twice on the same binding is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sacledetail_activity_per = null;
    target.sacledetail_activity_time = null;
    target.sacledetail_activity_type = null;
    target.sacledetail_activity_position = null;
    target.layout_cantacts = null;
    target.sacledetail_activity_position_layout = null;
    target.layout_visiter = null;
    target.layout_cantacts_compete_into_layout = null;
    target.layout_cantacts_compete_name_layout = null;
    target.layout_cantacts_compete_isorder_layout = null;
    target.layout_cantacts_compete_other_layout = null;
    target.sacledetail_activity_compete_into = null;
    target.sacledetail_activity_compete_name = null;
    target.sacledetail_activity_compete_isorder = null;
    target.sacledetail_activity_compete_other = null;
    target.sacledetail_activity_issign = null;
    target.ptrFrameLayout = null;
    target.sacledetail_activity_contacts = null;
    target.sacledetail_activity_cantactsper = null;
    target.sacledetail_activity_kp = null;
    target.sacledetail_activity_remarks = null;
    target.sacledetail_activity_visiters = null;
    target.sacledetail_activity_role_type = null;
    target.voice_list = null;
    target.photo_gidview = null;
    target.soundvoice_list = null;
    target.sacledetail_activity_present = null;

    // Detaching the listener drops the button's reference to the anonymous listener, and through
    // it to the activity.
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}

/*
 * Binds the views of a BasicInfoFragment by id under a root view: 21 target fields get their view,
 * and nine views get click listeners that call a chooser or editor method on the fragment. Eight
 * of those clickable views are also fields; the address button has a listener only. The nine
 * listener views are kept in this object so unbind can remove their listeners. unbind nulls every
 * field and listener, and calling it a second time throws.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer;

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

public class BasicInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private BasicInfoFragment target;

  /**
   * Each of these nine views has a listener that captures the fragment, so it is kept here for
   * unbind to detach it again.
   */
  private View mainPeopleView;
  private View cityView;
  private View channelView;
  private View industryView;
  private View renewMemberView;
  private View markChannelView;
  private View floorView;
  private View scaleView;
  private View chooseAddressView;

  @UiThread
  public BasicInfoFragment_ViewBinding(final BasicInfoFragment target, View source) {
    this.target = target;

    // One local reused for every clickable view, because each needs both a field cast and a
    // listener.
    View view;
    // Looked up untyped first so the same view can be stored and also given its listener; castView
    // then throws if it is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_main_people, "field 'etAddEditCustomerMainPeople' and method 'toChooseContacts'");
    target.etAddEditCustomerMainPeople = Utils.castView(view, R.id.et_add_edit_customer_main_people, "field 'etAddEditCustomerMainPeople'", EditText.class);
    mainPeopleView = view;
    // DebouncingOnClickListener drops a second click that arrives in the same frame, so a double
    // tap opens the contact chooser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toChooseContacts();
      }
    });
    // These two are plain fields with no listener and so are not kept for unbind.
    target.llAddEditCustomerMainPhone = Utils.findRequiredViewAsType(source, R.id.ll_add_edit_customer_main_phone, "field 'llAddEditCustomerMainPhone'", LinearLayout.class);
    target.etAddEditCustomerMainPhone = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_main_phone, "field 'etAddEditCustomerMainPhone'", EditText.class);
    // The city field opens the city chooser through toChooseCity.
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_city, "field 'etAddEditCustomerCity' and method 'toChooseCity'");
    target.etAddEditCustomerCity = Utils.castView(view, R.id.et_add_edit_customer_city, "field 'etAddEditCustomerCity'", EditText.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toChooseCity();
      }
    });
    target.etAddEditCustomerAddress = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_address, "field 'etAddEditCustomerAddress'", EditText.class);
    // The channel field opens the channel chooser through toChooseChannel.
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_channel, "field 'etAddEditCustomerChannel' and method 'toChooseChannel'");
    target.etAddEditCustomerChannel = Utils.castView(view, R.id.et_add_edit_customer_channel, "field 'etAddEditCustomerChannel'", EditText.class);
    channelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toChooseChannel();
      }
    });
    // The industry field calls toChooseTrade, which does not match its id name; the binding goes
    // by the method named here.
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_industry, "field 'etAddEditCustomerIndustry' and method 'toChooseTrade'");
    target.etAddEditCustomerIndustry = Utils.castView(view, R.id.et_add_edit_customer_industry, "field 'etAddEditCustomerIndustry'", EditText.class);
    industryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toChooseTrade();
      }
    });
    target.etAddEditCustomerDescription = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_description, "field 'etAddEditCustomerDescription'", EditText.class);
    // The renew-member field calls toChooseRenewMember.
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_renewMember, "field 'etAddEditCustomerRenewMember' and method 'toChooseRenewMember'");
    target.etAddEditCustomerRenewMember = Utils.castView(view, R.id.et_add_edit_customer_renewMember, "field 'etAddEditCustomerRenewMember'", EditText.class);
    renewMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toChooseRenewMember();
      }
    });
    // The mark-channel field uses a snake_case field name; the error text quotes that name exactly
    // as it stands.
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_mark_channel, "field 'et_add_edit_customer_mark_channel' and method 'toChooseMarkChannel'");
    target.et_add_edit_customer_mark_channel = Utils.castView(view, R.id.et_add_edit_customer_mark_channel, "field 'et_add_edit_customer_mark_channel'", EditText.class);
    markChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toChooseMarkChannel();
      }
    });
    // The floor field opens toChooseFloor, while etFloorNum and etHouseNum below are plain inputs
    // with no listener.
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_floor_et, "field 'et_add_edit_customer_floor_et' and method 'toChooseFloor'");
    target.et_add_edit_customer_floor_et = Utils.castView(view, R.id.et_add_edit_customer_floor_et, "field 'et_add_edit_customer_floor_et'", EditText.class);
    floorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toChooseFloor();
      }
    });
    // These nine fields from floor_title to llHouseNum get a view but no listener; any missing id
    // or wrong type throws here.
    target.floor_title = Utils.findRequiredViewAsType(source, R.id.floor_title, "field 'floor_title'", TextView.class);
    target.et_add_edit_customer_main_people_tx = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_main_people_tx, "field 'et_add_edit_customer_main_people_tx'", TextView.class);
    target.et_add_edit_customer_main_phone_tx = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_main_phone_tx, "field 'et_add_edit_customer_main_phone_tx'", TextView.class);
    target.market_layout = Utils.findRequiredViewAsType(source, R.id.market_layout, "field 'market_layout'", LinearLayout.class);
    target.etFloorNum = Utils.findRequiredViewAsType(source, R.id.et_floor_num, "field 'etFloorNum'", EditText.class);
    target.etHouseNum = Utils.findRequiredViewAsType(source, R.id.et_house_num, "field 'etHouseNum'", EditText.class);
    target.llBuilding = Utils.findRequiredViewAsType(source, R.id.ll_building, "field 'llBuilding'", LinearLayout.class);
    target.llFloor = Utils.findRequiredViewAsType(source, R.id.ll_floor, "field 'llFloor'", LinearLayout.class);
    target.llHouseNum = Utils.findRequiredViewAsType(source, R.id.ll_house_num, "field 'llHouseNum'", LinearLayout.class);
    // The scale field calls toModifyCustomerScale when tapped.
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_scale, "field 'et_add_edit_customer_scale' and method 'toModifyCustomerScale'");
    target.et_add_edit_customer_scale = Utils.castView(view, R.id.et_add_edit_customer_scale, "field 'et_add_edit_customer_scale'", EditText.class);
    scaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toModifyCustomerScale();
      }
    });
    // The address button is bound for its click only, so the fragment gets no field for it and a
    // missing id names just the method in the error.
    view = Utils.findRequiredView(source, R.id.ibt_add_edit_customer_choose_address, "method 'toChooseAddress'");
    chooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toChooseAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local before the field is cleared, so the fields below can still
    // be reached.
    BasicInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every one of the 21 fields set in the constructor is nulled, so the fragment holds no views
    // after its view is torn down.
    target.etAddEditCustomerMainPeople = null;
    target.llAddEditCustomerMainPhone = null;
    target.etAddEditCustomerMainPhone = null;
    target.etAddEditCustomerCity = null;
    target.etAddEditCustomerAddress = null;
    target.etAddEditCustomerChannel = null;
    target.etAddEditCustomerIndustry = null;
    target.etAddEditCustomerDescription = null;
    target.etAddEditCustomerRenewMember = null;
    target.et_add_edit_customer_mark_channel = null;
    target.et_add_edit_customer_floor_et = null;
    target.floor_title = null;
    target.et_add_edit_customer_main_people_tx = null;
    target.et_add_edit_customer_main_phone_tx = null;
    target.market_layout = null;
    target.etFloorNum = null;
    target.etHouseNum = null;
    target.llBuilding = null;
    target.llFloor = null;
    target.llHouseNum = null;
    target.et_add_edit_customer_scale = null;

    // Listeners are removed as well, because each anonymous listener holds the fragment and would
    // keep it reachable from a view that outlives it.
    mainPeopleView.setOnClickListener(null);
    mainPeopleView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    channelView.setOnClickListener(null);
    channelView = null;
    industryView.setOnClickListener(null);
    industryView = null;
    renewMemberView.setOnClickListener(null);
    renewMemberView = null;
    markChannelView.setOnClickListener(null);
    markChannelView = null;
    floorView.setOnClickListener(null);
    floorView = null;
    scaleView.setOnClickListener(null);
    scaleView = null;
    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
  }
}

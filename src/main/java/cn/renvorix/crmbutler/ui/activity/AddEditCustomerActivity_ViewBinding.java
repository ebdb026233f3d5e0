/*
 * Connects the views of the add/edit customer screen to fields of AddEditCustomerActivity, sends
 * clicks on some of those views to the activity's methods, and loads two resource strings into the
 * activity. The constructor looks up each view by id inside the given source view and stores it on
 * the target activity. Views that get a click listener are also kept in this object's own fields,
 * so that unbind can later detach those listeners. Construct once with a laid-out source, then
 * call unbind once; a second unbind throws IllegalStateException.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

/**
 * Stands as the activity's Unbinder handle and keeps the target activity only until unbind runs.
 */
public class AddEditCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private AddEditCustomerActivity target;

  /**
   * This field and the other private View fields below each hold a view whose click listener is
   * set in the constructor, so that unbind can remove exactly those listeners; backView and
   * addMemberView have no matching activity field and are reachable only through this object.
   */
  private View memberView;

  private View mainPeopleView;

  private View cityView;

  private View statusView;

  private View channelView;

  private View industryView;

  private View renewMemberView;

  private View chooseAddressView;

  private View financeTypeView;

  private View customerScaleView;

  private View markChannelView;

  private View floorView;

  private View backView;

  private View addMemberView;

  private View submitView;

  private View moreContentView;

  private View removeNameIconView;

  /**
   * Must run on the main thread because it touches views and sets listeners; source is the root
   * that every id is searched under, and the quoted description strings are used only to build the
   * error message when a lookup fails.
   */
  @UiThread
  public AddEditCustomerActivity_ViewBinding(AddEditCustomerActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so the exact same View object gets cast
    // into the activity field, stored in the private field and given the listener.
    View view;
    // findRequiredViewAsType finds and casts in one step; if this id is missing from the layout or
    // the view is not an EditText, construction stops with an exception and no later field or
    // listener is set.
    target.etAddEditCustomerName = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_name, "field 'etAddEditCustomerName'", EditText.class);
    // Clickable views are found with findRequiredView and cast separately, because the uncast View
    // is still needed below for memberView and setOnClickListener.
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_member, "field 'etAddEditCustomerMember' and method 'toChooseMember'");
    target.etAddEditCustomerMember = Utils.castView(view, R.id.et_add_edit_customer_member, "field 'etAddEditCustomerMember'", EditText.class);
    memberView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners,
    // so a rapid second tap on this or any other bound view is dropped until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls go to the constructor's target parameter captured by the anonymous class, not to
        // this.target, so the listener keeps a reference to the activity until unbind removes it.
        target.toChooseMember();
      }
    });
    // Container layouts like this one get no listener; the activity only reads or changes them
    // directly.
    target.llAddEditCustomerMemberGroup = Utils.findRequiredViewAsType(source, R.id.ll_add_edit_customer_member_group, "field 'llAddEditCustomerMemberGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_main_people, "field 'etAddEditCustomerMainPeople' and method 'toChooseContacts'");
    target.etAddEditCustomerMainPeople = Utils.castView(view, R.id.et_add_edit_customer_main_people, "field 'etAddEditCustomerMainPeople'", EditText.class);
    mainPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseContacts();
      }
    });
    // The main phone row layout and its EditText are bound separately, so the activity can show or
    // hide the whole row apart from editing its text.
    target.llAddEditCustomerMainPhone = Utils.findRequiredViewAsType(source, R.id.ll_add_edit_customer_main_phone, "field 'llAddEditCustomerMainPhone'", LinearLayout.class);
    target.etAddEditCustomerMainPhone = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_main_phone, "field 'etAddEditCustomerMainPhone'", EditText.class);
    target.etAddEditCustomerMallPhone = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_mallPhone, "field 'etAddEditCustomerMallPhone'", EditText.class);
    // Tapping the city field opens a chooser through toChooseCity instead of typing, even though
    // the view is an EditText.
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_city, "field 'etAddEditCustomerCity' and method 'toChooseCity'");
    target.etAddEditCustomerCity = Utils.castView(view, R.id.et_add_edit_customer_city, "field 'etAddEditCustomerCity'", EditText.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseCity();
      }
    });
    target.etAddEditCustomerAddress = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_address, "field 'etAddEditCustomerAddress'", EditText.class);
    target.etAddEditCustomerWebsite = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_website, "field 'etAddEditCustomerWebsite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_status, "field 'etAddEditCustomerStatus' and method 'toChooseStatus'");
    target.etAddEditCustomerStatus = Utils.castView(view, R.id.et_add_edit_customer_status, "field 'etAddEditCustomerStatus'", EditText.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_channel, "field 'etAddEditCustomerChannel' and method 'toChooseChannel'");
    target.etAddEditCustomerChannel = Utils.castView(view, R.id.et_add_edit_customer_channel, "field 'etAddEditCustomerChannel'", EditText.class);
    channelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseChannel();
      }
    });
    // The field name says industry but the handler invoked is toChooseTrade; the description
    // string records both names for the error message.
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_industry, "field 'etAddEditCustomerIndustry' and method 'toChooseTrade'");
    target.etAddEditCustomerIndustry = Utils.castView(view, R.id.et_add_edit_customer_industry, "field 'etAddEditCustomerIndustry'", EditText.class);
    industryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseTrade();
      }
    });
    target.etAddEditCustomerDescription = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_description, "field 'etAddEditCustomerDescription'", EditText.class);
    // tvTitle is looked up under the same source, so the title bar must belong to the inflated
    // hierarchy passed in.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_renewMember, "field 'etAddEditCustomerRenewMember' and method 'toChooseRenewMember'");
    target.etAddEditCustomerRenewMember = Utils.castView(view, R.id.et_add_edit_customer_renewMember, "field 'etAddEditCustomerRenewMember'", EditText.class);
    renewMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseRenewMember();
      }
    });
    target.llAddEditCustomerRenewMemberGroup = Utils.findRequiredViewAsType(source, R.id.ll_add_edit_customer_renewMember_group, "field 'llAddEditCustomerRenewMemberGroup'", LinearLayout.class);
    // castView checks the type: this id must resolve to an ImageButton, not an EditText like its
    // neighbours, or binding fails here.
    view = Utils.findRequiredView(source, R.id.ibt_add_edit_customer_choose_address, "field 'ibtAddEditCustomerChooseAddress' and method 'toChooseAddress'");
    target.ibtAddEditCustomerChooseAddress = Utils.castView(view, R.id.ibt_add_edit_customer_choose_address, "field 'ibtAddEditCustomerChooseAddress'", ImageButton.class);
    chooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseAddress();
      }
    });
    // Finance type and customer scale each bind an outer LinearLayout plus the clickable EditText
    // inside it, letting the activity hide the whole row.
    target.llAddEditCustomerFinanceType = Utils.findRequiredViewAsType(source, R.id.ll_add_edit_customer_financeType, "field 'llAddEditCustomerFinanceType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_financeType, "field 'etAddEditCustomerFinanceType' and method 'toChooseFinanceType'");
    target.etAddEditCustomerFinanceType = Utils.castView(view, R.id.et_add_edit_customer_financeType, "field 'etAddEditCustomerFinanceType'", EditText.class);
    financeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseFinanceType();
      }
    });
    target.llAddEditCustomerCustomerScale = Utils.findRequiredViewAsType(source, R.id.ll_add_edit_customer_customerScale, "field 'llAddEditCustomerCustomerScale'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_customerScale, "field 'etAddEditCustomerCustomerScale' and method 'toCustomerScale'");
    target.etAddEditCustomerCustomerScale = Utils.castView(view, R.id.et_add_edit_customer_customerScale, "field 'etAddEditCustomerCustomerScale'", EditText.class);
    customerScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCustomerScale();
      }
    });
    target.llAddEditCustomerMainPeople = Utils.findRequiredViewAsType(source, R.id.ll_add_edit_customer_main_people, "field 'llAddEditCustomerMainPeople'", LinearLayout.class);
    // From here the activity fields use underscore names; the description strings repeat them
    // exactly, so an error names the real field.
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_mark_channel, "field 'et_add_edit_customer_mark_channel' and method 'toChooseMarkChannel'");
    target.et_add_edit_customer_mark_channel = Utils.castView(view, R.id.et_add_edit_customer_mark_channel, "field 'et_add_edit_customer_mark_channel'", EditText.class);
    markChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseMarkChannel();
      }
    });
    // Floor uses a chooser through toChooseFloor, while the floor number and house number fields
    // bound further down are plain EditTexts with no listener.
    view = Utils.findRequiredView(source, R.id.et_add_edit_customer_floor_et, "field 'et_add_edit_customer_floor_et' and method 'toChooseFloor'");
    target.et_add_edit_customer_floor_et = Utils.castView(view, R.id.et_add_edit_customer_floor_et, "field 'et_add_edit_customer_floor_et'", EditText.class);
    floorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseFloor();
      }
    });
    // These title TextViews are bound without listeners, so the activity can relabel or hide them.
    target.floor_title = Utils.findRequiredViewAsType(source, R.id.floor_title, "field 'floor_title'", TextView.class);
    target.floor_num_title = Utils.findRequiredViewAsType(source, R.id.floor_num_title, "field 'floor_num_title'", TextView.class);
    target.floor_housenumber_title = Utils.findRequiredViewAsType(source, R.id.floor_housenumber_title, "field 'floor_housenumber_title'", TextView.class);
    target.address_title = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'address_title'", TextView.class);
    target.customerScale_title = Utils.findRequiredViewAsType(source, R.id.customerScale_title, "field 'customerScale_title'", TextView.class);
    // The submit control is a TextView used as a button; toSubmit is reached only through this
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.tvb_submit, "field 'tvb_submit' and method 'toSubmit'");
    target.tvb_submit = Utils.castView(view, R.id.tvb_submit, "field 'tvb_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSubmit();
      }
    });
    target.et_add_edit_customer_main_people_tx = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_main_people_tx, "field 'et_add_edit_customer_main_people_tx'", TextView.class);
    target.et_add_edit_customer_main_phone_tx = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_main_phone_tx, "field 'et_add_edit_customer_main_phone_tx'", TextView.class);
    target.market_layout = Utils.findRequiredViewAsType(source, R.id.market_layout, "field 'market_layout'", LinearLayout.class);
    target.network_layout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'network_layout'", LinearLayout.class);
    target.openchannel_layout = Utils.findRequiredViewAsType(source, R.id.openchannel_layout, "field 'openchannel_layout'", LinearLayout.class);
    target.remark_layout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remark_layout'", LinearLayout.class);
    // toMore is the only handler wired to more_content_tx; the market, network, open channel and
    // remark layouts bound just above have no listeners.
    view = Utils.findRequiredView(source, R.id.more_content_tx, "field 'more_content_tx' and method 'toMore'");
    target.more_content_tx = Utils.castView(view, R.id.more_content_tx, "field 'more_content_tx'", TextView.class);
    moreContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMore();
      }
    });
    target.et_add_edit_customer_floor_num_et = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_floor_num_et, "field 'et_add_edit_customer_floor_num_et'", EditText.class);
    target.et_add_edit_customer_floor_housenumber_et = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_floor_housenumber_et, "field 'et_add_edit_customer_floor_housenumber_et'", EditText.class);
    target.floor_layout = Utils.findRequiredViewAsType(source, R.id.floor_layout, "field 'floor_layout'", LinearLayout.class);
    target.floor_num_layout = Utils.findRequiredViewAsType(source, R.id.floor_num_layout, "field 'floor_num_layout'", LinearLayout.class);
    target.floor_housenumber_layout = Utils.findRequiredViewAsType(source, R.id.floor_housenumber_layout, "field 'floor_housenumber_layout'", LinearLayout.class);
    // The ListView is only stored here; its adapter and item clicks are not set by this binding.
    target.customer_listview = Utils.findRequiredViewAsType(source, R.id.customer_listview, "field 'customer_listview'", ListView.class);
    // Tapping this ImageView runs clearCustomerName on the activity; the icon is also stored so
    // the activity can show or hide it.
    view = Utils.findRequiredView(source, R.id.remove_name_icon, "field 'remove_name_icon' and method 'clearCustomerName'");
    target.remove_name_icon = Utils.castView(view, R.id.remove_name_icon, "field 'remove_name_icon'", ImageView.class);
    removeNameIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearCustomerName();
      }
    });
    // Only a method is bound here: the activity gets no field for this button, and a debounced tap
    // calls the activity's onBackPressed.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    // Like the back button, this view exists only to call toAddMember, so addMemberView is the
    // sole reference kept for later unbinding.
    view = Utils.findRequiredView(source, R.id.tv_add_edit_customer_add_member, "method 'toAddMember'");
    addMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAddMember();
      }
    });

    // Resources come from the source view's context; these two strings are set only after every
    // view lookup above has succeeded.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.create_success_title = res.getString(R.string.create_success_title);
    target.create_success_tip = res.getString(R.string.create_success_tip);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the rest of the method can work on the activity after
    // this.target has been set to null.
    AddEditCustomerActivity target = this.target;
    // Guards against double unbind; without it the listener fields below would already be null and
    // the calls would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even if a later step throws, a repeated call still
    // reports "already cleared".
    this.target = null;

    // Each view field bound in the constructor is nulled, so the activity no longer holds the view
    // tree; activity code that reads these fields after unbind gets null. The two strings set at
    // the end of the constructor are left in place.
    target.etAddEditCustomerName = null;
    target.etAddEditCustomerMember = null;
    target.llAddEditCustomerMemberGroup = null;
    target.etAddEditCustomerMainPeople = null;
    target.llAddEditCustomerMainPhone = null;
    target.etAddEditCustomerMainPhone = null;
    target.etAddEditCustomerMallPhone = null;
    target.etAddEditCustomerCity = null;
    target.etAddEditCustomerAddress = null;
    target.etAddEditCustomerWebsite = null;
    target.etAddEditCustomerStatus = null;
    target.etAddEditCustomerChannel = null;
    target.etAddEditCustomerIndustry = null;
    target.etAddEditCustomerDescription = null;
    target.tvTitle = null;
    target.etAddEditCustomerRenewMember = null;
    target.llAddEditCustomerRenewMemberGroup = null;
    target.ibtAddEditCustomerChooseAddress = null;
    target.llAddEditCustomerFinanceType = null;
    target.etAddEditCustomerFinanceType = null;
    target.llAddEditCustomerCustomerScale = null;
    target.etAddEditCustomerCustomerScale = null;
    target.llAddEditCustomerMainPeople = null;
    target.et_add_edit_customer_mark_channel = null;
    target.et_add_edit_customer_floor_et = null;
    target.floor_title = null;
    target.floor_num_title = null;
    target.floor_housenumber_title = null;
    target.address_title = null;
    target.customerScale_title = null;
    target.tvb_submit = null;
    target.et_add_edit_customer_main_people_tx = null;
    target.et_add_edit_customer_main_phone_tx = null;
    target.market_layout = null;
    target.network_layout = null;
    target.openchannel_layout = null;
    target.remark_layout = null;
    target.more_content_tx = null;
    target.et_add_edit_customer_floor_num_et = null;
    target.et_add_edit_customer_floor_housenumber_et = null;
    target.floor_layout = null;
    target.floor_num_layout = null;
    target.floor_housenumber_layout = null;
    target.customer_listview = null;
    target.remove_name_icon = null;

    // Removing the listener matters more than nulling the field: each anonymous listener captured
    // the activity, so a view that lives on would otherwise keep the activity reachable.
    memberView.setOnClickListener(null);
    memberView = null;
    mainPeopleView.setOnClickListener(null);
    mainPeopleView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    channelView.setOnClickListener(null);
    channelView = null;
    industryView.setOnClickListener(null);
    industryView = null;
    renewMemberView.setOnClickListener(null);
    renewMemberView = null;
    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
    financeTypeView.setOnClickListener(null);
    financeTypeView = null;
    customerScaleView.setOnClickListener(null);
    customerScaleView = null;
    markChannelView.setOnClickListener(null);
    markChannelView = null;
    floorView.setOnClickListener(null);
    floorView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    moreContentView.setOnClickListener(null);
    moreContentView = null;
    removeNameIconView.setOnClickListener(null);
    removeNameIconView = null;
    // The back and add-member views have no activity field, so this is the only place their
    // listeners are detached.
    backView.setOnClickListener(null);
    backView = null;
    addMemberView.setOnClickListener(null);
    addMemberView = null;
  }
}

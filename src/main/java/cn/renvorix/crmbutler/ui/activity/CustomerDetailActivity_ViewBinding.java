/*
 * Connects CustomerDetailActivity's view fields to the views in its layout and sends events from
 * four of those views back to the activity, implementing ButterKnife's Unbinder. The constructor
 * finds each view by id, checks its type and stores it in the matching activity field. The edit,
 * back and navigation views forward taps to target.onClick, and the address view forwards long
 * presses to copyAddressContent. unbind later nulls every field the constructor set and detaches
 * those four listeners. It may run only once per binding.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It stays non-null from construction until
   * unbind, and unbind uses that to reject a second call.
   */
  private CustomerDetailActivity target;

  /**
   * Views that received a listener are kept in their own fields so that unbind can detach those
   * listeners after the activity fields are nulled.
   */
  private View editView;

  private View addressView;

  private View backView;

  private View navigationView;

  /**
   * Must run on the main thread, and source must contain every id below. A missing view or a view
   * of the wrong type stops the binding with an IllegalStateException, and the message uses the
   * description string for that lookup.
   */
  @UiThread
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    // Temporary variable reused by the four lookups that need both a typed field and a listener:
    // find the view, cast it to the field, remember it for unbind, then attach the listener.
    View view;
    // The description names both the field and the method, so a missing edit view is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.tvb_customer_detail_edit, "field 'tvbCustomerDetailEdit' and method 'onClick'");
    // castView checks that the found view is a TextView before it is assigned. Other views would
    // fail here rather than at first use.
    target.tvbCustomerDetailEdit = Utils.castView(view, R.id.tvb_customer_detail_edit, "field 'tvbCustomerDetailEdit'", TextView.class);
    editView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After any
    // debounced click, further clicks on the edit, back or navigation views are ignored until the
    // main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three click targets call the same onClick, so the activity must tell them apart by
        // the passed view's id.
        target.onClick(v);
      }
    });
    // Plain required lookups: each view is found, type-checked and stored in one step, with no
    // listener.
    target.tvCompanyDetailName = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_name, "field 'tvCompanyDetailName'", TextView.class);
    target.tvCompanyDetailIsBig = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_isBig, "field 'tvCompanyDetailIsBig'", TextView.class);
    target.tvCompanyDetailMember = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_member, "field 'tvCompanyDetailMember'", TextView.class);
    target.tvCompanyDetailMainPeople = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_main_people, "field 'tvCompanyDetailMainPeople'", TextView.class);
    target.tvCompanyDetailMainPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_main_phone, "field 'tvCompanyDetailMainPhone'", TextView.class);
    target.tvCompanyDetailMallContacts = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_mallContacts, "field 'tvCompanyDetailMallContacts'", TextView.class);
    // This field and tvCompanyDetailMallPhone on the next line are bound to two different ids
    // whose names differ only in the letter case of "phone". They hold separate views.
    target.tv_company_detail_mallphone = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_mallphone, "field 'tv_company_detail_mallphone'", TextView.class);
    target.tvCompanyDetailMallPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_mallPhone, "field 'tvCompanyDetailMallPhone'", TextView.class);
    target.tvCompanyDetailTel = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_tel, "field 'tvCompanyDetailTel'", TextView.class);
    target.tvCompanyDetailCity = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_city, "field 'tvCompanyDetailCity'", TextView.class);
    // The address view is the only one given a long-press handler. Its description names
    // copyAddressContent rather than onClick.
    view = Utils.findRequiredView(source, R.id.tv_company_detail_address, "field 'tvCompanyDetailAddress' and method 'copyAddressContent'");
    target.tvCompanyDetailAddress = Utils.castView(view, R.id.tv_company_detail_address, "field 'tvCompanyDetailAddress'", TextView.class);
    addressView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // copyAddressContent's boolean result is returned as-is. True marks the long press as
        // consumed, and false lets the view go on with its normal long-press handling.
        return target.copyAddressContent();
      }
    });
    target.tvCompanyDetailUrl = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_url, "field 'tvCompanyDetailUrl'", TextView.class);
    target.tvCompanyDetailCreatedUser = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_createdUser, "field 'tvCompanyDetailCreatedUser'", TextView.class);
    target.tvCompanyDetailDescription = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_description, "field 'tvCompanyDetailDescription'", TextView.class);
    target.tvCompanyDetailLeftDayCount = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_leftDayCount, "field 'tvCompanyDetailLeftDayCount'", TextView.class);
    target.tvCompanyDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_status, "field 'tvCompanyDetailStatus'", TextView.class);
    target.tvCompanyDetailChannel = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_channel, "field 'tvCompanyDetailChannel'", TextView.class);
    target.tvCompanyDetailTrade = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_trade, "field 'tvCompanyDetailTrade'", TextView.class);
    target.tvCompanyDetailSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_saleCount, "field 'tvCompanyDetailSaleCount'", TextView.class);
    target.tvCompanyDetailYearOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_yearOrderCount, "field 'tvCompanyDetailYearOrderCount'", TextView.class);
    target.tvCompanyDetailLeasedTime = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_leasedTime, "field 'tvCompanyDetailLeasedTime'", TextView.class);
    target.tvCompanyDetailTracedTime = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_tracedTime, "field 'tvCompanyDetailTracedTime'", TextView.class);
    target.tvCompanyDetailRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_registerTime, "field 'tvCompanyDetailRegisterTime'", TextView.class);
    target.tvCompanyDetailCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_createdTime, "field 'tvCompanyDetailCreatedTime'", TextView.class);
    target.tvCompanyDetailBindedTime = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_bindedTime, "field 'tvCompanyDetailBindedTime'", TextView.class);
    target.tvCompanyDetailEcmId = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_ecmId, "field 'tvCompanyDetailEcmId'", TextView.class);
    target.tvCompanyDetailCreditStatus = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_creditStatus, "field 'tvCompanyDetailCreditStatus'", TextView.class);
    target.tvCompanyDetailCreditAmount = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_creditAmount, "field 'tvCompanyDetailCreditAmount'", TextView.class);
    target.tvCompanyDetailAvailableAmount = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_availableAmount, "field 'tvCompanyDetailAvailableAmount'", TextView.class);
    target.tvCompanyDetailFinancingType = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_financingType, "field 'tvCompanyDetailFinancingType'", TextView.class);
    target.tvCompanyDetailFinancingAmount = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_financingAmount, "field 'tvCompanyDetailFinancingAmount'", TextView.class);
    // The only RatingBar in the binding; a type mismatch here fails at bind time like the TextView
    // lookups.
    target.ratingBarCompanyDetailRealStar = Utils.findRequiredViewAsType(source, R.id.ratingBar_company_detail_realStar, "field 'ratingBarCompanyDetailRealStar'", RatingBar.class);
    target.tvCompanyDetailOrganization = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_organization, "field 'tvCompanyDetailOrganization'", TextView.class);
    target.tvCompanyDetailRegistration = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_registration, "field 'tvCompanyDetailRegistration'", TextView.class);
    target.tvCompanyDetailRegistedDate = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_registedDate, "field 'tvCompanyDetailRegistedDate'", TextView.class);
    target.tvCompanyDetailRegistedCapital = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_registedCapital, "field 'tvCompanyDetailRegistedCapital'", TextView.class);
    target.tvCompanyDetailIncubator = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_incubator, "field 'tvCompanyDetailIncubator'", TextView.class);
    // The back control is looked up as an ImageButton, unlike the TextView click targets. It
    // shares the same onClick.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'onClick'");
    target.ibtBack = Utils.castView(view, R.id.ibt_back, "field 'ibtBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pull-to-refresh container is bound like any other view. Any refresh handler on it is set
    // up elsewhere.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.tvCompanyDetailFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_firstTime, "field 'tvCompanyDetailFirstTime'", TextView.class);
    target.tvCompanyDetailUserGrade = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_userGrade, "field 'tvCompanyDetailUserGrade'", TextView.class);
    target.tvCompanyDetailFirstCreditAmount = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_firstCreditAmount, "field 'tvCompanyDetailFirstCreditAmount'", TextView.class);
    target.tvCompanyDetailPaymentWay = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_paymentWay, "field 'tvCompanyDetailPaymentWay'", TextView.class);
    // Three LinearLayout containers are bound next to the TextViews they hold: check-account day,
    // open-invoice day and settle-account day. This gives the activity access to both each
    // container and its text.
    target.llTvCompanyDetailCheckAccountDay = Utils.findRequiredViewAsType(source, R.id.ll_tv_company_detail_checkAccountDay, "field 'llTvCompanyDetailCheckAccountDay'", LinearLayout.class);
    target.tvCompanyDetailCheckAccountDay = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_checkAccountDay, "field 'tvCompanyDetailCheckAccountDay'", TextView.class);
    target.llTvCompanyDetailOpenInvoiceDay = Utils.findRequiredViewAsType(source, R.id.ll_tv_company_detail_openInvoiceDay, "field 'llTvCompanyDetailOpenInvoiceDay'", LinearLayout.class);
    target.tvCompanyDetailOpenInvoiceDay = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_openInvoiceDay, "field 'tvCompanyDetailOpenInvoiceDay'", TextView.class);
    target.llTvCompanyDetailSettleAccountDay = Utils.findRequiredViewAsType(source, R.id.ll_tv_company_detail_settleAccountDay, "field 'llTvCompanyDetailSettleAccountDay'", LinearLayout.class);
    target.tvCompanyDetailSettleAccountDay = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_settleAccountDay, "field 'tvCompanyDetailSettleAccountDay'", TextView.class);
    target.tvCompanyDetailFirstUser = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_firstUser, "field 'tvCompanyDetailFirstUser'", TextView.class);
    target.tvCompanyDetailRenewMember = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_renewMember, "field 'tvCompanyDetailRenewMember'", TextView.class);
    target.tvCompanyDetailFinanceType = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_financeType, "field 'tvCompanyDetailFinanceType'", TextView.class);
    target.tvCompanyDetailCompanyScale = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_companyScale, "field 'tvCompanyDetailCompanyScale'", TextView.class);
    target.tvCompanyDetailOverdue = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_overdue, "field 'tvCompanyDetailOverdue'", TextView.class);
    target.tv_company_detail_userGradesure = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_userGradesure, "field 'tv_company_detail_userGradesure'", TextView.class);
    // The fourth and last view that gets a listener. It is cast to TextView and routes to the same
    // onClick as the edit and back views.
    view = Utils.findRequiredView(source, R.id.navigation_btn, "field 'navigation_btn' and method 'onClick'");
    target.navigation_btn = Utils.castView(view, R.id.navigation_btn, "field 'navigation_btn'", TextView.class);
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining lookups are plain required bindings. All must exist in source or construction
    // fails.
    target.tv_company_detail_floor_tv = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_floor_tv, "field 'tv_company_detail_floor_tv'", TextView.class);
    target.tv_company_detail_fenfa_people = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_fenfa_people, "field 'tv_company_detail_fenfa_people'", TextView.class);
    target.tv_company_detail_nowsaleCount = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_nowsaleCount, "field 'tv_company_detail_nowsaleCount'", TextView.class);
    target.tv_company_detail_fenfatime = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_fenfatime, "field 'tv_company_detail_fenfatime'", TextView.class);
    target.tv_company_detail_credit_fileStatus = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_credit_fileStatus, "field 'tv_company_detail_credit_fileStatus'", TextView.class);
    target.tv_company_detail_sihaipositon = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_sihaipositon, "field 'tv_company_detail_sihaipositon'", TextView.class);
    target.tv_company_mark_detail_channel = Utils.findRequiredViewAsType(source, R.id.tv_company_mark_detail_channel, "field 'tv_company_mark_detail_channel'", TextView.class);
    target.mark_layout = Utils.findRequiredViewAsType(source, R.id.mark_layout, "field 'mark_layout'", LinearLayout.class);
    target.tv_business_object = Utils.findRequiredViewAsType(source, R.id.tv_business_object, "field 'tv_business_object'", TextView.class);
    target.tv_pay_habit = Utils.findRequiredViewAsType(source, R.id.tv_pay_habit, "field 'tv_pay_habit'", TextView.class);
    target.tv_isexit_branch_office = Utils.findRequiredViewAsType(source, R.id.tv_isexit_branch_office, "field 'tv_isexit_branch_office'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below can still reach the
    // activity.
    CustomerDetailActivity target = this.target;
    // A second call finds target already null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used up before any other field is touched.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity no longer holds the
    // views after unbinding.
    target.tvbCustomerDetailEdit = null;
    target.tvCompanyDetailName = null;
    target.tvCompanyDetailIsBig = null;
    target.tvCompanyDetailMember = null;
    target.tvCompanyDetailMainPeople = null;
    target.tvCompanyDetailMainPhone = null;
    target.tvCompanyDetailMallContacts = null;
    target.tv_company_detail_mallphone = null;
    target.tvCompanyDetailMallPhone = null;
    target.tvCompanyDetailTel = null;
    target.tvCompanyDetailCity = null;
    target.tvCompanyDetailAddress = null;
    target.tvCompanyDetailUrl = null;
    target.tvCompanyDetailCreatedUser = null;
    target.tvCompanyDetailDescription = null;
    target.tvCompanyDetailLeftDayCount = null;
    target.tvCompanyDetailStatus = null;
    target.tvCompanyDetailChannel = null;
    target.tvCompanyDetailTrade = null;
    target.tvCompanyDetailSaleCount = null;
    target.tvCompanyDetailYearOrderCount = null;
    target.tvCompanyDetailLeasedTime = null;
    target.tvCompanyDetailTracedTime = null;
    target.tvCompanyDetailRegisterTime = null;
    target.tvCompanyDetailCreatedTime = null;
    target.tvCompanyDetailBindedTime = null;
    target.tvCompanyDetailEcmId = null;
    target.tvCompanyDetailCreditStatus = null;
    target.tvCompanyDetailCreditAmount = null;
    target.tvCompanyDetailAvailableAmount = null;
    target.tvCompanyDetailFinancingType = null;
    target.tvCompanyDetailFinancingAmount = null;
    target.ratingBarCompanyDetailRealStar = null;
    target.tvCompanyDetailOrganization = null;
    target.tvCompanyDetailRegistration = null;
    target.tvCompanyDetailRegistedDate = null;
    target.tvCompanyDetailRegistedCapital = null;
    target.tvCompanyDetailIncubator = null;
    target.ibtBack = null;
    target.ptrFrameLayout = null;
    target.tvCompanyDetailFirstTime = null;
    target.tvCompanyDetailUserGrade = null;
    target.tvCompanyDetailFirstCreditAmount = null;
    target.tvCompanyDetailPaymentWay = null;
    target.llTvCompanyDetailCheckAccountDay = null;
    target.tvCompanyDetailCheckAccountDay = null;
    target.llTvCompanyDetailOpenInvoiceDay = null;
    target.tvCompanyDetailOpenInvoiceDay = null;
    target.llTvCompanyDetailSettleAccountDay = null;
    target.tvCompanyDetailSettleAccountDay = null;
    target.tvCompanyDetailFirstUser = null;
    target.tvCompanyDetailRenewMember = null;
    target.tvCompanyDetailFinanceType = null;
    target.tvCompanyDetailCompanyScale = null;
    target.tvCompanyDetailOverdue = null;
    target.tv_company_detail_userGradesure = null;
    target.navigation_btn = null;
    target.tv_company_detail_floor_tv = null;
    target.tv_company_detail_fenfa_people = null;
    target.tv_company_detail_nowsaleCount = null;
    target.tv_company_detail_fenfatime = null;
    target.tv_company_detail_credit_fileStatus = null;
    target.tv_company_detail_sihaipositon = null;
    target.tv_company_mark_detail_channel = null;
    target.mark_layout = null;
    target.tv_business_object = null;
    target.tv_pay_habit = null;
    target.tv_isexit_branch_office = null;

    // Each listener captures the activity through the constructor's final target parameter.
    // Removing them breaks the link from the views back to the activity, and nulling the saved
    // views drops this binding's own references.
    editView.setOnClickListener(null);
    editView = null;
    // The address view held a long-click listener, not a click listener, so it is cleared with
    // setOnLongClickListener.
    addressView.setOnLongClickListener(null);
    addressView = null;
    backView.setOnClickListener(null);
    backView = null;
    navigationView.setOnClickListener(null);
    // After this line, the binding holds no views, listeners or activity.
    navigationView = null;
  }
}

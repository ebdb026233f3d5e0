/*
 * Shows one customer's record from the server on a pull-to-refresh screen, which refreshes itself
 * 150 ms after creation. onCreate turns launch extras and the stored right list into the
 * editLimited, isHighSea and isUnowned flags. The refresh handler calls loadCustomerDetail, which
 * fetches the record, keeps it in customerDetail and hands it to showDetail to fill every view and
 * finish setting the flags. For the owner or renew user, queryContactPhone fetches call rules and
 * colors each number; other users see a placeholder that, when tapped, runs decryptContactPhone
 * and then queryContactPhone with the decrypted number. The screen also handles back, edit, map
 * navigation and a long-press copy of the address.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.trace.CallLimitInfo;
import cn.renvorix.crmbutler.entity.trace.GetCustomerDetail;
import cn.renvorix.crmbutler.entity.trace.StringDataResponse;
import cn.renvorix.crmbutler.entity.trace.TraceItemListResponse;
import cn.renvorix.crmbutler.ui.activity.editcustomer.EditCustomerActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.ToastUtil;
import com.android.volley.Request.Method;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 客户基本信息
 */

public class CustomerDetailActivity extends BaseActivity implements View.OnClickListener {
     /**
      * Pull-to-refresh container whose handler starts every load; each exit path of
      * loadCustomerDetail ends the refresh so the spinner stops.
      */
     @BindView(R.id.ptr_frameLayout)
     PtrClassicFrameLayout ptrFrameLayout;

     @BindView(R.id.ibt_back)
     ImageButton ibtBack;

     /**
      * Made visible at the start of showDetail, then hidden later in the same call when
      * editLimited is true.
      */
     @BindView(R.id.tvb_customer_detail_edit)
     TextView tvbCustomerDetailEdit;

     @BindView(R.id.tv_company_detail_name)
     TextView tvCompanyDetailName;

     @BindView(R.id.tv_company_detail_member)
     TextView tvCompanyDetailMember;

     @BindView(R.id.tv_company_detail_renewMember)
     TextView tvCompanyDetailRenewMember;

     @BindView(R.id.tv_company_detail_main_people)
     TextView tvCompanyDetailMainPeople;

     /**
      * Shows either the placeholder string click_look_tx or the colored numbers from
      * queryContactPhone. Its click listener acts only while the text equals that placeholder.
      */
     @BindView(R.id.tv_company_detail_main_phone)
     TextView tvCompanyDetailMainPhone;

     @BindView(R.id.tv_company_detail_floor_tv)
     TextView tv_company_detail_floor_tv;

     @BindView(R.id.tv_company_detail_tel)
     TextView tvCompanyDetailTel;

     @BindView(R.id.tv_company_detail_mallPhone)
     TextView tvCompanyDetailMallPhone;

     @BindView(R.id.tv_company_detail_address)
     TextView tvCompanyDetailAddress;

     /**
      * Shown only when the address text is non-empty after showDetail runs.
      */
     @BindView(R.id.navigation_btn)
     TextView navigation_btn;

     @BindView(R.id.tv_company_detail_city)
     TextView tvCompanyDetailCity;

     @BindView(R.id.tv_company_detail_channel)
     TextView tvCompanyDetailChannel;

     /**
      * Holds the three-part sub-channel path and is shown only when showDetail's channel condition
      * holds.
      */
     @BindView(R.id.mark_layout)
     LinearLayout mark_layout;

     @BindView(R.id.tv_company_mark_detail_channel)
     TextView tv_company_mark_detail_channel;

     @BindView(R.id.tv_company_detail_url)
     TextView tvCompanyDetailUrl;

     @BindView(R.id.tv_company_detail_status)
     TextView tvCompanyDetailStatus;

     @BindView(R.id.tv_company_detail_trade)
     TextView tvCompanyDetailTrade;

     @BindView(R.id.tv_company_detail_overdue)
     TextView tvCompanyDetailOverdue;

     @BindView(R.id.tv_company_detail_createdUser)
     TextView tvCompanyDetailCreatedUser;

     @BindView(R.id.tv_company_detail_createdTime)
     TextView tvCompanyDetailCreatedTime;

     @BindView(R.id.tv_company_detail_isBig)
     TextView tvCompanyDetailIsBig;

     @BindView(R.id.tv_company_detail_registerTime)
     TextView tvCompanyDetailRegisterTime;

     @BindView(R.id.tv_company_detail_incubator)
     TextView tvCompanyDetailIncubator;

     @BindView(R.id.tv_company_detail_tracedTime)
     TextView tvCompanyDetailTracedTime;

     @BindView(R.id.tv_company_detail_firstTime)
     TextView tvCompanyDetailFirstTime;

     @BindView(R.id.tv_company_detail_leasedTime)
     TextView tvCompanyDetailLeasedTime;

     @BindView(R.id.tv_company_detail_financingType)
     TextView tvCompanyDetailFinancingType;

     @BindView(R.id.tv_company_detail_description)
     TextView tvCompanyDetailDescription;

     @BindView(R.id.tv_company_detail_bindedTime)
     TextView tvCompanyDetailBindedTime;

     @BindView(R.id.tv_company_detail_organization)
     TextView tvCompanyDetailOrganization;

     @BindView(R.id.tv_company_detail_registration)
     TextView tvCompanyDetailRegistration;

     @BindView(R.id.tv_company_detail_registedDate)
     TextView tvCompanyDetailRegistedDate;

     @BindView(R.id.tv_company_detail_registedCapital)
     TextView tvCompanyDetailRegistedCapital;

     @BindView(R.id.tv_company_detail_financingAmount)
     TextView tvCompanyDetailFinancingAmount;

     @BindView(R.id.ratingBar_company_detail_realStar)
     RatingBar ratingBarCompanyDetailRealStar;

     @BindView(R.id.tv_company_detail_creditStatus)
     TextView tvCompanyDetailCreditStatus;

     @BindView(R.id.tv_company_detail_creditAmount)
     TextView tvCompanyDetailCreditAmount;

     @BindView(R.id.tv_company_detail_saleCount)
     TextView tvCompanyDetailSaleCount;

     @BindView(R.id.tv_company_detail_mallContacts)
     TextView tvCompanyDetailMallContacts;

     @BindView(R.id.tv_company_detail_yearOrderCount)
     TextView tvCompanyDetailYearOrderCount;

     @BindView(R.id.tv_company_detail_availableAmount)
     TextView tvCompanyDetailAvailableAmount;

     @BindView(R.id.tv_company_detail_leftDayCount)
     TextView tvCompanyDetailLeftDayCount;

     @BindView(R.id.tv_company_detail_ecmId)
     TextView tvCompanyDetailEcmId;

     @BindView(R.id.tv_company_detail_userGrade)
     TextView tvCompanyDetailUserGrade;

     @BindView(R.id.tv_company_detail_firstCreditAmount)
     TextView tvCompanyDetailFirstCreditAmount;

     @BindView(R.id.tv_company_detail_paymentWay)
     TextView tvCompanyDetailPaymentWay;

     /**
      * This row and the other two day rows are shown only when the payment way is TICKET_FIRST.
      */
     @BindView(R.id.ll_tv_company_detail_checkAccountDay)
     LinearLayout llTvCompanyDetailCheckAccountDay;

     @BindView(R.id.tv_company_detail_checkAccountDay)
     TextView tvCompanyDetailCheckAccountDay;

     @BindView(R.id.ll_tv_company_detail_openInvoiceDay)
     LinearLayout llTvCompanyDetailOpenInvoiceDay;

     @BindView(R.id.tv_company_detail_openInvoiceDay)
     TextView tvCompanyDetailOpenInvoiceDay;

     @BindView(R.id.ll_tv_company_detail_settleAccountDay)
     LinearLayout llTvCompanyDetailSettleAccountDay;

     @BindView(R.id.tv_company_detail_settleAccountDay)
     TextView tvCompanyDetailSettleAccountDay;

     @BindView(R.id.tv_company_detail_firstUser)
     TextView tvCompanyDetailFirstUser;

     @BindView(R.id.tv_company_detail_financeType)
     TextView tvCompanyDetailFinanceType;

     @BindView(R.id.tv_company_detail_companyScale)
     TextView tvCompanyDetailCompanyScale;

     @BindView(R.id.tv_company_detail_userGradesure)
     TextView tv_company_detail_userGradesure;

     @BindView(R.id.tv_company_detail_sihaipositon)
     TextView tv_company_detail_sihaipositon;

     @BindView(R.id.tv_company_detail_credit_fileStatus)
     TextView tv_company_detail_credit_fileStatus;

     @BindView(R.id.tv_isexit_branch_office)
     TextView tv_isexit_branch_office;

     @BindView(R.id.tv_company_detail_mallphone)
     TextView tv_company_detail_mallphone;

     @BindView(R.id.tv_company_detail_nowsaleCount)
     TextView tv_company_detail_nowsaleCount;

     @BindView(R.id.tv_company_detail_fenfatime)
     TextView tv_company_detail_fenfatime;

     @BindView(R.id.tv_company_detail_fenfa_people)
     TextView tv_company_detail_fenfa_people;

     @BindView(R.id.tv_business_object)
     TextView tv_business_object;

     @BindView(R.id.tv_pay_habit)
     TextView tv_pay_habit;

     /**
      * Tag for the debug lines logged when request parameters cannot be built.
      */
     private String TAG = CustomerDetailActivity.class.getSimpleName();
     /**
      * True when launched with isHighSea, or when the record has no positive owner id and no owner
      * name. When true, showDetail blanks both phone views and attaches no phone click listener.
      * Nothing in this class sets it back to false after onCreate.
      */
     private boolean isUnowned = false;
     /**
      * Hides the edit button once showDetail ends. It is set from the limitEdit extra, from the
      * missing right id in onCreate, from an unowned record, or when the record has been claimed
      * by another user.
      */
     private boolean editLimited = false;
     /**
      * Set from the launch extra or from an unowned record. When true, showDetail checks whether
      * another user now owns the customer.
      */
     private boolean isHighSea = false;

     /**
      * Handles the back button, the edit button and the navigation button. The navigation button
      * also gets this listener directly in showDetail.
      */
     @OnClick({R.id.ibt_back, R.id.tvb_customer_detail_edit, R.id.navigation_btn})
     @Override
     public void onClick(View v) {
          switch (v.getId()) {
               case R.id.ibt_back:
                    onBackPressed();
                    break;
               case R.id.navigation_btn:
                    // The map packages are checked in order and the first installed one is used.
                    // The address text is URI-encoded and appended to its URI.
                    if (CommonUtils.isPackageInstalled(context, "com.autonavi.minimap")) {
                         Logger2.showToast("正在打开高德地图");
                         String paramsMapPoint = "androidamap://keywordNavi?sourceApplication=CRM&keyword=" + Uri.encode(tvCompanyDetailAddress.getText().toString().trim()) + "&style=2";
                         // The trimmed address goes through Uri.encode, so spaces, ampersands or
                         // non-ASCII characters cannot break the query string.
                         String paramsRoteNavi = "androidamap://poi?sourceApplication=CRM&keywords=" + Uri.encode(tvCompanyDetailAddress.getText().toString().trim()) + "&dev=0";

                         // setPackage limits resolution to the installed app that was just
                         // checked, so no chooser appears.
                         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(paramsRoteNavi));
                         intent.setPackage("com.autonavi.minimap");
                         startActivity(intent);
                    } else if (CommonUtils.isPackageInstalled(context, "com.baidu.BaiduMap")) {
                         Logger2.showToast("正在打开百度地图");
                         Intent intent = null;
                         // This intent-scheme URI carries its own scheme and target package after
                         // the #Intent marker. Both destination and src get the same encoded
                         // address.
                         String uriMapPoint = "intent://map/direction?destination=" + Uri.encode(tvCompanyDetailAddress.getText().toString().trim()) + "&mode=transit&src=" + Uri.encode(tvCompanyDetailAddress.getText().toString().trim())
                                 + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                         try {
                              // Intent.getIntent parses the URI form. On URISyntaxException the
                              // intent stays null, the stack trace is printed, and nothing is
                              // started.
                              intent = Intent.getIntent(uriMapPoint);
                         } catch (URISyntaxException e) {
                              e.printStackTrace();
                         }
                         if (intent != null) {
                              startActivity(intent);
                         }
                    } else {
                         Logger2.showToast("您没有安装地图软件，请先安装地图软件");
                    }
                    break;

               case R.id.tvb_customer_detail_edit:
                    // Passes the currently loaded record, then finishes this screen so returning
                    // from the editor does not land back here.
                    EditCustomerActivity.start(this, customerDetail);
                    finish();
                    break;
               default:
                    break;
          }
     }

     /**
      * Colors the comma-separated pieces of text in order, using the i-th color for the i-th piece
      * and locating each piece by a forward search. Example: "123,456," with colors [#FF0000,
      * #00FF00] gives pieces "123" and "456"; the first is colored over 0–3, the search restarts
      * at 3, and the second is found at 4 and colored over 4–7. Pieces beyond the colors list stay
      * uncolored.
      */
     private void setColoredSpans(TextView textView, String text, List<String> colors) {
          // With empty text or no colors, the method returns without calling setText, so the view
          // keeps its earlier text.
          if (TextUtils.isEmpty(text) || colors == null || colors.size() == 0) {
               return;
          }
          SpannableString spannableString = new SpannableString(text);
          // String.split drops trailing empty strings, so the trailing comma added by callers
          // creates no extra empty piece.
          String[] strings = text.split(",");
          int from = 0;
          for (int i = 0; i < strings.length; i++) {
               if (i >= colors.size()) {
                    break;
               }
               // Searching from the end of the previous piece means a repeated number maps to its
               // next occurrence, not to its first one again.
               int start = text.indexOf(strings[i], from);
               int end = start + strings[i].length();
               from = end;
               // A null color falls back to #7D7DFF. A string that Color.parseColor cannot parse
               // throws IllegalArgumentException, and this method does not catch it.
               spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(colors.get(i) == null ? "#7D7DFF" : colors.get(i))),
                     start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          textView.setText(spannableString);
     }

     /**
      * Works like setColoredSpans, but takes each piece's start offset from size instead of
      * searching. The caller must supply at least one offset for each piece that gets colored,
      * because size.get(i) is read for every i below the colors count.
      */
     private void setColoredSpansAt(TextView textView, String text, List<String> colors, List<Integer> size) {
          if (TextUtils.isEmpty(text) || colors == null || colors.size() == 0) {
               return;
          }
          SpannableString spannableString = new SpannableString(text);
          String[] strings = text.split(",");
          for (int i = 0; i < strings.length; i++) {
               if (i >= colors.size()) {
                    break;
               }
               // Offsets come from queryContactPhone, which records where each masked number
               // begins in the joined string.
               int start = size.get(i);
               int end = start + strings[i].length();
               spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(colors.get(i) == null ? "#7D7DFF" : colors.get(i))),
                     start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          textView.setText(spannableString);
     }

     /**
      * The most recently loaded record. It stays null until the first successful load, and
      * queryContactPhone does nothing while it is null. The edit button and decryptContactPhone
      * read it.
      */
     private GetCustomerDetail.CustomerDetail customerDetail;

     @SuppressLint("SetTextI18n")
     private void showDetail(GetCustomerDetail.CustomerDetail customerDetail) {
          tvbCustomerDetailEdit.setVisibility(View.VISIBLE);
          tvCompanyDetailName.setText(customerDetail.name);
          // Joins the owner and department as "name - department", with null parts left out.
          // Example: userName "Li" with a null departmentName gives "Li"; both null give "".
          tvCompanyDetailMember.setText(String.format("%s%s", customerDetail.userName == null
                ? "" : customerDetail.userName, customerDetail.departmentName == null ? "" : " - " + customerDetail.departmentName));
          tvCompanyDetailRenewMember.setText(String.format("%s%s", customerDetail.renewUserName == null
                ? "" : customerDetail.renewUserName, customerDetail.renewDepartmentName == null ? "" : " - " + customerDetail.renewDepartmentName));

          tvCompanyDetailMainPeople.setText(customerDetail.contactsName);

          // The record counts as unowned only when the owner id is missing or not positive and the
          // owner name is also empty. A positive id or any name keeps the flags as they were.
          if (customerDetail.userId == null || customerDetail.userId <= 0) {
               if (TextUtils.isEmpty(customerDetail.userName)) {
                    isUnowned = true;
                    editLimited = true;
                    isHighSea = true;
               }
          }

          // isHighSea can also come from the launch intent. If such a customer now has a positive owner id
          // that differs from the stored user_id, this screen shows a toast, opens
          // CustomerHomeActivity and closes itself.
          if (isHighSea) {
               // Only a positive owner id that differs from the stored user_id counts as claimed
               // by someone else. The Long values are compared with equals, not ==.
               if (customerDetail.userId != null && customerDetail.userId > 0) {
                    if (!customerDetail.userId.equals(PrefsCache.getLongDefault(context, "user_id"))) {
                         editLimited = true;
                         Logger2.showToast("客户已被领取!");
                         Bundle bundle = new Bundle();
                         bundle.putLong("customerId", customerDetail.id);
                         bundle.putBoolean("isHighSea", true);
                         // Opens the customer home screen with the same id and the isHighSea flag,
                         // then finishes this one.
                         ActivityUtils.startActivity(this, CustomerHomeActivity.class, bundle);
                         finish();
                    }
               }
          }

          // For an unowned record, both phone views are emptied and the main phone stops
          // responding to taps.
          if (isUnowned) {
               tvCompanyDetailMainPhone.setText("");
               tvCompanyDetailMainPhone.setClickable(false);
               tvCompanyDetailTel.setText("");
          } else {
               Long userId = PrefsCache.getLongDefault(context, "user_id");
               // With neither an owner nor a renew user, the placeholder is shown and real numbers
               // come only through a tap on it.
               if (customerDetail.userId == null && customerDetail.renewId == null) {
                    tvCompanyDetailMainPhone.setText(context.getResources().getString(R.string.click_look_tx));
               } else if (userId.equals(customerDetail.userId) || userId.equals(customerDetail.renewId)) {
                    // 当前用户是负责人或续约人，查看真实电话号码
                    if (customerDetail.statusId == null || customerDetail.statusId == 1) {
                         queryContactPhone(customerDetail.contactsPhone);
                    }else{
                         queryContactPhone(customerDetail.contactsPhone);
                    }
               } else {
                    // 当前用户不是负责人或续约人
                    tvCompanyDetailMainPhone.setText(context.getResources().getString(R.string.click_look_tx));
               }

               // Tapping decrypts the number only while the placeholder is showing. Once colored
               // numbers replace it, taps do nothing.
               tvCompanyDetailMainPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         String str = tvCompanyDetailMainPhone.getText().toString().trim();
                         if (context.getResources().getString(R.string.click_look_tx).equals(str)) {
                              decryptContactPhone();
                         }
                    }
               });
               // The company phone is shown as-is to every user who is not on the unowned path.
               tvCompanyDetailTel.setText(customerDetail.phone);
          }

          // This is the final visibility decision for the edit button, overriding the VISIBLE set
          // at the top of this method.
          tvbCustomerDetailEdit.setVisibility(editLimited ? View.GONE : View.VISIBLE);
          tvCompanyDetailAddress.setText(customerDetail.address);
          // Always joins the province and city with " - " even when one is missing. Example:
          // province "X" with no city shows "X - ".
          tvCompanyDetailCity.setText((TextUtils.isEmpty(customerDetail.provinceName) ? "" : customerDetail.provinceName) + " - " + (TextUtils.isEmpty(customerDetail.cityName) ? "" : customerDetail.cityName));
          // A null website becomes "" before StringUtils.toUnderlinedHtml turns it into underlined
          // text.
          tvCompanyDetailUrl.setText(StringUtils.toUnderlinedHtml(customerDetail.website == null ? "" : customerDetail.website));
          tvCompanyDetailStatus.setText(customerDetail.statusName);
          if (!TextUtils.isEmpty(customerDetail.channelName)) {
               tvCompanyDetailChannel.setText(customerDetail.channelName);
               // The sub-channel path shows only for channel id 71 when all three channel names
               // are non-empty; any other case hides the layout.
               if (customerDetail.channelId == 71 && (!TextUtils.isEmpty(customerDetail.firstChannelName) && !TextUtils.isEmpty(customerDetail.secondChannelName) && !TextUtils.isEmpty(customerDetail.thirdChannelName))) {
                    mark_layout.setVisibility(View.VISIBLE);
                    tv_company_mark_detail_channel.setText(customerDetail.firstChannelName + "-" + customerDetail.secondChannelName + "-" + customerDetail.thirdChannelName);
               } else {
                    mark_layout.setVisibility(View.GONE);
               }
          } else {
               mark_layout.setVisibility(View.GONE);
          }
          
          // The industry text is filled only when both levels are present, joined as
          // "first,second"; otherwise it is cleared.
          if (!TextUtils.isEmpty(customerDetail.industryFirstName) && !TextUtils.isEmpty(customerDetail.industrySecondName)) {
               tvCompanyDetailTrade.setText(customerDetail.industryFirstName + "," + customerDetail.industrySecondName);
          } else {
               tvCompanyDetailTrade.setText("");
          }

          tvCompanyDetailCreatedUser.setText(customerDetail.createdUser);
          tvCompanyDetailCreatedTime.setText(customerDetail.createdTime);
          tvCompanyDetailTracedTime.setText(customerDetail.tracedTime);
          tvCompanyDetailRegisterTime.setText(customerDetail.registerTime);
          tvCompanyDetailFirstTime.setText(customerDetail.firstTime);
          tvCompanyDetailLeasedTime.setText(customerDetail.leasedTime);
          tvCompanyDetailOrganization.setText(customerDetail.organization);
          tvCompanyDetailRegistration.setText(customerDetail.registration);
          tvCompanyDetailRegistedDate.setText(customerDetail.registedDate);
          // The numeric fields below are converted with toString, and a null value becomes "".
          tvCompanyDetailRegistedCapital.setText(customerDetail.registedCapital != null ? customerDetail.registedCapital.toString() : "");
          // A null isBig is shown the same as false.
          tvCompanyDetailIsBig.setText(customerDetail.isBig != null && customerDetail.isBig ? "是" : "否");
          tvCompanyDetailIncubator.setText(customerDetail.incubator);
          tvCompanyDetailFinancingType.setText(customerDetail.getFinancingType());
          tvCompanyDetailFinancingAmount.setText(customerDetail.financingAmount != null ? customerDetail.financingAmount.toString() : "");
          // A null showStar gives a rating of 0.
          ratingBarCompanyDetailRealStar.setRating(customerDetail.showStar != null ? (float) customerDetail.showStar.doubleValue() : 0);
          tvCompanyDetailCreditStatus.setText(customerDetail.getCreditStatus());
          tvCompanyDetailCreditAmount.setText(customerDetail.creditAmount != null ? customerDetail.creditAmount.toString() : "");
          tvCompanyDetailAvailableAmount.setText(customerDetail.availableAmount != null ? customerDetail.availableAmount.toString() : "");
          tvCompanyDetailSaleCount.setText(customerDetail.saleCount != null ? customerDetail.saleCount.toString() : "");
          tvCompanyDetailYearOrderCount.setText(customerDetail.yearOrderCount != null ? customerDetail.yearOrderCount.toString() : "");
          tvCompanyDetailDescription.setText(customerDetail.description);
          tvCompanyDetailBindedTime.setText(customerDetail.bindedTime);
          tvCompanyDetailEcmId.setText(customerDetail.ecmId != null ? customerDetail.ecmId.toString() : "");
          tvCompanyDetailMallContacts.setText(customerDetail.mallContacts);
          // The mall phone is only overwritten when non-empty, so an empty value leaves the view's
          // earlier text.
          if (!TextUtils.isEmpty(customerDetail.mallPhone)) {
               tv_company_detail_mallphone.setText(customerDetail.mallPhone);
          }
          tv_company_detail_fenfa_people.setText(customerDetail.dispatchUserName);
          tv_company_detail_fenfatime.setText(customerDetail.dispatchTime);

          if (!TextUtils.isEmpty(customerDetail.creditApplyInfo)) {
               // creditApplyInfo is rendered as HTML markup, not plain text.
               tv_company_detail_credit_fileStatus.setText(Html.fromHtml(customerDetail.creditApplyInfo));
          }
          if (customerDetail.rentProductCount != null) {
               // Concatenating with "" turns the count into text.
               tv_company_detail_nowsaleCount.setText(customerDetail.rentProductCount + "");
          }
          tvCompanyDetailMallPhone.setText(customerDetail.mallPhone);
          // Status 3 shows a fixed label in place of the day counts.
          if (customerDetail.statusId != null && customerDetail.statusId == 3) {
               //禁止释放
               tvCompanyDetailLeftDayCount.setText("不回归公海");
          } else {
               // Each remaining-day part appears only when its count is non-null. Example:
               // leftDayCount2 = 5 and leftDayCount = 20 give "无写销售记录剩余5天,私海天数剩余20天"; with only
               // leftDayCount, just the second part is shown.
               String leftDayCount2 = customerDetail.leftDayCount2 != null ? "无写销售记录剩余" + customerDetail.leftDayCount2.toString() + "天," : "";
               String leftDayCount = customerDetail.leftDayCount != null ? "私海天数剩余" + customerDetail.leftDayCount.toString() + "天" : "";
               tvCompanyDetailLeftDayCount.setText(leftDayCount2 + leftDayCount);
          }
          tvCompanyDetailUserGrade.setText(customerDetail.userGradeStr);
          tvCompanyDetailFirstCreditAmount.setText(customerDetail.firstCreditAmount != null ? customerDetail.firstCreditAmount.toString() : "");
          tvCompanyDetailPaymentWay.setText(customerDetail.paymentWayStr);
          // The enum value is compared with equals, so a null paymentWay takes the else branch and
          // hides the three day rows.
          if (CustomerEnums.PaymentWay.TICKET_FIRST.getValue().equals(customerDetail.paymentWay)) {
               llTvCompanyDetailCheckAccountDay.setVisibility(View.VISIBLE);
               llTvCompanyDetailOpenInvoiceDay.setVisibility(View.VISIBLE);
               llTvCompanyDetailSettleAccountDay.setVisibility(View.VISIBLE);
               tvCompanyDetailCheckAccountDay.setText(customerDetail.checkAccountDay != null ? customerDetail.checkAccountDay.toString() : "");
               tvCompanyDetailOpenInvoiceDay.setText(customerDetail.openInvoiceDay != null ? customerDetail.openInvoiceDay.toString() : "");
               tvCompanyDetailSettleAccountDay.setText(customerDetail.settleAccountDay != null ? customerDetail.settleAccountDay.toString() : "");
          } else {
               llTvCompanyDetailCheckAccountDay.setVisibility(View.GONE);
               llTvCompanyDetailOpenInvoiceDay.setVisibility(View.GONE);
               llTvCompanyDetailSettleAccountDay.setVisibility(View.GONE);
          }
          // Uses the same "name - department" joining as the owner line above.
          tvCompanyDetailFirstUser.setText(String.format("%s%s", customerDetail.firstUserName == null
                ? "" : customerDetail.firstUserName, customerDetail.firstDepartmentName == null ? "" : " - " + customerDetail.firstDepartmentName));
          tvCompanyDetailFinanceType.setText(customerDetail.financeName);
          tvCompanyDetailCompanyScale.setText(customerDetail.employeesNumber);
          // A null isOverdue is shown as not overdue.
          tvCompanyDetailOverdue.setText(customerDetail.isOverdue != null && customerDetail.isOverdue ? "已逾期" : "未逾期");
          tv_company_detail_userGradesure.setText(customerDetail.judgeResultStr);
          // Label precedence is status 3 first, then the group flag "1", then the private-sea type
          // and phase. If nothing matches, the view keeps its earlier text.
          if (customerDetail.statusId != null && customerDetail.statusId == 3) {
               tv_company_detail_sihaipositon.setText("成单客户");
          } else if (!TextUtils.isEmpty(customerDetail.isGroup) &&"1".equals(customerDetail.isGroup)) {
               tv_company_detail_sihaipositon.setText("集团账号");
          } else {
               // Private-sea types other than "1", "2" and "3" set no label.
               if (!TextUtils.isEmpty(customerDetail.privateSeaType)) {
                    if ("1".equals(customerDetail.privateSeaType)) {
                         tv_company_detail_sihaipositon.setText("私海1");
                    } else if ("2".equals(customerDetail.privateSeaType)) {
                         tv_company_detail_sihaipositon.setText("私海2");
                    } else if ("3".equals(customerDetail.privateSeaType)) {
                         tv_company_detail_sihaipositon.setText("私海3");
                    }
               }
               // A phase that matches a CustomerStage code replaces any private-sea label set just
               // above. The loop does not break, so the last matching stage wins.
               if (customerDetail.phase != null) {
                    for (CustomerEnums.CustomerStage customerStage : CustomerEnums.CustomerStage.values()) {
                         if (customerStage.getCode() == customerDetail.phase.intValue()) {
                              tv_company_detail_sihaipositon.setText(customerStage.getName());
                         }
                    }
               }
          }
          // This reads the address text set at the start of the display block, so the navigation
          // button follows the current record.
          if (TextUtils.isEmpty(tvCompanyDetailAddress.getText())) {
               navigation_btn.setVisibility(View.GONE);
          } else {
               navigation_btn.setVisibility(View.VISIBLE);
               navigation_btn.setOnClickListener(this);
          }

          // The building name fills the floor view.
          tv_company_detail_floor_tv.setText(customerDetail.buildingName);
          tv_business_object.setText(customerDetail.businessObjects);
          tv_pay_habit.setText(customerDetail.paymentHabits);

          // When branchSign is null this view is left untouched; otherwise any positive value
          // shows yes.
          if (customerDetail.branchSign != null) {
               tv_isexit_branch_office.setText(customerDetail.branchSign > 0 ? "是" : "否");
          }
     }

     /**
      * Fetches the record for the customerId extra and hands it to showDetail. Every return path
      * ends the pull-to-refresh.
      */
     private void loadCustomerDetail() {
          // The default of -999 makes a missing extra fail the positive-id check below.
          long customerId = getIntent().getLongExtra("customerId", -999);
          if (customerId <= 0) {
               Logger2.toast(context, "数据传递失败,请退出重试!");
               ptrFrameLayout.refreshComplete();
               return;
          }
          Map<String, String> params;
          try {
               // If the required parameters cannot be built, the request is skipped and only a
               // debug line is logged.
               params = ApiParams.buildCustomerRequiredParams(customerId);
          } catch (ApiParams.ParamMissingException e) {
               e.printStackTrace();
               Logger2.debug(TAG, "必填参数不能为空!");
               ptrFrameLayout.refreshComplete();
               return;
          }

          // The GET runs asynchronously, and both callbacks finish the refresh before anything
          // else.
          sendRequestWithBaseUrl(Method.GET, "/mobile/trace/getCustomerDetail", params,
                GetCustomerDetail.class, new ApiCallback<GetCustomerDetail>() {
                     @Override
                     public void onSuccess(GetCustomerDetail response) {
                          if (ptrFrameLayout.isRefreshing()) {
                               ptrFrameLayout.refreshComplete();
                          }
                          // The response is stored even when it is null, so a failed parse clears
                          // the previous record held here.
                          customerDetail = response.data;
                          if (customerDetail != null) {
                               showDetail(customerDetail);
                          } else {
                               // A missing data object reuses the failure path, showing the
                               // generic load-failed toast; the message argument is ignored there.
                               onFailure("");
                          }
                     }

                     @Override
                     public void onFailure(String msg) {
                          if (ptrFrameLayout.isRefreshing()) {
                               ptrFrameLayout.refreshComplete();
                          }
                          Logger2.toast(context, "获取客户信息失败!");
                     }
                });
     }

     /**
      * Fetches call rules for the contact and phone, then draws the numbers in the colors the
      * server returns. An empty or null list falls back to showing the phone argument as-is. It
      * returns immediately when no record is loaded or the phone is empty.
      */
     public void queryContactPhone(final String phone) {
          if (customerDetail == null)
               return;
          if (TextUtils.isEmpty(phone))
               return;

          // The parameters pair the loaded contact's id with whichever phone was passed in, either
          // the stored contactsPhone or a freshly decrypted number.
          final Map<String, String> params = ApiParams.buildContactNumberParams(customerDetail.contactsId, phone);

          sendRequestWithBaseUrl(Method.POST, "/mobile/callRules/queryCallRulesList", params,
                TraceItemListResponse.class, new ApiCallback<TraceItemListResponse>() {
                     @Override
                     public void onSuccess(TraceItemListResponse result) {
                          // No loading dialog is opened in this method; this closes the one
                          // decryptContactPhone may have opened.
                          dismissLoadingDialog();

                          // Only a non-empty list leads to colored output.
                          if (result != null && result.data != null && result.data.size() > 0) {
                               List<CallLimitInfo> callLimitInfos = result.data;
                               // Status 3 shows the full numbers from getPhone and locates them by
                               // search. Other statuses show the masked numbers from
                               // getEncryptPhone at offsets recorded while building the string.
                               if (customerDetail.statusId != null && customerDetail.statusId == 3) {//禁止释放
                                    StringBuffer stringBuffer = new StringBuffer();
                                    //保存色值
                                    List<String> colors = new ArrayList<String>();
                                    for (int i = 0; i < callLimitInfos.size(); i++) {
                                         // Null entries are skipped entirely, so no color is added
                                         // for them and colors stay aligned with the pieces in the
                                         // joined string.
                                         if (callLimitInfos.get(i) != null) {
                                              stringBuffer.append(callLimitInfos.get(i).getPhone());
                                              stringBuffer.append(",");
                                              colors.add(callLimitInfos.get(i).getColorValue());
                                         }
                                    }
                                    setColoredSpans(tvCompanyDetailMainPhone, stringBuffer.toString(), colors);
                               } else {
                                    //保存色值
                                    List<String> colors = new ArrayList<String>();
                                    List<Integer> sizes = new ArrayList<Integer>();
                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (int i = 0; i < callLimitInfos.size(); i++) {
                                         if (callLimitInfos.get(i) != null) {
                                              stringBuffer.append(callLimitInfos.get(i).getEncryptPhone());
                                              stringBuffer.append(",");
                                              colors.add(callLimitInfos.get(i).getColorValue());
                                              // The offset is the buffer length after this append
                                              // minus the piece plus its comma. Example:
                                              // "138****0000," then "139****1111," gives 12 − 12 =
                                              // 0 for the first and 24 − 12 = 12 for the second.
                                              int size = stringBuffer.length() - (callLimitInfos.get(i).getEncryptPhone() + ",").length();
                                              sizes.add(size);
                                         }
                                    }
                                    setColoredSpansAt(tvCompanyDetailMainPhone, stringBuffer.toString(), colors, sizes);
                               }
                          } else {
                               // With no rules, the plain number passed in replaces the
                               // placeholder.
                               tvCompanyDetailMainPhone.setText(phone);
                          }
                     }

                     @Override
                     public void onFailure(String error) {
                          dismissLoadingDialog();
                          // A failed rule query shows the error text as a toast and leaves the
                          // phone view unchanged.
                          Logger2.showToast(error);
                     }
                });
     }

     @OnLongClick(R.id.tv_company_detail_address)
     boolean copyAddressContent() {
          String address = tvCompanyDetailAddress.getText().toString().trim();
          if (!TextUtils.isEmpty(address)) {
               //获取剪贴板管理器：
               ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
               // 创建HTML型ClipData
               ClipData mClipData = ClipData.newHtmlText(null, address, null);
               // 将ClipData内容放到系统剪贴板里。
               cm.setPrimaryClip(mClipData);
               ToastUtil.showToast("已复制");
               return true;
          }
          return false;
     }

     /**
      * Opens a loading dialog, asks the server to decrypt the stored encrypted contact phone, and
      * passes the result to queryContactPhone for colored display. The dialog is dismissed on
      * success, on failure, and when the parameters cannot be built.
      */
     public void decryptContactPhone() {
          showLoadingDialog("正在加载数据", false);
          Map<String, String> params;
          try {
               // A null customer id is sent as 0. Both the encrypted phone and the literal 15 go
               // to ApiParams.buildCodeParams as given.
               params = ApiParams.buildCodeParams(customerDetail.id == null ? 0 : customerDetail.id, customerDetail.contactsPhoneEncrypted, 15);

               sendRequestWithBaseUrl(Method.POST, "/mobile/trace/dencryptPhone", params, StringDataResponse.class, new ApiCallback<StringDataResponse>() {

                    @Override
                    public void onSuccess(StringDataResponse result) {
                         dismissLoadingDialog();

                         // A null or empty decrypted value ends the flow without any message,
                         // leaving the placeholder in place.
                         String desEntryPhone = result.data;
                         if (!TextUtils.isEmpty(desEntryPhone)) {
                              if (customerDetail.statusId != null && customerDetail.statusId == 3) {//禁止释放
                                   queryContactPhone(desEntryPhone);
                              } else {
                                   queryContactPhone(desEntryPhone);
                              }
                         }
                    }

                    @Override
                    public void onFailure(String error) {
                         dismissLoadingDialog();
                         // The server's error text is shown, and the placeholder stays tappable
                         // for another try.
                         Logger2.showToast(error);
                    }
               });

          } catch (ApiParams.ParamMissingException e) {
               dismissLoadingDialog();

               e.printStackTrace();
               Logger2.debug(TAG, "必填参数不能为空!");
          }
     }

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          // ButterKnife.bind must follow setContentView, because the annotated fields stay unset
          // until the views exist.
          super.onCreate(savedInstanceState);
          setContentView(R.layout.customer_detail_activity);
          ButterKnife.bind(this);

          // The limitEdit extra is read first; the right check below can only add a restriction,
          // never remove one.
          editLimited = getIntent().getBooleanExtra("limitEdit", false);
          // Both flags come from the same extra, so a high-sea launch also counts as unowned
          // before any data arrives.
          isHighSea = isUnowned = getIntent().getBooleanExtra("isHighSea", false);
          String userRightIdList = PrefsCache.getString(context, "user_userRightIdList", "");
          if (!editLimited) {
               // Without a stored right list the default "" applies, which does not contain
               // "30303", so editing is limited.
               editLimited = !userRightIdList.contains("30303");
          }

          // Both a manual pull and autoRefresh go through this handler into loadCustomerDetail.
          ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
               @Override
               public void onRefreshBegin(PtrFrameLayout frame) {
                    loadCustomerDetail();
               }
          });
          // postDelayed runs the automatic refresh on the UI thread 150 ms after onCreate, which
          // shows the refresh header and triggers the first load.
          ptrFrameLayout.postDelayed(new Runnable() {
               @Override
               public void run() {
                    ptrFrameLayout.autoRefresh();
               }
          }, 150);
     }

}

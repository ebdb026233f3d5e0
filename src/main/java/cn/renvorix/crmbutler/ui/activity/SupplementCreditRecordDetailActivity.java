/*
 * Shows one supplementary credit application record, passed in the intent as a
 * SupplementCreditProfile extra, by copying its company, status, type, shareholder, source, time,
 * user names and comment into text views. Tapping the contacts row opens the customer detail for
 * the record's customerId through openCustomerDetail. The back button finishes the activity. If
 * the extra is missing, the views keep their layout contents and the contacts row gets no
 * listener.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.credit.SupplementCreditEnty;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class SupplementCreditRecordDetailActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.supplement_activity_contacts) TextView supplementActivityContacts;
  @BindView(R.id.layout_cantacts) LinearLayout layoutCantacts;
  @BindView(R.id.supplement_examinez_type) TextView supplementExaminezType;
  @BindView(R.id.supplement_info_type) TextView supplementInfoType;
  @BindView(R.id.supplement_shareholder_info) TextView supplementShareholderInfo;
  @BindView(R.id.supplement_info_category) TextView supplementInfoCategory;
  @BindView(R.id.supplement_time) TextView supplementTime;
  @BindView(R.id.new_per) TextView newPer;
  @BindView(R.id.continued_per) TextView continuedPer;
  @BindView(R.id.programme_remark) TextView programmeRemark;

  /**
   * The contacts-row listener reads customerId from this field at tap time, not at bind time.
   */
  private SupplementCreditEnty.SupplementCreditProfile profile;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.supplement_credit_record_detail_activity);
    ButterKnife.bind(this);
    Intent intent = getIntent();
    if (intent != null) {
      profile =
          (SupplementCreditEnty.SupplementCreditProfile) intent.getSerializableExtra("SupplementCreditProfile");
      if (profile != null) {
        supplementActivityContacts.setText(profile.companyName);
        supplementExaminezType.setText(profile.status);
        supplementInfoType.setText(profile.type);
        supplementShareholderInfo.setText(profile.shareholder);
        supplementInfoCategory.setText(profile.source);
        supplementTime.setText(profile.applyTime);
        newPer.setText(profile.newUserName);
        continuedPer.setText(profile.renewUserName);
        programmeRemark.setText(profile.comment);
        // The listener is attached only after profile is known to be non-null.
        layoutCantacts.setOnClickListener(new View.OnClickListener() {
          @Override @Instrumented public void onClick(View v) {
            // Reports the click to the GrowingIO agent before handling it; onClick below does the
            // same.
            VdsAgent.onClick(this, v);
            openCustomerDetail(profile.customerId, context);
          }
        });
      }
    }
  }

  /**
   * Bound to the back button; the id check means only ibt_back finishes the activity.
   */
  @Override @OnClick(R.id.ibt_back) @Instrumented public void onClick(View v) {
    VdsAgent.onClick(this, v);
    if (v.getId() == R.id.ibt_back) {
      finish();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }
}

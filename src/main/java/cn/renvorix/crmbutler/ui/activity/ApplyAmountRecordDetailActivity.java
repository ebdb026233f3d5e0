/*
 * Shows the details of one improvement plan passed in the Intent as a Serializable ImprovePlanVo:
 * company name, content, comment, time, and the new and renewal user names. Tapping the contacts
 * row opens the customer detail screen for the plan's customerId, and the back button closes the
 * screen. If the Intent or the extra is missing, the views keep their layout defaults and the row
 * gets no listener.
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
import cn.renvorix.crmbutler.entity.trace.ApplyAmountEnty;

public class ApplyAmountRecordDetailActivity extends BaseActivity implements View.OnClickListener {

    private ApplyAmountEnty.ImprovePlanVo improvePlan;
    @BindView(R.id.programme_cotent)
    TextView programmeCotent;
    @BindView(R.id.programme_remark)
    TextView programmeRemark;
    @BindView(R.id.programme_time)
    TextView programmeTime;
    @BindView(R.id.new_per)
    TextView newPer;
    @BindView(R.id.continued_per)
    TextView continuedPer;
    @BindView(R.id.programme_contacts)
    TextView programme_contacts;
    @BindView(R.id.layout_cantacts)
    LinearLayout layoutCantacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_amount_record_detail_activity);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            // The cast assumes the extra is an ImprovePlanVo; any other type stored under this key
            // would throw ClassCastException here.
            improvePlan = (ApplyAmountEnty.ImprovePlanVo) intent.getSerializableExtra("ImprovePlanVo");
            if (improvePlan != null) {
                programme_contacts.setText(improvePlan.companyName);
                programmeCotent.setText(improvePlan.content);
                programmeRemark.setText(improvePlan.comment);
                programmeTime.setText(improvePlan.time);
                newPer.setText(improvePlan.newUserName);
                continuedPer.setText(improvePlan.renewUserName);
                // The listener is attached only when a plan exists, so improvePlan is non-null
                // whenever the row is tapped.
                layoutCantacts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCustomerDetail(improvePlan.customerId, context);
                    }
                });
            }
        }
    }

    @OnClick(R.id.ibt_back)
    @Override
    public void onClick(View v) {
        // The binding routes only the back button here, and clicks from any other view are
        // ignored.
        if (v.getId() == R.id.ibt_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

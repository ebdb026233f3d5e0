/*
 * Shows one invoice application passed in the launching Intent as a Serializable extra. onCreate
 * binds the layout's views and copies the application's company, status, amount, people and
 * shipping details into text views. It then inflates one row per issued invoice into
 * invoiceInfoLayout. Tapping the company row opens that customer's detail, and the back button
 * finishes the activity. Without an Intent or the extra, the views keep their layout contents and
 * the company row gets no click handler.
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
import cn.renvorix.crmbutler.entity.InvoiceEnty;

public class InvoiceListDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.programme_contacts) TextView programmeContacts;

    @BindView(R.id.layout_cantacts) LinearLayout layoutCantacts;
    @BindView(R.id.invoice_apply_status_tx) TextView invoiceApplyStatusTx;
    @BindView(R.id.invoice_status_tx) TextView invoiceStatusTx;
    @BindView(R.id.invoice_apply_money_tx) TextView invoiceApplyMoneyTx;
    @BindView(R.id.invoice_apply_time_tx) TextView invoiceApplyTimeTx;
    @BindView(R.id.new_per) TextView newPer;
    @BindView(R.id.invoice_first_ticket_tx) TextView invoiceFirstTicketTx;
    @BindView(R.id.continued_per) TextView continuedPer;
    @BindView(R.id.invoice_express_companey_tx) TextView invoiceExpressCompaneyTx;
    @BindView(R.id.invoice_express_num_tx) TextView invoiceExpressNumTx;
    @BindView(R.id.invoice_express_people_tx) TextView invoiceExpressPeopleTx;
    @BindView(R.id.invoice_express_phone_tx) TextView invoiceExpressPhoneTx;
    @BindView(R.id.invoice_express_address_tx) TextView invoiceExpressAddressTx;
    @BindView(R.id.invoice_examine_mark_tx) TextView invoiceExamineMarkTx;
    @BindView(R.id.invoice_info_title) TextView invoiceInfoTitle;
    @BindView(R.id.invoice_info_layout) LinearLayout invoiceInfoLayout;

    /**
     * The record on display, read once in onCreate and later used by the company row's click
     * handler for its customer id.
     */
    private InvoiceEnty.DataBean.InvoiceApplyVoListBean invoiceDetail;

    @Override
    @OnClick(R.id.ibt_back) public void onClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            finish();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_detail_activity);
        // Binding must follow setContentView, because the views are looked up in that layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The key must match the one the launching screen used; a missing extra yields null,
            // and all filling is skipped.
            invoiceDetail =
                    (InvoiceEnty.DataBean.InvoiceApplyVoListBean) intent.getSerializableExtra("InvoiceDetaile");
            if (invoiceDetail != null) {
                programmeContacts.setText(invoiceDetail.getCompanyName());
                invoiceApplyStatusTx.setText(invoiceDetail.getApplyStatusInfo());
                // Joins the source type with the billing month in parentheses after a label
                // meaning corresponding bill month; string concatenation prints any null part as
                // the text null.
                invoiceFirstTicketTx.setText(invoiceDetail.getSourceTypeInfo()
                        + "(对应账单月份："
                        + invoiceDetail.getBelongMonth()
                        + ")");
                // Concatenating with an empty string turns the amount into its string form before
                // it is passed to setText.
                invoiceApplyMoneyTx.setText("" + invoiceDetail.getApplyAmount());
                invoiceApplyTimeTx.setText(invoiceDetail.getApplyTime());
                invoiceStatusTx.setText(invoiceDetail.getInvoiceStatusInfo());
                newPer.setText(invoiceDetail.getFirstUser());
                continuedPer.setText(invoiceDetail.getRenewUser());
                invoiceExpressCompaneyTx.setText(invoiceDetail.getExpressName());
                invoiceExpressNumTx.setText(invoiceDetail.getExpressNumber());
                invoiceExpressPeopleTx.setText(invoiceDetail.getReceiverName());
                invoiceExpressPhoneTx.setText(invoiceDetail.getReceiverPhone());
                invoiceExpressAddressTx.setText(invoiceDetail.getReceiverAddress());
                invoiceExamineMarkTx.setText(invoiceDetail.getCheckRemark());
                // Each issued invoice gets its own inflated row; with a null or empty list, the
                // section title is hidden instead and invoiceInfoLayout stays empty.
                if (invoiceDetail.getInvoiceInfoVoList() != null && invoiceDetail.getInvoiceInfoVoList().size() > 0) {
                    for (InvoiceEnty.DataBean.InvoiceApplyVoListBean.InvoiceInfoVoListBean infoVoListBean : invoiceDetail.getInvoiceInfoVoList()) {
                        TextView tvStatus, tvCreateTime, tvNum, tvTitle, tvContent, tvMoney, tvTicket;
                        // The row is inflated with a null parent and added afterwards, so addView
                        // supplies its layout params instead of the XML root.
                        View infoView =
                                View.inflate(context, R.layout.invoice_detail_info_layout, null);
                        tvStatus = (TextView) infoView.findViewById(R.id.invoice_status);
                        tvCreateTime = (TextView) infoView.findViewById(R.id.invoice_create_time);
                        tvNum = (TextView) infoView.findViewById(R.id.invoice_num_tx);
                        tvTicket = (TextView) infoView.findViewById(R.id.invoice_type_tx);
                        tvTitle = (TextView) infoView.findViewById(R.id.invoice_company_tx);
                        tvContent = (TextView) infoView.findViewById(R.id.invoice_content_tx);
                        tvMoney = (TextView) infoView.findViewById(R.id.invoice_money_tx);
                        tvStatus.setText(infoVoListBean.getInvoiceStatusInfo());
                        tvCreateTime.setText(infoVoListBean.getInvoiceDate());
                        tvNum.setText(infoVoListBean.getInvoiceNo());
                        tvTicket.setText(infoVoListBean.getInvoiceTypeInfo());
                        tvTitle.setText(infoVoListBean.getInvoiceTitle());
                        tvContent.setText(infoVoListBean.getInvoiceContent());
                        // Uses the same string conversion as the total amount.
                        tvMoney.setText(infoVoListBean.getAmount() + "");
                        invoiceInfoLayout.addView(infoView);
                    }
                } else {
                    invoiceInfoTitle.setVisibility(View.GONE);
                }
                // The listener is set only when a record exists, so the click always has
                // invoiceDetail to read the customer id from.
                layoutCantacts.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        openCustomerDetail(invoiceDetail.getCustomerId(), context);
                    }
                });
            }
        }
    }

    @Override protected void onDestroy() {
        // Only delegates to the superclass.
        super.onDestroy();
    }
}

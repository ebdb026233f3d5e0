/*
 * Shows the basic details of one contact in read-only fields, reading the contactDetail held by
 * the hosting ContactNewDetailActivity. createView binds the views and calls fillViews once.
 * fillViews copies each non-empty value into its field and decides whether the phone numbers
 * appear at once or behind a tap prompt. Tapping the prompt runs decryptPhone, which posts a
 * request and, on success, replaces the prompt with the numbers. joinCallRules builds the
 * comma-separated number text that both paths display.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.trace.StringDataResponse;
import cn.renvorix.crmbutler.ui.activity.newcontacts.ContactNewDetailActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.VisitTypeRepository;
import cn.renvorix.crmbutler.ui.fragment.BaseFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Map;

public class ContactDetailBasicInfoFragment extends BaseFragment {


    /**
     * Public flag set true in createView right after ButterKnife binds the views; fillViews writes
     * into those bound fields, so it only works once this is true.
     */
    public boolean viewInflated;
    @BindView(R.id.et_add_edit_contact_name)
    TextView etAddEditContactName; //姓名
    @BindView(R.id.et_add_edit_contact_customer)
    TextView etAddEditContactCustomer; //所在单位
    @BindView(R.id.ll_add_edit_contact_type_group)
    LinearLayout llAddEditContactTypeGroup;
    @BindView(R.id.et_add_edit_contact_wecat)
    TextView etAddEditContactWecat; //微信
    @BindView(R.id.et_add_edit_contact_email)
    TextView etAddEditContactEmail; //邮箱
    @BindView(R.id.email_layout)
    LinearLayout emailLayout;
    @BindView(R.id.et_add_edit_contact_saletype)
    TextView etAddEditContactSaletype; //销售分类
    @BindView(R.id.et_add_edit_contact_successcostomer)
    TextView etAddEditContactSuccesscostomer; //成功客户
    @BindView(R.id.et_add_edit_contact_gender)
    TextView etAddEditContactGender; //性别
    @BindView(R.id.et_add_edit_contact_position)
    TextView etAddEditContactPosition; //职位
    @BindView(R.id.et_add_edit_contact_position_level)
    TextView etAddEditContactPositionLevel; //级别
    @BindView(R.id.et_add_edit_contact_department)
    TextView etAddEditContactDepartment; //部门
    @BindView(R.id.et_add_edit_contact_relation)
    TextView etAddEditContactRelation; //客户决策关系
    @BindView(R.id.et_meet_will)
    TextView tvMeetWill; //见面意愿
    @BindView(R.id.et_add_edit_contact_description)
    TextView etAddEditContactDescription; //描述
    @BindView(R.id.et_add_edit_contact_phone)
    TextView et_add_edit_contact_phone;
    /**
     * Host activity cached by fillViews; decryptPhone and joinCallRules read contactDetail through
     * it, so they depend on fillViews having run first.
     */
    private ContactNewDetailActivity detailActivity;
    @BindView(R.id.description_layout)
    LinearLayout descriptionLayout;

    public ContactDetailBasicInfoFragment() {

    }

    /**
     * Maps a gender code to its label by scanning every GenderType. A null code yields null, so
     * the field keeps its layout text. A code with no match falls back to its number as text, e.g.
     * 9 becomes "9" when no GenderType has code 9.
     */
    private String genderToText(Integer gender) {
        if (gender == null)
            return null;
        CustomerEnums.GenderType[] values = CustomerEnums.GenderType.values();
        for (CustomerEnums.GenderType genderType : values) {
            if (gender == genderType.getCode()) {
                return genderType.getLabel();
            }
        }
        return gender.toString();
    }


    /**
     * Leaves the layout-defined text in place when the value is null or empty, so a missing value
     * never blanks a field.
     */
    private void setTextIfNotEmpty(String text, TextView view) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }


    public static ContactDetailBasicInfoFragment newInstance() {
        ContactDetailBasicInfoFragment fragment = new ContactDetailBasicInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        pageName = ContactDetailBasicInfoFragment.class.getSimpleName();
        // Inflated without a parent; binding must happen before fillViews, which writes into the
        // bound fields.
        View rootView = inflater.inflate(R.layout.fragment_detail_baseinfo_contact, null);
        ButterKnife.bind(this, rootView);
        viewInflated = true;
        fillViews();
        return rootView;
    }

    /**
     * 通讯解密
     */
    public void decryptPhone(final TextView textView) {


        // Every path below dismisses this dialog: success, failure and a missing-parameter
        // exception.
        activity.showLoadingDialog("正在加载数据", false);
        try {

            // A null customer id is sent as 0. The phone list string and the fixed value 12
            // complete the parameters, and a ParamMissingException from buildCodeParams is caught
            // below.
            Map<String, String> map = ApiParams.buildCodeParams(detailActivity.contactDetail.getCustomerId() == null ? 0L :
                    detailActivity.contactDetail.getCustomerId(), detailActivity.contactDetail.getPhoneListStr(), 12);
            activity.sendRequestWithBaseUrl(Method.POST, "/mobile/trace/dencryptPhone", map, StringDataResponse.class,
                    new ApiCallback<StringDataResponse>() {
                        @Override
                        public void onSuccess(StringDataResponse response) {
                            activity.dismissLoadingDialog();
                            // An empty reply leaves the text view unchanged, so if it still shows
                            // the prompt, another tap retries. When data arrives, the joined
                            // call-rule numbers are shown if there are any, otherwise the reply
                            // data itself, and the text switches to the dark color.
                            if (!TextUtils.isEmpty(response.data)) {
                                // 转移隐号规则到电话号码显示
                                String s = joinCallRules();
                                if (!TextUtils.isEmpty(s)) {
                                    textView.setText(s);
                                } else {
                                    textView.setText(response.data);
                                }
                                textView.setTextColor(Color.parseColor("#333333"));
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            activity.dismissLoadingDialog();
                            Logger2.showToast(msg);
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            activity.dismissLoadingDialog();
            e.printStackTrace();
            ToastUtil.showToast("后台数据返回有误请联系相关开发人员");
        }

    }

    @Override
    protected void onLazyLoad() {
        Logger2.info("loadData");
    }


    @Override
    protected void tryLazyLoad() {
        Logger2.info("loadData");
    }

    /**
     * Casts the host to ContactNewDetailActivity and fills nothing when the host or its
     * contactDetail is null. Being public, it can run again, and a repeat run only overwrites
     * fields whose new value is non-empty.
     */
    public void fillViews() {
        detailActivity = (ContactNewDetailActivity) getActivity();
        if (detailActivity != null && detailActivity.contactDetail != null) {
            setTextIfNotEmpty(detailActivity.contactDetail.getName(), etAddEditContactName);
            setTextIfNotEmpty(detailActivity.contactDetail.getCustomerName(), etAddEditContactCustomer);
            setTextIfNotEmpty(detailActivity.contactDetail.getWechatList(), etAddEditContactWecat);
            setTextIfNotEmpty(detailActivity.contactDetail.getEmailListStr(), etAddEditContactEmail);
            setTextIfNotEmpty(detailActivity.contactDetail.getSaleTypeStr(), etAddEditContactSaletype);
            setTextIfNotEmpty(detailActivity.contactDetail.getCustomersucessTypeStr(), etAddEditContactSuccesscostomer);
            setTextIfNotEmpty(genderToText(detailActivity.contactDetail.getGender()), etAddEditContactGender);
            setTextIfNotEmpty(detailActivity.contactDetail.getPostNameStr(), etAddEditContactPosition);
            setTextIfNotEmpty(detailActivity.contactDetail.getRankStr(), etAddEditContactPositionLevel);
            setTextIfNotEmpty(detailActivity.contactDetail.getDepartment(), etAddEditContactDepartment);
            setTextIfNotEmpty(detailActivity.contactDetail.getDecisionMakeStr(), etAddEditContactRelation);
            Integer meedDegree = detailActivity.contactDetail.getMeetDegree();
            // Meeting willingness is stored as an id and is turned into its description through
            // VisitTypeRepository before display.
            setTextIfNotEmpty(new VisitTypeRepository().getDescriptionById(meedDegree), tvMeetWill);
            setTextIfNotEmpty(detailActivity.contactDetail.getDescription(), etAddEditContactDescription);
            // The phone text and its click handler are set only when a call-rules list exists;
            // otherwise the phone field keeps its layout text and gets no listener.
            if (detailActivity.contactDetail.getCallRulesList() != null) {
                // Both ids are compared with equals on currentUserId, so a null owner or renewer
                // simply fails to match. Example: user 7 viewing a contact owned by 7 sees the
                // joined numbers; owner 3 with renewer 5 gets the blue prompt, as does a contact
                // with neither set.
                Long currentUserId = PrefsCache.getLongDefault(activity, "user_id");
                // Only the owner or renewer sees the numbers directly; others tap to decrypt them
                if ((detailActivity.contactDetail.getUserId() == null && detailActivity.contactDetail.getRenewId() == null) ||
                        !(currentUserId.equals(detailActivity.contactDetail.getUserId())
                                || currentUserId.equals(detailActivity.contactDetail.getRenewId()))) {
                    et_add_edit_contact_phone.setText(activity.getResources().getString(R.string.click_look_tx));
                    et_add_edit_contact_phone.setTextColor(Color.BLUE);
                } else {
                    // 转移隐号规则到电话号码显示
                    String s = joinCallRules();
                    // An empty call-rules list makes joinCallRules return null, which is shown
                    // here as an empty string.
                    et_add_edit_contact_phone.setText(TextUtils.isEmpty(s) ? "" : s);
                    et_add_edit_contact_phone.setTextColor(Color.parseColor("#333333"));
                }
                et_add_edit_contact_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Decrypts only while the field still shows the prompt text, so taps do
                        // nothing once the numbers are visible or when the user sees them
                        // directly.
                        if (activity.getResources().getString(R.string.click_look_tx).equals(et_add_edit_contact_phone.getText().toString().trim()))
                            decryptPhone(et_add_edit_contact_phone);
                    }
                });
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Joins the encryptPhone of each non-null rule with commas, adding a comma only once something
     * has been appended. For example, rules [A, null, B] with numbers "x" and "y" give "x,y". A
     * null or empty list returns null.
     */
    private String joinCallRules() {
        if (detailActivity.contactDetail.getCallRulesList() == null || detailActivity.contactDetail.getCallRulesList().size() == 0)
            return null;
        else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < detailActivity.contactDetail.getCallRulesList().size(); i++) {
                if (detailActivity.contactDetail.getCallRulesList().get(i) != null) {
                    if (sb.length() != 0) {
                        sb.append(",");
                    }
                    sb.append(detailActivity.contactDetail.getCallRulesList().get(i).getEncryptPhone());
                }
            }
            return sb.toString();
        }


    }

    /**
     * Like onAttach above, these lifecycle overrides only call super and add no behavior.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

/*
 * Builds and fills the basic-info form for creating or editing a contact inside the host
 * AddNewContactActivity, from which it reads the contact detail, preset customer, gender options
 * and option lists. Each choice field shows a display name as its text and keeps the chosen id in
 * its view tag; saveContact later copies both into the activity's contactForm, reading a tag only
 * when the text is non-empty. Choices arrive from bottom dialogs, which write text and tag
 * straight away, or from other screens through EventBus events handled on the main thread. The
 * EventBus registration made in createView is released in onDestroy. Phone rows are split into
 * read-only existing numbers and editable blank rows, capped at five in total.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.event.IdNameItem;
import cn.renvorix.crmbutler.entity.event.InvalidSaleInfo;
import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;
import cn.renvorix.crmbutler.entity.newcontact.ContactAllParameters;
import cn.renvorix.crmbutler.entity.trace.CallLimitInfo;
import cn.renvorix.crmbutler.ui.activity.NewChooseCustomerActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.AddNewContactActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.BottomDialogFragment;
import cn.renvorix.crmbutler.ui.activity.newcontacts.ConcatsTypeChooseActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.VisitTypeRepository;
import cn.renvorix.crmbutler.ui.fragment.BaseFragment;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddContactBasicInfoFragment extends BaseFragment {
    @BindView(R.id.tip_tx)
    TextView tipTx;
    @BindView(R.id.et_add_edit_contact_customer)
    EditText etAddEditContactCustomer;
    @BindView(R.id.et_add_edit_contact_name)
    EditText etAddEditContactName;
    @BindView(R.id.et_add_edit_contact_phone)
    TextView etAddEditContactPhone;
    @BindView(R.id.ll_add_edit_contact_type_group)
    LinearLayout llAddEditContactTypeGroup;
    @BindView(R.id.email_layout)
    LinearLayout emailLayout;
    @BindView(R.id.et_add_edit_contact_wecat)
    EditText etAddEditContactWecat;
    @BindView(R.id.et_add_edit_contact_email)
    EditText etAddEditContactEmail;
    @BindView(R.id.et_add_edit_contact_saletype)
    EditText etAddEditContactSaletype;
    @BindView(R.id.et_add_edit_contact_successcostomer)
    EditText etAddEditContactSuccesscostomer;
    @BindView(R.id.et_add_edit_contact_gender)
    EditText etAddEditContactGender;
    @BindView(R.id.et_add_edit_contact_position)
    EditText etAddEditContactPosition;
    @BindView(R.id.et_add_edit_contact_position_level)
    EditText etAddEditContactPositionLevel;
    @BindView(R.id.et_add_edit_contact_department)
    EditText etAddEditContactDepartment;
    @BindView(R.id.et_meet_will)
    EditText etMeetWill;
    @BindView(R.id.et_add_edit_contact_relation)
    EditText etAddEditContactRelation;
    @BindView(R.id.et_add_edit_contact_description)
    EditText etAddEditContactDescription;
    @BindView(R.id.description_layout)
    LinearLayout descriptionLayout;
    /**
     * Host activity, set in createView; every handler below reads mode flags, detail data and
     * contactForm through it, so none of them may run before createView.
     */
    private AddNewContactActivity contactActivity;
    /**
     * Set true once the layout is inflated and bound; nothing here ever resets it to false.
     */
    public boolean inflated;
    // 编辑时新增的可编辑电话
    private List<EditText> editablePhoneEdits;
    // 新增时的电话，或编辑时已有的电话
    private List<EditText> phoneEdits = new ArrayList<>();
    /**
     * Invalid-subtype ids for the success and sale types, loaded from contactDetail in edit mode
     * or from InvalidSaleInfo events; saveContact sends them even when the matching type field is
     * empty.
     */
    private Integer successInvalidType;
    private Integer saleInvalidType;
    /**
     * Server-provided option lists (contact types, posts, ranks, decision power) taken from the
     * activity; the dialog and chooser handlers dereference it without a null check.
     */
    private ContactAllParameters contactParameters;

    /**
     * Supplies the meet-will options for the dialog and maps a stored meet-degree id back to its
     * description when editing.
     */
    private VisitTypeRepository meetOptions = new VisitTypeRepository();

    /**
     * The bundle stays empty; the fragment takes its data from the host activity rather than from
     * arguments.
     */
    public static AddContactBasicInfoFragment newInstance() {
        AddContactBasicInfoFragment fragment = new AddContactBasicInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View createView(LayoutInflater inflater) {
        pageName = AddContactBasicInfoFragment.class.getSimpleName();
        View rootView = inflater.inflate(R.layout.fragment_add_edit_baseinfo_contact, null);
        inflated = true;
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // The cast requires the host to be an AddNewContactActivity; any other host throws
        // ClassCastException here.
        contactActivity = (AddNewContactActivity) getActivity();
        contactParameters = contactActivity.allParameters;
        // Runs after binding and after contactActivity is set, because it writes into the bound views
        // and reads from the activity.
        fillBasicInfo();
        return rootView;
    }


    /**
     * 填入基本信息
     */
    private void fillBasicInfo() {
        // Edit mode copies every saved value from contactDetail into text and tag; create mode
        // only presets the customer when the activity supplies one.
        if (contactActivity.isEditMode) {
            // Created only in edit mode, so it stays null when creating; toAddPhone and
            // saveContact null-check it for that reason.
            editablePhoneEdits = new ArrayList<>();
            //编辑
            etAddEditContactCustomer.setText(contactActivity.contactDetail.getCustomerName());
            etAddEditContactCustomer.setTag(contactActivity.contactDetail.getCustomerId());
            // Locks the customer field in edit mode so the contact cannot be moved to another
            // customer; a disabled view also never fires the toChooseCustomer click, and removing
            // the compound drawables hides its chooser indicator.
            etAddEditContactCustomer.setFocusable(false);
            etAddEditContactCustomer.setFocusableInTouchMode(false);
            etAddEditContactCustomer.setClickable(false);
            etAddEditContactCustomer.setKeyListener(null);
            etAddEditContactCustomer.setEnabled(false);
            etAddEditContactCustomer.setCompoundDrawables(null, null, null, null);
            etAddEditContactName.setText(contactActivity.contactDetail.getName());
            etAddEditContactWecat.setText(contactActivity.contactDetail.getWechatList());
            etAddEditContactEmail.setText(contactActivity.contactDetail.getEmailListStr());
            etAddEditContactSaletype.setText(contactActivity.contactDetail.getSaleTypeStr());

            etAddEditContactSaletype.setTag(contactActivity.contactDetail.getSaleType());
            saleInvalidType = contactActivity.contactDetail.getSaleInvalidType();

            etAddEditContactSuccesscostomer.setText(contactActivity.contactDetail.getCustomersucessTypeStr());
            etAddEditContactSuccesscostomer.setTag(contactActivity.contactDetail.getCustomersucessType());
            successInvalidType = contactActivity.contactDetail.getCustomersucessInvalidType();

            // The tag gets the raw gender id, and the text gets the name of the option whose id
            // matches; if no option matches, the text stays empty and saveContact will send a null
            // sex id despite the tag.
            if (contactActivity.contactDetail.getGender() != null) {
                etAddEditContactGender.setTag(contactActivity.contactDetail.getGender());

                for (CallRuleItem option : contactActivity.optionList) {
                    if (option.getId() == contactActivity.contactDetail.getGender()) {
                        etAddEditContactGender.setText(option.getName());
                        break;
                    }
                }
            } else {
                etAddEditContactGender.setTag(contactActivity.contactDetail.getGender());
            }

            etAddEditContactPosition.setText(contactActivity.contactDetail.getPostNameStr());
            etAddEditContactPosition.setTag(contactActivity.contactDetail.getPost());
            etAddEditContactPositionLevel.setText(contactActivity.contactDetail.getRankStr());
            etAddEditContactPositionLevel.setTag(contactActivity.contactDetail.getRank());

            etAddEditContactDepartment.setText(contactActivity.contactDetail.getDepartment());
            etAddEditContactRelation.setText(contactActivity.contactDetail.getDecisionMakeStr());
            etAddEditContactRelation.setTag(contactActivity.contactDetail.getDecisionMake());


            // The text shows the repository's description for the saved degree while the tag keeps
            // the raw id that saveContact sends back.
            Integer meetDegree = contactActivity.contactDetail.getMeetDegree();
            String meetDegreeText = meetOptions.getDescriptionById(meetDegree);
            etMeetWill.setText(meetDegreeText);
            etMeetWill.setTag(contactActivity.contactDetail.getMeetDegree());

            etAddEditContactDescription.setText(contactActivity.contactDetail.getDescription());

            // Call-rule phones take precedence: when that list is non-empty, its non-empty
            // encrypted numbers become the rows and the plain phone list is ignored. An empty
            // string in the plain list would instead produce an editable blank row.
            if (contactActivity.contactDetail.getCallRulesList() != null && contactActivity.contactDetail.getCallRulesList().size() > 0) {
                for (CallLimitInfo callLimitInfo : contactActivity.contactDetail.getCallRulesList()) {
                    if (callLimitInfo != null && !TextUtils.isEmpty(callLimitInfo.getEncryptPhone())) {
                        addPhoneItem(callLimitInfo.getEncryptPhone());
                    }
                }
            } else if (contactActivity.contactDetail.getPhoneList() != null) {
                for (String phone : contactActivity.contactDetail.getPhoneList()) {
                    addPhoneItem(phone);
                }
            }
        } else {
            // With a preset customer the field is locked exactly as in edit mode; without one it
            // stays tappable and the choice comes back through onEvent(IdNameItem).
            if (contactActivity.customerDetail != null) {
                etAddEditContactCustomer.setText(contactActivity.customerDetail.name);
                etAddEditContactCustomer.setTag(contactActivity.customerDetail.id);

                etAddEditContactCustomer.setFocusable(false);
                etAddEditContactCustomer.setFocusableInTouchMode(false);
                etAddEditContactCustomer.setClickable(false);
                etAddEditContactCustomer.setKeyListener(null);
                etAddEditContactCustomer.setEnabled(false);
                etAddEditContactCustomer.setCompoundDrawables(null, null, null, null);

            }
        }
    }

    @Override
    protected void onLazyLoad() {
        Logger2.info("loadData");
    }

    @OnClick(R.id.et_add_edit_contact_phone)
    public void toAddPhone() {
        // In edit mode the cap counts existing plus newly added rows. For example, 3 saved phones
        // and 2 new rows make 5, so the toast shows and no row is added.
        if (contactActivity.isEditMode) {
            if (phoneEdits != null && editablePhoneEdits != null && ((phoneEdits.size() + editablePhoneEdits.size()) >= 5)) {
                ToastUtil.showToast("最多添加五个联系电话");
                return;
            }

        } else {
            // In create mode every row lives in phoneEdits, so its size alone is the count.
            if (phoneEdits != null && phoneEdits.size() >= 5) {
                ToastUtil.showToast("最多添加五个联系电话");
                return;
            }
        }

        // An empty value makes addPhoneItem create an editable, deletable row.
        addPhoneItem("");
    }


    /**
     * Inflates one phone row into the phone group and records its EditText in the list that
     * saveContact reads. A non-empty number gives a read-only row without a delete button, and an
     * empty one gives an editable row that can be removed.
     */
    private void addPhoneItem(String phone) {
        final View itemLayout = View.inflate(activity, R.layout.add_edit_contact_type_item, null);

        TextView tvName = (TextView) itemLayout.findViewById(R.id.tv_add_edit_contact_type_item_name);
        final EditText etValue = (EditText) itemLayout.findViewById(R.id.et_add_edit_contact_type_item_value);
        ImageButton ibDelete = (ImageButton) itemLayout.findViewById(R.id.ibt_add_edit_contact_type_item_button);

        tvName.setText("联系电话");

        //表示不可编辑手机号，除非是新增
        if (!TextUtils.isEmpty(phone)) {
            // Existing numbers cannot be deleted or retyped; disabling focus, clicks and the key
            // listener keeps the field from accepting input.
            ibDelete.setVisibility(View.GONE);
            etValue.setEnabled(false);
            etValue.setFocusable(false);
            etValue.setFocusableInTouchMode(false);
            etValue.setClickable(false);
            etValue.setKeyListener(null);

            etValue.setText(phone);
            etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        } else {
            ibDelete.setVisibility(View.VISIBLE);
            ibDelete.setBackgroundResource(R.drawable.btn_clear_text);
            // Deleting must remove the EditText from the same list it was added to, or saveContact
            // would still read the detached row; the mode check mirrors the routing further down.
            ibDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (contactActivity.isEditMode) {
                        // 可编辑的电话
                        editablePhoneEdits.remove(etValue);
                    } else {
                        phoneEdits.remove(etValue);
                    }
                    llAddEditContactTypeGroup.removeView(itemLayout);
                }
            });
        }
        // Only blank rows added while editing go to editablePhoneEdits, which saveContact sends as
        // the modified phone list; existing numbers, and every row in create mode, go to
        // phoneEdits.
        if (contactActivity.isEditMode && TextUtils.isEmpty(phone)) {
            // 可编辑的电话
            editablePhoneEdits.add(etValue);
        } else {
            phoneEdits.add(etValue);
        }
        llAddEditContactTypeGroup.addView(itemLayout);
    }

    /**
     * Shows a bottom dialog listing the options and writes the picked item's name into the
     * target's text and its id into the target's tag, the pair saveContact reads. An empty or null
     * option list shows an error toast instead.
     */
    private void showOptionDialog(String title, List<CallRuleItem> options, final EditText target) {
        if (options == null || options.size() == 0) {
            ToastUtil.showToast("获取数据有误请重新加载");
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();

        if (fragmentManager == null) {
            return;
        }

        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();

        // Looking the dialog up by its shared tag keeps a second tap from stacking another dialog
        // while one is still showing.
        BottomDialogFragment dialogFragment = (BottomDialogFragment) fragmentManager.findFragmentByTag
                ("tag_dialog_fragment_common");
        //不为空，不显示弹框
        if (dialogFragment != null) {
            return;
        }

        // Putting the transaction on the back stack lets the back key dismiss the dialog by
        // popping it.
        mFragTransaction.addToBackStack(null);

        dialogFragment = BottomDialogFragment.newInstance(title, options);
        dialogFragment.setListener(new BottomDialogFragment.ItemSelectListener() {
            @Override
            public void onItemSelected(CallRuleItem item) {
                target.setText(item.getName());
                target.setTag(item.getId());
            }
        });
        // show() commits the transaction and returns its id, which is passed to the analytics
        // agent together with the dialog and tag.
        VdsAgent.showDialogFragment(dialogFragment, mFragTransaction, "tag_dialog_fragment_common",
                dialogFragment.show(mFragTransaction, "tag_dialog_fragment_common"));
    }

    @Override
    protected void tryLazyLoad() {
        Logger2.info("loadData");
    }


    /**
     * The picked customer is delivered back as an IdNameItem event and handled by
     * onEvent(IdNameItem).
     */
    @OnClick(R.id.et_add_edit_contact_customer)
    public void toChooseCustomer() {
        startActivity(new Intent(activity, NewChooseCustomerActivity.class));
    }

    @OnClick({R.id.et_add_edit_contact_saletype})
    public void toConcatsSaleType() {
        // The trailing 1 matches the type value that onEvent(InvalidSaleInfo) routes to the
        // sale-type field; any other value goes to the success-type field.
        ConcatsTypeChooseActivity.start(activity, contactParameters.getData().getContactTypeList(), contactParameters.getData().getContactInvalidTypeList(), 1);
    }

    @OnClick({R.id.et_add_edit_contact_successcostomer})
    public void toConcatsSuccessType() {
        // Uses 2, so the resulting event updates the success-customer field and
        // successInvalidType.
        ConcatsTypeChooseActivity.start(activity, contactParameters.getData().getContactTypeList(), contactParameters.getData().getContactInvalidTypeList(), 2);
    }

    @OnClick({R.id.et_add_edit_contact_gender})
    public void toSexDialog() {
        // Gender options come from the activity's optionList rather than from contactParameters.
        showOptionDialog("请选择性别", contactActivity.optionList, etAddEditContactGender);
    }

    @OnClick({R.id.et_add_edit_contact_position})
    public void toPostDialog() {
        showOptionDialog("请选择职务", contactParameters.getData().getPostList(), etAddEditContactPosition);
    }

    @OnClick({R.id.et_add_edit_contact_position_level})
    public void toPostLevelDialog() {
        showOptionDialog("请选择职级", contactParameters.getData().getRankList(), etAddEditContactPositionLevel);
    }

    @OnClick({R.id.et_meet_will})
    public void selectMeetWill(){
        // Meet-will options come from the local repository, so this dialog does not depend on
        // server parameters.
        showOptionDialog("请选择见面随意度", meetOptions.getOptions(), etMeetWill);
    }

    @OnClick({R.id.et_add_edit_contact_relation})
    public void toDecisionDialog() {
        showOptionDialog("请选择决策权", contactParameters.getData().getDecisionMakeList(), etAddEditContactRelation);
    }

    /**
     * Copies the form into contactActivity.contactForm without validating it. Phone rows are trimmed,
     * and blank rows are kept as empty strings. An empty phone list is sent as null. Wechat and
     * email are sent trimmed even when empty, while an empty department or description becomes
     * null.
     */
    public void saveContact() {
        // The tag was set from contactDetail, customerDetail or an IdNameItem event; when none set
        // it the id is null.
        Long customerId = (Long) etAddEditContactCustomer.getTag();
        contactActivity.contactForm.setCostomerId(customerId);
        contactActivity.contactForm.setCostomerName(etAddEditContactCustomer.getText().toString().trim());

        String name = etAddEditContactName.getText().toString().trim();
        contactActivity.contactForm.setContactName(name);

        // In edit mode this list holds the existing read-only numbers, so they are sent unchanged
        // as the phone list while new rows go separately below.
        if (phoneEdits != null && phoneEdits.size() > 0) {
            List<String> phoneTexts = new ArrayList<>();
            for (EditText et : phoneEdits) {
                phoneTexts.add(et.getText().toString().trim());
            }
            contactActivity.contactForm.setPhonelist(phoneTexts);
        } else {
            contactActivity.contactForm.setPhonelist((List<String>) null);
        }

        if (editablePhoneEdits != null && editablePhoneEdits.size() > 0) {
            List<String> phoneTexts = new ArrayList<>();
            for (EditText et : editablePhoneEdits) {
                phoneTexts.add(et.getText().toString().trim());
            }
            contactActivity.contactForm.setModifyPhonelist(phoneTexts);
        } else {
            contactActivity.contactForm.setModifyPhonelist((List<String>) null);
        }

        String wecatStr = etAddEditContactWecat.getText().toString().trim();
        contactActivity.contactForm.setWechat(wecatStr);

        String emailStr = etAddEditContactEmail.getText().toString().trim();
        contactActivity.contactForm.setEmail(emailStr);

        contactActivity.contactForm.setConcatTypeSaleOtherId(saleInvalidType);
        contactActivity.contactForm.setConcatTypeSuccessOtherId(successInvalidType);

        // A choice counts only when its text is non-empty. For example, a position that was never
        // picked has empty text, so the post id is null whatever the tag holds.
        if (!TextUtils.isEmpty(etAddEditContactSaletype.getText().toString().trim())) {
            contactActivity.contactForm.setConcatTypeSaleid((Integer) etAddEditContactSaletype.getTag());
        } else {
            contactActivity.contactForm.setConcatTypeSaleid((Integer) null);
        }

        if (!TextUtils.isEmpty(etAddEditContactSuccesscostomer.getText().toString().trim())) {
            contactActivity.contactForm.setConcatTypeSuccessid((Integer) etAddEditContactSuccesscostomer.getTag());
        } else {
            contactActivity.contactForm.setConcatTypeSuccessid((Integer) null);
        }

        if (!TextUtils.isEmpty(etAddEditContactGender.getText().toString().trim())) {
            contactActivity.contactForm.setSexId((Integer) etAddEditContactGender.getTag());
        } else {
            contactActivity.contactForm.setSexId((Integer) null);
        }

        if (!TextUtils.isEmpty(etAddEditContactPosition.getText().toString().trim())) {
            contactActivity.contactForm.setPostId((Integer) etAddEditContactPosition.getTag());
        } else {
            contactActivity.contactForm.setPostId((Integer) null);
        }

        if (!TextUtils.isEmpty(etAddEditContactPositionLevel.getText().toString().trim())) {
            contactActivity.contactForm.setPostLevelId((Integer) etAddEditContactPositionLevel.getTag());
        } else {
            contactActivity.contactForm.setPostLevelId((Integer) null);
        }

        String departmentStr = etAddEditContactDepartment.getText().toString().trim();

        if (!TextUtils.isEmpty(departmentStr)) {
            contactActivity.contactForm.setDepartmentName(departmentStr);
        } else {
            contactActivity.contactForm.setDepartmentName((String) null);
        }

        if (!TextUtils.isEmpty(etMeetWill.getText().toString().trim())) {
            contactActivity.contactForm.setMeetWill((Integer) etMeetWill.getTag());
        } else {
            contactActivity.contactForm.setMeetWill((Integer) null);
        }

        if (!TextUtils.isEmpty(etAddEditContactRelation.getText().toString().trim())) {
            contactActivity.contactForm.setPowerId((Integer) etAddEditContactRelation.getTag());
        } else {
            contactActivity.contactForm.setPowerId((Integer) null);
        }

        String descriptionStr = etAddEditContactDescription.getText().toString().trim();
        if (!TextUtils.isEmpty(descriptionStr)) {
            contactActivity.contactForm.setMark(descriptionStr);
        } else {
            contactActivity.contactForm.setMark(null);
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs on the main thread because it writes to views; it replaces the customer name and id
     * chosen through toChooseCustomer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdNameItem customer) {
        if (customer != null) {
            etAddEditContactCustomer.setText(customer.getName());
            etAddEditContactCustomer.setTag(customer.getId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InvalidSaleInfo invalid) {
        if (invalid != null) {
            if (invalid.getType() == 1) {
                etAddEditContactSaletype.setText(invalid.getSaleDesc() + (TextUtils.isEmpty(invalid.getInvalDesc()) ? "" : "-" + invalid.getInvalDesc()));
                etAddEditContactSaletype.setTag(invalid.getSaleId());
                saleInvalidType = invalid.getInvalId();
            } else {
                etAddEditContactSuccesscostomer.setText(invalid.getSaleDesc() + (TextUtils.isEmpty(invalid.getInvalDesc()) ? "" : "-" + invalid.getInvalDesc()));
                etAddEditContactSuccesscostomer.setTag(invalid.getSaleId());
                successInvalidType = invalid.getInvalId();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in createView; without it the bus would keep delivering
        // events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


}

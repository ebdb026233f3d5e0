/*
 * Builds a four-tab form for creating or editing a contact, then sends it to the CRM server or
 * writes it to the device's address book. onCreate reads the intent extras to choose edit or
 * create mode. In edit mode it also starts requests for the contact's family and resume lists,
 * and, when started by id, for its detail. Every successful path ends in loadOptions, whose
 * success fills the gender options and only then builds the tabs in setupViews. On save, each tab
 * whose view exists writes into the shared contactForm, the server is asked whether the customer
 * is a scene-sale customer, and validateAndSave posts the form to the create or modify endpoint.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.db.SystemContactsDao;
import cn.renvorix.crmbutler.entity.event.ConcatNameHolder;
import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;
import cn.renvorix.crmbutler.entity.newcontact.ContactAllParameters;
import cn.renvorix.crmbutler.entity.newcontact.ContactEditForm;
import cn.renvorix.crmbutler.entity.newcontact.FamilyListEnty;
import cn.renvorix.crmbutler.entity.newcontact.GetContactsNewDetail;
import cn.renvorix.crmbutler.entity.newcontact.WorkListEnty;
import cn.renvorix.crmbutler.entity.trace.GetCustomerDetail;
import cn.renvorix.crmbutler.entity.trace.IntegerDataResponse;
import cn.renvorix.crmbutler.entity.trace.LongIdResponse;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.fragment.AddContactBasicInfoFragment;
import cn.renvorix.crmbutler.ui.activity.newcontacts.fragment.AddContactFamilyInfoFragment;
import cn.renvorix.crmbutler.ui.activity.newcontacts.fragment.AddContactPersonalInfoFragment;
import cn.renvorix.crmbutler.ui.activity.newcontacts.fragment.AddContactWorkInfoFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新增或编联系人页
 */

public class AddNewContactActivity extends BaseActivity {

    /**
     * Id of the contact being edited, taken from the "contacts_id" extra or from contactDetail. It
     * stays 0 in create mode and is the id sent by the detail, family and resume requests.
     */
    private long contactsId;
    /**
     * Button bound to saveSystem, which writes to the device contacts; setupViews hides it in edit
     * mode.
     */
    @BindView(R.id.save_maillist)
    TextView save_maillist;
    /**
     * Button bound to save; setupViews sets its label by mode.
     */
    @BindView(R.id.save_crmsystem)
    TextView save_crmsystem;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Bar holding both save buttons. setupViews makes it visible, so it appears only after the
     * options load succeeds.
     */
    @BindView(R.id.bottome_layout)
    LinearLayout bottome_layout;

    /**
     * Tab titles, read by position both for the tabs and by ContactPagerAdapter.getPageTitle, so
     * the array needs at least one entry per fragment (four).
     */
    @BindArray(R.array.contact_titles)
    String[] mTabTitles;

    /**
     * Names refused as contact names even when they pass the pattern check; compared by exact
     * string equality.
     */
    @BindArray(R.array.concats_names)
    String[] concats_names;
    /**
     * True when started with "contacts_id" or "contactsDetail". It picks the modify or create
     * endpoint, enables the copy fallbacks in save, and decides which phone list validateAndSave
     * checks.
     */
    public boolean isEditMode;
    /**
     * Option data from loadOptions; the tabs are built only when its data is non-null.
     */
    public ContactAllParameters allParameters;
    /**
     * Gender choices, filled from CustomerEnums.GenderType in loadOptions before the tabs are
     * created.
     */
    public List<CallRuleItem> optionList = new ArrayList<CallRuleItem>();
    /**
     * Stored contact data, from the "contactsDetail" extra or from loadContactDetail. The
     * edit-mode fallbacks in save dereference it, so it must be set before save runs in edit mode.
     */
    public GetContactsNewDetail.DataBean contactDetail;
    /**
     * Every tab writes its input here through its save method. This form is what gets saved.
     */
    public ContactEditForm contactForm = new ContactEditForm();
    /**
     * Set only when started through startWithCustomerDetail; it is read from the intent and not
     * used further here.
     */
    public GetCustomerDetail.CustomerDetail customerDetail;

    /**
     * The four tab fragments are null until setupViews runs, and save and saveSystem dereference
     * them.
     */
    private AddContactBasicInfoFragment basicInfoFragment;
    private AddContactPersonalInfoFragment personalInfoFragment;
    private AddContactWorkInfoFragment workInfoFragment;
    private AddContactFamilyInfoFragment familyInfoFragment;

    /**
     * Opens create mode for result with request code 20. After a successful create, the intent is
     * retargeted at requestClass and handed back through setResult(20, ...) instead of starting
     * that screen.
     */
    public static void startWithCustomerDetail(Activity context,
                                               GetCustomerDetail.CustomerDetail customerDetail, Class requestClass) {
        Intent intent = new Intent(context, AddNewContactActivity.class);
        intent.putExtra("customerDetail", customerDetail);
        intent.putExtra("requestClass", requestClass);
        ActivityUtils.startIntentForResult(context, intent, 20);
    }

    /**
     * Opens create mode with no customer. After a successful create, requestClass is started with
     * this activity's own intent.
     */
    public static void startWithRequestClass(Activity activity,
                                             Class requestClass) {
        Intent intent = new Intent(activity, AddNewContactActivity.class);
        intent.putExtra("requestClass", requestClass);
        ActivityUtils.startActivity(activity, intent);
    }

    /**
     * Opens edit mode by id, so onCreate fetches the detail, family list and resume list from the
     * server.
     */
    public static void startWithContactId(Context context,
                                          long contactsId) {
        Intent intent = new Intent(context, AddNewContactActivity.class);
        intent.putExtra("contacts_id", contactsId);
        ActivityUtils.startActivity(context, intent);
    }


    /**
     * Opens edit mode with detail that is already loaded. onCreate skips the detail request but
     * still loads the family and resume lists.
     */
    public static void startWithContactDetail(Context context,
                                              GetContactsNewDetail.DataBean contactDetail) {
        Intent intent = new Intent(context, AddNewContactActivity.class);
        intent.putExtra("contactsDetail", contactDetail);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Bound to the back icon so it acts like the system back key. A successful create also calls
     * it to close the screen.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_contact);
        ButterKnife.bind(this);
        Intent it = getIntent();

        // In this branch loadOptions runs only after loadContactDetail succeeds, so contactDetail
        // is already set when the tabs are built.
        if (it.hasExtra("contacts_id")) {
            contactsId = it.getLongExtra("contacts_id", 0);
            loadFamilyList();
            loadWorkInfo();
            isEditMode = true;
            contactForm.setContactsId(contactsId);
            loadContactDetail();
        } else {
            if (it.hasExtra("customerDetail")) {
                isEditMode = false;
                customerDetail = (GetCustomerDetail.CustomerDetail) it.getSerializableExtra("customerDetail");
            } else if (it.hasExtra("contactsDetail")) {
                isEditMode = true;
                contactDetail = (GetContactsNewDetail.DataBean) it.getSerializableExtra("contactsDetail");
                if (contactDetail != null) {
                    contactsId = contactDetail.getId();
                    contactForm.setContactsId(contactsId);
                    loadFamilyList();
                    loadWorkInfo();
                }
            } else {
                isEditMode = false;
            }
            // Options load at once in the other branches, because any detail arrived in the
            // intent.
            loadOptions();
        }
    }

    /**
     * Gathers tab input into contactForm. The flags inflated, viewReady and initialized tell which
     * tab views exist. In edit mode, tabs never shown are filled from contactDetail, so the form
     * still carries the stored values for them.
     */
    @OnClick(R.id.save_crmsystem)
    public void save() {
        if (basicInfoFragment.inflated) {
            basicInfoFragment.saveContact();
        } else {
            if (isEditMode) {
                copyBasicInfo();
            }
        }

        if (personalInfoFragment.viewReady) {
            personalInfoFragment.saveFormToActivity();
        } else {
            if (isEditMode) {
                copyPersonalInfo();
            }
        }

        if (workInfoFragment.viewReady) {
            workInfoFragment.saveFormToActivity();
        } else {
            if (isEditMode) {
                // The work-tab fallback is inline: it copies work time, the work time description
                // and career plan.
                contactForm.setWorkTimeId(contactDetail.getWorkTime());
                contactForm.setWorkTimeOtherName(contactDetail.getWorkTimeDesc());
                contactForm.setCareerPlanning(contactDetail.getCareerPlan());
            }
        }

        // The family tab has no copy fallback; the family list comes from
        // loadFamilyList.
        if (familyInfoFragment.initialized) {
            familyInfoFragment.saveFamilyInfoToActivity();
        }
        if (contactForm == null) {
            ToastUtil.showToast("数据有误请关闭重新填写该页面");
            return;
        }
        // getCostomerId returns a boxed value that is null when no customer is set; it is unboxed
        // when passed on, so this check must come first.
        if (contactForm.getCostomerId() == null) {
            ToastUtil.showToast("关联客户不能为空");
            return;
        }
        // Saving goes on asynchronously: validateAndSave runs from the callback of this check.
        checkSceneSaleCustomer(contactForm.getCostomerId());
    }

    /**
     * Asks the server whether the customer is a scene-sale customer and passes the answer on as
     * isNotTourist, which relaxes the phone requirement. On failure it shows the message and
     * saving stops.
     */
    private void checkSceneSaleCustomer(long customerId) {
        showLoadingDialog("正在获取数据", true);
        sendRequestWithBaseUrl(Method.GET, "/mobile/scenesale/checkIsSceneSaleCustomer",
                ApiParams.buildSceneSaleCheckParams(customerId), IntegerDataResponse.class, new ApiCallback() {
                    @Override
                    public void onFailure(String message) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(message);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        dismissLoadingDialog();
                        IntegerDataResponse dataResponse = (IntegerDataResponse) response;
                        // Any non-zero data counts as yes: data 1 gives validateAndSave(true),
                        // while data 0, null data or a null response give false.
                        if (dataResponse != null && dataResponse.data != null && dataResponse.data != 0) {
                            validateAndSave(true);
                        } else {
                            validateAndSave(false);
                        }
                    }
                });
    }

    /**
     * Checks the phone list (modifyPhonelist in edit mode, phonelist in create mode) and stores it
     * joined as phoneListStr. It then checks the name pattern, the refused names and the customer,
     * and posts the form. Each failed check shows a toast and returns without a request.
     */
    private void validateAndSave(boolean isNotTourist) {
        if (contactForm == null) return;
        if (isEditMode) {
            // In edit mode, a missing or empty modified list sends phoneListStr as null.
            if (contactForm.getModifyPhonelist() != null && contactForm.getModifyPhonelist().size() > 0) {
                StringBuffer phoneString = new StringBuffer();
                boolean isEmpty = false;
                boolean invalid = false;
                // Empty entries are skipped; the loop stops at the first non-digit entry. Numbers
                // are joined with a trailing comma: ["138","139"] gives "138,139,". When an empty
                // entry is tolerated, the other numbers are still kept.
                for (String phone : contactForm.getModifyPhonelist()) {
                    if (TextUtils.isEmpty(phone)) {
                        isEmpty = true;
                        continue;
                    } else {
                        phoneString.append(phone).append(",");
                        if (!CommonUtils.isDigitsOnly(phone)) {
                            invalid = true;
                            break;
                        }
                    }
                }
                // An empty entry blocks only for customers that are not scene-sale. The non-digit
                // error is checked second, so it shows only when no blocking empty entry came
                // before.
                if (isEmpty && !isNotTourist) {
                    ToastUtil.showToast("联系电话不能为空");
                    return;
                } else if (invalid) {
                    ToastUtil.showToast("联系电话格式不正确");
                    return;
                } else {
                    contactForm.setPhoneListStr(phoneString.toString());
                }
            } else {
                contactForm.setPhoneListStr(null);
            }
        } else {
            // In create mode, a missing or empty list passes only for scene-sale customers, and
            // phoneListStr then keeps whatever value it had.
            if (contactForm.getPhonelist() == null || contactForm.getPhonelist().size() == 0) {
                if (!isNotTourist) {
                    ToastUtil.showToast("联系电话不能为空");
                    return;
                }
            } else {
                StringBuffer phoneString = new StringBuffer();
                boolean isEmpty = false;
                boolean invalid = false;
                // Same join and digit check as the edit branch, applied to phonelist.
                for (String phone : contactForm.getPhonelist()) {
                    if (TextUtils.isEmpty(phone)) {
                        isEmpty = true;
                        continue;
                    } else {
                        phoneString.append(phone).append(",");
                        if (!CommonUtils.isDigitsOnly(phone)) {
                            invalid = true;
                            break;
                        }
                    }
                }
                if (isEmpty && !isNotTourist) {
                    ToastUtil.showToast("联系电话不能为空");
                    return;
                } else if (invalid) {
                    ToastUtil.showToast("联系电话格式不正确");
                    return;
                } else {
                    contactForm.setPhoneListStr(phoneString.toString());
                }
            }
        }

        if (TextUtils.isEmpty(contactForm.getContactName())) {
            ToastUtil.showToast("联系人名称不能为空");
            return;
        } else {

            // The whole name must be 2 to 4 characters in U+4E00–U+9FA5 followed by any number of
            // ASCII letters or digits. Two ideographs followed by "A1" match; a name starting with
            // a Latin letter, or five ideographs, does not.
            Pattern pattern = Pattern.compile("^[\\u4E00-\\u9FA5]{2,4}[a-zA-Z0-9]*");
            Matcher matcher = pattern.matcher(contactForm.getContactName());

            if (!matcher.matches()) {
                if (isEditMode) {
                    ToastUtil.showToast(context, "联系人名称格式不正确，无法修改");
                } else {
                    ToastUtil.showToast(context, "联系人名称格式不正确，无法新建");
                }
                return;
            } else if (Arrays.asList(concats_names).contains(contactForm.getContactName())) {
                if (isEditMode) {
                    ToastUtil.showToast(context, "联系人名称格式不正确，无法修改");
                } else {
                    ToastUtil.showToast(context, "联系人名称格式不正确，无法新建");
                }
                return;
            }
            if (contactForm.getCostomerId() == null) {
                ToastUtil.showToast("关联客户不能为空");
                return;
            }
        }
        // Parameters are built from the whole form, with the mode passed along.
        Map<String, String> params = ApiParams.buildContactParams(contactForm, isEditMode);
        showLoadingDialog("正在提交", false);

        // The endpoint follows the mode. The response is typed as LongIdResponse but its contents
        // are not read here.
        sendRequestWithBaseUrl(Method.POST, isEditMode ? "/mobile/contact/modifyContact" : "/mobile/contact/create", params, LongIdResponse.class, new ApiCallback() {
            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                Logger2.toast(context, message);
            }

            @Override
            public void onSuccess(Object response) {
                dismissLoadingDialog();
                // Edit success posts the new name in a ConcatNameHolder on the default EventBus,
                // then finishes this screen.
                if (isEditMode) {
                    Logger2.toast(context, "修改成功!");
                    ConcatNameHolder concatNameHolder = new ConcatNameHolder();
                    concatNameHolder.setConcatName(contactForm.getContactName());
                    EventBus.getDefault().post(concatNameHolder);
                    AddNewContactActivity.this.finish();
                } else {
                    Logger2.toast(context, "创建成功!");
                    // Create success reuses the launching intent, retargeted at requestClass. With
                    // a "customerDetail" extra the intent is returned as result 20; otherwise
                    // requestClass is started. Without a requestClass nothing is started, and the
                    // screen closes in every case.
                    Intent intent = AddNewContactActivity.this.getIntent();
                    Serializable serializableExtra =
                            intent.getSerializableExtra("requestClass");
                    if (serializableExtra != null && serializableExtra instanceof Class) {
                        intent.setClass(AddNewContactActivity.this, (Class) serializableExtra);
                        if (intent.hasExtra("customerDetail")) {
                            AddNewContactActivity.this.setResult(20, intent);
                        } else {
                            AddNewContactActivity.this.startActivity(intent);
                        }
                    }
                    AddNewContactActivity.this.onBackPressed();
                }

            }
        });
    }

    /**
     * Writes the contact to the device address book, in create mode only. It reads only the basic
     * tab and refuses any empty phone entry regardless of customer type, with no digit check. The
     * same name and customer checks as validateAndSave follow.
     */
    @OnClick(R.id.save_maillist)
    public void saveSystem() {
        if (isEditMode) {
            return;
        }
        if (contactForm == null) return;
        if (basicInfoFragment.inflated) {
            basicInfoFragment.saveContact();
        }
        // A missing or empty list only shows the toast; nothing else runs.
        if (contactForm.getPhonelist() == null || contactForm.getPhonelist().size() == 0) {
            ToastUtil.showToast("联系电话不能为空");
        } else {
            StringBuffer phoneString = new StringBuffer();
            boolean isEmpty = false;
            // Unlike validateAndSave, an empty entry stops the loop and always blocks, so ["138",
            // ""] is refused.
            for (String phone : contactForm.getPhonelist()) {
                if (TextUtils.isEmpty(phone)) {
                    isEmpty = true;
                    break;
                } else {
                    phoneString.append(phone).append(",");
                }
            }
            if (isEmpty) {
                ToastUtil.showToast("联系电话不能为空");
                return;
            } else {
                contactForm.setPhoneListStr(phoneString.toString());
            }

            if (TextUtils.isEmpty(contactForm.getContactName())) {
                ToastUtil.showToast("联系人名称不能为空");
                return;
            } else {

                Pattern pattern = Pattern.compile("^[\\u4E00-\\u9FA5]{2,4}[a-zA-Z0-9]*");
                Matcher matcher = pattern.matcher(contactForm.getContactName());

                if (!matcher.matches()) {
                    if (isEditMode) {
                        ToastUtil.showToast(context, "联系人名称格式不正确，无法修改");
                    } else {
                        ToastUtil.showToast(context, "联系人名称格式不正确，无法新建");
                    }
                    return;
                } else if (Arrays.asList(concats_names).contains(contactForm.getContactName())) {
                    if (isEditMode) {
                        ToastUtil.showToast(context, "联系人名称格式不正确，无法修改");
                    } else {
                        ToastUtil.showToast(context, "联系人名称格式不正确，无法新建");
                    }
                    return;
                }

                if (contactForm.getCostomerId() == null) {
                    ToastUtil.showToast("关联客户不能为空");
                    return;
                }
            }


            // The email is passed as a one-element list, or null when blank.
            List<String> list = null;
            if (!TextUtils.isEmpty(contactForm.getEmail())) {
                list = new ArrayList<>();
                list.add(contactForm.getEmail());
            }
            boolean res;
            // The insert receives the raw phonelist, not the joined string. Only a true result is
            // reported; false shows nothing.
            res = SystemContactsDao.insertSystemContact(
                    context, contactForm.getContactName(), contactForm.getCostomerName(), null,
                    contactForm.getPhonelist(), list);
            if (res) {
                ToastUtil.showToast("保存成功");
            }
        }
    }

    /**
     * Fetches the stored contact. On success it stores contactDetail and chains loadOptions, which
     * shows the loading dialog again and dismisses it when options arrive. On failure or empty
     * data it dismisses the dialog and shows a toast, and the tabs are never built.
     */
    private void loadContactDetail() {

        // Only negative ids are refused here; an id of 0 is still requested.
        if (contactsId < 0) {
            Logger2.toast(context, "获取联系人信息失败!");
            return;
        }
        showLoadingDialog("加载数据", true);
        Map<String, String> params = null;
        // If building the parameters throws, params stays null and the request is still sent.
        try {
            params = ApiParams.buildContactsParams(Long.valueOf(contactsId));
        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
        }
        sendRequestWithBaseUrl(Method.GET, "/mobile/contact/detail", params, GetContactsNewDetail.class,
                new ApiCallback() {
                    @Override
                    public void onFailure(String message) {
                        dismissLoadingDialog();
                        Logger2.toast(context, "获取联系人信息失败!");
                    }

                    @Override
                    public void onSuccess(Object response) {
                        GetContactsNewDetail getContactsNewDetail = (GetContactsNewDetail) response;
                        if (getContactsNewDetail != null && getContactsNewDetail.getData() != null) {
                            contactDetail = getContactsNewDetail.getData();
                            loadOptions();
                        } else {
                            dismissLoadingDialog();
                            Logger2.toast(context, "获取联系人信息失败!");
                        }
                    }
                });
    }

    /**
     * Loads the family list with page arguments 100 and 0, in parallel with the other requests and
     * without a loading dialog. Only a non-empty result is written into contactForm, where save
     * leaves it for the family tab to overwrite.
     */
    private void loadFamilyList() {
        sendRequestWithBaseUrl(Method.GET, "/mobile/contact/familyInfo/list", ApiParams.buildContactPageParams(Long.valueOf(contactsId), 100, 0), FamilyListEnty.class,
                new ApiCallback<FamilyListEnty>() {
                    @Override
                    public void onSuccess(FamilyListEnty familyListEnty) {
                        if (familyListEnty != null && familyListEnty.getData() != null &&
                                familyListEnty.getData().getResultList() != null &&
                                familyListEnty.getData().getResultList().size() > 0) {
                            contactForm.setFamilyInformationListStr(familyListEnty.getData().getResultList());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Logger2.showToast(message);
                    }
                });
    }

    /**
     * Loads the resume list the same way as loadFamilyList. Only a non-empty result replaces
     * contactForm's resume list.
     */
    private void loadWorkInfo() {
        sendRequestWithBaseUrl(Method.GET, "/mobile/contact/resume/list", ApiParams.buildContactPageParams(Long.valueOf(contactsId), 100, 0), WorkListEnty.class,
                new ApiCallback<WorkListEnty>() {
                    @Override
                    public void onSuccess(WorkListEnty workListEnty) {
                        if (workListEnty != null && workListEnty.getData() != null &&
                                workListEnty.getData().getResultList() != null &&
                                workListEnty.getData().getResultList().size() > 0) {
                            contactForm.setResumeListStr(workListEnty.getData().getResultList());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Logger2.showToast(message);
                    }
                });
    }

    /**
     * Loads the form options with a blocking dialog. When the response or its data is null, the
     * dialog closes with no message and the tabs are not built.
     */
    private void loadOptions() {
        showLoadingDialog("加载数据", true);
        sendRequestWithBaseUrl(Method.GET, "/mobile/contact/option/get", ApiParams.buildBasicParams(), ContactAllParameters.class,
                new ApiCallback() {
                    @Override
                    public void onFailure(String message) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(message);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        dismissLoadingDialog();
                        allParameters = (ContactAllParameters) response;
                        if (allParameters != null && allParameters.getData() != null) {
                            // Adds one CallRuleItem per GenderType constant, in declaration order,
                            // before setupViews lets the tabs read optionList.
                            for (CustomerEnums.GenderType gender : CustomerEnums.GenderType.values()
                                    ) {
                                CallRuleItem ruleItem = new CallRuleItem();
                                ruleItem.setName(gender.getName());
                                ruleItem.setId(gender.getId());
                                optionList.add(ruleItem);
                            }
                            setupViews();
                        }
                    }
                });
    }


    /**
     * Edit-mode fallback for the basic tab, used by save when that tab was never inflated. It
     * overwrites customer, name, phones, contact types and the job fields with the stored values.
     */
    private void copyBasicInfo() {
        contactForm.setCostomerId(contactDetail.getCustomerId());
        contactForm.setContactName(contactDetail.getName());
        contactForm.setPhonelist(contactDetail.getPhoneList());
        contactForm.setWechat(contactDetail.getWechatList());
        contactForm.setEmail(contactDetail.getEmailListStr());
        contactForm.setConcatTypeSaleOtherId(contactDetail.getSaleInvalidType());
        contactForm.setConcatTypeSuccessOtherId(contactDetail.getCustomersucessInvalidType());
        contactForm.setConcatTypeSaleid(contactDetail.getSaleType());
        contactForm.setConcatTypeSuccessid(contactDetail.getCustomersucessType());

        //性别 职务 职位 部门 决策力 简介
        contactForm.setSexId(contactDetail.getGender());
        contactForm.setPostId(contactDetail.getPost());
        contactForm.setPostLevelId(contactDetail.getRank());
        contactForm.setDepartmentName(contactDetail.getDepartment());
        contactForm.setPowerId(contactDetail.getDecisionMake());
        contactForm.setMark(contactDetail.getDescription());

    }

    private void copyPersonalInfo() {
        // City is copied only when a province is present, and then getCityId must be non-null too.
        // Both values go through intValue before becoming Long.
        if (contactDetail.getProvinceId() != null) {
            contactForm.setProvinceId(Long.valueOf(contactDetail.getProvinceId().intValue()));
            contactForm.setCityId(Long.valueOf(contactDetail.getCityId().intValue()));
        }
        contactForm.setBirthday(contactDetail.getBirthday());
        contactForm.setMarriageId(contactDetail.getMaritalStatus());
        contactForm.setGraduationAddress(contactDetail.getCollege());
        contactForm.setTabooStr(contactDetail.getTaboo());
        contactForm.setCharacterIds(contactDetail.getNature());
        contactForm.setHobbyIds(contactDetail.getHobby());
    }

    /**
     * Adds one tab per title. setupWithViewPager later rebuilds the tabs from the adapter's page
     * titles.
     */
    private void addTabs() {
        for (String strs : mTabTitles
                ) {
            tablayout.addTab(tablayout.newTab().setText(strs));
        }
    }

    /**
     * Shows the bottom bar, sets labels and title by mode, and creates the four fragments and
     * their pager. The VdsAgent calls sit next to each visibility change.
     */
    private void setupViews() {
        bottome_layout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bottome_layout, View.VISIBLE);
        if (isEditMode) {
            save_maillist.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(save_maillist, View.GONE);
            save_crmsystem.setText("保存到CRM系统");
            tvTitle.setText("编辑联系人");
        } else {
            save_crmsystem.setText("新建到CRM系统");
            tvTitle.setText("新增联系人");
        }

        //tabs
        addTabs();
        //viewpages
        List<Fragment> fragments = new ArrayList<>();
        // Fresh fragment instances are stored in the fields save reads. Their order must match
        // mTabTitles, because titles are looked up by position.
        basicInfoFragment = AddContactBasicInfoFragment.newInstance();
        personalInfoFragment = AddContactPersonalInfoFragment.newInstance();
        workInfoFragment = AddContactWorkInfoFragment.newInstance();
        familyInfoFragment = AddContactFamilyInfoFragment.newInstance();

        fragments.add(basicInfoFragment);
        fragments.add(personalInfoFragment);
        fragments.add(workInfoFragment);
        fragments.add(familyInfoFragment);

        ContactPagerAdapter adapter = new ContactPagerAdapter(getSupportFragmentManager(), fragments, mTabTitles);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
        tablayout.setScrollPosition(0, 0f, true);
        viewpager.setCurrentItem(0);
        // With four pages, a limit of 3 lets the pager keep every page attached rather than
        // destroying the views of pages away from the current one.
        viewpager.setOffscreenPageLimit(3);
    }

    /**
     * Serves a fixed fragment list and takes titles from the array at the same position. A
     * position past the end of titles throws.
     */
    private static final class ContactPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;
        private final String[] titles;

        ContactPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of failing.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


}

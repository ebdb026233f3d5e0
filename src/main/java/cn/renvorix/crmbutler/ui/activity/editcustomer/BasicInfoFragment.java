/*
 * Edits the basic information of an existing customer: building, city, address, renew member,
 * development and marketing channels, industry, main contact and phones, description and scale.
 * The customer detail comes from an activity-scoped EditCustomerViewModel, and setupEditMode
 * copies it into the fields. Chooser activities are started with a requestCode equal to the
 * field's view id, and the result intents arrive through the view model's intents stream into
 * handleChooseResult. Chosen ids are kept as view tags, and the three marketing channel levels are
 * kept in fields. The host reads them later through validateInput and buildRequestParams. EventBus
 * events update the scale and building fields.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.base.AppViewModelFactory;
import cn.renvorix.crmbutler.base.BaseFragment;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.communication.PhoneCallSummary;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.event.PlainRecord;
import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;
import cn.renvorix.crmbutler.entity.newcontact.ContactAllParameters;
import cn.renvorix.crmbutler.entity.organization.QueryCity;
import cn.renvorix.crmbutler.entity.organization.QueryProvince;
import cn.renvorix.crmbutler.entity.organization.QueryStructure;
import cn.renvorix.crmbutler.entity.permission.QueryDepartmentUser;
import cn.renvorix.crmbutler.entity.trace.CallLimitInfo;
import cn.renvorix.crmbutler.entity.trace.GetCustomerDetail;
import cn.renvorix.crmbutler.entity.trace.GetCustomerOption;
import cn.renvorix.crmbutler.entity.trace.GetMarketingChannel;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerFloorProfile;
import cn.renvorix.crmbutler.entity.trace.TraceItemListResponse;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.ChooseCityActivity;
import cn.renvorix.crmbutler.ui.activity.ChooseContactsActivity;
import cn.renvorix.crmbutler.ui.activity.ChooseLocationAmapActivity;
import cn.renvorix.crmbutler.ui.activity.ChooseMarketingActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerFaceFloorListActivity;
import cn.renvorix.crmbutler.ui.activity.ModifyCustomerScaleActivity;
import cn.renvorix.crmbutler.ui.activity.SalesmanChooseActivity;
import cn.renvorix.crmbutler.ui.adapter.SingleChooseAdapter;
import cn.renvorix.crmbutler.ui.view.FixedWidthPopupWindow;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;
import com.android.volley.Request.Method;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasicInfoFragment extends BaseFragment {

    private String TAG = BasicInfoFragment.class.getSimpleName();

    @BindView(R.id.et_add_edit_customer_renewMember)
    EditText etAddEditCustomerRenewMember;
    @BindView(R.id.et_add_edit_customer_floor_et)
    EditText et_add_edit_customer_floor_et;
    @BindView(R.id.et_add_edit_customer_main_people)
    EditText etAddEditCustomerMainPeople;
    @BindView(R.id.ll_add_edit_customer_main_phone)
    LinearLayout llAddEditCustomerMainPhone;
    @BindView(R.id.et_add_edit_customer_main_phone)
    EditText etAddEditCustomerMainPhone;
    @BindView(R.id.et_add_edit_customer_city)
    EditText etAddEditCustomerCity;
    @BindView(R.id.et_add_edit_customer_address)
    EditText etAddEditCustomerAddress;
    @BindView(R.id.et_add_edit_customer_channel)
    EditText etAddEditCustomerChannel;
    @BindView(R.id.et_add_edit_customer_mark_channel)
    EditText et_add_edit_customer_mark_channel;
    @BindView(R.id.et_add_edit_customer_industry)
    EditText etAddEditCustomerIndustry;
    @BindView(R.id.et_add_edit_customer_description)
    EditText etAddEditCustomerDescription;
    @BindView(R.id.floor_title)
    TextView floor_title;
    @BindView(R.id.et_add_edit_customer_scale)
    EditText et_add_edit_customer_scale;


    @BindView(R.id.et_floor_num)
    EditText etFloorNum;                 // 楼层
    @BindView(R.id.et_house_num)
    EditText etHouseNum;                 // 门牌号

    @BindView(R.id.market_layout)
    LinearLayout market_layout;

    @BindView(R.id.et_add_edit_customer_main_people_tx)
    TextView et_add_edit_customer_main_people_tx;
    @BindView(R.id.et_add_edit_customer_main_phone_tx)
    TextView et_add_edit_customer_main_phone_tx;

    @BindView(R.id.ll_building)
    LinearLayout llBuilding;
    @BindView(R.id.ll_floor)
    LinearLayout llFloor;
    @BindView(R.id.ll_house_num)
    LinearLayout llHouseNum;

    private Unbinder unbinder;

    /**
     * Edit-customer option groups from getCustomerOption. Index 1 is taken as the development
     * channel group and index 2 as the industry group.
     */
    private List<FilterOption> options;
    /**
     * Stays null until loadCustomerOptions succeeds. toChooseChannel and toChooseTrade use that
     * null to decide whether to fetch the options before showing the popup.
     */
    private FilterOption channelOption;
    private FilterOption tradeOption;

    /**
     * Filled from the decision-maker list in the contact options response when it is present.
     */
    private List<CallRuleItem> decisionMakers;

    private EditCustomerViewModel viewModel;

    /**
     * Set to true by setupEditMode. In kp mode, choosing channel id 71 shows the marketing layout,
     * and picking any other channel clears the three channel levels.
     */
    private boolean kpMode;
    /**
     * Taken from the shared view model in onCreate. When it is null, setupEditMode finishes the
     * activity.
     */
    private GetCustomerDetail.CustomerDetail customerDetail;

    /** 是否可以修改开发渠道和标识渠道 */
    private boolean canUpdateMarketingChannel;

    /** 一级渠道 */
    private GetMarketingChannel.MarketingChannel firstLevelChannel;
    /** 二级渠道 */
    private GetMarketingChannel.MarketingChannel secondLevelChannel;
    /** 三级渠道 */
    private GetMarketingChannel.MarketingChannel thirdLevelChannel;


    /**
     * Handles chooser results, routed by the requestCode the chooser was started with. Cases that
     * keep their id elsewhere, or that fail validation, return early. Renew member, channel and
     * industry break out of the switch so the shared setTag at the end stores their id.
     */
    private void handleChooseResult(Intent intent) {
        // A missing code gives -999, which matches no case and is only logged by the default
        // branch.
        int requestCode = intent.getIntExtra("requestCode", -999);
        // Only the channel and industry cases read this option.
        FilterOption result = (FilterOption) intent.getSerializableExtra("result");
        Long id;
        EditText target;
        switch (requestCode) {
            case R.id.et_add_edit_customer_mark_channel:
                // All three levels are required. If any is missing, the previously chosen levels
                // and text stay unchanged.
                if (!intent.hasExtra("one_level") || !intent.hasExtra("two_level") || !intent.hasExtra("three_level")) {
                    Logger2.toast(requireContext(), "选择渠道错误,请重新选择!");
                    return;
                }

                // 一级渠道
                this.firstLevelChannel = (GetMarketingChannel.MarketingChannel) intent.getSerializableExtra("one_level");
                // 二级渠道
                this.secondLevelChannel = (GetMarketingChannel.MarketingChannel) intent.getSerializableExtra("two_level");
                // 三级渠道
                this.thirdLevelChannel = (GetMarketingChannel.MarketingChannel) intent.getSerializableExtra("three_level");

                // The text shows names only, for example "A-B-C". buildRequestParams takes the ids
                // from the three level fields, not from a tag.
                this.et_add_edit_customer_mark_channel.setText(String.format("%s-%s-%s", firstLevelChannel.channelName, secondLevelChannel.channelName, thirdLevelChannel.channelName));

                return;
            case R.id.et_add_edit_customer_renewMember:
                QueryDepartmentUser.DepartmentUser user = (QueryDepartmentUser.DepartmentUser) intent.getSerializableExtra("departmentUser");
                QueryStructure.Structure structure = (QueryStructure.Structure) intent.getSerializableExtra("structure");
                String name;
                Long renewId;

                // A department user takes precedence over a structure. If both extras are present,
                // the user's name and id are used. If neither is present, nothing changes.
                if (user != null) {
                    name = user.name;
                    renewId = user.id;
                } else if (structure != null) {
                    name = structure.name;
                    renewId = structure.id;
                } else {
                    return;
                }

                this.etAddEditCustomerRenewMember.setText(name);
                target = this.etAddEditCustomerRenewMember;
                id = renewId;
                break;
            case R.id.et_add_edit_customer_channel:
                this.etAddEditCustomerChannel.setText(result.name);
                target = this.etAddEditCustomerChannel;
                id = result.id;
                break;
            case R.id.et_add_edit_customer_industry:
                this.etAddEditCustomerIndustry.setText(result.name);
                target = this.etAddEditCustomerIndustry;
                id = result.id;
                break;
            case R.id.et_add_edit_customer_city:
                if (!intent.hasExtra("province") || !intent.hasExtra("city")) {
                    Logger2.toast(requireContext(), "选择错误,请重新选择!");
                    return;
                }

                QueryProvince.Province province = (QueryProvince.Province) intent.getSerializableExtra("province");
                QueryCity.City city = (QueryCity.City) intent.getSerializableExtra("city");
                // The text is "province-city", which toChooseAddress splits on "-" to find the
                // city name. The city id goes in the tag for buildRequestParams and toChooseFloor.
                this.etAddEditCustomerCity.setText(province.name + "-" + city.name);
                this.etAddEditCustomerCity.setTag(city.id);
                return;
            case R.id.et_add_edit_customer_address:
                if (!intent.hasExtra("address")) {
                    return;
                }

                // The address is stored as plain text only, with no id tag.
                String address = intent.getStringExtra("address");
                this.etAddEditCustomerAddress.setText(address);
                return;
            case R.id.et_add_edit_customer_main_people:
                if (!intent.hasExtra("contactsProfile")) {
                    return;
                }

                QueryContactsProfile.ContactsProfile contactsProfile = (QueryContactsProfile.ContactsProfile) intent.getSerializableExtra("contactsProfile");
                this.etAddEditCustomerMainPeople.setText(contactsProfile.name);
                // The contact id tag is what buildRequestParams sends as the contact. The phone
                // field is then rebuilt from the chosen profile.
                this.etAddEditCustomerMainPeople.setTag(contactsProfile.id);
                fillContactPhones(contactsProfile);
                return;
            default:
                Logger2.warn(TAG, "信息传递错误!");
                Logger2.warn(TAG, "requestCode:" + requestCode);
                return;
        }
        // Shared end step for renew member, channel and industry: the chosen id becomes the
        // field's tag.
        target.setTag(id);
    }

    // 这个页面所需要填充的客户数据
    private void fillCustomerDetail(GetCustomerDetail.CustomerDetail customerDetail) {

        // The renew member tag is set even when the id is null. buildRequestParams reads it back
        // as the renewer.
        this.etAddEditCustomerRenewMember.setText(customerDetail.renewUserName);
        this.etAddEditCustomerRenewMember.setTag(customerDetail.renewId);

        etAddEditCustomerMainPeople.setText(customerDetail.contactsName);
        // The contact id is tagged only when a contact name exists. Otherwise the tag keeps its
        // previous value, which is null on first fill.
        if (!TextUtils.isEmpty(customerDetail.contactsName)) {
            etAddEditCustomerMainPeople.setTag(customerDetail.contactsId);
        }
        // For status 3 the stored phone is shown as is. Otherwise loadCallRules replaces the field
        // asynchronously. If the stored phone is empty, loadCallRules returns at once and the
        // field is left untouched.
        if (customerDetail.statusId != null && customerDetail.statusId == 3) {
            etAddEditCustomerMainPhone.setText(customerDetail.contactsPhone);
        } else {
            loadCallRules(customerDetail.contactsPhone);
        }
        // Example: province "P" and city "C" give "P-C". An empty province gives "C", and an empty
        // city gives "P-".
        etAddEditCustomerCity.setText(String.format("%s%s",
                TextUtils.isEmpty(customerDetail.provinceName) ? "" : customerDetail.provinceName + "-",
                TextUtils.isEmpty(customerDetail.cityName) ? "" : customerDetail.cityName));
        etAddEditCustomerCity.setTag(customerDetail.cityId);
        etAddEditCustomerAddress.setText(customerDetail.address);
        if (!TextUtils.isEmpty(customerDetail.channelName)) {
            etAddEditCustomerChannel.setText(customerDetail.channelName);
            etAddEditCustomerChannel.setTag(customerDetail.channelId);

            // Only channel 71 shows the marketing layout and rebuilds the three levels. Every
            // other branch hides the layout and nulls the levels, so buildRequestParams sends no
            // level ids.
            if (customerDetail.channelId == 71) {

                market_layout.setVisibility(View.VISIBLE);

                // All three level names must be present. With a partial set, the levels are
                // cleared and the marketing text is not written.
                if (!TextUtils.isEmpty(customerDetail.firstChannelName) && !TextUtils.isEmpty(customerDetail.secondChannelName) && !TextUtils.isEmpty(customerDetail.thirdChannelName)) {
                    this.firstLevelChannel = new GetMarketingChannel.MarketingChannel();
                    this.firstLevelChannel.channelName = customerDetail.firstChannelName;
                    firstLevelChannel.id = customerDetail.firstChannel;

                    this.secondLevelChannel = new GetMarketingChannel.MarketingChannel();
                    this.secondLevelChannel.channelName = customerDetail.secondChannelName;
                    secondLevelChannel.id = customerDetail.secondChannel;

                    this.thirdLevelChannel = new GetMarketingChannel.MarketingChannel();
                    this.thirdLevelChannel.channelName = customerDetail.thirdChannelName;
                    thirdLevelChannel.id = customerDetail.thirdChannel;

                    this.et_add_edit_customer_mark_channel.setText(String.format("%s-%s-%s", customerDetail.firstChannelName, customerDetail.secondChannelName, customerDetail.thirdChannelName));

                } else {
                    this.firstLevelChannel = null;
                    this.secondLevelChannel = null;
                    this.thirdLevelChannel = null;
                }

            } else {
                market_layout.setVisibility(View.GONE);
                this.firstLevelChannel = null;
                this.secondLevelChannel = null;
                this.thirdLevelChannel = null;
            }
        } else {
            market_layout.setVisibility(View.GONE);
            this.firstLevelChannel = null;
            this.secondLevelChannel = null;
            this.thirdLevelChannel = null;

        }
        // Both industry names are needed. The field shows the second-level name and tags the
        // second-level id. Otherwise only the text is cleared, and validateInput then rejects the
        // empty industry.
        if (!TextUtils.isEmpty(customerDetail.industryFirstName) && !TextUtils.isEmpty(customerDetail.industrySecondName)) {
            etAddEditCustomerIndustry.setText(customerDetail.industrySecondName);
            etAddEditCustomerIndustry.setTag(customerDetail.industrySecond);
        } else {
            etAddEditCustomerIndustry.setText("");
        }
        etAddEditCustomerDescription.setText(customerDetail.description);


        // The building id tag is checked by validateInput and sent by buildRequestParams as
        // articleId.
        if (!TextUtils.isEmpty(customerDetail.buildingName)) {
            et_add_edit_customer_floor_et.setText(customerDetail.buildingName);
            et_add_edit_customer_floor_et.setTag(customerDetail.buildingId);
        }

        // When there is no employee count but a scale change is pending (status 1), the field
        // shows the pending text that onEvent(PlainRecord) also writes.
        if (!TextUtils.isEmpty(customerDetail.employeesNumber)) {
            et_add_edit_customer_scale.setText(customerDetail.employeesNumber);
        } else {
            if (customerDetail.customerScaleApplyStatus != null && customerDetail.customerScaleApplyStatus == 1) {
                et_add_edit_customer_scale.setText("审核中");
            }
        }
    }

    /**
     * Builds the phone text from the profile's call rules, using each entry's encrypted phone.
     * Only when there are no rules does it fall back to the phone-state list. Each phone is
     * followed by a comma, so two numbers give "a,b,". If both lists are empty or null, the field
     * is left as it was.
     */
    private void fillContactPhones(QueryContactsProfile.ContactsProfile contactsProfile) {
        if (contactsProfile != null) {
            StringBuffer stringBuffer = new StringBuffer();
            List<CallLimitInfo> callRulesList = contactsProfile.callRulesList;
            if (callRulesList != null && callRulesList.size() > 0) {
                for (CallLimitInfo callLimitInfo : contactsProfile.callRulesList) {
                    if (callLimitInfo != null) {
                        stringBuffer.append(callLimitInfo.getEncryptPhone());
                        stringBuffer.append(",");
                    }
                }
            } else {
                List<PhoneCallSummary> phoneStateList = contactsProfile.phoneStateList;
                if (phoneStateList != null && phoneStateList.size() > 0) {
                    for (PhoneCallSummary phoneCallSummary : contactsProfile.phoneStateList) {
                        if (phoneCallSummary != null) {
                            stringBuffer.append(phoneCallSummary.phone);
                            stringBuffer.append(",");
                        }
                    }
                } else {
                    return;
                }
            }

            etAddEditCustomerMainPhone.setText(stringBuffer.toString());
        }
    }

    /**
     * Shows a single-choice popup next to the anchor field, reusing the common single-choose
     * layout with its back button and info text hidden. The activity window is dimmed to 0.5 while
     * the popup is shown. The dismiss listener restores it to 1.0.
     */
    private void showOptionPopup(String title, final List<FilterOption> options,
                                 final EditText anchor) {
        //创建一个PopupWindow
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.common_single_choose_activity, null);
        final FixedWidthPopupWindow popupWindow = new FixedWidthPopupWindow(requireActivity(), contentView);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1.0f));
        View back = contentView.findViewById(R.id.ibt_back);
        back.setVisibility(View.GONE);
        TextView headv = (TextView) contentView.findViewById(R.id.tv_title);
        headv.setText(title);

        View tis = contentView.findViewById(R.id.tv_common_single_choose_info);
        tis.setVisibility(View.GONE);
        // 设置listview
        ListView listView = (ListView) contentView
                .findViewById(R.id.lv_commony_single_choose_list);
        BaseListAdapter<FilterOption> markingChannelAdapter = new SingleChooseAdapter(
                requireContext());
        listView.setAdapter(markingChannelAdapter);
        markingChannelAdapter.setData(options);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Text and tag come from the chosen option. The placeholder has id -1, which
                // buildRequestParams turns into a null channel or trade, and its text is rejected
                // by validateInput.
                anchor.setText(options.get(position).name);
                anchor.setTag(options.get(position).id);

                // In kp mode, channel 71 reveals the marketing layout. Any other channel hides it
                // and drops the chosen levels and their text, so stale levels are never submitted
                // with a different channel.
                if (kpMode && anchor == etAddEditCustomerChannel && options.get(position).id == 71) {
                    market_layout.setVisibility(View.VISIBLE);
                } else if (kpMode && anchor == etAddEditCustomerChannel && options.get(position).id != 71) {
                    market_layout.setVisibility(View.GONE);
                    et_add_edit_customer_mark_channel.setText("");
                    firstLevelChannel = null;
                    secondLevelChannel = null;
                    thirdLevelChannel = null;
                }

                popupWindow.dismiss();
            }
        });
        // 计算透明框的位置并显示
        int[] position = CommonUtils.calculatePopupPosition(anchor, contentView);
        // Shifts the computed x position 20 pixels to the left before showing the popup.
        position[0] -= 20;
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, position[0], position[1]);
        setWindowAlpha(0.5f);
    }

    /**
     * Fetches the option groups and normalises them. Type 0 only loads and prepares them. Type 1
     * then opens the industry popup, and type 2 opens the channel popup. The loading dialog is
     * shown and dismissed only when showLoading is true.
     */
    private void loadCustomerOptions(boolean showLoading, int type) {
        if (showLoading) {
            ((BaseActivity) requireActivity()).showLoadingDialog("正在加载数据请稍候", true);
        }

        Map<String, String> params = ApiParams.buildBasicParamsB();
        ((BaseActivity) requireActivity()).sendRequestWithBaseUrl(
                Method.GET, "/mobile/trace/getCustomerOption",
                params, GetCustomerOption.class,
                new ApiCallback<GetCustomerOption>() {

                    @Override
                    public void onSuccess(GetCustomerOption result) {

                        if (showLoading) {
                            ((BaseActivity) requireActivity()).dismissLoadingDialog();
                        }

                        // Decides below whether the channel fields stay editable in kp mode.
                        canUpdateMarketingChannel = result.data.updateMarketingChannel;

                        options = result.data.getEditCustomerList();

                        // Depends on the server's order of groups: position 1 is the channel group
                        // and position 2 is the industry group.
                        channelOption = options.get(1);
                        tradeOption = options.get(2);
                        // 行业一加上“请选择”
                        FilterOption firstOne = new FilterOption();
                        firstOne.id = -1L;
                        firstOne.name = "请选择";
                        List<FilterOption> newChildren = new ArrayList<>();
                        newChildren.add(firstOne);
                        // Example: industry children [X, Y] become [placeholder, X, Y].
                        newChildren.addAll(tradeOption.childOptions);
                        tradeOption.childOptions.clear();
                        tradeOption.childOptions.addAll(newChildren);

                        // 开发渠道第一个移到最后,首位换成“请选择”
                        channelOption.childOptions.add(channelOption.childOptions.get(0));
                        channelOption.childOptions.set(0, firstOne);

                        // 开发渠道去除线索初始化
                        Iterator<FilterOption> iterator = channelOption.childOptions.iterator();
                        while (iterator.hasNext()) {
                            if ("线索初始化".equals(iterator.next().name)) {
                                iterator.remove();
                            }
                        }
                        // Outside kp mode both fields are reset to the first child. In kp mode the
                        // values filled from the customer detail are kept. Without the update
                        // right, the channel and marketing fields are greyed out and disabled.
                        if (!kpMode) {
                            setDefaultOptionValues();
                        } else {
                            if (!canUpdateMarketingChannel) {
                                //这种情况,则不能使用修改的框
                                etAddEditCustomerChannel.setTextColor(getResources().getColor(R.color.gray));
                                et_add_edit_customer_mark_channel.setTextColor(getResources().getColor(R.color.gray));

                                etAddEditCustomerChannel.setClickable(false);
                                et_add_edit_customer_mark_channel.setClickable(false);

                                et_add_edit_customer_mark_channel.setEnabled(false);
                                etAddEditCustomerChannel.setEnabled(false);
                            }


                        }
                        // Lets a click that arrived before the options were loaded continue into
                        // the matching popup once the data exists.
                        if (type == 1) {
                            showOptionPopup(tradeOption.name, tradeOption.childOptions,
                                    etAddEditCustomerIndustry);
                        } else if (type == 2) {
                            showOptionPopup(channelOption.name, channelOption.childOptions,
                                    etAddEditCustomerChannel);
                        } else {
                            return;
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // On failure channelOption and tradeOption stay null, so the next click on
                        // either field requests the options again.
                        if (showLoading) {
                            ((BaseActivity) requireActivity()).dismissLoadingDialog();
                        }

                        Logger2.toast(requireContext(), "获取选项信息失败-" + error);
                    }
                });
    }

    /** 设置开发渠道和所在行业的默认值 */
    private void setDefaultOptionValues() {
        // After the reordering in loadCustomerOptions, index 0 of both lists is the placeholder.
        // Both fields therefore show it, tagged -1.
        etAddEditCustomerChannel.setText(channelOption.childOptions.get(0).name);
        etAddEditCustomerChannel.setTag(channelOption.childOptions.get(0).id);
        etAddEditCustomerIndustry.setText(tradeOption.childOptions.get(0).name);
        etAddEditCustomerIndustry.setTag(tradeOption.childOptions.get(0).id);
    }

    private void loadContactOptions() {
        // Fetches contact options only to keep the decision-maker list. A failure just shows the
        // error message.
        Map<String, String> param = ApiParams.buildBasicParams();
        ((BaseActivity) requireActivity())
                .sendRequestWithBaseUrl(Method.GET, "/mobile/contact/option/get", param, ContactAllParameters.class,
                        new ApiCallback() {
                            @Override
                            public void onFailure(String errMsg) {
                                ToastUtil.showToast(errMsg);
                            }

                            @Override
                            public void onSuccess(Object result) {
                                ContactAllParameters contactallparamer = (ContactAllParameters) result;
                                if (contactallparamer != null && contactallparamer.getData() != null) {
                                    decisionMakers = contactallparamer.getData().getDecisionMakeList();
                                }
                            }
                        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to the activity, so this fragment and the hosting activity
        // share the same customer detail and result intents.
        viewModel = new ViewModelProvider(requireActivity(), AppViewModelFactory.getInstance()).get(EditCustomerViewModel.class);
        customerDetail = viewModel.getCustomerDetail();
        // Registration in onCreate is paired with unregistering in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_info, container, false);
        // The unbinder is released in onDestroyView, after which the bound view fields are
        // cleared.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both option requests are asynchronous. setupEditMode fills the fields straight from
        // customerDetail without waiting. Result observation is attached last, once the views are
        // bound.
        loadContactOptions();
        // 加载选项信息
        loadCustomerOptions(false, 0);
        setupEditMode();
        observeChooseResults();
    }

    private void setupEditMode() {
        boolean hasSpecialRight = hasSpecialRight();

        // Forces kp mode for this page, which changes the contact labels and hint and shows the
        // marketing layout.
        kpMode = true;
        et_add_edit_customer_main_people_tx.setText("kp:");
        et_add_edit_customer_main_phone_tx.setText("kp电话:");
        etAddEditCustomerMainPeople.setHint(getResources().getString(R.string.add_edit_contact_mustInput3));
        market_layout.setVisibility(View.VISIBLE);

        // The building, floor and house number rows appear only with right 90205247, the same
        // check that makes validateInput require them.
        llBuilding.setVisibility(hasSpecialRight ? View.VISIBLE : View.GONE);
        llFloor.setVisibility(hasSpecialRight ? View.VISIBLE : View.GONE);
        llHouseNum.setVisibility(hasSpecialRight ? View.VISIBLE : View.GONE);
        etAddEditCustomerAddress.setHint(hasSpecialRight ? R.string.add_edit_contact_mustInput1 : R.string.add_edit_contact_mustInput2);

        // Without customer data the activity is finished. The rest of this method still runs on
        // the bound views.
        if (customerDetail == null) {
            Logger2.toast(requireContext(), "数据错误,不能编辑!");
            requireActivity().finish();
        } else {
            // The main contact can only be picked through toChooseContacts. The phone field has no
            // key listener, so it is read-only, and its text is capped at 100 characters.
            etAddEditCustomerMainPeople.setFocusable(false);
            etAddEditCustomerMainPeople.setFocusableInTouchMode(false);
            etAddEditCustomerMainPeople.setClickable(true);
            llAddEditCustomerMainPhone.setVisibility(View.VISIBLE);
            etAddEditCustomerMainPhone.setClickable(false);
            etAddEditCustomerMainPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            etAddEditCustomerMainPhone.setKeyListener(null);

            fillCustomerDetail(customerDetail);
        }


        // Without right 30311, the renew member field loses its drawables and its click listener,
        // so it cannot be changed.
        String rightIdList = PrefsCache.getString(requireContext(), "user_userRightIdList", "");
        if (!rightIdList.contains("30311")) {
            this.etAddEditCustomerRenewMember.setCompoundDrawables(null, null, null, null);

            this.etAddEditCustomerRenewMember.setOnClickListener(null);
        }


        if (!kpMode) {
            // 不是kp给一个必填
            if (rightIdList.contains("90205247")) {
                floor_title.setTextColor(requireContext().getResources().getColor(R.color.red));
                et_add_edit_customer_floor_et.setHint(getResources().getString(R.string.add_edit_contact_mustInput1));
            }
        }

        if (kpMode) {
            // Scene-sale users see the building title in red with the required hint.
            if (customerDetail != null && customerDetail.userIsSceneSale > 0) {
                floor_title.setTextColor(requireContext().getResources().getColor(R.color.red));
                et_add_edit_customer_floor_et.setHint(getResources().getString(R.string.add_edit_contact_mustInput1));
            }
        }

        if (customerDetail != null) {
            etFloorNum.setText(customerDetail.floor);
            etHouseNum.setText(customerDetail.doorplate);
        }
    }

    /** 用户权限列表中是否包含 90205247 */
    private boolean hasSpecialRight() {
        Context context = requireContext();
        // Plain substring search of the cached right id list. An empty or missing list gives
        // false.
        String rightIdList = PrefsCache.getString(context, "user_userRightIdList", "");
        if (rightIdList.contains("90205247")) {
            return true;
        }

        return false;
    }

    private void observeChooseResults() {
        // Bound to the view lifecycle, so results stop being delivered after the view is destroyed
        // and resume with the new view.
        viewModel.getIntents().observe(getViewLifecycleOwner(), intent -> handleChooseResult(intent));
    }

    @OnClick(R.id.et_add_edit_customer_mark_channel)
    public void toChooseMarkChannel() {
        // Each chooser receives the requesting activity class and a requestCode equal to this
        // field's view id. handleChooseResult switches on that code.
        Intent intent = new Intent(requireContext(), ChooseMarketingActivity.class);
        intent.putExtra("requestClass", requireActivity().getClass());
        intent.putExtra("requestCode", R.id.et_add_edit_customer_mark_channel);
        startActivity(intent);
    }


    @OnClick(R.id.et_add_edit_customer_renewMember)
    public void toChooseRenewMember() {
        Intent intent = new Intent(requireContext(), SalesmanChooseActivity.class);
        intent.putExtra("requestClass", requireActivity().getClass());
        intent.putExtra("requestCode", R.id.et_add_edit_customer_renewMember);
        // The renew member chooser is started with isUnlimited set to true.
        intent.putExtra("isUnlimited", true);
        startActivity(intent);
    }

    @OnClick(R.id.et_add_edit_customer_city)
    public void toChooseCity() {
        Intent intent = new Intent(requireContext(), ChooseCityActivity.class);
        intent.putExtra("requestClass", requireActivity().getClass());
        intent.putExtra("requestCode", R.id.et_add_edit_customer_city);
        startActivity(intent);
    }

    @OnClick(R.id.ibt_add_edit_customer_choose_address)
    public void toChooseAddress() {
        String city = etAddEditCustomerCity.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            Logger2.toast(requireContext(), "请先选择城市！");
            return;
        }

        // Example: "P-C" sends "C" as the city. A value without "-", such as "C", is sent whole.
        String[] citys = city.split("-");
        if (citys.length >= 2) {
            city = citys[1];
        }
        Intent intent = new Intent(requireContext(), ChooseLocationAmapActivity.class);

        String address = etAddEditCustomerAddress.getText().toString().trim();

        // A non-empty current address is passed so the map chooser can start from it.
        if (!TextUtils.isEmpty(address)) {
            intent.putExtra("address", address);
        }

        intent.putExtra("city", city);
        intent.putExtra("requestClass", requireActivity().getClass());
        intent.putExtra("requestCode", R.id.et_add_edit_customer_address);
        startActivity(intent);
    }

    @OnClick(R.id.et_add_edit_customer_channel)
    public void toChooseChannel() {
        try {
            ((BaseActivity) requireActivity()).hideKeyboard();
        } catch (Exception e) {
        }
        // Options not loaded yet: load them with a spinner, and type 2 opens the channel popup
        // when they arrive.
        if (channelOption == null) {
            loadCustomerOptions(true, 2);
        } else {
            showOptionPopup(channelOption.name, channelOption.childOptions, etAddEditCustomerChannel);
        }
    }

    @OnClick(R.id.et_add_edit_customer_industry)
    public void toChooseTrade() {
        try {
            ((BaseActivity) requireActivity()).hideKeyboard();
        } catch (Exception e) {
        }
        // Same lazy load as the channel, with type 1 opening the industry popup.
        if (tradeOption == null) {
            loadCustomerOptions(true, 1);
        } else {
            showOptionPopup(tradeOption.name, tradeOption.childOptions, etAddEditCustomerIndustry);
        }
    }

    @OnClick(R.id.et_add_edit_customer_main_people)
    public void toChooseContacts() {
        Intent intent = new Intent(requireContext(), ChooseContactsActivity.class);
        intent.putExtra("requestClass", requireActivity().getClass());
        // -999 is sent when there is no customer detail or the detail has no id.
        long customerId = this.customerDetail != null && this.customerDetail.id != null ? this.customerDetail.id : -999L;
        intent.putExtra("customerId", customerId);
        intent.putExtra("requestCode", R.id.et_add_edit_customer_main_people);
        startActivity(intent);
    }

    /**
     * Changes the alpha of the whole activity window. showOptionPopup uses it to dim the screen
     * while its popup is open.
     */
    public void setWindowAlpha(float alpha) {
        Activity context = requireActivity();
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        context.getWindow().setAttributes(layoutParams);
    }

    /**
     * Replaces the phone field with the encrypted phones from the call rules for the customer's
     * contact. Nothing is sent when the customer detail is null or the backup phone is empty.
     */
    public void loadCallRules(final String backupPhoneNo) {
        if (customerDetail == null) {
            return;
        }
        if (TextUtils.isEmpty(backupPhoneNo)) {
            return;
        }
        Map<String, String> params = ApiParams.buildContactNumberParams(customerDetail.contactsId, backupPhoneNo);
        ((BaseActivity) requireActivity()).sendRequestWithBaseUrl(Method.POST, "/mobile/callRules/queryCallRulesList", params,
                TraceItemListResponse.class, new ApiCallback<TraceItemListResponse>() {
                    @Override
                    public void onSuccess(TraceItemListResponse result) {
                        // The response may arrive after the activity started finishing or the view
                        // was released, in which case the field is left alone.
                        if (getActivity() == null || getActivity().isFinishing() || etAddEditCustomerMainPhone == null) {
                            return;
                        }
                        // If the rules list is empty or null, the backup phone is shown instead.
                        // Otherwise each rule's encrypted phone is followed by a comma, for
                        // example "a,b,".
                        String phones = backupPhoneNo;
                        if (result != null && result.data != null && result.data.size() > 0) {
                            List<CallLimitInfo> callRuleItemList = result.data;
                            StringBuffer stringBuffer = new StringBuffer();
                            for (CallLimitInfo callLimitInfo : callRuleItemList) {
                                if (callLimitInfo != null) {
                                    stringBuffer.append(callLimitInfo.getEncryptPhone());
                                    stringBuffer.append(",");
                                }
                            }
                            phones = stringBuffer.toString();
                        }

                        etAddEditCustomerMainPhone.setText(phones);

                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // Failures only show a toast while the activity is still alive.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        Logger2.showToast(errMsg);
                    }
                });
    }

    /**
     * Collects the submit parameters. Ids come from the view tags and from the three channel level
     * fields, and free text comes from the edits. The tags are cast to Long, so each must hold a
     * Long or be null.
     */
    public Map<String, String> buildRequestParams() throws ApiParams.ParamMissingException {

        Long customerId = this.customerDetail == null ? null : this.customerDetail.id;

        Long cityId = (Long) this.etAddEditCustomerCity.getTag();
        Long articleId = (Long) this.et_add_edit_customer_floor_et.getTag();
        Long currentUserId = PrefsCache.getLongDefault(requireContext(), "user_id");
        Long renewerId = (Long) this.etAddEditCustomerRenewMember.getTag();
        // The placeholder tag -1 becomes null. Example: tag 12L gives (short) 12, and tag -1L
        // gives null. The industry line below uses the same rule.
        Short channelId = (this.etAddEditCustomerChannel.getTag() != null && ((Number) this.etAddEditCustomerChannel.getTag()).shortValue() != -1) ? ((Number) this.etAddEditCustomerChannel.getTag()).shortValue() : null;
        Short tradeId = (this.etAddEditCustomerIndustry.getTag() != null && ((Number) this.etAddEditCustomerIndustry.getTag()).shortValue() != -1) ? ((Number) this.etAddEditCustomerIndustry.getTag()).shortValue() : null;
        Long contactId = this.etAddEditCustomerMainPeople.getTag() != null ? (Long) this.etAddEditCustomerMainPeople.getTag() : null;
        String customerFloor = this.etFloorNum.getText().toString();
        String customerDoorplate = this.etHouseNum.getText().toString();
        String customerRemark = this.etAddEditCustomerDescription.getText().toString();
        String customerAddress = this.etAddEditCustomerAddress.getText().toString().trim();
        Integer firstLevelChannel = null;
        Integer secondLevelChannel = null;
        Integer thirdLevelChannel = null;

        if (this.firstLevelChannel != null) {
            firstLevelChannel = this.firstLevelChannel.id;
        }

        if (this.secondLevelChannel != null) {
            secondLevelChannel = this.secondLevelChannel.id;
        }

        if (this.thirdLevelChannel != null) {
            thirdLevelChannel = this.thirdLevelChannel.id;
        }
        // Fields this page does not edit are passed as null.
        return ApiParams.buildCustomerContractParams(customerId, cityId, currentUserId, renewerId, null, channelId, tradeId,
                null, contactId, null, null, null, null, null, null, null, firstLevelChannel, secondLevelChannel, thirdLevelChannel, articleId, customerFloor, customerDoorplate, customerRemark, customerAddress);
    }

    /**
     * Checks run in this order: city, then (with right 90205247) building, floor, house number and
     * address, then industry, channel and contact. The first failing check shows its message and
     * returns false.
     */
    public boolean validateInput() {

        boolean hasSpecialRight = hasSpecialRight();
        String toastText = "";

        String cityId = this.etAddEditCustomerCity.getText().toString().trim();
        if (TextUtils.isEmpty(cityId)) {
            toastText = "省市地区不能为空!";
        } else if (hasSpecialRight) {
            Long buildingId = (Long) this.et_add_edit_customer_floor_et.getTag();
            String floor = this.etFloorNum.getText().toString().trim();
            String houseNum = this.etHouseNum.getText().toString().trim();
            String address = this.etAddEditCustomerAddress.getText().toString().trim();
            if (buildingId == null) {
                toastText = "所属楼宇不能为空!";
            } else if (TextUtils.isEmpty(floor)) {
                toastText = "所在楼层不能为空!";
            } else if (TextUtils.isEmpty(houseNum)) {
                toastText = "门牌号不能为空!";
            } else if (TextUtils.isEmpty(address)) {
                toastText = "联系地址不能为空!";
            }
        }

        if (!TextUtils.isEmpty(toastText)) {
            ToastUtil.showToast(requireContext(), toastText);
            return false;
        }

        // The industry and channel checks compare the shown text, so a field still showing the
        // placeholder counts as empty.
        String industryId = this.etAddEditCustomerIndustry.getText().toString().trim();
        if (TextUtils.isEmpty(industryId) || "请选择".equals(industryId)) {
            toastText = "所在行业不能为空!";
        } else {
            String channelId = this.etAddEditCustomerChannel.getText().toString().trim();
            if (!TextUtils.isEmpty(channelId) && !"请选择".equals(channelId)) {
                String contacts = this.etAddEditCustomerMainPeople.getText().toString().trim();
                String contactPhones = this.etAddEditCustomerMainPhone.getText().toString().trim();
                // Contact and phone must be given together or left out together. A name without
                // phones and phones without a name each fail. Both empty or both filled return
                // true.
                if (!TextUtils.isEmpty(contacts) || TextUtils.isEmpty(contactPhones)) {
                    if (!TextUtils.isEmpty(contacts) && TextUtils.isEmpty(contactPhones)) {
                        toastText = "联系人电话不能为空!";
                    } else {
                        return true;
                    }
                } else {
                    toastText = "联系人不能为空!";
                }
            } else {
                toastText = "开发渠道不能为空!";
            }
        }

        if (!TextUtils.isEmpty(toastText)) {
            ToastUtil.showToast(requireContext(), toastText);
            return false;
        }
        return true;
    }

    /**
     * Marks the scale change as pending. Once customerDetail has status 1, toModifyCustomerScale
     * refuses to open the editor. With no detail, the field is disabled instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlainRecord record) {
        if (record != null) {
            if (customerDetail != null) {
                customerDetail.customerScaleApplyStatus = 1;
            } else {
                et_add_edit_customer_scale.setEnabled(false);
            }
            et_add_edit_customer_scale.setText("审核中");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryCustomerFloorProfile.DataBean dataBean) {
        if (dataBean != null) {
            et_add_edit_customer_floor_et.setText(dataBean.getTitle());
            et_add_edit_customer_floor_et.setTag(Long.valueOf(dataBean.getId()));
        }
    }

    @OnClick(R.id.et_add_edit_customer_floor_et)
    public void toChooseFloor() {

        String contentString = et_add_edit_customer_floor_et.getText().toString().trim();
        // For a scene-sale customer the building can only be set while the field is empty. An
        // existing building cannot be changed.
        if (kpMode) {
            if (customerDetail != null && customerDetail.customerIsSceneSale > 0) {
                if (!TextUtils.isEmpty(contentString)) {
                    ToastUtil.showToast("该客户为面销客户，不能编辑楼宇信息");
                    return;
                }

            }
        }

        // The building list needs the city id tag, which is set either from the customer detail or
        // by the city chooser.
        Long cityId = (Long) this.etAddEditCustomerCity.getTag();
        if (cityId == null) {
            ToastUtil.showToast("请选择城市");
            return;
        }

        CustomerFaceFloorListActivity.start(requireContext(), cityId);
    }

    @OnClick(R.id.et_add_edit_customer_scale)
    public void toModifyCustomerScale() {
        // A pending scale change (status 1) blocks opening the scale editor.
        if (customerDetail != null) {
            if (customerDetail.customerScaleApplyStatus != null && customerDetail.customerScaleApplyStatus == 1) {
                ToastUtil.showToast("客户规模正在审核中无法修改");
                return;
            }
        }
        ModifyCustomerScaleActivity.startWithCustomerId(requireContext(), customerDetail.id.longValue());
    }
}

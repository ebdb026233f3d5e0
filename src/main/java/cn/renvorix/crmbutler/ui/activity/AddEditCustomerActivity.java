/*
 * Drives the new-customer form: it loads option lists from the server, lets the user fill fields
 * directly or through popups and chooser screens, checks the input and posts it to the
 * customer-creation endpoint. Each picked value is kept as display text plus an id in the view's
 * tag, and toSubmit reads those tags back. Chooser screens are started with a requestCode equal to
 * the target view's id, and their results are dispatched in onNewIntent; building and
 * company-scale picks arrive as EventBus events. Typing a company name queries matching companies,
 * and a picked result fills several fields at once. When the stored permission string contains
 * 90205247, the device location is fetched once and the nearest building is preselected.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.ScreenConfig;
import cn.renvorix.crmbutler.entity.organization.QueryCity;
import cn.renvorix.crmbutler.entity.organization.QueryProvince;
import cn.renvorix.crmbutler.entity.organization.QueryStructure;
import cn.renvorix.crmbutler.entity.permission.QueryDepartmentUser;
import cn.renvorix.crmbutler.entity.sign.DistanceComparator;
import cn.renvorix.crmbutler.entity.trace.EnterpriseSuccessEnty;
import cn.renvorix.crmbutler.entity.trace.GetCustomerOption;
import cn.renvorix.crmbutler.entity.trace.GetMarketingChannel;
import cn.renvorix.crmbutler.entity.trace.ImageMarkInfo;
import cn.renvorix.crmbutler.entity.trace.LongValueResponse;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerFloorProfile;
import cn.renvorix.crmbutler.ui.adapter.EnterpriseNewsAdapter;
import cn.renvorix.crmbutler.ui.adapter.SingleChooseAdapter;
import cn.renvorix.crmbutler.ui.view.FixedWidthPopupWindow;
import cn.renvorix.crmbutler.ui.view.SuccessDialogFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.Request.Method;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 新增客户
 */
public class AddEditCustomerActivity extends BaseActivity implements AMapLocationListener {

    //客户名称
    @BindView(R.id.et_add_edit_customer_name)
    EditText etAddEditCustomerName;
    //省市地区
    @BindView(R.id.et_add_edit_customer_city)
    EditText etAddEditCustomerCity;
    //客户狀態
    @BindView(R.id.et_add_edit_customer_status)
    EditText etAddEditCustomerStatus;
    //开发渠道
    @BindView(R.id.et_add_edit_customer_channel)
    EditText etAddEditCustomerChannel;
    //所在行业
    @BindView(R.id.et_add_edit_customer_industry)
    EditText etAddEditCustomerIndustry;
    //主要联系人
    @BindView(R.id.et_add_edit_customer_main_people)
    EditText etAddEditCustomerMainPeople;
    @BindView(R.id.et_add_edit_customer_main_people_tx)
    TextView et_add_edit_customer_main_people_tx;
    @BindView(R.id.ll_add_edit_customer_main_people)
    LinearLayout llAddEditCustomerMainPeople;
    //联系人电话
    @BindView(R.id.et_add_edit_customer_main_phone)
    EditText etAddEditCustomerMainPhone;
    @BindView(R.id.et_add_edit_customer_main_phone_tx)
    TextView et_add_edit_customer_main_phone_tx;
    @BindView(R.id.ll_add_edit_customer_main_phone)
    LinearLayout llAddEditCustomerMainPhone;
    //联系地址
    @BindView(R.id.et_add_edit_customer_address)
    EditText etAddEditCustomerAddress;
    @BindView(R.id.ibt_add_edit_customer_choose_address)
    ImageButton ibtAddEditCustomerChooseAddress;
    //公司网址
    @BindView(R.id.et_add_edit_customer_website)
    EditText etAddEditCustomerWebsite;
    //备注信息
    @BindView(R.id.et_add_edit_customer_description)
    EditText etAddEditCustomerDescription;
    //商城售卡电话
    @BindView(R.id.et_add_edit_customer_mallPhone)
    EditText etAddEditCustomerMallPhone;
    //客户名称清空按钮
    @BindView(R.id.remove_name_icon)
    ImageView remove_name_icon;
    //跟进人
    @BindView(R.id.et_add_edit_customer_member)
    EditText etAddEditCustomerMember;
    @BindView(R.id.ll_add_edit_customer_member_group)
    LinearLayout llAddEditCustomerMemberGroup;
    //跟进人2
    @BindView(R.id.et_add_edit_customer_renewMember)
    EditText etAddEditCustomerRenewMember;
    @BindView(R.id.ll_add_edit_customer_renewMember_group)
    LinearLayout llAddEditCustomerRenewMemberGroup;
    //财务核算
    @BindView(R.id.et_add_edit_customer_financeType)
    EditText etAddEditCustomerFinanceType;
    @BindView(R.id.ll_add_edit_customer_financeType)
    LinearLayout llAddEditCustomerFinanceType;
    //公司规模
    @BindView(R.id.ll_add_edit_customer_customerScale)
    LinearLayout llAddEditCustomerCustomerScale;
    @BindView(R.id.et_add_edit_customer_customerScale)
    EditText etAddEditCustomerCustomerScale;
    @BindView(R.id.customerScale_title)
    TextView customerScale_title;
    //提交按钮
    @BindView(R.id.tvb_submit)
    TextView tvb_submit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Lists the company suggestions loaded by searchEnterprise; tapping a row fills the form
     * through fillEnterprise.
     */
    @BindView(R.id.customer_listview)
    ListView customer_listview;

    @BindView(R.id.market_layout)
    LinearLayout market_layout;
    @BindView(R.id.network_layout)
    LinearLayout network_layout;
    @BindView(R.id.more_content_tx)
    TextView more_content_tx;
    @BindView(R.id.openchannel_layout)
    LinearLayout openchannel_layout;
    @BindView(R.id.remark_layout)
    LinearLayout remark_layout;
    /**
     * Shows the three marketing-channel levels joined with dashes; in edit mode it is cleared
     * together with the three level fields when the channel changes away from id 71.
     */
    @BindView(R.id.et_add_edit_customer_mark_channel)
    EditText et_add_edit_customer_mark_channel;
    //楼宇信息
    @BindView(R.id.et_add_edit_customer_floor_et)
    EditText et_add_edit_customer_floor_et;
    @BindView(R.id.et_add_edit_customer_floor_num_et)
    EditText et_add_edit_customer_floor_num_et;
    @BindView(R.id.et_add_edit_customer_floor_housenumber_et)
    EditText et_add_edit_customer_floor_housenumber_et;
    @BindView(R.id.floor_layout)
    LinearLayout floor_layout;
    @BindView(R.id.floor_num_layout)
    LinearLayout floor_num_layout;
    @BindView(R.id.floor_housenumber_layout)
    LinearLayout floor_housenumber_layout;
    @BindView(R.id.floor_title)
    TextView floor_title;
    @BindView(R.id.floor_num_title)
    TextView floor_num_title;
    @BindView(R.id.floor_housenumber_title)
    TextView floor_housenumber_title;
    @BindView(R.id.address_title)
    TextView address_title;

    /**
     * Title and tip shown by showSuccessDialog after a customer has been created.
     */
    @BindString(R.string.create_success_title)
    String create_success_title;
    @BindString(R.string.create_success_tip)
    String create_success_tip;

    /**
     * Log tag for the warnings onNewIntent writes when a requestCode matches no case.
     */
    private String activityName = AddEditCustomerActivity.class.getSimpleName();

    /**
     * Backs customer_listview; it is created in onCreate only when no companyName extra is passed,
     * so it stays null while the name is locked.
     */
    private EnterpriseNewsAdapter enterpriseAdapter;

    //编辑模式
    private boolean isEditMode;
    //最近选中的公司名称
    private String lastEnterpriseName;
    //跟进人
    private List<EditText> memberInputs = new ArrayList<>();
    /**
     * The salesman field that the next et_add_edit_customer_member result fills. The main follower
     * field and every added row share that one requestCode, so this reference is what tells
     * onNewIntent which field receives the pick.
     */
    private EditText currentMemberInput = null;

    //客户信息选项
    private FilterOption statusOption;
    /**
     * Option groups are filled by loadOptions from fixed positions in editOptionList; while they
     * are null the choose handlers either retry the load or show a toast.
     */
    private FilterOption channelOption;
    private FilterOption industryOption;
    private FilterOption financeTypeOption;

    /**
     * Top-level groups from getCustomerOption, read by index 0 to 3 as status, channel, industry
     * and finance type.
     */
    private List<FilterOption> editOptionList;
    /**
     * Server flag; when it is false in edit mode, loadOptions greys out and disables both channel
     * fields.
     */
    private boolean canUpdateChannel;
    /**
     * The three marketing-channel levels picked in ChooseMarketingActivity; onNewIntent sets all
     * three together and showOptionPopup clears all three together.
     */
    private GetMarketingChannel.MarketingChannel oneLevelChannel;
    private GetMarketingChannel.MarketingChannel twoLevelChannel;
    private GetMarketingChannel.MarketingChannel threeLevelChannel;

    /**
     * Company-scale entry received on the EventBus; its number fills the scale field, and its
     * image path and mark content are sent on submit, or null when nothing was picked.
     */
    private ImageMarkInfo customerScale;
    /**
     * Coordinates from the single location fix; they stay 0 until a fix succeeds, and
     * sortByDistance only sorts when both are above 0.
     */
    private double latitude;
    private double longitude;
    /**
     * Created only by startLocation; it is stopped in onPause and destroyed and set to null in
     * onDestroy.
     */
    private AMapLocationClient locationClient = null;
    //添加信息来源
    private int sourceType;
    /**
     * Class taken from the requestClass extra when a companyName is passed; after a successful
     * create the success dialog opens it before finishing, and when it is null the dialog only
     * finishes.
     */
    private Object targetClass;

    /**
     * Opens the generic single-choice screen with the given option list. method is sent as the
     * requestCode, so onNewIntent can route the chosen FilterOption from the result extra back to
     * the matching field; callers pass that field's view id.
     */
    private void startSingleChoose(int method, ScreenConfig info) {
        Intent intent = new Intent(this, CommonSingleChooseActivity.class);
        intent.putExtra("requestClass", AddEditCustomerActivity.class);
        intent.putExtra("requestCode", method);
        intent.putExtra("CommonSingleIntentInfo", info);
        startActivity(intent);
    }

    /**
     * Records editText as the field to fill, then opens the salesman chooser with the shared
     * et_add_edit_customer_member requestCode.
     */
    private void chooseSalesman(EditText editText) {
        currentMemberInput = editText;
        Intent intent = new Intent(this, SalesmanChooseActivity.class);
        intent.putExtra("requestClass", AddEditCustomerActivity.class);
        intent.putExtra("requestCode", R.id.et_add_edit_customer_member);
        intent.putExtra("isUnlimited", true);
        startActivity(intent);
    }

    /**
     * When search is wired, clearing the text also runs the name watcher, which hides this icon
     * and, because the empty text differs from the last picked name, clears the suggestions
     * through searchEnterprise.
     */
    @OnClick(R.id.remove_name_icon)
    public void clearCustomerName() {
        etAddEditCustomerName.setText("");
    }

    /**
     * 公司信息的选择展示
     *
     * @param enty
     */
    private void fillEnterprise(EnterpriseSuccessEnty.EnterpriseListEnty enty) {
        // A null entry leaves the form untouched. lastEnterpriseName is stored before setText so
        // the name watcher sees text equal to the picked name and skips a new search.
        if (enty != null) {
            lastEnterpriseName = enty.name;
            etAddEditCustomerName.setText(enty.name);
            // Moves the cursor to the end of the filled name.
            etAddEditCustomerName.setSelection(enty.name.length());

            // The city is filled only when province name, city name and city id are all present;
            // otherwise both text and tag are cleared, so no city id from an earlier pick reaches
            // toSubmit. Example: province P, city C, id 5 gives text P-C with tag 5.
            if (!TextUtils.isEmpty(enty.provinceName) && !TextUtils.isEmpty(enty.cityName) && enty.cityId != null) {
                //设置省-市
                etAddEditCustomerCity.setText(enty.provinceName + "-" + enty.cityName);
                etAddEditCustomerCity.setTag(enty.cityId);
            } else {
                etAddEditCustomerCity.setText("");
                etAddEditCustomerCity.setTag(null);
            }
            // Contact and phone are overwritten even when the company has none, so empty values
            // replace earlier input and the contact/phone watchers update their hints.
            if (!TextUtils.isEmpty(enty.contactName)) {
                etAddEditCustomerMainPeople.setText(enty.contactName);
            } else {
                etAddEditCustomerMainPeople.setText("");
            }
            if (!TextUtils.isEmpty(enty.phone)) {
                etAddEditCustomerMainPhone.setText(enty.phone);
            } else {
                etAddEditCustomerMainPhone.setText("");
            }

            // Industry follows the same rule as the city: name and id must both be present,
            // otherwise text and tag are cleared.
            if (!TextUtils.isEmpty(enty.industryName) && enty.industryId != null) {
                etAddEditCustomerIndustry.setText(enty.industryName);
                etAddEditCustomerIndustry.setTag(enty.industryId);
            } else {
                etAddEditCustomerIndustry.setText("");
                etAddEditCustomerIndustry.setTag(null);
            }
            //看地址框是否可编辑 不可编辑则不赋值
            if(etAddEditCustomerAddress.isEnabled()){
                // Runs only while the address field is enabled. A chosen building with its own
                // address disables the field, and that address is then kept.
                if(!TextUtils.isEmpty(enty.address)){
                    etAddEditCustomerAddress.setText(enty.address);
                }else {
                    etAddEditCustomerAddress.setText("");
                }

            }
        }
    }

    /**
     * 客户狀態/开发渠道/所在行业
     *
     * @param target
     * @param options
     */
    private void showOptionPopup(String title, final List<FilterOption> options, final EditText target) {
        //加载popupwindow视图
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Reuses the single-choice screen layout inside a popup instead of launching that
        // activity; its back button and info text are hidden below.
        final View view = inflater.inflate(R.layout.common_single_choose_activity, null);
        final FixedWidthPopupWindow popupWindow = new FixedWidthPopupWindow(this, view);
        // The window is dimmed to 0.5 when the popup opens, and this listener restores full
        // opacity however the popup is dismissed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        View ibt_back = view.findViewById(R.id.ibt_back);
        ibt_back.setVisibility(View.GONE);
        ((TextView) (view.findViewById(R.id.tv_title))).setText(title);
        //过滤文字不要
        View info = view.findViewById(R.id.tv_common_single_choose_info);

        info.setVisibility(View.GONE);

        ListView listView = (ListView) view.findViewById(R.id.lv_commony_single_choose_list);
        final BaseListAdapter<FilterOption> adapter = new SingleChooseAdapter(this);

        listView.setAdapter(adapter);
        // The caller's list is shown as it is, so the placeholder that loadOptions inserts appears
        // as the first row.
        adapter.setData(options);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes both label and id. toSubmit reads the id from the tag and turns the
                // placeholder id -1 into null.
                target.setText(options.get(position).name);
                target.setTag(options.get(position).id);
                // In edit mode, picking channel id 71 reveals the marketing-channel row. Any other
                // channel hides it and clears its text and all three levels, so no marketing
                // channel from the earlier choice stays selected.
                if (isEditMode && target == etAddEditCustomerChannel && (options.get(position)).id == 71) {
                    market_layout.setVisibility(View.VISIBLE);
                } else if (isEditMode && target == etAddEditCustomerChannel && (options.get(position)).id != 71) {
                    market_layout.setVisibility(View.GONE);
                    et_add_edit_customer_mark_channel.setText("");
                    oneLevelChannel = null;
                    twoLevelChannel = null;
                    threeLevelChannel = null;
                }
                popupWindow.dismiss();
            }
        });

        //设置popWindow显示位置
        int xy[] = CommonUtils.calculatePopupPosition(target, view);
        // The position comes from CommonUtils for the target and popup view; x is then moved 20
        // pixels left before the popup is shown with top-start gravity.
        int x = xy[0];
        int y = xy[1];
        x -= 20;
        popupWindow.showAtLocation(target, Gravity.START | Gravity.TOP, x, y);
        // Dimming after showing pairs with the dismiss listener above.
        setWindowAlpha(0.5f);
    }

    /**
     * Sorts the building list in place with DistanceComparator built from the current fix. If
     * either coordinate is 0 or below, as before any fix, the server order is kept, and
     * loadFloorBuildings then preselects the server's first entry.
     */
    private void sortByDistance(List<QueryCustomerFloorProfile.DataBean> datalist) {
        if (latitude > 0 && longitude > 0) {
            DistanceComparator distanceComparator = new DistanceComparator(latitude, longitude);
            Collections.sort(datalist, distanceComparator);
        }
    }

    /**
     * Fetches the option groups and caches them in the option fields. type chooses what follows
     * the load: 1 opens the industry popup, 2 opens the channel popup, and 0 (from onCreate) opens
     * nothing. showLoading controls the blocking dialog, which only user-triggered loads show.
     */
    private void loadOptions(final boolean showLoading, final int type) {
        if (showLoading) {
            showLoadingDialog("正在加载数据请稍候", true);
        }

        sendRequestWithBaseUrl(Method.GET, "/mobile/trace/getCustomerOption",
                ApiParams.buildBasicParamsB(), GetCustomerOption.class, new ApiCallback<GetCustomerOption>() {
            @Override
            public void onSuccess(GetCustomerOption response) {
                if (showLoading) {
                    dismissLoadingDialog();
                }
                // Read before the groups so the edit-mode lock below can use it.
                canUpdateChannel = response.data.updateMarketingChannel;

                editOptionList = response.data.getEditCustomerList();

                // The response must hold at least four groups: index 0 status, 1 channel, 2
                // industry and 3 finance type.
                statusOption = editOptionList.get(0);
                //单独处理开发渠道
                channelOption = editOptionList.get(1);
                //editOptionList 的顶层元素为  客户状态，开发渠道，所在行业，财务核算
                industryOption = editOptionList.get(2);
                //添加子类选项 选项0
                FilterOption option = new FilterOption();
                // Placeholder with id -1, shared by the industry and channel lists. toSubmit
                // rejects its text and maps id -1 to null.
                option.id = -1;
                option.name = "请选择";

                // Prepends the placeholder by rebuilding the industry children in place, so the
                // same list object stays in industryOption. Example: [A, B] becomes [placeholder,
                // A, B].
                List<FilterOption> selectOptionList = new ArrayList<>();
                selectOptionList.add(option);
                selectOptionList.addAll(industryOption.childOptions);
                industryOption.childOptions.clear();
                industryOption.childOptions.addAll(selectOptionList);
                //开发渠道 的子选项增加
                channelOption.childOptions.add(channelOption.childOptions.get(0));
                channelOption.childOptions.set(0, option);
                // Drops every child named 线索初始化; removal goes through the iterator because the
                // list is changed while it is being traversed.
                Iterator<FilterOption> iterator = channelOption.childOptions.iterator();
                while (iterator.hasNext()) {
                    if ("线索初始化".equals(iterator.next().name)) {
                        iterator.remove();
                    }
                }
                financeTypeOption = editOptionList.get(3);

                // A new customer gets default selections. In edit mode, a false canUpdateChannel
                // locks both channel fields in grey.
                if (!isEditMode) {
                    fillDefaultOptions();
                } else {
                    if (!canUpdateChannel) {
                        etAddEditCustomerChannel.setTextColor(getResources().getColor(R.color.gray));
                        et_add_edit_customer_mark_channel.setTextColor(getResources().getColor(R.color.gray));
                        etAddEditCustomerChannel.setClickable(false);
                        et_add_edit_customer_mark_channel.setClickable(false);
                        etAddEditCustomerChannel.setEnabled(false);
                        et_add_edit_customer_mark_channel.setEnabled(false);
                    }
                }

                // Runs after the lists are rebuilt, so a popup requested by a tap shows the
                // placeholder and the reordered channels.
                if (type == 1) {
                    showOptionPopup(industryOption.name, industryOption.childOptions, etAddEditCustomerIndustry);
                } else if (type == 2) {
                    showOptionPopup(channelOption.name, channelOption.childOptions, etAddEditCustomerChannel);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (showLoading) {
                    dismissLoadingDialog();
                }
                // On failure the option fields stay null: the next tap on channel or industry
                // retries the load, while status and finance type only show a toast.
                Logger2.toast(context, "获取选项信息失败" + errMsg);
            }
        });
    }

    /**
     * An empty keyword clears the suggestions locally without a request. Otherwise the server is
     * asked for companies matching the name, and each reply replaces the list, leaving it empty
     * when the reply has no data. A failure is ignored and the previous suggestions stay.
     */
    private void searchEnterprise(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            enterpriseAdapter.clear();
            enterpriseAdapter.notifyDataSetChanged();
        } else {
            sendRequestWithBaseUrl(Method.GET, "/mobile/trace/getTop3CompanyInfoListByName",
                    ApiParams.buildNameOnlyParams(keyword), EnterpriseSuccessEnty.class, new ApiCallback<EnterpriseSuccessEnty>() {

                @Override
                public void onSuccess(EnterpriseSuccessEnty response) {
                    enterpriseAdapter.clear();
                    if (response != null) {

                        if (response.data != null && response.data.size() > 0) {
                            enterpriseAdapter.setData(response.data);

                        }
                    }
                    enterpriseAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String errMsg) {
                }
            });
        }
    }

    /**
     * Wires the name field to the suggestion list; onCreate calls it only when the name is
     * editable.
     */
    private void initEnterpriseSearch() {
        etAddEditCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is compared with the last picked name, so filling the field
                // from a suggestion does not start another search, while the untrimmed text is
                // what gets searched. Example: after picking X, text X skips the search, and
                // typing one more letter searches again.
                String filterText = etAddEditCustomerName.getText().toString().trim();
                remove_name_icon.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                if (!filterText.equals(lastEnterpriseName)) {
                    searchEnterprise(s.toString());
                }
            }
        });

        customer_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Fills the form from the tapped row and empties the adapter. The setText inside
                // fillEnterprise starts no new search because the name then equals
                // lastEnterpriseName.
                if (enterpriseAdapter != null) {
                    fillEnterprise(enterpriseAdapter.getItem(arg2));
                    enterpriseAdapter.clear();
                }
            }
        });
    }

    /**
     * Only called after a successful option load. The first entry of each group becomes the
     * initial selection; for industry that entry is the placeholder, so the user must still pick
     * an industry before submitting.
     */
    private void fillDefaultOptions() {
        etAddEditCustomerStatus.setText(statusOption.childOptions.get(0).name);
        etAddEditCustomerStatus.setTag(statusOption.childOptions.get(0).id);

        etAddEditCustomerChannel.setText(channelOption.childOptions.get(0).name);
        etAddEditCustomerChannel.setTag(channelOption.childOptions.get(0).id);
        //默认渠道
        etAddEditCustomerChannel.setText("拜访");
        // The channel's final default is the label 拜访 with tag 2, which toSubmit sends unless the
        // user picks another channel.
        etAddEditCustomerChannel.setTag(2);

        etAddEditCustomerIndustry.setText(industryOption.childOptions.get(0).name);
        etAddEditCustomerIndustry.setTag(industryOption.childOptions.get(0).id);
    }

    /**
     * The result comes back to onNewIntent as province and city extras; the city id becomes the
     * tag that toChooseFloor and toSubmit read.
     */
    @OnClick(R.id.et_add_edit_customer_city)
    public void toChooseCity() {
        Intent intent = new Intent(this, ChooseCityActivity.class);
        intent.putExtra("requestClass", AddEditCustomerActivity.class);
        intent.putExtra("requestCode", R.id.et_add_edit_customer_city);

        startActivity(intent);
    }

    /**
     * Options are loaded on first use: with no cached channel group, the load runs with type 2 and
     * opens the popup when it finishes. Exceptions from hideKeyboard are ignored so the picker
     * still opens.
     */
    @OnClick(R.id.et_add_edit_customer_channel)
    public void toChooseChannel() {
        try {
            hideKeyboard();
        } catch (Exception e) {
        }
        if (channelOption == null) {
            loadOptions(true, 2);
        } else {
            showOptionPopup(channelOption.name, channelOption.childOptions, etAddEditCustomerChannel);
        }
    }

    /**
     * Same lazy load as the channel picker, using type 1 so the industry popup opens after
     * loading.
     */
    @OnClick(R.id.et_add_edit_customer_industry)
    public void toChooseTrade() {
        try {
            hideKeyboard();
        } catch (Exception e) {
        }
        if (industryOption == null) {
            loadOptions(true, 1);
        } else {
            showOptionPopup(industryOption.name, industryOption.childOptions, etAddEditCustomerIndustry);
        }
    }

    /**
     * Unlike channel and industry, status does not retry the load; it shows a toast until a load
     * has succeeded.
     */
    @OnClick(R.id.et_add_edit_customer_status)
    public void toChooseStatus() {
        if (statusOption == null) {
            Logger2.toast(context, "获取选项信息失败,请稍后再试!");
        } else {
            ScreenConfig config = new ScreenConfig();
            config.title = statusOption.name;
            config.filterOptionList = statusOption.childOptions;
            startSingleChoose(R.id.et_add_edit_customer_status, config);
        }
    }

    /**
     * Only active in edit mode; in the new-customer flow the contact name is typed in.
     */
    @OnClick(R.id.et_add_edit_customer_main_people)
    public void toChooseContacts() {
        if (!isEditMode) {
            return;
        }
        Intent intent = new Intent(this, ChooseContactsActivity.class);
        intent.putExtra("requestClass", AddEditCustomerActivity.class);
        intent.putExtra("customerId", -999);
        intent.putExtra("requestCode", R.id.et_add_edit_customer_main_people);
        startActivity(intent);
    }

    /**
     * Buildings are chosen per city, so a city must be picked first. The building pick is applied
     * by the DataBean event handler.
     */
    @OnClick(R.id.et_add_edit_customer_floor_et)
    public void toChooseFloor() {
        Long cityId = (Long) etAddEditCustomerCity.getTag();
        if (cityId == null) {
            ToastUtil.showToast("请选择城市");
            return;
        }
        CustomerFaceFloorListActivity.start(context, cityId.longValue());
    }

    /**
     * All three chosen levels come back together in onNewIntent.
     */
    @OnClick(R.id.et_add_edit_customer_mark_channel)
    public void toChooseMarkChannel() {
        Intent intent = new Intent(this, ChooseMarketingActivity.class);
        intent.putExtra("requestClass", AddEditCustomerActivity.class);
        intent.putExtra("requestCode", R.id.et_add_edit_customer_mark_channel);
        startActivity(intent);
    }

    /**
     * Sends only the city part of the Province-City text to the map picker; for example P-C sends
     * C, and text without a dash is sent whole. A typed address is passed as a starting point, and
     * the picked address comes back in onNewIntent.
     */
    @OnClick(R.id.ibt_add_edit_customer_choose_address)
    public void toChooseAddress() {
        String addr = etAddEditCustomerCity.getText().toString().trim();

        if (TextUtils.isEmpty(addr)) {
            Logger2.toast(this, "请先选择城市！");
        } else {
            String[] strs = addr.split("-");
            if (strs.length >= 2) {
                addr = strs[1];
            }

            Intent intent = new Intent(this, ChooseLocationAmapActivity.class);

            String address = etAddEditCustomerAddress.getText().toString().trim();
            if (!TextUtils.isEmpty(address)) {
                intent.putExtra("address", address);
            }
            intent.putExtra("city", addr);
            intent.putExtra("requestClass", AddEditCustomerActivity.class);
            intent.putExtra("requestCode", R.id.et_add_edit_customer_address);

            startActivity(intent);
        }
    }

    /**
     * Reveals the optional sections and hides its own link, so it works once per screen.
     */
    @OnClick(R.id.more_content_tx)
    public void toMore() {
        more_content_tx.setVisibility(View.GONE);
        openchannel_layout.setVisibility(View.VISIBLE);
        remark_layout.setVisibility(View.VISIBLE);
        network_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads ids from view tags and text from fields, then checks the required inputs in a fixed
     * order, stopping at the first failure with a toast. Only after every check passes is the
     * loading dialog shown, the parameters built and the request posted; each later exit dismisses
     * the dialog.
     */
    @OnClick(R.id.tvb_submit)
    public void toSubmit() {
        // These tags are cast to Long, so city, building and follower ids must be stored as Long;
        // status, channel and industry tags are read as Number and narrowed to short.
        Long cityId = (Long) etAddEditCustomerCity.getTag();
        //楼宇
        Long floorId = (Long) et_add_edit_customer_floor_et.getTag();
        //跟进人
        Long followingMemberId = (Long) etAddEditCustomerMember.getTag();
        //跟进人2
        Long follwingMemberId = (Long) etAddEditCustomerRenewMember.getTag();
        // A missing status tag sends null.
        Short status = etAddEditCustomerStatus.getTag() == null ? null : Short.valueOf(((Number) etAddEditCustomerStatus.getTag()).shortValue());
        Short sourceFlag = 1;
        // A missing tag and the placeholder id -1 both send null. Example: tag 2 sends 2, tag -1
        // sends null. Industry below follows the same rule.
        Short channel = etAddEditCustomerChannel.getTag() == null || ((Number) etAddEditCustomerChannel.getTag()).shortValue() == -1 ? null : Short.valueOf(((Number) etAddEditCustomerChannel.getTag()).shortValue());
        //所在行业
        Short tradeId = etAddEditCustomerIndustry.getTag() == null || ((Number) etAddEditCustomerIndustry.getTag()).shortValue() == -1 ? null : Short.valueOf(((Number) etAddEditCustomerIndustry.getTag()).shortValue());
        Long customerId = etAddEditCustomerMainPeople.getTag() == null ? null : (Long) etAddEditCustomerMainPeople.getTag();
        //主要联系人
        String mainPeople = etAddEditCustomerMainPeople.getText().toString().trim();
        //主要联系电话
        String mainPhone = etAddEditCustomerMainPhone.getText().toString().trim();
        //客户名称
        String customerName = etAddEditCustomerName.getText().toString().trim();
        //所属楼层
        String floor_num = et_add_edit_customer_floor_num_et.getText().toString().trim();
        //门牌号
        String floor_housenumber = et_add_edit_customer_floor_housenumber_et.getText().toString().trim();

       /*                  *********Toast检验********             */

        //客户名称
        if (TextUtils.isEmpty(customerName)) {
            // Each failed check shows a toast and returns before anything is sent.
            ToastUtil.showToast(context, "客户名称不能为空!");
            return;
        }
        //省市地区
        if (TextUtils.isEmpty(etAddEditCustomerCity.getText().toString().trim())) {
            ToastUtil.showToast(context, "省市地区不能为空!");
            return;
        }
        //所在行业
        String trade = etAddEditCustomerIndustry.getText().toString().trim();

        // The placeholder text counts as empty, because a new form starts with industry on the
        // placeholder.
        if (TextUtils.isEmpty(trade) || "请选择".equals(trade)) {
            ToastUtil.showToast(context, "所在行业不能为空!");
            return;
        }
        //开发渠道
        String et_add_edit_customer_channel = etAddEditCustomerChannel.getText().toString().trim();

        if (TextUtils.isEmpty(et_add_edit_customer_channel) || "请选择".equals(et_add_edit_customer_channel)) {
            ToastUtil.showToast(context, "开发渠道不能为空!");
            return;
        }
        // Contact name and phone must be both filled or both empty; the watchers in onCreate set
        // hints that match this rule.
        if (TextUtils.isEmpty(mainPeople) && !TextUtils.isEmpty(mainPhone)) {
            ToastUtil.showToast(this, "联系人不能为空!");
            return;
        } else if (!TextUtils.isEmpty(mainPeople) && TextUtils.isEmpty(mainPhone)) {
            ToastUtil.showToast(this, "联系人电话不能为空!");
            return;
        }

        String customerAlias = etAddEditCustomerName.getText().toString().trim();

        String customerAddr = etAddEditCustomerAddress.getText().toString().trim();

        String website = etAddEditCustomerWebsite.getText().toString().trim();
        if (!TextUtils.isEmpty(website) && !website.contains("http")) {
            website = "http://" + website;
        }

        String description = etAddEditCustomerDescription.getText().toString().trim();

        String announcement = null;
        Short paymentWay = CustomerEnums.PaymentWay.TICKET_MALL.getValue();
        //商城售卡电话
        String customerPhone = etAddEditCustomerMallPhone.getText().toString().trim();
        Long customerId1 = null;
        String companyScale = null;
        //财务核算
        Long financeTypeId = null;
        // The finance tag is converted only when present, and stays null otherwise.
        if (etAddEditCustomerFinanceType.getTag() != null) {
            financeTypeId = ((Number) etAddEditCustomerFinanceType.getTag()).longValue();
        }
        String et_add_edit_customer_customerScale = etAddEditCustomerCustomerScale.getText().toString().trim();

        // Permission ids are stored as one string and checked with contains.
        String permissionHub = PrefsCache.getString(context, "user_userRightIdList", "");

        // With permission 90205247, building, floor, house number, company scale and address
        // become required, checked in that order.
        if (permissionHub.contains("90205247") && floorId == null) {
            ToastUtil.showToast(context, "请填写楼宇信息");
            return;
        } else if (permissionHub.contains("90205247") && TextUtils.isEmpty(floor_num)) {
            ToastUtil.showToast(context, "请填写所属楼层");
            return;
        } else if (permissionHub.contains("90205247") && TextUtils.isEmpty(floor_housenumber)) {
            ToastUtil.showToast(context, "请填写门牌号");
            return;
        } else if (permissionHub.contains("90205247") && TextUtils.isEmpty(et_add_edit_customer_customerScale)) {
            ToastUtil.showToast(context, "请填写公司规模");
            return;
        } else if (permissionHub.contains("90205247") && TextUtils.isEmpty(customerAddr)) {
            ToastUtil.showToast(context, "联系地址不能为空!");
            return;
        }

        showLoadingDialog("正在创建数据", false);
        Map<String, String> params = null;
        try {
            // The argument order must match buildCompanyRegisterParams. The trailing values are
            // sourceType from the launch intent, the building id, the scale text, floor and house
            // number, and the scale image path and mark content.
            params = ApiParams.buildCompanyRegisterParams(cityId,//省市地区
                    followingMemberId,//跟进人ID
                    follwingMemberId,//跟进人2
                    status,//客户狀態
                    sourceFlag,
                    channel,//开发渠道
                    tradeId,//所在行业
                    null,
                    mainPeople,//主要联系人
                    mainPhone,//主要联系电话
                    true,
                    null,
                    null,
                    customerAlias,//客户名称
                    null,
                    customerAddr,//联系地址
                    website,//公司网址
                    description,//备注信息
                    paymentWay, null, null, null, customerPhone, null, sourceType, floorId, et_add_edit_customer_customerScale, et_add_edit_customer_floor_num_et.getText().toString().trim(), et_add_edit_customer_floor_housenumber_et.getText().toString().trim(), customerScale == null ? null : customerScale.getImagePath(),
                    customerScale == null ? null : customerScale.getMarkContent());
        } catch (ApiParams.ParamMissingException e) {
            // Missing required parameters surface as this exception; the dialog is dismissed
            // before returning so the form stays usable.
            e.printStackTrace();
            dismissLoadingDialog();
            Logger2.toast(context, "创建失败,请检查客户信息是否填写完整!");
            return;
        }

        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/createCustomer", params,
                LongValueResponse.class, new ApiCallback<LongValueResponse>() {
            @Override
            public void onSuccess(LongValueResponse response) {
                dismissLoadingDialog();
                // Only a positive id in data counts as created; a null response or data of 0 or
                // below shows the retry toast.
                if (response != null && response.data > 0) {
                    Logger2.toast(context, "创建成功!");
                    showSuccessDialog();
                } else {
                    Logger2.toast(context, "创建失败,请重试!");
                }
            }

            @Override
            public void onFailure(String errMsg) {
                dismissLoadingDialog();
                Logger2.toast(context, errMsg);
            }
        });
    }

    /**
     * Looks the dialog up by tag first, so a repeated call does not add a second copy. On confirm
     * it opens targetClass when one was passed, then finishes in either case.
     */
    private void showSuccessDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            SuccessDialogFragment dialog = (SuccessDialogFragment) fragmentManager.findFragmentByTag("tag_dialog_fragment_success");
            if (dialog == null) {
                ft.addToBackStack(null);
                dialog = SuccessDialogFragment.newInstance(create_success_title, create_success_tip);
                dialog.setListener(new SuccessDialogFragment.OnPositiveListener() {
                    @Override
                    public void onPositive() {
                        if (targetClass != null) {
                            Intent intent1 = new Intent(AddEditCustomerActivity.this, (Class<?>) targetClass);
                            startActivity(intent1);
                        }
                        finish();
                    }
                });
                dialog.show(ft, "tag_dialog_fragment_success");
            }
        }

    }


    /**
     * Also bound to the toolbar back button, so both go through the normal back handling.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 点击添加跟进人的监听事件--
     */
    @OnClick(R.id.tv_add_edit_member_name)
    public void toAddMember() {
        // Inflates a new salesman row, registers its input in memberInputs for the duplicate check
        // and opens the chooser for it at once. The delete button removes both the view and the
        // list entry, so a deleted row no longer blocks picking the same salesman.
        final View itemView = View.inflate(context, R.layout.add_edit_choose_member_item, null);
        TextView nameTx = (TextView) itemView.findViewById(R.id.tv_add_edit_customer_item_name);
        final EditText valueTx = (EditText) itemView.findViewById(R.id.et_add_edit_customer_item_value);
        ImageButton deleteBt = (ImageButton) itemView.findViewById(R.id.ibt_add_edit_customer_item_button);
        nameTx.setText("业务员:");
        valueTx.setText("");
        memberInputs.add(valueTx);
        //选择业务员
        valueTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseSalesman(valueTx);
            }
        });
        deleteBt.setBackgroundResource(R.drawable.btn_clear_text);
        deleteBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberInputs.remove(valueTx);
                llAddEditCustomerMemberGroup.removeView(itemView);
            }
        });

        llAddEditCustomerMemberGroup.addView(itemView);
        chooseSalesman(valueTx);
    }


    /**
     * The main follower field goes through the same chooser path as added rows.
     */
    @OnClick(R.id.et_add_edit_customer_member)
    public void toChooseMember() {
        chooseSalesman(etAddEditCustomerMember);
    }

    /**
     * Like status, finance type does not retry the load and shows a toast until options exist.
     */
    @OnClick(R.id.et_add_edit_customer_financeType)
    public void toChooseFinanceType() {
        if (financeTypeOption == null) {
            Logger2.toast(context, "获取选项信息失败,请稍后再试!");
        } else {
            ScreenConfig config = new ScreenConfig();
            config.title = financeTypeOption.name;
            config.filterOptionList = financeTypeOption.childOptions;

            startSingleChoose(R.id.et_add_edit_customer_financeType, config);
        }
    }

    /**
     * Uses its own requestCode and leaves currentMemberInput unchanged; onNewIntent fills the
     * second follower directly, without the duplicate check.
     */
    @OnClick(R.id.et_add_edit_customer_renewMember)
    public void toChooseRenewMember() {
        Intent intent = new Intent(this, SalesmanChooseActivity.class);
        intent.putExtra("requestClass", AddEditCustomerActivity.class);
        intent.putExtra("requestCode", R.id.et_add_edit_customer_renewMember);
        intent.putExtra("isUnlimited", true);
        startActivity(intent);
    }

    /**
     * Opens the scale editor with the current entry; scale updates are applied by the
     * ImageMarkInfo event handler.
     */
    @OnClick(R.id.et_add_edit_customer_customerScale)
    public void toCustomerScale() {
        ModifyCustomerScaleActivity.startWithTrace(context, customerScale);
    }

    /**
     * Registers with EventBus before any event can arrive; onDestroy unregisters. Starts the
     * option load without a dialog, then sets the form up for a new customer from the launch
     * extras and the stored permission string.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_edit_customer_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The main follower field is the first entry of memberInputs, so the duplicate check in
        // onNewIntent covers it too.
        memberInputs.clear();
        //添加跟进人
        memberInputs.add(etAddEditCustomerMember);
        //请求新增客户需要的信息
        loadOptions(false, 0);
        Intent intent = getIntent();

        if (getIntent() != null) {
            sourceType = getIntent().getIntExtra("args_sourcetype", 0);
            Bundle bundle = getIntent().getExtras();
            // With a companyName extra, the name is set and made non-editable, and search is not
            // wired, so enterpriseAdapter stays null.
            if (bundle != null && bundle.containsKey("companyName")) {
                targetClass = bundle.getSerializable("requestClass");

                etAddEditCustomerName.setText(bundle.getString("companyName"));
                etAddEditCustomerName.setClickable(false);
                etAddEditCustomerName.setKeyListener(null);
                etAddEditCustomerName.setEnabled(false);
            } else {
                /**
                 * 搜索客户公司名称
                 */
                enterpriseAdapter = new EnterpriseNewsAdapter(context);
                customer_listview.setAdapter(enterpriseAdapter);
                initEnterpriseSearch();

            }
        }

        // The form runs in new-customer mode; the title and button text below follow it.
        isEditMode = false;

        tvTitle.setText("新增客户");
        tvb_submit.setText("创建");
        //跟进人
        etAddEditCustomerMember.setText(PrefsCache.getStringDefault(context, "user_name"));
        etAddEditCustomerMember.setTag(PrefsCache.getLongDefault(context, "user_id"));

        //跟进人2不用
        llAddEditCustomerRenewMemberGroup.setVisibility(View.GONE);
        //财务核算不用
        llAddEditCustomerFinanceType.setVisibility(View.GONE);

        market_layout.setVisibility(View.GONE);
        String permission = PrefsCache.getString(context, "user_userRightIdList", "");
        //跟进人2和跟进人 有权限才能选择
        if (!permission.contains("30311")) {
            etAddEditCustomerRenewMember.setCompoundDrawables(null, null, null, null);
            etAddEditCustomerRenewMember.setOnClickListener(null);

            etAddEditCustomerMember.setCompoundDrawables(null, null, null, null);
            etAddEditCustomerMember.setOnClickListener(null);
        }


        // With permission 90205247, the building rows are shown, their titles and the scale and
        // address titles turn red with must-input hints, and a location fix is requested to
        // preselect the nearest building.
        if (!isEditMode && permission.contains("90205247")) {
            floor_housenumber_layout.setVisibility(View.VISIBLE);
            floor_layout.setVisibility(View.VISIBLE);
            floor_num_layout.setVisibility(View.VISIBLE);

            floor_title.setTextColor(context.getResources().getColor(R.color.red));
            floor_num_title.setTextColor(context.getResources().getColor(R.color.red));
            floor_housenumber_title.setTextColor(context.getResources().getColor(R.color.red));
            address_title.setTextColor(context.getResources().getColor(R.color.red));
            et_add_edit_customer_floor_et.setHint(getResources().getString(R.string.add_edit_contact_mustInput1));
            customerScale_title.setTextColor(context.getResources().getColor(R.color.red));
            etAddEditCustomerCustomerScale.setHint(getResources().getString(R.string.add_edit_contact_mustInput1));
            etAddEditCustomerAddress.setHint(getResources().getString(R.string.add_edit_contact_mustInput1));
            startLocation();
        } else if (!isEditMode && !permission.contains("90205247")) {

            // Without that permission the building rows are hidden, and the address hint stays on
            // mustInput2.
            floor_housenumber_layout.setVisibility(View.GONE);
            floor_layout.setVisibility(View.GONE);
            floor_num_layout.setVisibility(View.GONE);
            etAddEditCustomerAddress.setHint(getResources().getString(R.string.add_edit_contact_mustInput2));
        }


        // Each watcher updates the other field's hint: typing in one marks the other with
        // mustInput1, and clearing it reverts to mustInput2, matching toSubmit's both-or-neither
        // rule.
        etAddEditCustomerMainPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    etAddEditCustomerMainPeople.setHint(getResources().getString(R.string.add_edit_contact_mustInput2));
                } else {
                    etAddEditCustomerMainPeople.setHint(getResources().getString(R.string.add_edit_contact_mustInput1));
                }
            }
        });
        // Mirror of the phone watcher, driving the phone field's hint from the contact name.
        etAddEditCustomerMainPeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    etAddEditCustomerMainPhone.setHint(getResources().getString(R.string.add_edit_contact_mustInput2));
                } else {
                    etAddEditCustomerMainPhone.setHint(getResources().getString(R.string.add_edit_contact_mustInput1));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {

        // Unregisters before the views go away, so no event updates a destroyed screen; the
        // location client is then released.
        EventBus.getDefault().unregister(this);
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Sets the whole window's alpha; 0.5 dims it behind an option popup and 1 restores it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置背景透明度
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Delivered on the main thread. Stores the building title and id; a building with an address
     * locks the address field with that address, otherwise the field is enabled again for typing.
     * Floor and house number hints switch to required.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryCustomerFloorProfile.DataBean event) {
        if (event != null) {

            et_add_edit_customer_floor_et.setText(event.getTitle());
            et_add_edit_customer_floor_et.setTag(event.getId());

            if (!TextUtils.isEmpty(event.getAddress())) {
                etAddEditCustomerAddress.setFocusable(false);
                etAddEditCustomerAddress.setFocusableInTouchMode(false);
                etAddEditCustomerAddress.setEnabled(false);

                etAddEditCustomerAddress.setText(event.getAddress());
            } else {
                // Enabling again is needed because an earlier building may have locked the field.
                etAddEditCustomerAddress.setEnabled(true);
                etAddEditCustomerAddress.setFocusable(true);

            }
            et_add_edit_customer_floor_num_et.setHint(getResources().getString(R.string.add_edit_contact_mustInput1));
            et_add_edit_customer_floor_housenumber_et.setHint(getResources().getString(R.string.add_edit_contact_mustInput1));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageMarkInfo event) {
        // The whole entry is kept for submit; the field shows only its number.
        customerScale = event;
        if (customerScale != null) {
            etAddEditCustomerCustomerScale.setText(customerScale.getNum());
        }
    }

    /**
     * Only a successful fix stores the coordinates and starts the building load; an error leaves
     * them at 0 and no building is preselected.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {

                latitude = aMapLocation.getLatitude();//获取纬度
                longitude = aMapLocation.getLongitude();//获取经度
                loadFloorBuildings();
            } else {
                String errText = aMapLocation.getErrorInfo();
                if (!TextUtils.isEmpty(errText)) {

                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Results are routed by the requestCode extra, which equals the view id passed when the
        // chooser was started; when it is missing, -999 falls to the default case and is only
        // logged. The result and position extras are read up front for the option cases.
        int errorcode = intent.getIntExtra("requestCode", -999);
        FilterOption Childoption = (FilterOption) intent.getSerializableExtra("result");
        int position = intent.getIntExtra("position", -999);
        switch (errorcode) {
            //市地区
            case R.id.et_add_edit_customer_city:
                // Both extras are needed; the city id is stored as the tag toSubmit reads.
                if (intent.hasExtra("province") && intent.hasExtra("city")) {
                    QueryProvince.Province province = (QueryProvince.Province) intent.getSerializableExtra("province");
                    QueryCity.City city = (QueryCity.City) intent.getSerializableExtra("city");
                    etAddEditCustomerCity.setText(province.name + "-" + city.name);
                    etAddEditCustomerCity.setTag(city.id);
                } else {
                    Logger2.toast(context, "选择错误,请重新选择!");
                }
                break;
            //客户状态
            case R.id.et_add_edit_customer_status:
                // Status, industry, channel and finance type all take name and id from the shared
                // result extra.
                etAddEditCustomerStatus.setText(Childoption.name);
                etAddEditCustomerStatus.setTag(Childoption.id);
                break;
            //所在行业
            case R.id.et_add_edit_customer_industry:
                etAddEditCustomerIndustry.setText(Childoption.name);
                etAddEditCustomerIndustry.setTag(Childoption.id);
                break;
            //开发渠道
            case R.id.et_add_edit_customer_channel:
                etAddEditCustomerChannel.setText(Childoption.name);
                etAddEditCustomerChannel.setTag(Childoption.id);
                break;
            //主要联系人
            case R.id.et_add_edit_customer_main_people:
                // The phone is filled from the contact's first phone entry when it has one;
                // otherwise the existing phone is kept.
                if (intent.hasExtra("contactsProfile")) {
                    QueryContactsProfile.ContactsProfile contactsProfile = (QueryContactsProfile.ContactsProfile) intent.getSerializableExtra("contactsProfile");
                    etAddEditCustomerMainPeople.setText(contactsProfile.name);
                    etAddEditCustomerMainPeople.setTag(contactsProfile.id);
                    if (contactsProfile.phoneStateList != null && contactsProfile.phoneStateList.size() > 0 && contactsProfile.phoneStateList.get(0).phone != null) {
                        etAddEditCustomerMainPhone.setText(contactsProfile.phoneStateList.get(0).phone);
                    }
                }

                break;
            //联系人地址
            case R.id.et_add_edit_customer_address:
                // Without an address extra the field is left as it was.
                if (intent.hasExtra("address")) {
                    String address = intent.getStringExtra("address");
                    etAddEditCustomerAddress.setText(address);
                }
                break;
            case R.id.et_add_edit_customer_mark_channel:
                // All three levels must be present; the field shows them joined, for example
                // A-B-C.
                if (intent.hasExtra("one_level") && intent.hasExtra("two_level") && intent.hasExtra("three_level")) {
                    oneLevelChannel = (GetMarketingChannel.MarketingChannel) intent.getSerializableExtra("one_level");
                    twoLevelChannel = (GetMarketingChannel.MarketingChannel) intent.getSerializableExtra("two_level");
                    threeLevelChannel = (GetMarketingChannel.MarketingChannel) intent.getSerializableExtra("three_level");
                    et_add_edit_customer_mark_channel.setText(oneLevelChannel.channelName + "-" + twoLevelChannel.channelName + "-" + threeLevelChannel.channelName);
                } else {
                    Logger2.toast(context, "选择渠道错误,请重新选择!");
                }
                break;
            //添加跟进人
            case R.id.et_add_edit_customer_member:
                // A department user takes priority over a structure; if neither extra is present,
                // nothing changes.
                QueryStructure.Structure structure = (QueryStructure.Structure) intent.getSerializableExtra("structure");
                QueryDepartmentUser.DepartmentUser user = (QueryDepartmentUser.DepartmentUser) intent.getSerializableExtra("departmentUser");
                String name = null;
                Long id = null;
                if (user != null) {
                    name = user.name;
                    id = user.id;
                } else if (structure != null) {
                    name = structure.name;
                    id = structure.id;
                } else {
                    return;
                }
                //选择的跟进人是否已存在 id 相等者

                boolean memberExist = false;
                // Compares the picked id with the tag of every follower input, including the field
                // being refilled, so picking the same person again for the same field also shows
                // the toast; untagged rows are skipped.
                for (EditText text : memberInputs) {
                    if (text.getTag() != null && (long) (text.getTag()) == id) {
                        memberExist = true;
                    }
                }
                if (memberExist) {
                    Logger2.toast(context, "业务员已存在!");
                    return;
                }

                // currentMemberInput was set by chooseSalesman when the chooser opened.
                currentMemberInput.setText(name);
                currentMemberInput.setTag(id);
                break;
            case R.id.et_add_edit_customer_renewMember:
                QueryStructure.Structure structure2 = (QueryStructure.Structure) intent.getSerializableExtra("structure");
                QueryDepartmentUser.DepartmentUser user2 = (QueryDepartmentUser.DepartmentUser) intent.getSerializableExtra("departmentUser");

                String name2 = null;
                Long id2 = null;

                // Same user-then-structure order as the main follower, but the field is filled
                // without a duplicate check.
                if (user2 != null) {
                    name2 = user2.name;
                    id2 = user2.id;
                } else if (structure2 != null) {
                    name2 = structure2.name;
                    id2 = structure2.id;
                } else {
                    return;
                }

                etAddEditCustomerRenewMember.setText(name2);
                etAddEditCustomerRenewMember.setTag(id2);
                break;
            //财务核算
            case R.id.et_add_edit_customer_financeType:
                etAddEditCustomerFinanceType.setText(Childoption.name);
                etAddEditCustomerFinanceType.setTag(Childoption.id);
                break;

            default:
                // An unmatched requestCode changes no field and is only logged.
                Logger2.warn(activityName, "信息传递错误!");
                Logger2.warn(activityName, "requestCode:" + errorcode);
                break;
        }

    }

    /**
     * Requested after a location fix. Fetches buildings, sorts them by distance and preselects the
     * first, applying the same address lock as a manual building pick. An empty list or a failure
     * leaves the building unset.
     */
    private void loadFloorBuildings() {

        sendRequestWithBaseUrl(Method.GET, "/mobile/scenesale/selectBuildingList",
                ApiParams.buildCityBuildingParams(0L, null), QueryCustomerFloorProfile.class, new ApiCallback<QueryCustomerFloorProfile>() {

                    @Override
                    public void onSuccess(QueryCustomerFloorProfile response) {
                        if (response != null && response.getData() != null && response.getData().size() > 0) {

                            sortByDistance(response.getData());
                            et_add_edit_customer_floor_et.setText(response.getData().get(0).getTitle());
                            et_add_edit_customer_floor_et.setTag(response.getData().get(0).getId());
                            if (!TextUtils.isEmpty(response.getData().get(0).getAddress())) {
                                etAddEditCustomerAddress.setFocusable(false);
                                etAddEditCustomerAddress.setFocusableInTouchMode(false);
                                etAddEditCustomerAddress.setEnabled(false);
                                etAddEditCustomerAddress.setText(response.getData().get(0).getAddress());
                            } else {
                                etAddEditCustomerAddress.setEnabled(true);
                                etAddEditCustomerAddress.setFocusable(true);

                            }
                            et_add_edit_customer_floor_num_et.setHint(getResources().getString(R.string.add_edit_contact_mustInput1));
                            et_add_edit_customer_floor_housenumber_et.setHint(getResources().getString(R.string.add_edit_contact_mustInput1));
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
    }

    /**
     * Requests one fix, delivered to onLocationChanged on this activity, and keeps the client so
     * onPause and onDestroy can stop and release it.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        //单次定位
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        //启动定位
        locationClient.startLocation();
    }


    /**
     * Stops a pending fix when the screen leaves the foreground; the client is released only in
     * onDestroy, and nothing here restarts the fix.
     */
    @Override
    protected void onPause() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
        super.onPause();
    }
}

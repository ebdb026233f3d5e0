/*
 * Edits one maintenance-demand entry: demand date, quantity, detail text, five single-group option
 * fields and a combined hardware-configuration field. The entry (mainEntity), the option
 * dictionary (optionData) and the chosen service level (selectedOption) arrive as Intent extras.
 * mainEntity is the shared state that every method reads and changes in place. If the entry has no
 * detail text, the form is prefilled from server business info for the month that matches the
 * service level; otherwise the entry is shown as it is. Picker screens send their choices back as
 * OptionListHolder events, which onEvent writes into mainEntity. Save or delete posts mainEntity
 * itself on EventBus and closes the screen.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.bigkoo.pickerview.TimePickerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.event.OptionListHolder;
import cn.renvorix.crmbutler.entity.maintain.BusinessInfoEnty;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaintainNewAddActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_add_maintain_rentmoney_type)
    EditText etAddMaintainRentmoneyType;
    @BindView(R.id.et_add_maintain_renttime_type)
    EditText etAddMaintainRenttimeType;
    @BindView(R.id.et_add_maintain_brand_type)
    EditText etAddMaintainBrandType;
    @BindView(R.id.et_add_maintain_post_type)
    EditText etAddMaintainPostType;
    @BindView(R.id.et_add_maintain_use_type)
    EditText et_add_maintain_use_type;
    @BindView(R.id.et_add_maintain_configure_type)
    EditText etAddMaintainConfigureType;
    @BindView(R.id.et_add_maintain_order_time)
    EditText etAddMaintainOrderTime;
    @BindView(R.id.num_count)
    EditText numCount;
    @BindView(R.id.et_add_maintain_costomer_problem_other)
    EditText etAddMaintainCostomerProblemOther;
    @BindView(R.id.promotion_title)
    TextView promotionTitle;
    @BindView(R.id.cacle_tx)
    TextView cacleTx;
    @BindView(R.id.save_tx)
    TextView saveTx;
    @BindView(R.id.add_tx)
    TextView addTx;
    @BindView(R.id.reduce_tx)
    TextView reduceTx;
    @BindView(R.id.bottome_layout)
    LinearLayout bottomeLayout;

    /**
     * Service-level option the screen was opened for; its dicValue becomes the title and its
     * dicKey picks the month that initDateRange and fillBusinessInfo use.
     */
    private MaintainOptionEntity.OptionsEntity selectedOption;
    /**
     * Dictionary of every selectable value per group; server key strings are resolved against
     * these lists, and each picker receives it.
     */
    private MaintainOptionEntity.DataBean optionData;
    /**
     * Entry being edited. children holds one group per single-choice field (group dicKey, with the
     * chosen options as its children); mutlChildren holds the flat configuration list. The same
     * object is posted back as the result.
     */
    private MaintainOptionDetail mainEntity;
    /**
     * Bounds for the date picker, set by initDateRange; both stay null when the service level
     * matches none of the three known levels.
     */
    private Calendar startDate, endDate;

    /**
     * 按钮选中范围时间的类型
     * 1:本月 2下个月 3 下下月
     */
    private int dateType = 1;

    /**
     * Starts the screen. onCreate reads the three objects back under these same keys and
     * dereferences selectedOption and mainEntity directly, so neither may be null.
     */
    public static void launchPage(Context context, MaintainOptionEntity.DataBean optionData, MaintainOptionEntity.OptionsEntity entity, MaintainOptionDetail mainEntity) {
        Intent intent = new Intent(context, MaintainNewAddActivity.class);
        intent.putExtra("intent_option_enty", optionData);
        intent.putExtra("intent_option_select_enty", entity);
        intent.putExtra("intent_option_main_enty", mainEntity);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_newadd_activity);
        ButterKnife.bind(this);
        // Registered before any picker can be opened so that OptionListHolder results reach
        // onEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        optionData = (MaintainOptionEntity.DataBean) getIntent().getSerializableExtra("intent_option_enty");
        selectedOption = (MaintainOptionEntity.OptionsEntity) getIntent().getSerializableExtra("intent_option_select_enty");
        mainEntity = (MaintainOptionDetail) getIntent().getSerializableExtra("intent_option_main_enty");
        tv_title.setText(selectedOption.getDicValue());
        // Must run before loadBusinessInfo because the response handler reads the dateType it
        // sets.
        initDateRange();
        // An entry that already has detail text has been filled before, so its values are shown
        // and no server data is fetched.
        if (TextUtils.isEmpty(mainEntity.getOtherDetaiContent()))
            loadBusinessInfo();
        else
            fillForm();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * 把需求详情中已有的数据显示到各输入框上
     */
    private void fillForm() {
        if (null != mainEntity) {
            etAddMaintainOrderTime.setText(mainEntity.getDemandTime());
            etAddMaintainCostomerProblemOther.setText(mainEntity.getOtherDetaiContent());
            if (null != mainEntity.getChildren() && mainEntity.getChildren().size() > 0)
                for (MaintainOptionEntity.OptionsEntity children : mainEntity.getChildren()) {
                    if (children.getDicKey() == CustomerEnums.DicKey.SERVICETHRETEN.getCode().shortValue()) {
                        showOptionValues(children.getChildren(), etAddMaintainRentmoneyType);
                    } else if (children.getDicKey() == CustomerEnums.DicKey.SERVICEDOURTEEN.getCode().shortValue()) {
                        showOptionValues(children.getChildren(), etAddMaintainRenttimeType);
                    } else if (children.getDicKey() == CustomerEnums.DicKey.SERVICEFIVETEEN.getCode().shortValue()) {
                        showOptionValues(children.getChildren(), etAddMaintainBrandType);
                    } else if (children.getDicKey() == CustomerEnums.DicKey.SERVICESIXTEEN.getCode().shortValue()) {
                        showOptionValues(children.getChildren(), etAddMaintainPostType);
                    } else if (children.getDicKey() == CustomerEnums.DicKey.SERVICETWENTYONE.getCode().shortValue()) {
                        showOptionValues(children.getChildren(), et_add_maintain_use_type);
                    }
                }
            showConfigValues(mainEntity.getMutlChildren(), etAddMaintainConfigureType);
            // An empty quantity leaves the field as it is instead of writing an empty string over
            // it.
            if (!TextUtils.isEmpty(mainEntity.getDemandNum()))
                numCount.setText(mainEntity.getDemandNum());
            etAddMaintainOrderTime.setText(mainEntity.getDemandTime());
        }
    }

    /**
     * GETs the customer's business info, identified by the entry's customer id. The loading dialog
     * is dismissed on both success and failure; only a response that carries data reaches
     * fillBusinessInfo.
     */
    private void loadBusinessInfo() {
        showLoadingDialog("加载数据", true);
        sendRequestWithBaseUrl(Method.GET, "/mobile/maintenance/getBusinessInfo",
                ApiParams.buildCustomerSyncParams(null == mainEntity ? null : mainEntity.getCostomerId()),
                BusinessInfoEnty.class, new ApiCallback() {
                    @Override
                    public void onFailure(String errMsg) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(errMsg);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        dismissLoadingDialog();
                        if (null != obj && obj instanceof BusinessInfoEnty && ((BusinessInfoEnty) obj).getData() != null) {
                            fillBusinessInfo(((BusinessInfoEnty) obj));
                        }
                    }
                });
    }

    /**
     * Copies one month of business info into mainEntity and then shows it with fillForm. Month 1,
     * 2 or 3 comes from dateType; any other value leaves curMonthVo null, so nothing is copied.
     * Single-choice groups are appended with addChild and are not merged with groups already in
     * the list.
     */
    private void fillBusinessInfo(BusinessInfoEnty businessInfoEnty) {
        BusinessInfoEnty.DataBean.CurMonthVoBean curMonthVo = null;
        if (dateType == 1) {
            curMonthVo = businessInfoEnty.getData().getCurMonthVo();
        } else if (dateType == 2) {
            curMonthVo = businessInfoEnty.getData().getSecondMonthVo();
        } else if (dateType == 3) {
            curMonthVo = businessInfoEnty.getData().getThirdMonthVo();
        }
        // Nothing is copied unless the chosen month has a detailed description. Without one, the
        // form stays empty and fillForm is not called.
        if (null != curMonthVo && !TextUtils.isEmpty(curMonthVo.getDetailedDesc())) {
            mainEntity.setDemandTime(curMonthVo.getEstimateTime());
            mainEntity.setDemandNum(curMonthVo.getNeedCount());
            mainEntity.setOtherDetaiContent(curMonthVo.getDetailedDesc());

            // The server sends each group as a comma-separated string of dicKeys;
            // buildCheckedOptions turns it into checked option objects taken from the matching
            // dictionary list.
            if (!TextUtils.isEmpty(curMonthVo.getRentRange())) {
                MaintainOptionEntity.OptionsEntity optionsEntity = new MaintainOptionEntity.OptionsEntity();
                optionsEntity.setDicKey(CustomerEnums.DicKey.SERVICETHRETEN.getCode().shortValue());
                optionsEntity.setChildren(buildCheckedOptions(curMonthVo.getRentRange(), null, optionData.getRent_range()));
                addChild(optionsEntity);
            }

            if (!TextUtils.isEmpty(curMonthVo.getLeseLength())) {
                MaintainOptionEntity.OptionsEntity optionsEntity = new MaintainOptionEntity.OptionsEntity();
                optionsEntity.setDicKey(CustomerEnums.DicKey.SERVICEDOURTEEN.getCode().shortValue());
                optionsEntity.setChildren(buildCheckedOptions(curMonthVo.getLeseLength(), null, optionData.getLese_length()));
                addChild(optionsEntity);
            }

            if (!TextUtils.isEmpty(curMonthVo.getBrandType())) {
                MaintainOptionEntity.OptionsEntity optionsEntity = new MaintainOptionEntity.OptionsEntity();
                optionsEntity.setDicKey(CustomerEnums.DicKey.SERVICEFIVETEEN.getCode().shortValue());
                // For the groups that have an "other" description, that text is attached to every
                // built option, and showOptionValues shows it only on the option whose value is
                // the "other" label.
                optionsEntity.setChildren(buildCheckedOptions(curMonthVo.getBrandType(), curMonthVo.getBrandOtherDesc(), optionData.getBrand_type()));
                addChild(optionsEntity);
            }

            if (!TextUtils.isEmpty(curMonthVo.getPostType())) {
                MaintainOptionEntity.OptionsEntity optionsEntity = new MaintainOptionEntity.OptionsEntity();
                optionsEntity.setDicKey(CustomerEnums.DicKey.SERVICESIXTEEN.getCode().shortValue());
                optionsEntity.setChildren(buildCheckedOptions(curMonthVo.getPostType(), curMonthVo.getPostOtherDesc(), optionData.getPost_type()));
                addChild(optionsEntity);
            }

            if (!TextUtils.isEmpty(curMonthVo.getDevicePurpose())) {
                MaintainOptionEntity.OptionsEntity optionsEntity = new MaintainOptionEntity.OptionsEntity();
                optionsEntity.setDicKey(CustomerEnums.DicKey.SERVICETWENTYONE.getCode().shortValue());
                optionsEntity.setChildren(buildCheckedOptions(curMonthVo.getDevicePurpose(), curMonthVo.getDeviceOtherDesc(), optionData.getDevice_purpose()));
                addChild(optionsEntity);
            }

            // Each configuration group adds a header entry (pid -1, dicKey set to the group code)
            // and then its matched options with pid set to the group code. For example, cpu "2,5"
            // adds the CPU header plus dictionary options 2 and 5, both with pid set to the CPU
            // group code.
            if (!TextUtils.isEmpty(curMonthVo.getCpuConfigType())) {
                addPresetOption(CustomerEnums.ConfigOptionKey.SERVICEONE.getCode().shortValue(), -1, CustomerEnums.ConfigOptionKey.SERVICEONE.getLabel());
                addMatchingOptions(optionData.getCpu_config_type(), CustomerEnums.ConfigOptionKey.SERVICEONE.getCode().shortValue(), curMonthVo.getCpuConfigType());
            }

            if (!TextUtils.isEmpty(curMonthVo.getMemoryConfigType())) {
                addPresetOption(CustomerEnums.ConfigOptionKey.SERVICETWO.getCode().shortValue(), -1, CustomerEnums.ConfigOptionKey.SERVICETWO.getLabel());
                addMatchingOptions(optionData.getMemory_config_type(), CustomerEnums.ConfigOptionKey.SERVICETWO.getCode().shortValue(), curMonthVo.getMemoryConfigType());
            }

            if (!TextUtils.isEmpty(curMonthVo.getDiskConfigType())) {
                addPresetOption(CustomerEnums.ConfigOptionKey.SERVICETHREE.getCode().shortValue(), -1, CustomerEnums.ConfigOptionKey.SERVICETHREE.getLabel());
                addMatchingOptions(optionData.getDisk_config_type(), CustomerEnums.ConfigOptionKey.SERVICETHREE.getCode().shortValue(), curMonthVo.getDiskConfigType());
            }

            if (!TextUtils.isEmpty(curMonthVo.getGpuType())) {
                addPresetOption(CustomerEnums.ConfigOptionKey.SERVICEFOUR.getCode().shortValue(), -1, CustomerEnums.ConfigOptionKey.SERVICEFOUR.getLabel());
                addMatchingOptions(optionData.getVideo_card_type(), CustomerEnums.ConfigOptionKey.SERVICEFOUR.getCode().shortValue(), curMonthVo.getGpuType());
            }
            // Only reached when the month had a detailed description, so the form is refreshed
            // only after mainEntity has been filled.
            fillForm();
        }
    }


    /**
     * Creates the configuration list on first use, so callers can append without checking for
     * null.
     */
    private void addMutlChild(MaintainOptionEntity.OptionsEntity optionsEntity) {
        if (null == mainEntity.getMutlChildren())
            mainEntity.setMutlChildren(new ArrayList<MaintainOptionEntity.OptionsEntity>());
        mainEntity.getMutlChildren().add(optionsEntity);
    }


    /**
     * 按服务级别获取的cpu与数据包筛选信息中cpu配置 需要做筛选 标记为选中
     *
     * @param optionsEntityList 选项数据
     * @param pid               筛选key 这里配置
     * @param curConfig         获取的配置串
     */
    private void addMatchingOptions(List<MaintainOptionEntity.OptionsEntity> optionsEntityList, int pid, String curConfig) {
        // An option is marked when its dicKey, as text, is one of the comma-separated items in
        // curConfig. For example, key 2 is found in "2,5" but not in "12". The option objects from
        // optionData are changed in place and added to mainEntity's config list, not copied.
        String matchy = "";
        for (MaintainOptionEntity.OptionsEntity optionsEntity : optionsEntityList) {
            matchy = "" + optionsEntity.getDicKey();
            if (("," + curConfig + ",").contains("," + matchy + ",")) {
                // pid links the option to its configuration group; showConfigValues lists only
                // entries whose pid is one of the four group codes.
                optionsEntity.setPid(pid);
                optionsEntity.setName(optionsEntity.getDicValue());
                optionsEntity.setChecked(true);
                addMutlChild(optionsEntity);
            }
        }

    }


    /**
     * Builds the group header for the configuration list. Its id and dicKey are both the group
     * code and it is marked checked; its pid of -1 keeps it out of the text that showConfigValues
     * builds.
     */
    private void addPresetOption(int dickKey, int pid, String name) {
        MaintainOptionEntity.OptionsEntity optionsEntity = new MaintainOptionEntity.OptionsEntity();
        optionsEntity.setId(dickKey);
        optionsEntity.setPid(pid);
        optionsEntity.setDicKey(dickKey);
        optionsEntity.setDicValue(name);
        optionsEntity.setName(optionsEntity.getDicValue());
        optionsEntity.setChecked(true);
        addMutlChild(optionsEntity);
    }

    /**
     * Returns new checked options in the order of the keys in the comma-separated string. Each
     * piece must equal a dictionary dicKey as text, so Integer.parseInt never sees a non-number.
     * Keys that are not in the dictionary are dropped, and repeated keys give repeated entries.
     * Example: "3,1" against dictionary keys 1, 2 and 3 gives [3, 1].
     */
    private List<MaintainOptionEntity.OptionsEntity> buildCheckedOptions(String rentRange, String otherValue, List<MaintainOptionEntity.OptionsEntity> rent_range) {
        List<MaintainOptionEntity.OptionsEntity> mMap = new ArrayList<>();
        String[] arr = rentRange.split(",");
        for (String s : arr) {
            for (MaintainOptionEntity.OptionsEntity itemOpt : rent_range) {
                if (s.equals("" + itemOpt.getDicKey())) {
                    MaintainOptionEntity.OptionsEntity optionsEntity = new MaintainOptionEntity.OptionsEntity();
                    optionsEntity.setDicKey(Integer.parseInt(s));
                    optionsEntity.setDicValue(itemOpt.getDicValue());
                    optionsEntity.setChecked(true);
                    if (!TextUtils.isEmpty(otherValue))
                        optionsEntity.setOtherContent(otherValue);
                    mMap.add(optionsEntity);
                }
            }
        }
        return mMap;

    }


    /**
     * Stores a picker result for one group: it replaces the children of the first group with that
     * dicKey, appends a new group if none matches, and starts a new one-group list when children
     * is null or empty.
     */
    private void setChildrenForKey(int keyType, List<MaintainOptionEntity.OptionsEntity> optionsEntityList) {
        int isLargerZero = 0;
        if (null != mainEntity && null != mainEntity.getChildren() && mainEntity.getChildren().size() > 0) {
            isLargerZero = 0;
            for (MaintainOptionEntity.OptionsEntity optionsEntity : mainEntity.getChildren()) {
                if (optionsEntity.getDicKey() == keyType) {
                    optionsEntity.setChildren(optionsEntityList);
                    isLargerZero = 1;
                    break;
                }
            }
            //在现有子项中没查到
            if (isLargerZero < 1) {
                //创建一个子项新增到子项列表中
                MaintainOptionEntity.OptionsEntity children = new MaintainOptionEntity.OptionsEntity();
                children.setDicKey(keyType);
                children.setChildren(optionsEntityList);
                //新增这个子项
                mainEntity.getChildren().add(children);
            }

        } else {
            MaintainOptionEntity.OptionsEntity optionsEntityParent = new MaintainOptionEntity.OptionsEntity();
            optionsEntityParent.setDicKey(keyType);
            optionsEntityParent.setChildren(optionsEntityList);
            List<MaintainOptionEntity.OptionsEntity> childrenList = new ArrayList<>();
            childrenList.add(optionsEntityParent);
            mainEntity.setChildren(childrenList);
        }
    }

    /**
     * Appends without looking for an existing group with the same dicKey, unlike
     * setChildrenForKey.
     */
    private void addChild(MaintainOptionEntity.OptionsEntity optionsEntity) {
        if (null == mainEntity.getChildren())
            mainEntity.setChildren(new ArrayList<MaintainOptionEntity.OptionsEntity>());
        mainEntity.getChildren().add(optionsEntity);
    }


    /**
     * Opens the single-choice picker for a group and passes that group's current options, so
     * earlier choices show as selected; null is passed when the group does not exist yet. The
     * choice comes back to onEvent as an OptionListHolder.
     */
    private void openChooseList(int keyTye) {
        int isLargerZero = 0;
        if (null != mainEntity && null != mainEntity.getChildren() && mainEntity.getChildren().size() > 0) {
            isLargerZero = 0;
            for (MaintainOptionEntity.OptionsEntity optionsEntity : mainEntity.getChildren()) {
                if (optionsEntity.getDicKey() == keyTye) {
                    isLargerZero = 1;
                    MaintainChooseListActivity.start(context, optionData, keyTye, optionsEntity.getChildren());
                    break;
                }
            }
            if (isLargerZero > 0) {
                return;
            }

        }
        MaintainChooseListActivity.start(context, optionData, keyTye, null);
    }


    /**
     * Joins the dicValue of each checked option with commas. The option labelled with the "other"
     * string resource also shows its otherContent, as in "Other-text". Example: A checked, Other
     * checked with "x", B unchecked gives "A,Other-x". A null or empty list leaves the field
     * unchanged, while a list with nothing checked clears it.
     */
    private void showOptionValues(List<MaintainOptionEntity.OptionsEntity> mutlChildren, EditText textView) {
        if (null != mutlChildren && mutlChildren.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (MaintainOptionEntity.OptionsEntity children : mutlChildren) {
                if (children.isChecked()) {
                    if (getString(R.string.maintain_record_add_other).equals(children.getDicValue()) && !TextUtils.isEmpty(children.getOtherContent())) {
                        sb.append(children.getDicValue());
                        sb.append("-");
                        sb.append(children.getOtherContent());
                    } else {
                        sb.append(children.getDicValue());
                    }
                    sb.append(",");
                }
            }
            textView.setText(trimTrailingComma(sb.toString()));
        }
    }

    /**
     * Drops just one trailing comma, so "A,B," becomes "A,B"; a string without a comma is returned
     * as is.
     */
    private String trimTrailingComma(String originString) {
        String suffix = originString;
        if (originString.contains(",")) {
            if (originString.endsWith(",")) {
                suffix = originString.substring(0, originString.length() - 1);
            }
        }
        return suffix;
    }

    //初始化开始结束时间,根据不同的服务等级做处理
    private void initDateRange() {
        // Level one allows today through the end of this month, level two the whole of next month,
        // and level three the whole month after next. endDate is always the end of the month that
        // mDate falls in.
        Date mDate = null;
        if (selectedOption.getDicKey() == CustomerEnums.ServiceLevel.SERVICEONE.getCode().shortValue()) {   //一级服务
            dateType = 1;
            startDate = Calendar.getInstance();
            mDate = new Date();
            mDate.setTime(startDate.getTimeInMillis());
        } else if (selectedOption.getDicKey() == CustomerEnums.ServiceLevel.SERVICETWO.getCode().shortValue()) {   //二级服务
            dateType = 2;
            startDate = DateUtils.startOfMonth(DateUtils.getNextMonth());
            mDate = DateUtils.getNextMonth();
        } else if (selectedOption.getDicKey() == CustomerEnums.ServiceLevel.SERVICETHREE.getCode().shortValue()) {   //三级服务
            dateType = 3;
            startDate = DateUtils.startOfMonth(DateUtils.getMonthAfterNext());
            mDate = DateUtils.getMonthAfterNext();
        }
        if (null != mDate) {
            endDate = DateUtils.endOfMonth(mDate);
        }
    }


    /**
     * 显示时间选择器 开启 年月日
     *
     * @param tv EditText对象
     */
    private void showDatePicker(final EditText tv) {
        //时间选择器
        TimePickerView.Builder pvTime = new TimePickerView.Builder(MaintainNewAddActivity.this, new TimePickerView.OnTimeSelectListener() {
            // Runs when the user confirms; the date is written as yyyy-MM-dd. Time-of-day columns
            // are turned off by the type array below.
            @Override
            public void onTimeSelect(Date date, View v) {
                tv.setText(DateUtils.format(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
            }
        });
        pvTime.setType(new boolean[]{true, true, true, false, false, false});
        pvTime.setCancelText("取消");
        pvTime.setSubmitText("确定");
        // Limits choices to the service level's month. Both bounds are null when the level is not
        // recognised.
        pvTime.setRangDate(startDate, endDate);
        pvTime.setOutSideCancelable(false);
        pvTime.build().show();
    }


    /**
     * Lists the dicValue of checked entries that belong to one of the four configuration groups.
     * Headers (pid -1) are skipped, so for example the CPU header plus option 2 shows only option
     * 2's value.
     */
    private void showConfigValues(List<MaintainOptionEntity.OptionsEntity> mutlChildren, EditText textView) {
        if (null != mutlChildren && mutlChildren.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (MaintainOptionEntity.OptionsEntity children : mutlChildren) {
                if (children.isChecked()) {
                    if (children.getPid() == CustomerEnums.ConfigOptionKey.SERVICEONE.getCode().shortValue()
                            || children.getPid() == CustomerEnums.ConfigOptionKey.SERVICETWO.getCode().shortValue()
                            || children.getPid() == CustomerEnums.ConfigOptionKey.SERVICETHREE.getCode().shortValue()
                            || children.getPid() == CustomerEnums.ConfigOptionKey.SERVICEFOUR.getCode().shortValue()) {
                        sb.append(children.getDicValue());
                        sb.append(",");
                    }
                }
            }
            textView.setText(trimTrailingComma(sb.toString()));
        }
    }


    /**
     * Steps the quantity by one. An empty field counts as 0, so "+" gives 1. "-" is refused at 1
     * or below, which keeps the value at least 1; for example "3" becomes "2", but "1" stays and a
     * message is shown. Text that is not numeric is left alone and a format message is shown.
     */
    private void adjustCount(boolean isAdd) {
        String orignNum = numCount.getText().toString().trim();
        if (TextUtils.isEmpty(orignNum) || CommonUtils.isNumeric(orignNum)) {
            // 输入为空时从0开始计算
            int count = TextUtils.isEmpty(orignNum) ? 0 : Integer.parseInt(orignNum);
            if (isAdd) {
                count += 1;
            } else {
                if (count <= 1) {
                    ToastUtil.showToast("需求数量最小为1");
                    return;
                } else {
                    count -= 1;
                }
            }
            numCount.setText(String.valueOf(count));
            // 设置光标在最后
            numCount.setSelection(String.valueOf(count).length());
        } else {
            ToastUtil.showToast("需求数量格式不正确,请修改");
        }
    }

    private void confirmDelete() {
        showDeleteDialog();
    }


    /**
     * Asks before deleting. Confirming marks mainEntity as deleted, posts it on EventBus and
     * closes the screen; cancelling only closes the dialog.
     */
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(MaintainNewAddActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(MaintainNewAddActivity.this).inflate(R.layout.foreign_visit_cache_layout, null);
        TextView txt = (TextView) contentView.findViewById(R.id.customer_tx);
        txt.setText("确定删除该信息？");
        dialog.setContentView(contentView);
        // Read after dialog.setContentView because a view inflated with a null parent has no
        // layout params until it is attached; the dialog is then sized to two thirds of the
        // display width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams.width = wm.getDefaultDisplay().getWidth() * 2 / 3;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        contentView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The delete flag travels on the same posted object, so the subscriber can tell a
                // delete from a save.
                mainEntity.setDelete(true);
                EventBus.getDefault().post(mainEntity);
                finish();
            }
        });

        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    @OnClick(R.id.reduce_tx)
    public void reduce() {
        adjustCount(false);
    }


    @OnClick(R.id.add_tx)
    public void add() {
        adjustCount(true);
    }

    @OnClick(R.id.cacle_tx)
    public void cancle() {
        // The cancel button deletes the entry, after confirmation, instead of just leaving the
        // screen.
        confirmDelete();
    }

    @OnClick(R.id.save_tx)
    public void save() {
        submit();
    }


    /**
     * Checks the form before anything is written: the order date and the detail text are required,
     * and the quantity may be empty but must be numeric if given. Option groups were already
     * written into mainEntity by onEvent, so only these fields are copied before mainEntity is
     * posted on EventBus with the delete flag cleared.
     */
    private void submit() {
        String costomerProblemOther = etAddMaintainCostomerProblemOther.getText().toString().trim();
        String orderTime = etAddMaintainOrderTime.getText().toString().trim();
        String countNum = numCount.getText().toString().trim();

        if (TextUtils.isEmpty(orderTime)) {
            ToastUtil.showToast("下单时间不能为空");
            return;
        } else if (!TextUtils.isEmpty(countNum) && !CommonUtils.isNumeric(countNum)) {
            ToastUtil.showToast("需求数量格式不正确");
            return;
        } else if (TextUtils.isEmpty(costomerProblemOther)) {
            ToastUtil.showToast("详细说明不能为空");
            return;
        }
        // Reached only after every check has passed, so a rejected form leaves mainEntity
        // unchanged.
        mainEntity.setDemandTime(orderTime);
        mainEntity.setDemandNum(countNum);
        mainEntity.setDelete(false);
        mainEntity.setOtherDetaiContent(costomerProblemOther);
        EventBus.getDefault().post(mainEntity);
        finish();
    }


    /**
     * Also bound to the title bar's back icon, so both ways out hide the keyboard first.
     */
    @OnClick(R.id.back_iv)
    @Override
    public void onBackPressed() {
        // Any exception from hideKeyboard is swallowed so that going back always goes ahead.
        try {
            hideKeyboard();
        } catch (Exception ignored) {

        }
        super.onBackPressed();
    }


    @OnClick(R.id.et_add_maintain_rentmoney_type)
    public void toRentMoney() {
        // The five single-choice fields differ only in the group key they open, and each key
        // matches a branch in fillForm and onEvent.
        openChooseList(CustomerEnums.DicKey.SERVICETHRETEN.getCode().shortValue());
    }

    @OnClick(R.id.et_add_maintain_renttime_type)
    public void toRentTime() {
        openChooseList(CustomerEnums.DicKey.SERVICEDOURTEEN.getCode().shortValue());
    }

    @OnClick(R.id.et_add_maintain_brand_type)
    public void toBrandType() {

        openChooseList(CustomerEnums.DicKey.SERVICEFIVETEEN.getCode().shortValue());
    }

    @OnClick(R.id.et_add_maintain_post_type)
    public void toPostType() {
        openChooseList(CustomerEnums.DicKey.SERVICESIXTEEN.getCode().shortValue());
    }

    @OnClick(R.id.et_add_maintain_use_type)
    public void toUseType() {
        openChooseList(CustomerEnums.DicKey.SERVICETWENTYONE.getCode().shortValue());
    }

    @OnClick(R.id.et_add_maintain_configure_type)
    public void toConfigType() {
        // Configuration uses a different picker, which receives the whole flat list, possibly
        // null, and returns it under SERVICEEIGHTEEN.
        MaintainChooseRecycleViewActivity.start(context, optionData, CustomerEnums.DicKey.SERVICEEIGHTEEN.getCode().shortValue(), mainEntity.getMutlChildren());
    }

    @OnClick(R.id.et_add_maintain_order_time)
    public void toMainOrderTime() {
        showDatePicker(etAddMaintainOrderTime);
    }

    /**
     * Delivered on the main thread, so views are updated directly. The five single-choice types
     * replace one group through setChildrenForKey and refresh its field. The configuration type
     * replaces the whole mutlChildren list. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OptionListHolder holder) {
        if (null != holder) {
            if (holder.getType() == CustomerEnums.DicKey.SERVICETHRETEN.getCode().shortValue()) {
                setChildrenForKey(holder.getType(), holder.getList());
                showOptionValues(holder.getList(), etAddMaintainRentmoneyType);
            } else if (holder.getType() == CustomerEnums.DicKey.SERVICEDOURTEEN.getCode().shortValue()) {
                setChildrenForKey(holder.getType(), holder.getList());
                showOptionValues(holder.getList(), etAddMaintainRenttimeType);
            } else if (holder.getType() == CustomerEnums.DicKey.SERVICEFIVETEEN.getCode().shortValue()) {
                setChildrenForKey(holder.getType(), holder.getList());
                showOptionValues(holder.getList(), etAddMaintainBrandType);
            } else if (holder.getType() == CustomerEnums.DicKey.SERVICESIXTEEN.getCode().shortValue()) {
                setChildrenForKey(holder.getType(), holder.getList());
                showOptionValues(holder.getList(), etAddMaintainPostType);
            } else if (holder.getType() == CustomerEnums.DicKey.SERVICETWENTYONE.getCode().shortValue()) {
                setChildrenForKey(holder.getType(), holder.getList());
                showOptionValues(holder.getList(), et_add_maintain_use_type);
            } else if (holder.getType() == CustomerEnums.DicKey.SERVICEEIGHTEEN.getCode().shortValue()) {
                mainEntity.setMutlChildren(holder.getList());
                showConfigValues(holder.getList(), etAddMaintainConfigureType);
            }
        }
    }
}

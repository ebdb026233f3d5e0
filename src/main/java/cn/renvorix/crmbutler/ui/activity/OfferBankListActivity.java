/*
 * Shows a paged, searchable list of quotation records from the server, with a filter popup and a
 * per-item lease-plan popup. initViews sets the endpoint, adapter and response type, builds the
 * filter view and starts loading its options. buildRequestParams and bindData override
 * BaseListActivity hooks: the first turns the checked filter ids and the search text into request
 * parameters, and the second writes each response page into the adapter. The tab clicks set
 * selectedTab, which decides which field the search text fills. Tapping an item opens a popup of
 * three linked counters, and confirming it opens OfferBnakDetailActivity with the item id and the
 * chosen counts.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.credit.CalculatorVO;
import cn.renvorix.crmbutler.entity.credit.GetOfferBankOption;
import cn.renvorix.crmbutler.ui.adapter.OfferBankListAdapter;
import cn.renvorix.crmbutler.ui.view.expandTabView.CheckListFilterTabView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.Logger2;
import com.android.volley.Request.Method;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 报价单列表
 */
public class OfferBankListActivity extends BaseListActivity implements OfferBankListAdapter.OnItemClickListener {
    //*** View ***//
    @BindView(R.id.layout1)
    LinearLayout layout1;
    /**
     * layout1 to layout3 are the three search tabs wired in initViews. Each is handled in onClick,
     * which maps them in order to selectedTab 0, 1 and 2.
     */
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    /**
     * view1 to view3 are the indicators under the tabs. onClick shows exactly one of them, the one
     * for the selected tab, and hides the other two.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;

    /**
     * This is rebuilt on every item tap in showLeaseTypePopup. The cancel and confirm handlers
     * dismiss it through this field, so they always act on the popup shown last.
     */
    private PopupWindow leaseTypePopup;
    /**
     * This is created once, on the first showFilterPopup call, and then reused. Its listeners are
     * attached only at that time.
     */
    private PopupWindow filterPopup;

    /**
     * This holds the filter groups loaded by loadFilterOptions. buildRequestParams and
     * hasSelectedFilter read the checked children back from it.
     */
    private CheckListFilterTabView filterTabView;
    /**
     * 0 means the search text is the device model, 1 the core configuration, and 2 the quotation
     * number. buildRequestParams reads it to decide which parameter gets searchText.
     */
    private int selectedTab = 0;


    /**
     * Page-merge hook. totalCount is updated only when the page holds at least one record.
     */
    @Override
    protected void bindData(Object object) {
        CalculatorVO calculatorVO = (CalculatorVO) object;
        if (calculatorVO.data != null && calculatorVO.data.dataList != null && calculatorVO.data.dataList.size() > 0) {
            totalCount = calculatorVO.data.totalSize;
            // On page 0 the adapter contents are replaced, so a refresh does not keep stale rows.
            // On later pages the rows are appended.
            if (pageIndex == 0) {
                adapter.setData(calculatorVO.data.dataList);
            } else {
                adapter.addAll(calculatorVO.data.dataList);
            }

        } else {
            // An empty result shows a toast only on the first page. An empty later page just ends
            // loading without a message.
            if (pageIndex == 0) {
                Logger2.toast(context, "查询记录为空!");
            }
        }

    }


    /**
     * Collects the checked id of each filter group in order. The first five ids are treated as
     * department, person liable, workplace, province and city. status is always sent as 1.
     */
    @Override
    protected Map<String, String> buildRequestParams() {
        Long departmentId = null;
        Long personLiableId = null;
        Long workPlaceId = null;
        Long provinceId = null;
        Long cityId = null;
        Integer status = 1;
        String devModelName = null;
        String coreCfg = null;
        String name = null;
        List<Long> optionList = new ArrayList<>();
        List<FilterOption> options = filterTabView.getmBaseFilterOptionList();
        // Filters are used only when at least five groups have loaded. Until loadFilterOptions has
        // succeeded, every filter parameter stays null.
        if (options != null && options.size() > 0 && options.size() >= 5) {
            for (int i = 0; i < options.size(); i++) {
                List<FilterOption> childOptions = options.get(i).childOptions;
                // Ids are added in group order. The five positions below line up with the groups
                // only if each of the first groups contributes exactly one checked child. An extra
                // or missing check shifts the later ids.
                for (FilterOption filterOption : childOptions) {
                    if (filterOption.checked) {
                        optionList.add(filterOption.id);
                    }
                }
            }
            if (optionList.size() >= 5) {
                // An id equal to Integer.MAX_VALUE marks an unrestricted choice and is sent as
                // null. The Long is unboxed for this comparison.
                departmentId = optionList.get(0) == Integer.MAX_VALUE ? null : optionList.get(0);
                personLiableId = optionList.get(1) == Integer.MAX_VALUE ? null : optionList.get(1);
                workPlaceId = optionList.get(2) == Integer.MAX_VALUE ? null : optionList.get(2);
                provinceId = optionList.get(3) == Integer.MAX_VALUE ? null : optionList.get(3);
                cityId = optionList.get(4) == Integer.MAX_VALUE ? null : optionList.get(4);
            }
        }
        // Only one search field is filled at a time. For example, with selectedTab 1 the text goes
        // to coreCfg, while devModelName and name stay null.
        if (selectedTab == 0) {
            devModelName = searchText;
        } else if (selectedTab == 1) {
            coreCfg = searchText;
        } else if (selectedTab == 2) {
            name = searchText;
        }
        // The value is derived from how many rows are already loaded. An empty or missing adapter
        // gives 1. With 25 rows and pageSize 10 it gives 1 + 25 / 10 = 3, using integer division.
        int size = adapter == null || adapter.getCount() == 0 ? 1 : (1 + (adapter.getCount() / pageSize));
        return ApiParams.buildProductSpecParams(provinceId, personLiableId, cityId, departmentId,
                workPlaceId, devModelName, coreCfg, name, status, size, pageSize);

    }

    /**
     * The adapter, url and responseClass must be set here, before any request is built.
     * buildRequestParams reads the adapter, and filterTabView must exist before loadFilterOptions
     * fills it.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.offerbank_list_activity);
        ButterKnife.bind(this);
        url = "/mobile/credit/quotedPrice/queryQuotedPriceList";

        adapter = new OfferBankListAdapter(context);
        ((OfferBankListAdapter) adapter).setSelectedItem(this);
        responseClass = CalculatorVO.class;
        filterTabView = new CheckListFilterTabView(this);
        loadFilterOptions();
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
    }

    /**
     * Calls super first so the base class still handles its own views. The switch then handles
     * only the three tabs.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout1:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                // The search text is cleared only when the user switches to another tab. Tapping
                // the current tab again keeps what was typed.
                if (selectedTab != 0) {
                    etSearch.setText("");
                }
                selectedTab = 0;
                if (etSearch != null) {
                    etSearch.setHint("请输入设备型号");

                }
                break;
            case R.id.layout2:
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.INVISIBLE);
                if (selectedTab != 1) {
                    etSearch.setText("");
                }
                selectedTab = 1;
                if (etSearch != null) {
                    etSearch.setHint("请输入核心配置");

                }
                break;
            case R.id.layout3:
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.VISIBLE);
                if (selectedTab != 2) {
                    etSearch.setText("");
                }
                selectedTab = 2;
                if (etSearch != null) {
                    etSearch.setHint("请输入报价单号");

                }
                break;

        }
    }

    /**
     * Shows the filter popup in addition to whatever the base handler does for the same button.
     */
    @Override
    protected void timeSearch() {
        super.timeSearch();
        showFilterPopup();
    }

    @Override
    public void onItemClick(int position) {
        // Positions map straight to adapter items, each cast to a ReturnCalculatorVO.
        CalculatorVO.ReturnCalculatorVO calculatorVO = (CalculatorVO.ReturnCalculatorVO) adapter.getItem(position);
        showLeaseTypePopup(calculatorVO);
    }

    /**
     * 租赁方案
     */
    @SuppressLint("InflateParams")
    private void showLeaseTypePopup(final CalculatorVO.ReturnCalculatorVO calculatorVO) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.leasetype_pop_layout, null);
        final LinearLayout fixLayout = (LinearLayout) contentView.findViewById(R.id.layout1);
        final RelativeLayout leaseTypeLayout1 = (RelativeLayout) contentView.findViewById(R.id.fix_lease_type_layout);
        final RelativeLayout leaseTypeLayout2 = (RelativeLayout) contentView.findViewById(R.id.free_lease_type_layout);
        final RelativeLayout leaseTypeLayout3 = (RelativeLayout) contentView.findViewById(R.id.end_lease_type_layout);

        final LinearLayout layout2 = (LinearLayout) contentView.findViewById(R.id.layout2);
        final LinearLayout layout3 = (LinearLayout) contentView.findViewById(R.id.layout3);

        final TextView valueNumView = (TextView) contentView.findViewById(R.id.value_num);//租赁年限
        final TextView freeValueNumView = (TextView) contentView.findViewById(R.id.free_value_num);//免租期
        final TextView endValueNumView = (TextView) contentView.findViewById(R.id.end_value_num);//留购指定租期
        final TextView subView = (TextView) contentView.findViewById(R.id.sub_tx);//直接年限减
        final TextView addView = (TextView) contentView.findViewById(R.id.add_tx);//直接年限增
        final TextView freeSubView = (TextView) contentView.findViewById(R.id.free_sub_tx);//设置免租期减
        final TextView freeAddView = (TextView) contentView.findViewById(R.id.free_add_tx);//设置免租期增
        final TextView endSubView = (TextView) contentView.findViewById(R.id.end_sub_tx);//设置中途留购期减
        final TextView endAddView = (TextView) contentView.findViewById(R.id.end_add_tx);//设置中途留购期增
        // Quality 1 or 4 keeps all three counters but greys the free-period box. Any other quality
        // hides the fixed-term and mid-term buy-out rows, which leaves only the free-period
        // counter usable.
        if (calculatorVO.quality == 1 || calculatorVO.quality == 4) {
            //租期不变，设置免租期置灰
            layout2.setBackgroundResource(R.color.text_deep);
            freeSubView.setClickable(false);
            freeAddView.setEnabled(false);
            freeAddView.setClickable(false);
        } else {//其它设备
            //隐藏租期不变和中途留购
            leaseTypeLayout1.setVisibility(View.GONE);
            leaseTypeLayout3.setVisibility(View.GONE);
        }

        // Decrements the lease-years counter and stops at 0. An empty box is reset to "0" instead
        // of being decremented.
        subView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(valueNumView.getText().toString().trim())) {
                    valueNumView.setText("0");
                } else {
                    if (valueNumView.getText().toString().trim().length() == 1 && "0".equals(valueNumView.getText().toString().trim())) {
                        Logger2.showToast("已经是最小值");
                    } else {
                        if (CommonUtils.isNumeric(valueNumView.getText().toString().trim())) {
                            valueNumView.setText((Integer.parseInt(valueNumView.getText().toString().trim()) - 1) + "");
                            // At 0 years, the free-period counter is greyed and the buy-out
                            // counter becomes usable. At any other value the reverse holds. Only
                            // one of the two is active at a time.
                            if ("0".equals(valueNumView.getText().toString().trim())) {//租期为0，则设置免租期跟中途留购期都为灰色
                                layout2.setBackgroundResource(R.color.text_deep);
                                freeSubView.setClickable(false);
                                freeAddView.setClickable(false);

                                layout3.setBackgroundResource(R.drawable.search_edit_bg);
                                endSubView.setClickable(true);
                                endAddView.setClickable(true);
                            } else {//租期不等于0
                                layout2.setBackgroundResource(R.drawable.search_edit_bg);
                                freeSubView.setClickable(true);
                                freeAddView.setEnabled(true);
                                freeAddView.setClickable(true);
                                layout3.setBackgroundResource(R.color.text_deep);
                                endSubView.setClickable(false);
                                endAddView.setClickable(false);
                            }
                        } else {
                            Logger2.showToast("不是正常的数字");
                        }
                    }

                }
            }
        });

        // Increments the lease-years counter. The cap is 5, and the combined term must also pass
        // isTermSumValid.
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(valueNumView.getText().toString().trim())) {
                    valueNumView.setText("0");
                } else {
                    if (Integer.parseInt(valueNumView.getText().toString().trim()) == 5) {
                        Logger2.showToast("全新机的租赁方案时长不能大于5年");
                    } else {
                        if (CommonUtils.isNumeric(valueNumView.getText().toString().trim())) {
                            // The sum check uses the values from before the increment. For
                            // example, 3 years plus 1 free year gives 4, which is below 5, so the
                            // counter rises to 4 and the total reaches 5. With 4 plus 1 the sum is
                            // 5, the check fails and a toast is shown.
                            if (isTermSumValid(Integer.parseInt(valueNumView.getText().toString().trim()),
                                    Integer.parseInt(freeValueNumView.getText().toString().trim()))) {
                                valueNumView.setText((Integer.parseInt(valueNumView.getText().toString().trim()) + 1) + "");
                                if ("0".equals(valueNumView.getText().toString().trim())) {
                                    layout2.setBackgroundResource(R.color.text_deep);
                                    freeSubView.setClickable(false);
                                    freeAddView.setClickable(false);

                                    layout3.setBackgroundResource(R.drawable.search_edit_bg);
                                    endSubView.setClickable(true);
                                    endAddView.setClickable(true);
                                } else {
                                    layout2.setBackgroundResource(R.drawable.search_edit_bg);
                                    freeSubView.setClickable(true);
                                    freeAddView.setEnabled(true);
                                    freeAddView.setClickable(true);

                                    layout3.setBackgroundResource(R.color.text_deep);
                                    endSubView.setClickable(false);
                                    endAddView.setClickable(false);
                                }
                            } else {
                                Logger2.showToast("组合最多不能超过五年");
                            }
                        } else {
                            Logger2.showToast("不是正常的数字");
                        }
                    }

                }
            }
        });
//        免租期
        freeSubView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(freeValueNumView.getText().toString().trim())) {
                    freeValueNumView.setText("0");
                } else {
                    if (freeValueNumView.getText().toString().trim().length() == 1 && "0".equals(freeValueNumView.getText().toString().trim())) {
                        Logger2.showToast("已经是最小值");
                    } else {
                        if (CommonUtils.isNumeric(freeValueNumView.getText().toString().trim())) {
                            freeValueNumView.setText((Integer.parseInt(freeValueNumView.getText().toString().trim()) - 1) + "");
                        } else {
                            Logger2.showToast("不是正常的数字");
                        }
                    }
                }

            }
        });

        freeAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(freeValueNumView.getText().toString().trim())) {
                    freeValueNumView.setText("0");
                } else {
                    // Quality 1 caps the free period at 2 on its own, without checking the
                    // combined sum. Other qualities cap it at 5 and also apply isTermSumValid
                    // against the years counter.
                    if (calculatorVO.quality == 1) {
                        if (Integer.parseInt(freeValueNumView.getText().toString().trim()) == 2) {
                            Logger2.showToast("租赁方案时长不能大于2年");
                        } else {
                            if (CommonUtils.isNumeric(freeValueNumView.getText().toString().trim())) {
                                freeValueNumView.setText((Integer.parseInt(freeValueNumView.getText().toString().trim()) + 1) + "");
                            } else {
                                Logger2.showToast("不是正常的数字");
                            }
                        }
                    } else {
                        if (Integer.parseInt(freeValueNumView.getText().toString().trim()) == 5) {
                            Logger2.showToast("全新机的租赁方案时长不能大于5年");
                        } else {
                            if (CommonUtils.isNumeric(freeValueNumView.getText().toString().trim())) {
                                if (isTermSumValid(Integer.parseInt(valueNumView.getText().toString().trim()),
                                        Integer.parseInt(freeValueNumView.getText().toString().trim()))) {
                                    freeValueNumView.setText((Integer.parseInt(freeValueNumView.getText().toString().trim()) + 1) + "");
                                } else {
                                    Logger2.showToast("组合最多不能超过五年");
                                }

                            } else {
                                Logger2.showToast("不是正常的数字");
                            }
                        }
                    }

                }

            }
        });

//        中途留购
        endSubView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(endValueNumView.getText().toString().trim())) {
                    endValueNumView.setText("0");
                } else {
                    if (endValueNumView.getText().toString().trim().length() == 1 && "0".equals(endValueNumView.getText().toString().trim())) {
                        Logger2.showToast("已经是最小值");
                    } else {
                        if (CommonUtils.isNumeric(endValueNumView.getText().toString().trim())) {
                            endValueNumView.setText((Integer.parseInt(endValueNumView.getText().toString().trim()) - 1) + "");
                            if ("0".equals(endValueNumView.getText().toString().trim())) {
                                fixLayout.setBackgroundResource(R.drawable.search_edit_bg);
                                layout2.setBackgroundResource(R.color.text_deep);
                                subView.setClickable(true);
                                addView.setClickable(true);

                                freeSubView.setClickable(false);
                                freeAddView.setClickable(false);

                            } else {
                                fixLayout.setBackgroundResource(R.color.text_deep);
                                layout2.setBackgroundResource(R.color.text_deep);
                                subView.setClickable(false);
                                addView.setClickable(false);

                                freeSubView.setClickable(false);
                                freeAddView.setClickable(false);
                                valueNumView.setText("0");
                                freeValueNumView.setText("0");
                            }
                        } else {
                            Logger2.showToast("不是正常的数字");
                        }

                    }

                }

            }
        });

        // Increments the buy-out counter up to 5. It then applies the same rule: any non-zero
        // value locks the other two counters and zeroes them.
        endAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(endValueNumView.getText().toString().trim())) {
                    endValueNumView.setText("0");
                } else {
                    if (Integer.parseInt(endValueNumView.getText().toString().trim()) == 5) {
                        Logger2.showToast("全新机的租赁方案时长不能大于5年");
                    } else {
                        if (CommonUtils.isNumeric(endValueNumView.getText().toString().trim())) {
                            endValueNumView.setText((Integer.parseInt(endValueNumView.getText().toString().trim()) + 1) + "");
                            if ("0".equals(endValueNumView.getText().toString().trim())) {
                                fixLayout.setBackgroundResource(R.drawable.search_edit_bg);
                                layout2.setBackgroundResource(R.color.text_deep);
                                subView.setClickable(true);
                                addView.setClickable(true);

                                freeSubView.setClickable(false);
                                freeAddView.setClickable(false);

                            } else {
                                fixLayout.setBackgroundResource(R.color.text_deep);
                                layout2.setBackgroundResource(R.color.text_deep);
                                subView.setClickable(false);
                                addView.setClickable(false);

                                freeSubView.setClickable(false);
                                freeAddView.setClickable(false);
                                valueNumView.setText("0");
                                freeValueNumView.setText("0");
                            }
                        } else {
                            Logger2.showToast("不是正常的数字");
                        }

                    }

                }

            }
        });

        contentView.findViewById(R.id.cacle_tx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaseTypePopup.dismiss();
            }
        });
        // Confirming requires at least one non-zero counter. Otherwise a toast is shown and the
        // popup stays open.
        contentView.findViewById(R.id.sure_tx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(valueNumView.getText().toString().trim()) && "0".equals(freeValueNumView.getText().toString().trim()) && "0".equals(endValueNumView.getText().toString().trim())) {
                    Logger2.showToast("请选择数量");
                } else {
                    leaseTypePopup.dismiss();
                    Intent intent = new Intent(context, OfferBnakDetailActivity.class);
                    intent.putExtra("id", calculatorVO.id);

                    // Counts are passed as strings, and a count of 0 is sent as "-1". For example,
                    // years 3, free 0 and buy-out 0 become "3", "-1" and "-1".
                    intent.putExtra("value_num", "0".equals(valueNumView.getText().toString().trim()) ? "-1" : valueNumView.getText().toString().trim());
                    intent.putExtra("free_value_num", "0".equals(freeValueNumView.getText().toString().trim()) ? "-1" : freeValueNumView.getText().toString().trim());
                    intent.putExtra("end_value_num", "0".equals(endValueNumView.getText().toString().trim()) ? "-1" : endValueNumView.getText().toString().trim());

                    startActivity(intent);
                }

            }
        });
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The popup is two thirds of the display width, so 1080 pixels gives 720. The height wraps
        // the content, and the last argument makes the popup focusable.
        leaseTypePopup = new PopupWindow(contentView, (wm.getDefaultDisplay().getWidth()) * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        leaseTypePopup.setAnimationStyle(R.style.AnimationPopup);
        leaseTypePopup.setOutsideTouchable(true);
        // 设置让popupwindow外部点击消失
        leaseTypePopup.setBackgroundDrawable(new BitmapDrawable());
        // The window is dimmed to half alpha while the popup is shown. Dismissing it by any route
        // restores full alpha.
        leaseTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        leaseTypePopup.showAtLocation(ibtBack, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * Accepts only sums strictly below 5. For example, 2 and 2 give 4, which passes, while 3 and 2
     * give 5, which fails.
     */
    private boolean isTermSumValid(int valueNum, int freeValueNum) {
        return valueNum + freeValueNum < 5;

    }

    /**
     * Changes the alpha of the whole activity window. It is used to dim the screen behind the
     * popups and to restore it afterwards.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 筛选条
     */
    private void showFilterPopup() {
        // The popup and its listeners are built only once. Later calls just show the existing
        // popup again.
        if (filterPopup == null) {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            filterPopup = new PopupWindow(filterTabView, wm.getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            filterPopup.setAnimationStyle(R.style.AnimationPopup);
            filterPopup.setOutsideTouchable(true);
            // 设置让popupwindow外部点击消失
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
            // Submit refreshes the list only if the popup is still showing. The filter icon then
            // changes to show whether any filter is active.
            filterTabView.setOnSelectListener(new CheckListFilterTabView.FilterActionListener() {
                @Override
                public void onSubmit() {
                    if (filterPopup != null && filterPopup.isShowing()) {
                        filterPopup.dismiss();
                        //刷新列表
                        refreshList();
                        if (hasSelectedFilter()) {
                            // An active filter gets the "timed" icon at 16dp. With no filter, the
                            // plain icon is shown at 28dp.
                            time_search.setBackgroundResource(R.drawable.work_signrecord_timed_icon);
                            ViewGroup.LayoutParams layoutParams = time_search.getLayoutParams();
                            layoutParams.width = (int) getResources().getDimension(R.dimen.base16dp);
                            layoutParams.height = (int) getResources().getDimension(R.dimen.base16dp);
                            time_search.setLayoutParams(layoutParams);
                        } else {
                            time_search.setBackgroundResource(R.drawable.work_signrecord_time_icon);
                            ViewGroup.LayoutParams layoutParams = time_search.getLayoutParams();
                            layoutParams.width = (int) getResources().getDimension(R.dimen.base28dp);
                            layoutParams.height = (int) getResources().getDimension(R.dimen.base28dp);
                            time_search.setLayoutParams(layoutParams);
                        }
                    }
                }

                @Override
                public void onClear() {
                    if (filterPopup != null && filterPopup.isShowing()) {
                        filterPopup.dismiss();
                    }
                    //刷新列表
                    refreshList();
                    if (!hasSelectedFilter()) {
                        time_search.setBackgroundResource(R.drawable.work_signrecord_time_icon);
                        ViewGroup.LayoutParams layoutParams = time_search.getLayoutParams();
                        layoutParams.width = (int) getResources().getDimension(R.dimen.base28dp);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.base28dp);
                        time_search.setLayoutParams(layoutParams);
                    }
                }
            });
        }
        filterPopup.showAsDropDown(ibtBack);
        setBackgroundAlpha(0.5f);
    }

    /**
     * 返回是否有选择的筛选条条件
     */
    private boolean hasSelectedFilter() {
        // Returns true only when at least one of the first five checked ids is a real id, not the
        // Integer.MAX_VALUE marker. It uses the same parsing as buildRequestParams, so both must change
        // together. With fewer than five groups or five checked ids it returns false.
        Long departmentId = null;
        // These five locals are used only to build the boolean result. Nothing here is sent to the
        // server.
        Long personLiableId = null;
        Long workPlaceId = null;
        Long provinceId = null;
        Long cityId = null;
        List<Long> optionList = new ArrayList<>();
        List<FilterOption> options = filterTabView.getmBaseFilterOptionList();
        if (options != null && options.size() > 0 && options.size() >= 5) {
            for (int i = 0; i < options.size(); i++) {
                List<FilterOption> childOptions = options.get(i).childOptions;
                for (FilterOption filterOption : childOptions) {
                    if (filterOption.checked) {
                        optionList.add(filterOption.id);
                    }
                }
            }
            if (optionList.size() >= 5) {
                departmentId = optionList.get(0) == Integer.MAX_VALUE ? null : optionList.get(0);
                personLiableId = optionList.get(1) == Integer.MAX_VALUE ? null : optionList.get(1);
                workPlaceId = optionList.get(2) == Integer.MAX_VALUE ? null : optionList.get(2);
                provinceId = optionList.get(3) == Integer.MAX_VALUE ? null : optionList.get(3);
                cityId = optionList.get(4) == Integer.MAX_VALUE ? null : optionList.get(4);
                return (departmentId != null || personLiableId != null ||
                        workPlaceId != null || provinceId != null || cityId != null);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 获取筛选项
     */
    private void loadFilterOptions() {
        // Fetched once, from initViews. On success the formatted groups replace the filter view's
        // list. Until then, buildRequestParams sends no filter ids.
        sendRequestWithBaseUrl(Method.POST, "/mobile/credit/quotedPrice/quotePriceConditions", ApiParams.buildBasicParamsB(),
                GetOfferBankOption.class, new ApiCallback<GetOfferBankOption>() {

                    @Override
                    public void onSuccess(GetOfferBankOption response) {
                        // Only the response itself is null-checked. Its data field is dereferenced
                        // directly.
                        if (response != null) {
                            List<FilterOption> options = response.data.getFormatOptionList();
                            filterTabView.setmBaseFilterOptionList(options);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the filter view keeps whatever list it had, so searches run
                        // without filter ids.
                        Logger2.toast(context, "获取选项信息失败,请稍后再试!");
                    }
                });
    }

}

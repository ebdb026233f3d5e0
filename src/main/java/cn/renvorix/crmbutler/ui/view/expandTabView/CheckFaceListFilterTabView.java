/*
 * Shows a two-pane filter. The left list holds the groups in optionList, and the right list shows
 * the child options of the group at selectedPosition. Tapping a left row moves selectedPosition
 * and redraws both lists. Tapping a right row toggles that child's checked flag under the group's
 * availability, single-choice and maxChoose rules, then redraws both lists so the left side can
 * recount. Children with showType 1 show min and max text boxes instead, and their text is copied
 * into scaleMin and scaleMax as the user types. The submit and clear buttons only report the click
 * and call the OnSelectListener; all selection state lives in the shared FilterOption objects and
 * those two fields.
 */
package cn.renvorix.crmbutler.ui.view.expandTabView;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 双列多种类型筛选控件
 */
public class CheckFaceListFilterTabView extends LinearLayout implements ExpandTabContent {

    /**
     * Kept for inflating the rows in both adapters.
     */
    private Context context;

    private ListView leftListView;
    private ListView rightListView;
    private LeftGroupAdapter leftAdapter;
    private RightOptionAdapter rightAdapter;
    private Button submitButton;
    private Button clearButton;
    /**
     * Text of the min and max boxes on showType 1 rows. The boxes are filled from these on each
     * bind and write back on each edit, so the values outlive row recycling.
     */
    public String scaleMin;
    public String scaleMax;

    /**
     * Groups shown on the left; each group's childOptions fill the right list.
     * setmBaseFilterOptionList swaps in the caller's list by reference.
     */
    private List<FilterOption> optionList= new ArrayList<>();


    /**
     * Index into optionList of the group whose children the right list shows. It is not reset when
     * the list is replaced; if it falls past the end, the right list shows zero rows because the
     * left getItem returns null.
     */
    private int selectedPosition = 0;

    private OnSelectListener selectListener;


    public CheckFaceListFilterTabView(Context context) {
        super(context);
        initView(context);
    }

    public CheckFaceListFilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout to this view, which must happen before the findViewById calls below
        // can find anything.
        layoutInflater.inflate(R.layout.expand_tab_view_check_list_view, this, true);

        leftListView = (ListView) findViewById(R.id.lv_customer_list_filter_left);
        rightListView = (ListView) findViewById(R.id.lv_customer_list_filter_right);

        submitButton = (Button) findViewById(R.id.bt_customer_list_filter_submit);
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO SDK before handling it.
                VdsAgent.onClick(this, v);
                // The buttons change no state themselves, so without a listener a tap has no
                // further effect.
                if (selectListener != null) {
                    selectListener.onConfirm();
                }
            }
        });

        clearButton = (Button) findViewById(R.id.bt_customer_list_filter_clear);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (selectListener != null) {
                    selectListener.onClear();
                }
            }
        });

        // Runs last because the adapters need the list views found above.
        initLists();
    }

    private void initLists() {
        leftAdapter = new LeftGroupAdapter();
        leftListView.setAdapter(leftAdapter);
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Selecting a group redraws the left side to move the highlight and the right side
                // to show that group's children.
                selectedPosition = position;
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }
        });

        rightAdapter = new RightOptionAdapter();
        rightListView.setAdapter(rightAdapter);

        // Must come after both adapters exist, since setDefaultSelect notifies them. At this point
        // optionList is still the empty initial list, so nothing changes yet.
        applyDefaultSelects();

    }

    private void applyDefaultSelects() {
        // The list must be non-null here, because size is called on it directly.
        for (int i = 0; i < optionList.size(); i++) {
            setDefaultSelect(i);
        }
    }

    /**
     * Returns the held list itself, so callers share the live checked flags.
     */
    public List<FilterOption> getmBaseFilterOptionList() {
        return optionList;
    }

    @Override
    public void show() {
        //Nothing to do
    }

    @Override
    public void hide() {
        //Nothing to do
    }

    /**
     * 设置默认选中项，begin 从0开始
     */
    public void setDefaultSelect(int begin) {
        // An out-of-range index, a null group or a null child list is ignored without a redraw.
        if (optionList != null && begin < optionList.size()) {
            FilterOption option = optionList.get(begin);
            if (option != null ) {
                // This local name hides the field; below this line it refers to the group's
                // children.
                List<FilterOption> optionList = option.childOptions;
                if (optionList != null) {
                    // Single-choice groups keep only the first checked child and uncheck every
                    // later one. If none is checked, the first child is checked. For example,
                    // [off, on, on] becomes [off, on, off], and [off, off] becomes [on, off]. An
                    // empty list is left as it is.
                    if (option.singleChoose) {
                        int count = 0;
                        for (FilterOption option1 : optionList) {
                            if (count >= 1) {
                                option1.checked = false;
                                continue;
                            }

                            if (option1.checked) {
                                count++;
                            }
                        }
                        if (count <= 0 && !optionList.isEmpty()) {
                            option.childOptions.get(0).checked = true;
                        }

                    } else {
                        // Multi-choice groups start with nothing checked, so any earlier check is
                        // dropped.
                        for (FilterOption option1 : optionList) {
                            option1.checked = false;
                        }
                    }

                    // Redraws both lists so the left counts and the right check marks match the
                    // new flags.
                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * 设置筛选监听
     */
    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 外部数据
     * @param baseFilterOptionList 设置默认数据
     */
    public void setmBaseFilterOptionList(List<FilterOption> baseFilterOptionList) {
        // Each group is normalized through setDefaultSelect before the redraw, while
        // selectedPosition keeps its old value.
        this.optionList = baseFilterOptionList;
        applyDefaultSelects();
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * Callbacks for the two buttons; neither passes data.
     */
    public interface OnSelectListener {
        /**
         * 用户确定筛选内容
         */
        void onConfirm();

        /**
         * 用户清空筛选内容
         */
        void onClear();

    }

    public class LeftGroupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows as empty.
            return optionList != null ? optionList.size() : 0;
        }

        @Override
        public FilterOption getItem(int position) {
            if (optionList != null && position < optionList.size()) {
                return optionList.get(position);
            } else {
                return null;
            }

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is not used.
            LayoutInflater inflater = LayoutInflater.from(context);
            View leftView = inflater.inflate(R.layout.expand_tab_view_check_list_view_item_left, parent, false);

            TextView optionName = (TextView) leftView.findViewById(R.id.tv_customer_list_filter_tab_view_left_name);
            TextView optionCount = (TextView) leftView.findViewById(R.id.tv_customer_list_filter_tab_view_left_count);
            // The count label is hidden, yet its text is still set below. Children [on, off, on]
            // give "2", and no checked child gives an empty string.
            optionCount.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(optionCount, View.GONE);
            LinearLayout llLeft = (LinearLayout) leftView.findViewById(R.id.ll_customer_list_filter_tab_view_left);
            FilterOption option = getItem(position);
            String text = option.name;
            optionName.setText(!TextUtils.isEmpty(text) ? text : "");
            if (option.childOptions != null && option.childOptions.size() > 0) {
                int count = 0;
                for (FilterOption option1 : option.childOptions) {
                    if (option1.checked) {
                        count++;
                    }
                }

                String optionCountText = "";
                if (count > 0) {
                    optionCountText = count + "";
                }

                optionCount.setText(optionCountText);
            } else {
                optionCount.setText("");
            }
            // The selected group gets the fixed selected background, and the other groups use the
            // selector drawable.
            llLeft.setBackgroundResource(selectedPosition == position ? R.drawable.choose_item_selected : R.drawable.choose_first_item_selector);

            return leftView;
        }
    }


    public class RightOptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // No group at selectedPosition, or a group without children, gives zero rows.
            if (getSelectedOption() == null) return 0;
            if (getSelectedOption().childOptions == null) return 0;

            return optionList.get(selectedPosition).childOptions.size();
        }

        @Override
        public FilterOption getItem(int position) {
            int count = getCount();
            // Returns null when the right list is empty; otherwise position indexes the selected
            // group's children.
            if (count <= 0) return null;

            return getSelectedOption().childOptions.get(position);
        }

        public FilterOption getSelectedOption() {
            // Goes through the left adapter's bounds check, so this returns null when
            // selectedPosition is past the end of optionList.
            return leftAdapter.getItem(selectedPosition);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OptionViewHolder holder = null;

            // Rows are recycled, so one holder and its text watchers serve different options over
            // time.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.expand_tab_view_check_list_view_item_right_face, parent, false);
                holder = new OptionViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (OptionViewHolder) convertView.getTag();
            }

            holder.bind(getItem(position));

            return convertView;
        }

        /**
         * 多选筛选选项
         */
        private class OptionViewHolder implements OnClickListener {
            LinearLayout faceLayout;
            TextView nameView;
            CheckBox checkBox;
            EditText minEdit;
            EditText maxEdit;
            LinearLayout itemLayout;
            RadioButton radioButton;
            FilterOption option;
            /**
             * Set once the min and max watchers are attached, so rebinding the same holder never
             * adds a second pair.
             */
            boolean watching;

            public OptionViewHolder(View itemView) {
                nameView = (TextView) itemView.findViewById(R.id.tv_customer_list_filter_tab_view_right_name);
                checkBox = (CheckBox) itemView.findViewById(R.id.cb_customer_list_filter_tab_view_right_select);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_customer_list_filter_tab_view_right);
                faceLayout = (LinearLayout) itemView.findViewById(R.id.face_layout);
                radioButton = (RadioButton) itemView.findViewById(R.id.cb_customer_list_filter_tab_view_right_radioselect);
                minEdit = (EditText) itemView.findViewById(R.id.scale_et_min);
                maxEdit = (EditText) itemView.findViewById(R.id.scale_et_max);
                // Only the plain check row handles taps; the showType 1 box layout gets no click
                // listener here.
                itemLayout.setOnClickListener(this);
            }

            /**
             * 将真实的数据展示在视图上
             */
            public void bind(FilterOption obj) {
                this.option = obj;
                // A showType of zero or less draws a check row, and 1 draws the min and max boxes.
                // Each branch hides the other layout because a recycled row may have shown the
                // other kind.
                if(obj.showType<=0) {
                    itemLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemLayout, View.VISIBLE);
                    faceLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(faceLayout, View.GONE);
                    String nameText = obj.name;
                    nameView.setText(!TextUtils.isEmpty(nameText) ? nameText : "");
                    // Both controls get the same state, so whichever one is visible is correct.
                    if (obj.checked) {
                        checkBox.setChecked(true);
                        radioButton.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                        radioButton.setChecked(false);
                    }

                    // The control follows the selected group: a radio button for single choice, a
                    // checkbox otherwise.
                    if (getSelectedOption().singleChoose) {
                        checkBox.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(checkBox, View.GONE);
                        radioButton.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(radioButton, View.VISIBLE);
                    } else {
                        checkBox.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(checkBox, View.VISIBLE);
                        radioButton.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(radioButton, View.GONE);
                    }

                    // Names in an unavailable group turn gray, which matches the toast that
                    // onClick shows for them.
                    nameView.setTextColor(getSelectedOption().isAvailable ? Color.BLACK : Color.GRAY);
                }
                else if(obj.showType==1){
                    itemLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemLayout, View.GONE);
                    faceLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(faceLayout, View.VISIBLE);
                    // The boxes show the shared values. On later binds the watchers are already
                    // attached, so this setText also fires them and writes the shown text back
                    // into scaleMin and scaleMax.
                    minEdit.setText(CheckFaceListFilterTabView.this.scaleMin);
                    maxEdit.setText(CheckFaceListFilterTabView.this.scaleMax);
                    if (!watching) {
                    watching = true;
                    minEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Writes to the outer view's field, not to the bound option, so every
                            // showType 1 row shares one min value and one max value.
                            scaleMin = minEdit.getText().toString();
                        }
                    });
                    maxEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            scaleMax = maxEdit.getText().toString();
                        }
                    });
                    }
                }
            }

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (v.getId() == R.id.ll_customer_list_filter_tab_view_right) {
                    // Taps in an unavailable group change nothing.
                    if (!getSelectedOption().isAvailable) {
                        Logger2.toast(getContext(), "当前选项不可用!");
                        return;
                    }

                    if (getSelectedOption().singleChoose) { //单选
                        // Single choice clears every sibling first, so the toggle below always
                        // turns the tapped child on. From [on, off], tapping either row leaves
                        // only that row checked. As a result, tapping a checked radio row does not
                        // uncheck it.
                        for (FilterOption option1 : getSelectedOption().childOptions) {
                            option1.checked = false;
                        }
                    } else { //多选
                        // A maxChoose of zero or less means no limit. Otherwise, once the number
                        // of checked children reaches maxChoose, checking another is refused. The list is
                        // refreshed so the rows show the model's state again.
                        if (getSelectedOption().maxChoose > 0) {
                            int count = 0;
                            for (FilterOption option1 : getSelectedOption().childOptions) {
                                if (option1.checked) {
                                    count++;
                                }
                            }

                            // Example with maxChoose 2 and two children already checked: tapping
                            // an unchecked child is refused, while tapping a checked one passes
                            // this test and unchecks it.
                            if (!option.checked && count >= getSelectedOption().maxChoose) {
                                Logger2.toast(getContext(), "当前限制选取" + getSelectedOption().maxChoose + "项");
                                RightOptionAdapter.this.notifyDataSetChanged();
                                return;
                            }

                        }
                    }

                    // option is the child bound to this holder by its most recent bind.
                    option.checked = !option.checked;
                    // The visible controls update at once. The refreshes after this redraw the
                    // left count and, for single choice, clear the marks on the other rows.
                    checkBox.setChecked(option.checked);
                    radioButton.setChecked(option.checked);
                    leftAdapter.notifyDataSetChanged();

                    RightOptionAdapter.this.notifyDataSetChanged();
                }
            }
        }
    }

}

/*
 * Shows a two-pane filter: the left list holds groups of FilterOption, and the right list holds
 * the child options of the group at selectedIndex. Both adapters read the same filterOptions list
 * and the same index. Tapping a group changes selectedIndex and redraws both lists. Tapping a
 * child flips its checked flag in place, so the caller's FilterOption objects carry the selection.
 * When the list is set, setDefaultSelect normalises every group, and the submit and clear buttons
 * only forward to the FilterActionListener.
 */
package cn.renvorix.crmbutler.ui.view.expandTabView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.library.util.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表的筛选控件
 *
 */
public class CheckListFilterTabView extends LinearLayout implements ExpandTabContent {

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 左侧集合
     */
    private ListView leftList;

    /**
     * 右侧集合
     */
    private ListView rightList;

    /**
     * 确定按钮
     */
    private Button submitButton;

    /**
     * 清除按钮
     */
    private Button clearButton;

    /**
     * 当前选中项位置索引
     */
    private int selectedIndex = 0;

    /**
     * The groups shown on the left. getmBaseFilterOptionList returns these same objects, and
     * clicks on the right list change them in place.
     */
    private List<FilterOption> filterOptions = new ArrayList<>();

    public CheckListFilterTabView(Context context) {
        super(context);
        init(context);
    }

    public CheckListFilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化，加载布局
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.expand_tab_view_check_list_view, this, true);
        leftList = (ListView) findViewById(R.id.lv_customer_list_filter_left);
        rightList = (ListView) findViewById(R.id.lv_customer_list_filter_right);
        submitButton = (Button) findViewById(R.id.bt_customer_list_filter_submit);
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons change no selection themselves, and with no listener set a tap does
                // nothing.
                if (selectListener != null) {
                    selectListener.onSubmit();
                }
            }
        });
        clearButton = (Button) findViewById(R.id.bt_customer_list_filter_clear);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onClear();
                }
            }
        });
        // This runs during construction, after the field initializer set filterOptions to an empty
        // list, so the first default pass visits no group.
        setupLists();
    }

    private void setupLists() {
        leftAdapter = new GroupOptionAdapter();
        leftList.setAdapter(leftAdapter);
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectedIndex is the only link between the two lists: the right adapter looks
                // its group up by this index. The left list is redrawn for the highlighted
                // background and the right list for the new children.
                selectedIndex = position;
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }
        });
        // The left click listener above refers to rightAdapter, which is assigned here before any
        // click can happen.
        rightAdapter = new ChildOptionAdapter();
        rightList.setAdapter(rightAdapter);
        applyDefaultSelections();
    }

    /**
     * 提交和清除事件的监听器
     */
    private FilterActionListener selectListener;

    /**
     * 第一个集合的适配器
     */
    private GroupOptionAdapter leftAdapter;

    /**
     * 第二个集合的适配器
     */
    private ChildOptionAdapter rightAdapter;

    /**
     * Nothing is undone when the popup closes, because the selection lives in the FilterOption
     * flags.
     */
    @Override
    public void hide() {
    }

    /**
     * @param menutIndex 默认点击
     */
    public void setDefaultSelect(int menutIndex) {
        // An index past the end is ignored. The only caller in this class, applyDefaultSelections,
        // passes 0 to size-1.
        if (filterOptions == null || menutIndex >= filterOptions.size()) {
            return ;
        }
        FilterOption groupOption = filterOptions.get(menutIndex);
        if (groupOption == null) {
            return;
        }
        if (groupOption.childOptions == null) {
            return ;
        }
        // Worked example: single-choice children checked as [false, true, true] become [false,
        // true, false], and [false, false] become [true, false].
        if (groupOption.singleChoose) {
            // cnt counts checked options until it reaches 1. Every option after that is unchecked.
            int cnt = 0;
            for (FilterOption selectOption : groupOption.childOptions) {
                if (cnt >= 1) {
                    selectOption.checked=false;
                } else {
                    if (selectOption.checked) {
                        cnt++;
                    }
                }
            }
            // If nothing was checked, the first option is checked. An empty child list is left
            // as it is.
            if(cnt <= 0 && !groupOption.childOptions.isEmpty()){
                groupOption.childOptions.get(0).checked=true;
            }
        } else {
            // Multi-choice groups drop every earlier check, so any checked flags in a list passed
            // to setmBaseFilterOptionList are cleared here.
            for (FilterOption selectOption : groupOption.childOptions) {
                selectOption.checked = false;
            }
        }
        // Both lists are redrawn so the counts on the left and the boxes on the right match the
        // new flags.
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    public void setOnSelectListener(FilterActionListener listener) {
        this.selectListener = listener;
    }

    /**
     * Returns the live list, not a copy; its checked flags are the current selection.
     */
    public List<FilterOption> getmBaseFilterOptionList() {
        return filterOptions;
    }

    /**
     * selectedIndex keeps its value. If the new list is shorter, leftAdapter.getItem returns null
     * and the right list shows no rows until a group is tapped.
     */
    public void setmBaseFilterOptionList(List<FilterOption> filterOptionList) {
        this.filterOptions = filterOptionList;
        applyDefaultSelections();
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void show() {

    }

    /**
     * Normalises every group in turn by the rules in setDefaultSelect.
     */
    private void applyDefaultSelections() {
        for (int index = 0; index < filterOptions.size(); index++) {
            setDefaultSelect(index);
        }
    }

    /**
     * Left list: one row per group, with the selected background when the row's position equals
     * selectedIndex.
     */
    public class GroupOptionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filterOptions == null ? 0 : filterOptions.size();
        }

        @Override
        public FilterOption getItem(int position) {
            if (filterOptions == null || position >= filterOptions.size()) {
                return null;
            }
            return filterOptions.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A new row is inflated on every call; convertView is not reused here.
            View itemView = inflater.inflate(R.layout.expand_tab_view_check_list_view_item_left, parent, false);
            // 组标题
            TextView name = (TextView) itemView.findViewById(R.id.tv_customer_list_filter_tab_view_left_name);
            // 选择数量的显示，默认隐藏
            TextView count = (TextView) itemView.findViewById(R.id.tv_customer_list_filter_tab_view_left_count);
            count.setVisibility(GONE);
            LinearLayout container = (LinearLayout) itemView.findViewById(R.id.ll_customer_list_filter_tab_view_left);
            FilterOption filterOption = getItem(position);
            String text = filterOption.name;
            String countText = "";
            name.setText(TextUtils.isEmpty(text) ? "" : text);
            // The count is the number of checked children; for example, 2 checked of 5 gives "2".
            // No checked child, or no children at all, leaves the text empty.
            int selectCount = 0;
            if (filterOption.childOptions != null && filterOption.childOptions.size() > 0) {
                for (FilterOption childOption : filterOption.childOptions) {
                    if (childOption.checked) {
                        selectCount++;
                    }
                }
                if (selectCount > 0) {
                    countText = "" + selectCount;
                }
            }
            // 设置选择数量
            count.setText(countText);
            // 设置背景
            container.setBackgroundResource(selectedIndex == position ? R.drawable.choose_item_selected : R.drawable.choose_first_item_selector);
            return itemView;
        }
    }

    // 右侧选项集合适配器
    public class ChildOptionAdapter extends BaseAdapter {
        /**
         * Looks the group up through the left adapter, so it is null when selectedIndex is past
         * the end of filterOptions. Every method below asks again instead of caching the group.
         */
        public FilterOption getSelectedGroup() {
            return leftAdapter.getItem(selectedIndex);
        }

        @Override
        public int getCount() {
            // A missing group, or a group without children, gives zero rows, which also makes
            // getItem return null.
            if (getSelectedGroup() == null || getSelectedGroup().childOptions == null) {
                return 0;
            } else {
                return filterOptions.get(selectedIndex).childOptions.size();
            }
        }

        @Override
        public FilterOption getItem(int position) {
            if (getCount() <= 0) {
                return null;
            }
            return getSelectedGroup().childOptions.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            // Rows are recycled and the holder is kept as the view's tag. bind points the holder
            // at the new option each time, so the click handler always acts on the row's current
            // item.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                View itemView = inflater.inflate(R.layout.expand_tab_view_check_list_view_item_right, parent, false);
                holder = new ChildViewHolder(itemView);
                convertView = itemView;
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            holder.bind(getItem(position));
            return convertView;
        }

        private class ChildViewHolder implements OnClickListener {
            // 子项的名称
            TextView nameText;

            // 多选时的可勾选组件
            CheckBox checkBox;

            // 子项的容器
            LinearLayout container;

            // 单选时的可勾选组件
            RadioButton radioButton;

            // 要绑定的FilterOption
            FilterOption option;

            public ChildViewHolder(View itemView) {
                nameText = (TextView) itemView.findViewById(R.id.tv_customer_list_filter_tab_view_right_name);
                checkBox = (CheckBox) itemView.findViewById(R.id.cb_customer_list_filter_tab_view_right_select);
                container = (LinearLayout) itemView.findViewById(R.id.ll_customer_list_filter_tab_view_right);
                radioButton = (RadioButton) itemView.findViewById(R.id.cb_customer_list_filter_tab_view_right_radioselect);
                // Only the container listens for clicks, and the holder is its listener, so
                // onClick sees the container's id.
                container.setOnClickListener(this);
            }

            public void bind(FilterOption item) {
                this.option = item;
                String text = item.name;
                nameText.setText(TextUtils.isEmpty(text) ? "" : text);
                // Both the CheckBox and the RadioButton take the flag, so a change of the group's
                // mode needs no extra update.
                if (item.checked) {
                    checkBox.setChecked(true);
                    radioButton.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                    radioButton.setChecked(false);
                }
                if (getSelectedGroup().singleChoose) {
                    // 单选，将CheckBox隐藏，RadioButton显示
                    checkBox.setVisibility(GONE);
                    radioButton.setVisibility(VISIBLE);
                } else {
                    // 多选，将CheckBox显示，RadioButton隐藏
                    checkBox.setVisibility(VISIBLE);
                    radioButton.setVisibility(GONE);
                }
                // Availability is read from the group, not from the option, so all rows of one
                // group share one colour.
                if (getSelectedGroup().isAvailable) {
                    // 若为可用，选项的字体为黑色，否则为灰色
                    nameText.setTextColor(Color.BLACK);
                } else {
                    nameText.setTextColor(Color.GRAY);
                }
            }

            /**
             * 选项点击事件
             */
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.ll_customer_list_filter_tab_view_right) {
                    // An unavailable group refuses every change and shows a toast.
                    if (!getSelectedGroup().isAvailable) {
                        Logger2.toast(getContext(), "当前选项不可用!");
                        return;
                    }
                    // The loop variable below shadows the option field; after the loop, option
                    // again means this row's item. All flags are false after the loop, so the
                    // toggle always checks this item, and tapping the checked item of a
                    // single-choice group keeps it checked.
                    if (getSelectedGroup().singleChoose) {
                        // 单选时，若原来选择的不是当前的项，切换为当前的项即可
                        for (FilterOption option : getSelectedGroup().childOptions) {
                            option.checked = false;
                        }
                    } else {
                        // 若为多选，且设定了最大选择数量
                        if (getSelectedGroup().maxChoose > 0 && !option.checked) {
                            int selectCount = 0;
                            for (FilterOption option : getSelectedGroup().childOptions) {
                                if (option.checked) {
                                    selectCount++;
                                }
                            }
                            // The count is taken before the toggle. For example, with maxChoose 3
                            // and three options checked, a click on a fourth is refused.
                            if (selectCount >= getSelectedGroup().maxChoose) {
                                Logger2.toast(getContext(), "当前限制选取" + getSelectedGroup().maxChoose + "项");
                                // Redraws the rows from the unchanged flags before leaving.
                                notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                    option.checked = !option.checked;
                    checkBox.setChecked(option.checked);
                    radioButton.setChecked(option.checked);
                    // The left list is redrawn too, because its row shows this group's checked
                    // count.
                    leftAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Callbacks for the two buttons. The view passes no data, so a listener can read the flags
     * through getmBaseFilterOptionList.
     */
    public interface FilterActionListener {
        /**
         * 提交事件监听器
         *
         */
        void onSubmit();

        /**
         * 清除事件监听器
         *
         */
        void onClear();
    }
}

/*
 * Shows a two-level picker of strings: the first list picks a group, and the second list shows
 * that group's strings, which are kept in secondItemsByFirst under keys 0 to n-1. Tapping a
 * first-level row only browses: it stores firstIndex and reloads the second list. A selection is
 * committed only when a second-level row is tapped; this sets firstItemIndex, secondItemIndex and
 * showText and calls the DoubleSelectListener. Both data setters rebuild the adapters through
 * setupAdapters.
 */
package cn.renvorix.crmbutler.ui.view.expandTabView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 两个选项卡组成的树状控件
 */
public class DoubleTabView<T> extends LinearLayout implements ExpandTabContent {

    private ListView firstList;

    private ListView secondList;

    // 第一个选项卡左侧集合的内容
    private List<String> firstItems = new ArrayList<>();

    // 第一个选项卡右侧集合的内容
    private List<String> secondItems = new ArrayList<>();

    // 二级选项的数据集合
    private SparseArray<List<String>> secondItemsByFirst = new SparseArray<>();

    private TabListAdapter firstAdapter;

    private TabListAdapter secondAdapter;

    // 上下文对象
    private Context context;

    // 当前显示的索引
    private int firstIndex = 0;
    // 第一级当前选中项位置索引
    private int firstItemIndex = 0;
    // 第二级当前选中项位置索引
    private int secondItemIndex = 0;

    /**
     * Text of the last committed second-level row; it stays empty until one is tapped.
     */
    private String showText = "";

    private DoubleSelectListener selectListener;

    public DoubleTabView(Context context) {
        super(context);
        init(context);
    }

    public DoubleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.expand_tab_view_double_tab_view, this, true);
        firstList = (ListView) findViewById(R.id.listView);
        secondList = (ListView) findViewById(R.id.listView2);
        setupAdapters();
    }

    /**
     * 设置适配器
     */
    private void setupAdapters() {
        // Adapters are created anew on every setupAdapters call, so setItems and setFirstItemData
        // replace the old adapters and their click listeners.
        firstAdapter = new TabListAdapter(context, firstItems, R.drawable.choose_item_selected, R.drawable.choose_first_item_selector);
        firstAdapter.selectItem(firstItemIndex);
        firstList.setAdapter(firstAdapter);
        firstAdapter.setOnItemClickListener(new TabListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                firstIndex = pos;
                secondItems.clear();
                // 清空二级列表数据
                secondAdapter.notifyDataSetChanged();
                // setItems stores keys 0 to n-1 in order, so size() equals n and get(pos) finds
                // the list for pos. A first-level row with no second list, such as pos 3 when only
                // 3 lists were given, leaves the second list empty.
                if (pos < secondItemsByFirst.size()) {
                    secondItems.addAll(secondItemsByFirst.get(pos));
                    updateSecondItems(pos, secondItems);
                }
                if (selectListener != null) {
                    selectListener.onFirstItemSelected(firstIndex, firstItems.get(firstIndex));
                }
            }
        });
        // The second list starts with the group of the committed first-level index, not the
        // browsed firstIndex.
        secondItems.clear();
        if (firstItemIndex < secondItemsByFirst.size()) {
            secondItems.addAll(secondItemsByFirst.get(firstItemIndex));
        }
        secondAdapter = new TabListAdapter(context, secondItems, R.drawable.choose_item_right, R.drawable.choose_plate_item_selector);
        secondList.setAdapter(secondAdapter);
        secondAdapter.setOnItemClickListener(new TabListAdapter.ItemClickListener() {

            @Override
            public void onItemClick(View itemView, int pos) {
                showText = secondItems.get(pos);
                // Only here does the browsed group become the committed one.
                firstItemIndex = firstIndex;
                secondItemIndex = pos;
                if (selectListener != null) {
                    selectListener.onSecondItemSelected(firstItemIndex, secondItemIndex, showText);
                }
            }
        });
        syncSelection();
    }

    /**
     * 初始化两级组件的选中状态
     */
    public void syncSelection() {
        // Scrolls each list to its committed row.
        firstList.setSelection(firstItemIndex);
        secondList.setSelection(secondItemIndex);
    }

    /**
     * 更新第二级列表数据
     *
     * @param pos  第一级当前选中项索引
     * @param data 第二级数据
     */
    public void updateSecondItems(int pos, List<String> data) {
        // From here on, data is the list that this view clears and refills on later first-level
        // clicks.
        this.secondItems = data;
        secondAdapter.setData(secondItems);
        // 如果参数pos值和当前组件第一级选中项索引相等，恢复第二级选中项
        if (firstItemIndex == pos) {
            secondAdapter.setSelectedPosition(secondItemIndex);
        } else {
            secondAdapter.setSelectedPosition(-1);
        }
    }

    /**
     * 设置第一级的数据
     */
    public void setFirstItemData(List<String> first) {
        this.firstItems = first;
        setupAdapters();
        // firstIndex must be within the new list, or this throws.
        if (selectListener != null) {
            selectListener.onFirstItemSelected(firstIndex, firstItems.get(firstIndex));
        }
    }

    /**
     * 设置各级数据项，目前两级
     */
    public void setItems(List<String> first, List<List<String>> second) {
        // Second-level lists are stored by position. first and second need not have the same
        // length; a group with no entry shows no second-level rows.
        this.firstItems = first;
        secondItemsByFirst.clear();
        for (int i = 0; i < second.size(); i++) {
            secondItemsByFirst.put(i, second.get(i));
        }
        setupAdapters();
    }

    public int getFirstItemIndex() {
        return firstItemIndex;
    }

    public int getSecondItemIndex() {
        return secondItemIndex;
    }

    public String getShowText() {
        return showText;
    }

    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }

    public void setOnSelectListener(DoubleSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * onFirstItemSelected reports browsing, and onSecondItemSelected reports a committed pick with
     * both indexes.
     */
    public interface DoubleSelectListener {
        void onSecondItemSelected(int firstPos, int secondPos, String text);

        void onFirstItemSelected(int firstPos, String text);
    }
}

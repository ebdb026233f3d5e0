/*
 * Shows one list of strings through a TabListAdapter; tapping a row records its text and index and
 * passes them to the SelectListener. The items field and the adapter's data have to be the same
 * list, because the click handler reads items.get(pos); setData replaces both together.
 */
package cn.renvorix.crmbutler.ui.view.expandTabView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.renvorix.crmbutler.R;

import java.util.ArrayList;
import java.util.List;

public class SingleTabView extends RelativeLayout implements ExpandTabContent {

    // 要显示的文字
    private String showText = "";

    // 下拉项的适配器
    private TabListAdapter adapter;

    // 下拉菜单点击监听事件
    private SelectListener selectListener;

    // 下拉数据集合
    private List<String> items = new ArrayList();

    // ListView控件对象
    private ListView listView;

    // 当前显示的索引
    private int showIndex;

    public SingleTabView(Context context) {
        super(context);
        init(context);
    }

    public SingleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SingleTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.single_tab_view,this,true);
        setBackgroundColor(Color.WHITE);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new TabListAdapter(context, items, R.drawable.choose_item_right, R.drawable.choose_first_item_selector);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TabListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                showText = items.get(pos);
                showIndex = pos;
                // The listener is optional; without one, the choice can still be read through
                // getShowText and getShowIndex.
                if (selectListener != null) {
                    selectListener.onItemSelected(showIndex, showText);
                }
            }
        });
    }

    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }

    public String getShowText() {
        return showText;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public void setData(List<String> items) {
        this.items = items;
        adapter.setData(this.items);
    }

    /**
     * Only the adapter's highlight moves here; showIndex and showText keep the last tapped values
     * until a row is tapped.
     */
    public void setSelectItem(int position) {
        adapter.selectItem(position);
    }

    public void setOnSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * 事件监听接口
     */
    public interface SelectListener<T> {
        /**
         * 监听下拉项的选择菜单
         */
        void onItemSelected(int index, String text);
    }

}

/*
 * Builds a horizontal bar of CheckBox tabs, each paired with a content view that opens in one
 * shared PopupWindow dropped below the bar. A tab click unchecks the previously selected tab and
 * records the new index. toggleSelection then opens, switches or closes the popup according to the
 * tab's new checked state. Two dismiss listeners take turns: uncheckOnDismiss unchecks the tab on
 * an ordinary close, and this view's own onDismiss reopens the popup with the new tab's content
 * when tabs are switched. setItems must run before any tab can be used.
 */
package cn.renvorix.crmbutler.ui.view.expandTabView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.util.ContextUtil;

import java.util.ArrayList;

public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {

    private Context context;

    private PopupWindow popupWindow;

    // 屏幕宽
    private int screenWidth;

    // 屏幕高
    private int screenHeight;

    private ButtonClickListener buttonListener;

    // 当前选中的副标题位置
    private int selectedIndex;

    // 所有的副标题集合
    private ArrayList<String> titles = new ArrayList<>();

    // 所有的选项内容
    private ArrayList<RelativeLayout> contentViews = new ArrayList<>();

    // 所有的CheckBox对象
    private ArrayList<CheckBox> checkBoxes = new ArrayList<>();

    // 当前选中项
    private CheckBox selectedBox;

    // A tap outside or back closes the popup by itself: the tab is unchecked, as dismissPopup does,
    // so its next tap opens the popup again.
    private final PopupWindow.OnDismissListener uncheckOnDismiss = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // selectedBox is set before the popup is first created, so it is not null here.
            selectedBox.setChecked(false);
        }
    };

    public ExpandTabView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The context must be an Activity, or this cast throws. The screen size read here fixes
        // the popup and content heights.
        Display display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        setOrientation(HORIZONTAL);
    }

    /**
     * 隐藏菜单项
     */
    private void hideCurrentContent() {
        View view = contentViews.get(selectedIndex);
        if (view instanceof ExpandTabContent) {
            ((ExpandTabContent) view).hide();
        }
    }

    private void toggleSelection() {
        // The popup is created once, on the first tab click, and reused. Afterwards only its
        // content view changes, so it keeps the size measured at creation.
        if (popupWindow == null) {
            int[] location = new int[2];
            getLocationInWindow(location);
            // Worked example: a screen height of 1920, with the bar at y 300 in the window and 120
            // tall, gives a popup 1500 tall that fills the space below the bar.
            popupWindow = new PopupWindow(contentViews.get(selectedIndex), screenWidth, screenHeight - location[1] - getHeight());
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(uncheckOnDismiss);
        }
        // A CheckBox flips its checked state before the click listener runs, so this reads the
        // state after the tap. Checked and closed: open the popup. Checked and open: another tab
        // was picked, so this view becomes the dismiss listener and reopens with the new content.
        // Unchecked and open: the same tab was tapped again, so the popup closes.
        if (selectedBox.isChecked()) {
            if (!popupWindow.isShowing()) {
                showPopup(selectedIndex);
                return;
            } else {
                popupWindow.setOnDismissListener(this);
            }
        } else {
            if (!popupWindow.isShowing()) {
                return;
            }
        }
        popupWindow.dismiss();
        hideCurrentContent();
    }

    public String getItemText(int tabPosition) {
        // Positions past the end, and tabs without text, give an empty string.
        if (tabPosition >= checkBoxes.size() || checkBoxes.get(tabPosition).getText() == null) {
            return "";
        }
        return checkBoxes.get(tabPosition).getText().toString();
    }

    public void setItemText(String text, int tabPosition) {
        // Positions past the end are ignored.
        if (tabPosition < checkBoxes.size()) {
            checkBoxes.get(tabPosition).setText(text);
        }
    }

    public void setTitle(String title) {

    }

    /**
     * titleArray must hold at least as many entries as viewArray, since each tab takes
     * titles.get(i).
     */
    public void setItems(ArrayList<String> titleArray, ArrayList<View> viewArray) {
        if (context == null) {
            return;
        }
        setBackgroundResource(R.drawable.common_item_selector);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.titles = titleArray;
        // A second call replaces the tabs and contents of the one before.
        removeAllViews();
        contentViews.clear();
        checkBoxes.clear();
        for (int i = 0; i < viewArray.size(); i++) {
            RelativeLayout content = new RelativeLayout(context);
            // Each wrapper fills the popup width and is 0.7 of the screen height, with 10-pixel
            // side margins.
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (0.7 * screenHeight));
            contentParams.leftMargin = 10;
            contentParams.rightMargin = 10;
            content.addView(viewArray.get(i), contentParams);
            // 将内容ViewGroup放入集合中
            contentViews.add(content);
            content.setTag(Integer.valueOf(0));

            CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.radio_button, this, false);
            addView(checkBox);

            TextView textView = new TextView(context);
            textView.setBackgroundColor(Color.LTGRAY);
            // Dividers go only between tabs: 3 tabs get 2 dividers, each 2 pixels wide.
            if (i < viewArray.size() - 1) {
                LayoutParams params = new LayoutParams(2, LayoutParams.MATCH_PARENT);
                params.setMargins(ContextUtil.dp2px(2), ContextUtil.dp2px(10), ContextUtil.dp2px(2), ContextUtil.dp2px(10));
                addView(textView, params);
            }
            checkBoxes.add(checkBox);
            // The tag is the tab's index, which the click handler reads back into selectedIndex.
            checkBox.setTag(Integer.valueOf(i));
            // 设置文字
            checkBox.setText(titles.get(i));
            // 内容部分的点击监听事件
            content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 当选项内容区域被点击时，关闭当前显示的PopupWindow
                    dismissPopup();
                }
            });
            content.setBackgroundColor(context.getResources().getColor(R.color.popup_main_background));

            // 选项卡的事件监听器
            checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBtn = (CheckBox) v;
                    // Only the previous tab is unchecked here; if its popup is open,
                    // toggleSelection handles it.
                    if (selectedBox == null || selectedBox == checkBtn) {
                        // 第一次选择项目和选择是一个选项卡，状态保持不变
                    } else {
                        // 原来CheckBox选中的不是当前选项卡，将原来选中的CheckBox恢复未选中未初始状态
                        selectedBox.setChecked(false);
                    }
                    selectedBox = checkBtn;
                    selectedIndex = (int) selectedBox.getTag();
                    // 显示或者隐藏菜单项
                    toggleSelection();

                    // The callback fires only when the tap leaves the tab checked, not when the
                    // tap closes the popup.
                    if (buttonListener != null && checkBtn.isChecked()) {
                        buttonListener.onButtonClick(selectedIndex);
                    }
                }
            });
        }
    }

    /**
     * 关闭所有显示的PopupWindow
     *
     * @return true 表示关闭了 false表示没有关闭
     */
    public boolean dismissPopup() {
        // dismiss also runs the current dismiss listener, which is normally uncheckOnDismiss. The
        // tab is then unchecked twice with the same result.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            hideCurrentContent();
            if (selectedBox != null) {
                // 若有选择项
                selectedBox.setChecked(false);
            }
            return true;
        }
        return false;
    }

    /**
     * This affects only the tabs that exist now, so call it after setItems.
     */
    public void styleCheckBoxes() {
        for (CheckBox box : checkBoxes) {
            box.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            box.setPadding(ContextUtil.dp2px(15), 0, 0, 0);
        }
    }

    /**
     * Calls show on the caller's view, the wrapper's first child, when it implements
     * ExpandTabContent. Callers in this class pass selectedIndex, so that view and the shown
     * content belong to the same tab.
     */
    public void showPopup(int menuIndex) {
        ViewGroup info = contentViews.get(selectedIndex);
        View view = info.getChildAt(0);
        if (view instanceof ExpandTabContent) {
            ((ExpandTabContent) view).show();
        }
        // Swapping the content view lets one popup serve every tab.
        if (popupWindow.getContentView() != contentViews.get(menuIndex)) {
            popupWindow.setContentView(contentViews.get(menuIndex));
        }
        popupWindow.showAsDropDown(this, 0, 0);
    }

    @Override
    public void onDismiss() {
        // The unchecking listener comes back right after reopening. Ordinary dismissals, such as
        // outside taps, then do not reopen the popup.
        showPopup(selectedIndex);
        popupWindow.setOnDismissListener(uncheckOnDismiss);
    }

    public void setOnButtonClickListener(ButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;

    }

    /**
     * 菜单点击事件的监听接口
     */
    public interface ButtonClickListener {
        void onButtonClick(int buttonIndex);
    }

}

/*
 * Shows a String in the picker's default row layout and tags the row with it. On selection the row
 * is restyled to 18 sp pink text, and otherwise to 14 sp black.
 */
package cn.renvorix.crmbutler.ui.view.scrollpicker.binder;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.scrollpicker.ScrollPickerItemBinder;

public class StringItemBinder implements ScrollPickerItemBinder<String> {

    @Override
    public int getLayoutRes() {
        return R.layout.scroll_picker_default_item_layout;
    }

    @Override
    public void bindItem(@NonNull View itemView, @Nullable String item) {
        TextView tv = itemView.findViewById(R.id.tv_content);

        // Padding rows receive null, which is passed to setText and setTag unchecked.
        tv.setText(item);
        itemView.setTag(item);

        tv.setTextSize(18.0f);
    }

    @Override
    public void setItemState(@NonNull View itemView, boolean isSelected) {
        TextView tv = itemView.findViewById(R.id.tv_content);

        tv.setTextSize(isSelected ? 18.0f : 14.0f);
        tv.setTextColor(Color.parseColor(isSelected ? "#ED5275" : "#000000"));
    }
}

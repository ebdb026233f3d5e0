/*
 * Binds CallRuleItem entries to scroll picker rows. Each row shows the item name and keeps the
 * item as the view tag, and setItemState restyles a row as selected (18sp pink text) or unselected
 * (14sp black text).
 */
package cn.renvorix.crmbutler.ui.view.scrollpicker.binder;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;
import cn.renvorix.crmbutler.ui.view.scrollpicker.ScrollPickerItemBinder;

public class NewContactItemBinder implements ScrollPickerItemBinder<CallRuleItem> {

    @Override
    public int getLayoutRes() {
        return R.layout.scroll_picker_default_item_layout;
    }

    @Override
    public void bindItem(@NonNull View itemView, @Nullable CallRuleItem item) {
        TextView tv = itemView.findViewById(R.id.tv_content);

        // Padding rows are null and show no text and carry no item tag.
        if (item != null) {
            tv.setText(item.getName());
            itemView.setTag(item);

            // This size is the selected size, and setItemState later sets the size again based on
            // the row's state.
            tv.setTextSize(18.0f);
        } else {
            tv.setText("");
            itemView.setTag(null);
        }
    }

    @Override
    public void setItemState(@NonNull View itemView, boolean isSelected) {
        TextView tv = itemView.findViewById(R.id.tv_content);

        // setTextSize(float) takes scaled pixels (sp), so these sizes follow the user's font
        // scale.
        tv.setTextSize(isSelected ? 18.0f : 14.0f);
        tv.setTextColor(Color.parseColor(isSelected ? "#ED5275" : "#000000"));
    }
}

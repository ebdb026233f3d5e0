/*
 * Renders one picker item type: it supplies the row layout, fills a row from a possibly null item,
 * and restyles the row for selection.
 */
package cn.renvorix.crmbutler.ui.view.scrollpicker;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public interface ScrollPickerItemBinder<T> {
    @LayoutRes
    int getLayoutRes();

    void bindItem(@NonNull View itemView, @Nullable T item);

    void setItemState(@NonNull View itemView, boolean isSelected);
}

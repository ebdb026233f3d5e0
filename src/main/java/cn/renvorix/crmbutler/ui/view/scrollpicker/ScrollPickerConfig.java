/*
 * Queries and a selection hook a scroll picker uses: head padding, visible rows and highlight
 * color.
 */
package cn.renvorix.crmbutler.ui.view.scrollpicker;

import android.view.View;

public interface ScrollPickerConfig {
    int getHeadCount();

    void setItemSelected(View itemView, boolean selected);

    int getHighlightColor();

    int getVisibleCount();
}

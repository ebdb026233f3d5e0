/*
 * Single process-wide holder of the notification list plus a layout params object and an index. It
 * stores references only: setItems and getItems hand out the same list object, so a caller's later
 * changes show up on the dialog's next refresh. items stays null until setItems is called.
 */
package cn.renvorix.crmbutler.ui.notification;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class NotificationQueue {

    private List<NotificationItem> items;
    private FrameLayout.LayoutParams layoutParams;
    private int index;

    /**
     * The holder class is initialized on the first getInstance call, which the JVM performs once
     * and thread-safely.
     */
    private static final class InstanceHolder {
        private static final NotificationQueue instance = new NotificationQueue();
    }

    private NotificationQueue() {
        layoutParams = createDefaultLayoutParams();
        index = 0;
    }

    public static NotificationQueue getInstance() {
        return InstanceHolder.instance;
    }

    private FrameLayout.LayoutParams createDefaultLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        // Margins are raw pixels, left 13 and top 500; right and bottom keep the new object's zero
        // values.
        layoutParams.setMargins(13, 500, layoutParams.rightMargin, layoutParams.bottomMargin);
        return layoutParams;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Stored as given, with no bounds check against the list.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setLayoutParams(FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void setItems(List<NotificationItem> items) {
        this.items = items;
    }

    public FrameLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public List<NotificationItem> getItems() {
        return items;
    }

}

/*
 * An abstract RecyclerView item-touch listener that turns single taps into onItemClick calls with
 * the tapped item's ViewHolder. Every touch event, whether intercepted or not, is fed to one
 * gesture detector, and that detector locates the child under the finger when the tap ends.
 */
package cn.renvorix.crmbutler.ui.view;

import android.support.annotation.NonNull;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetectorCompat gestureDetector;

    public RecyclerItemClickListener(final @NonNull RecyclerView recyclerView) {
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on empty space, where no child lies under the point, does not trigger
                // onItemClick.
                View childUnderView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childUnderView != null) {
                    RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childUnderView);
                    RecyclerItemClickListener.this.onItemClick(vh);
                }
                return true;
            }
        });
    }

    protected abstract void onItemClick(RecyclerView.ViewHolder vh);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves scrolling and child touch handling to the RecyclerView, while the
        // detector still sees the whole gesture.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}

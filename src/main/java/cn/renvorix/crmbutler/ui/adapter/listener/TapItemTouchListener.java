/*
 * Turns raw RecyclerView touches into item taps: events are fed to a gesture detector, and when it
 * recognises a single tap, the child view under the finger is resolved to its ViewHolder and
 * passed to the subclass's onItemTapped. Scrolling and other gestures pass through untouched.
 */
package cn.renvorix.crmbutler.ui.adapter.listener;

import android.support.annotation.NonNull;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView的事件处理类,如果确定是点击了View，后续回到onItemTapped处理
 */
abstract public class TapItemTouchListener
    implements RecyclerView.OnItemTouchListener {

    private final GestureDetectorCompat gestureDetector;

    public TapItemTouchListener(@NonNull final RecyclerView recyclerView) {
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Tap coordinates are relative to the RecyclerView; a tap in padding or between
                // items finds no child and is ignored.
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if(childView != null) {
                    RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                    onItemTapped(vh);
                }
                return true;
            }
        });
    }

    abstract protected void onItemTapped(final RecyclerView.ViewHolder vh);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false keeps the event flowing to child views and scrolling, so tap detection
        // only observes.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // NOP
    }
}

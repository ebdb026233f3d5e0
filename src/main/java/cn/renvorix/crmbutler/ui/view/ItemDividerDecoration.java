/*
 * Gives each RecyclerView item a gap for a divider, so that the divider drawable set through
 * setDrawable decides the gap's size. getItemOffsets uses the drawable and orientation kept here
 * by the setDrawable and setOrientation overrides, which also pass them to the base class. The
 * last item gets no gap.
 */
package cn.renvorix.crmbutler.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 给item加上分隔线
 */
public class ItemDividerDecoration extends DividerItemDecoration {

    /**
     * With this false, the last adapter position gets zero offsets.
     */
    private boolean showLastDivider = false;

    /**
     * Stays null until setDrawable is called, and getItemOffsets gives every item zero offsets
     * until then.
     */
    private Drawable divider;
    private int orientation;


    public ItemDividerDecoration(Context context, int orientation) {
        super(context, orientation);
        this.orientation = orientation;
    }

    public Drawable getDivider() {
        return divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = getDivider();
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Index of the last item: with 5 items count is 4, so position 4 gets no gap while
        // positions 0 to 3 do.
        int count = state.getItemCount() - 1;
        int position = parent.getChildAdapterPosition(view);
        if (!showLastDivider && position >= count) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        // In a vertical list the space goes below each item; otherwise it goes to the right.
        // orientation is the value last given to the constructor or setOrientation.
        if (orientation == DividerItemDecoration.VERTICAL) {
            // A 2-pixel-high drawable adds 2 pixels below each item.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }

    }

    @Override
    public void setDrawable(@NonNull Drawable drawable) {
        super.setDrawable(drawable);
        this.divider = drawable;
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        this.orientation = orientation;
    }
}

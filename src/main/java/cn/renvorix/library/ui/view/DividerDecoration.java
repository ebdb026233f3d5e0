/*
 * Reserves space for and draws dividers between RecyclerView items, adding two switches to the
 * support DividerItemDecoration: an extra divider above the first item, and no space after the
 * last one. getItemOffsets sizes each item's gap from the drawable's intrinsic size. The inherited
 * onDraw paints the usual dividers, and this onDraw adds only the one above item 0.
 */
package cn.renvorix.library.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 支持第一条item分割线的RecyclerViews的ItemDecoration(修改自DividerItemDecoration)
 */
public class DividerDecoration extends DividerItemDecoration {

    private final int orientation;

    // drawFirstDivider需要指定Drawable后生效
    private boolean drawFirstDivider = false;

    // The last item gets no divider space below it.
    private boolean hideLastDivider = false;

    /**
     * Set only by setDrawable; while null, every item gets zero offsets and onDraw adds nothing.
     */
    private Drawable divider;

    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
        this.orientation = orientation;
    }

    public void setDrawFirstDivider(boolean drawFirstDivider) {
        this.drawFirstDivider = drawFirstDivider;
    }

    public void setHideLastDivider(boolean hideLastDivider) {
        this.hideLastDivider = hideLastDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == DividerItemDecoration.VERTICAL) {
            int position = parent.getChildAdapterPosition(view);
            // This is checked before the first-item case, so in a one-item list with
            // hideLastDivider set, item 0 gets no space; onDraw skips that case to match.
            if (hideLastDivider && position == state.getItemCount() - 1) {
                outRect.set(0, 0, 0, 0);
            } else if (drawFirstDivider && position == 0) {
                // With a 2px divider, item 0 gets 2px above and 2px below, while other items get
                // 2px below only.
                outRect.set(0, divider.getIntrinsicHeight(), 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }
        } else {
            // Horizontal lists ignore both switches and get right-hand space only.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (divider == null || !drawFirstDivider || orientation != DividerItemDecoration.VERTICAL
                || (hideLastDivider && state.getItemCount() == 1)) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) {
                Rect bounds = new Rect();
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // The decorated bounds include the top offset reserved above, so the divider fills
                // that gap; translationY keeps it on the item while it animates.
                int top = bounds.top + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
                divider.draw(c);
                // Only one child can be at adapter position 0; if it is scrolled off, nothing is
                // drawn.
                break;
            }
        }
    }

    @Override
    public void setDrawable(@NonNull Drawable drawable) {
        super.setDrawable(drawable);
        this.divider = drawable;
    }
}

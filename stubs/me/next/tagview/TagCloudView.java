// Stand-in for kingideayou TagCloudView (not served by any registry): a view group laying its tags out in wrapping
// rows, followed by an end item. In single-line mode (singleLine(true), the start) only the first row is shown. A
// tap on a tag reports its position to the OnTagClickListener, a tap on the end item -1.
package me.next.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class TagCloudView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    private final int gap;
    private final TextView endView;
    private OnTagClickListener listener;
    private boolean singleLine = true;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * getResources().getDisplayMetrics().density);
        endView = createItem("…", -1);
        addView(endView);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            addView(createItem(tags.get(i), i));
        }
        addView(endView);
    }

    public void singleLine(boolean singleLine) {
        this.singleLine = singleLine;
        requestLayout();
    }

    private TextView createItem(String text, final int position) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setPadding(gap, gap / 2, gap, gap / 2);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTagClick(position);
                }
            }
        });
        return item;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(width, resolveSize(placeItems(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeItems(r - l, true);
    }

    /** Places the items (when layout is true) and gives the height they take. */
    private int placeItems(int width, boolean layout) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        boolean rowFull = false;
        int endWidth = endView.getMeasuredWidth() + gap;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (singleLine && child != endView && (rowFull || x + w > width - endWidth)) {
                rowFull = true;
                if (layout) {
                    child.layout(0, 0, 0, 0);
                }
                continue;
            }
            if (!singleLine && x > 0 && x + w > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight;
    }
}

/*
 * Draws the 26 letters in equal-height cells sized in onSizeChanged, and maps the touch Y
 * coordinate to a cell index. touchedIndex holds the last reported cell, so sliding within one
 * cell fires the listener only once; any action other than down or move resets it to -1.
 * onTouchEvent always returns true, so the bar keeps getting the move events of a gesture it
 * started.
 */
package cn.renvorix.crmbutler.ui.view.quickIndexBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar of the letters A to Z. Touching or sliding over a letter reports it once to the
 * OnLetterUpdateListener; the next touch reports again.
 */
public class QuickIndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cellHeight;
    /**
     * -1 means no letter has been reported in the current touch.
     */
    private int touchedIndex = -1;
    private OnLetterUpdateListener listener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 520 px tall bar gives 20 px cells.
        cellHeight = h * 1f / LETTERS.length;
        // Text fills 80% of the smaller of cell height and bar width: 20 px cells on a 40 px wide
        // bar give size 16.
        paint.setTextSize(Math.min(cellHeight * 0.8f, w * 0.8f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < LETTERS.length; i++) {
            // Each letter is centred in its cell: the baseline is the cell centre plus half the
            // text height.
            float y = cellHeight * i + cellHeight / 2 + (paint.descent() - paint.ascent()) / 2 - paint.descent();
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The cast truncates toward zero, so a Y slightly above the top still gives 0, the
                // letter A; with 20 px cells, y 530 gives 26 and is ignored below.
                int index = (int) (event.getY() / cellHeight);
                if (index >= 0 && index < LETTERS.length && index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onLetterUpdate(LETTERS[index]);
                    }
                }
                break;
            default:
                // Up, cancel and other actions end the gesture, so the next down reports its
                // letter even if it is the same.
                touchedIndex = -1;
                break;
        }
        return true;
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);
    }
}

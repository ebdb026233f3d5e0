/*
 * Draws a filled circle, with optional short text centred in it, on top of the normal ImageView
 * content. Constructors read XML attributes first and then build the paints, so the attribute
 * values reach the paints. onMeasure sizes the view from the text width, onSizeChanged then fixes
 * the radius, centre and font metrics that drawText reads, and onDraw picks between the text path
 * and a plain circle. setText4CircleImage and setmCircleColor change state after creation and
 * request a redraw.
 */
package cn.renvorix.crmbutler.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.renvorix.crmbutler.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The circle colour is fixed when the view is built, either from one random palette pick or from
 * the attribute; only setmCircleColor changes it later.
 */
public class CircleTextImage extends ImageView {

    private int mCircleColor = Color.RED;//背景的颜色
    private int mTextColor = Color.WHITE;// 字体的颜色
    private Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//画圆的画笔
    private boolean useRandomColor = false;//是否用是否用随机颜色
    private boolean useInitial = false;//是否使用第一个字母
    private float textScale = 0.4f;//字体的大小
    /**
     * paints
     */
    private Paint textPaint;
    private Paint fillPaint;

    /**
     * 最小半径
     */
    private int radius;
    /**
     * View中心位置
     */
    private int centerX, centerY;
    /**
     * Null, empty or whitespace-only text makes onDraw and onMeasure take the circle-only path.
     */
    private String text;
    /**
     * Cached by updateTextSize; drawText reads top and bottom from it to place the baseline.
     */
    private Paint.FontMetrics fontMetrics;

    public CircleTextImage(Context context) {
        super(context);
        initPaints();
    }

    public CircleTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes must come before initPaints, because initPaints copies mTextColor and
        // useRandomColor into the paints; in the reverse order the attribute values would be
        // ignored.
        readAttributes(context, attrs);
        initPaints();
    }

    public CircleTextImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initPaints();
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setColor(mTextColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        fillPaint = new Paint();
        fillPaint.setColor(mTextColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        // The random choice happens once per view instance, and mCircleColor is left unchanged
        // when a random colour is used.
        mCirclePaint.setColor(useRandomColor ? Color.parseColor(AvatarUtils.randomColor()) : mCircleColor);
    }

    /**
     * 读取attr里面设置的值
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.circletextview);
        // The field defaults of red and white apply only when no AttributeSet is given; with
        // attributes, missing entries fall back to these defaults instead.
        mCircleColor = attrArray.getColor(R.styleable.circletextview_circleColor, Color.parseColor("#3296FA"));
        mTextColor = attrArray.getColor(R.styleable.circletextview_circleTextColor, Color.WHITE);
        useRandomColor = attrArray.getBoolean(R.styleable.circletextview_randomColor, false);
        useInitial = attrArray.getBoolean(R.styleable.circletextview_useInitial, false);
        // The TypedArray goes back to the framework pool here, so all reads must come before this
        // call.
        attrArray.recycle();
    }

    /**
     * 画文字
     */
    private void drawText(Canvas canvas) {
        fillPaint.setColor(mTextColor);
        //画圆
        canvas.drawCircle(centerX, centerY, radius, mCirclePaint);

        // fontMetrics, radius and the centre are set only in onSizeChanged, so this must not run
        // before a size is known.
        // top is negative and bottom positive, so |top + bottom| / 2 moves the baseline down to
        // centre the glyphs. For example, top -26 and bottom 7 gives 9.5 px below centerY.
        canvas.drawText(text, 0, text.length(), centerX, centerY + Math.abs(fontMetrics.top + fontMetrics.bottom) / 2, textPaint);
    }

    /**
     * Text size is a fixed 2 * 0.4 * 30 = 24 px and does not scale with the radius or view size.
     */
    private void updateTextSize() {
        /**
         * 重新绘制字体的大小
         */
        textPaint.setTextSize(2 * textScale * 30);
        fontMetrics = textPaint.getFontMetrics();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mPaddingLeft = getPaddingLeft();
        int mPaddingRight = getPaddingRight();
        int mPaddingTop = getPaddingTop();
        int mPaddingBottom = getPaddingBottom();

        int mWidth = getWidth() - mPaddingLeft - mPaddingRight;
        int mHeight = getHeight() - mPaddingTop - mPaddingBottom;

        // Half the smaller padded side, for example 200x150 with no padding gives 75; only the
        // empty-text branch uses it, centred in the padded area, while drawText uses the radius
        // and centre set in onSizeChanged.
        int mRadius = Math.min(mWidth, mHeight) / 2;

        if (text != null && !text.trim().equals("")) {
            // 绘制文本<携带背景>
            drawText(canvas);
        } else {
            // 绘制圆<只有背景，没有文本>
            canvas.drawCircle(mPaddingLeft + mWidth / 2, mPaddingTop + mHeight / 2, mRadius, mCirclePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width, height;

        if (text != null && !text.trim().equals("")) {
            // Both dimensions come from the text's measured width plus 60 px, so the view is
            // square, for example text measuring 50 px gives 110, which the floor below raises to
            // 200.
            width = (int) textPaint.measureText(text) + 60;
            height = (int) textPaint.measureText(text) + 60;

            if (width < 200) {
                width = 200;
            }

            if (height < 200) {
                height = 200;
            }

            // When the mode is AT_MOST or UNSPECIFIED, the computed size replaces the spec size;
            // EXACTLY keeps the parent's value.
            if (widthMode != MeasureSpec.EXACTLY) {
                widthSize = width;

            }

            if (heightMode != MeasureSpec.EXACTLY) {
                heightSize = height;
            }
        } else {
            if (widthMode != MeasureSpec.EXACTLY) {
                // With no text, AT_MOST caps the 200 px default at the parent's limit (a limit of
                // 150 gives 150), and UNSPECIFIED gives exactly 200.
                if (widthMode == MeasureSpec.AT_MOST) {
                    widthSize = Math.min(200, widthSize);

                } else {
                    widthSize = 200;

                }
            }

            if (heightMode != MeasureSpec.EXACTLY) {
                if (heightMode == MeasureSpec.AT_MOST) {
                    heightSize = Math.min(200, heightSize);

                } else {
                    heightSize = 200;

                }
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Sets the view's minimum radius and center position
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //compute remaining width and height after subtracting
        //padding

        int d = w - getPaddingLeft() - getPaddingRight();
        int h_remaining = h - getPaddingTop() - getPaddingBottom();
        //if the height remaining is less than the
        //available width, use that one instead
        if (d > h_remaining) {
            d = h_remaining;
        }
        radius = d / 2;
        centerX = getPaddingLeft() + radius;
        centerY = getPaddingTop() + radius;
        // Runs on every size change so fontMetrics exists before the first drawText call.
        updateTextSize();

    }

    public void setText4CircleImage(String text) {
        // With useInitial, the text shrinks to its first character, uppercased when that character
        // is a letter; null or empty text is stored as is, which avoids charAt(0) on an empty
        // string.
        this.text = useInitial && text != null && !text.isEmpty() ? AvatarUtils.firstLetter(text) : text;
        invalidate();
    }

    /**
     * 设置圆圈的颜色
     */
    public void setmCircleColor(int color) {
        this.mCircleColor = color;
        // Setting the paint directly overrides any random colour chosen in initPaints.
        mCirclePaint.setColor(color);
        invalidate();
    }

    static class AvatarUtils {
        private static String randomColor() {
            List datas = new ArrayList();
            datas.add("#303F9F");
            datas.add("#FF4081");
            datas.add("#59dbe0");
            datas.add("#f57f68");
            datas.add("#87d288");
            datas.add("#f8b552");
            datas.add("#990099");
            datas.add("#90a4ae");
            datas.add("#7baaf7");
            datas.add("#4dd0e1");
            datas.add("#4db6ac");
            datas.add("#aed581");
            datas.add("#fdd835");
            datas.add("#f2a600");
            datas.add("#ff8a65");
            datas.add("#f48fb1");
            datas.add("#7986cb");
            datas.add("#FFFFE0");
            datas.add("#ADD8E6");
            datas.add("#DEB887");
            datas.add("#C0C0C0");
            datas.add("#AFEEEE");
            datas.add("#F0FFF0");
            datas.add("#FF69B4");
            datas.add("#FFE4B5");
            datas.add("#FFE4E1");
            datas.add("#FFEBCD");
            datas.add("#FFEFD5");
            datas.add("#FFF0F5");
            datas.add("#FFF5EE");
            datas.add("#FFF8DC");
            datas.add("#FFFACD");

            // Math.random is in [0, 1), so for the 32 entries the product lies below 32 and
            // intValue truncates it to an index from 0 to 31.
            Double random = Math.random() * (double) datas.size();
            String c = (String) datas.get(random.intValue());
            return c;
        }

        private static String firstLetter(String name) {
            // Requires a non-empty name; characters that are not letters, such as digits, are
            // returned unchanged.
            return Character.isLetter(name.charAt(0)) ? Character.toUpperCase(name.charAt(0)) + "" : name.charAt(0) + "";
        }
    }

}

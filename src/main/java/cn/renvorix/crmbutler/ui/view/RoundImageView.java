/*
 * Each constructor ends in the three-argument one, so setOval(true) runs for every instance,
 * whether it is built in code or from a layout.
 */
package cn.renvorix.crmbutler.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.joooonho.SelectableRoundedImageView;

/**
 * ImageView that shows its image cropped to a circle.
 */
public class RoundImageView extends SelectableRoundedImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOval(true);
    }
}

// Stand-in for Android-ViewBadger (never published to a registry): a small text badge laid over the top right corner
// of its target view; the target is wrapped in a frame layout in its parent. show() and hide() toggle it.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(12);
        setPadding((int) (5 * density), 0, (int) (5 * density), 0);
        setVisibility(GONE);

        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container = new FrameLayout(context);
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        parent.addView(container, index, params);
        container.addView(target);
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}

// Stand-in for imuxuan FloatingView (not served by any registry): the FloatingView singleton, which adds a
// FloatingMagnetView (inflated from customView, with icon as its background) to the attached Activity's content.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatingView {

    private static FloatingView instance;

    private Context appContext;
    private FrameLayout container;
    private FloatingMagnetView view;
    private int layoutId;
    private int iconRes;
    private ViewGroup.LayoutParams layoutParams;
    private MagnetViewListener listener;

    public static synchronized FloatingView get() {
        if (instance == null) {
            instance = new FloatingView();
        }
        return instance;
    }

    public FloatingView customView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public FloatingView icon(int iconRes) {
        this.iconRes = iconRes;
        if (view != null) {
            view.setBackgroundResource(iconRes);
        }
        return this;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        layoutParams = params;
        if (view != null) {
            view.setLayoutParams(params);
        }
        return this;
    }

    public FloatingView listener(MagnetViewListener listener) {
        this.listener = listener;
        if (view != null) {
            view.setMagnetViewListener(listener);
        }
        return this;
    }

    public FloatingView add() {
        if (view != null || appContext == null) {
            return this;
        }
        view = new FloatingMagnetView(appContext);
        if (layoutId != 0) {
            LayoutInflater.from(appContext).inflate(layoutId, view);
        }
        if (iconRes != 0) {
            view.setBackgroundResource(iconRes);
        }
        if (layoutParams != null) {
            view.setLayoutParams(layoutParams);
        }
        view.setMagnetViewListener(listener);
        if (container != null) {
            container.addView(view);
        }
        return this;
    }

    public FloatingView remove() {
        if (view != null && container != null && view.getParent() == container) {
            container.removeView(view);
        }
        view = null;
        return this;
    }

    public FloatingMagnetView getView() {
        return view;
    }

    public FloatingView attach(Activity activity) {
        appContext = activity.getApplicationContext();
        container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (view != null && view.getParent() != container) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        return this;
    }

    public FloatingView detach(Activity activity) {
        FrameLayout root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (view != null && view.getParent() == root) {
            root.removeView(view);
        }
        if (container == root) {
            container = null;
        }
        return this;
    }
}

// Stand-in for imuxuan FloatingView (not served by any registry): the FloatingView singleton under its obfuscated
// names: e() = get, a(int) = customView, b(int) = icon (here the view's background), a(LayoutParams) = layoutParams,
// a(c_2) = listener, a() = add, c() = remove, b() = getView, a(Activity) = attach, b(Activity) = detach.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class a_2 {

    private static a_2 instance;

    private Context appContext;
    private FrameLayout container;
    private FloatingMagnetView view;
    private int layoutId;
    private int iconRes;
    private ViewGroup.LayoutParams layoutParams;
    private c_2 listener;

    public static synchronized a_2 e() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public a_2 a(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public a_2 b(int iconRes) {
        this.iconRes = iconRes;
        if (view != null) {
            view.setBackgroundResource(iconRes);
        }
        return this;
    }

    public a_2 a(ViewGroup.LayoutParams params) {
        layoutParams = params;
        if (view != null) {
            view.setLayoutParams(params);
        }
        return this;
    }

    public a_2 a(c_2 listener) {
        this.listener = listener;
        if (view != null) {
            view.setMagnetViewListener(listener);
        }
        return this;
    }

    public a_2 a() {
        // Before any a(Activity) call there is no context, so no view is made and nothing changes,
        // unlike the library, which builds the view from the application context.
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

    public a_2 c() {
        if (view != null && container != null && view.getParent() == container) {
            container.removeView(view);
        }
        view = null;
        return this;
    }

    public FloatingMagnetView b() {
        return view;
    }

    public a_2 a(Activity activity) {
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

    public a_2 b(Activity activity) {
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

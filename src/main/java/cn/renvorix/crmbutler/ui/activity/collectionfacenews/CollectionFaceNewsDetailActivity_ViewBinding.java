/*
 * Connects CollectionFaceNewsDetailActivity's text, layout, image and pull-to-refresh fields to
 * views in its layout, and routes two clicks to the activity. The constructor looks up each
 * required view by resource id under the given root, casts it and assigns it to the activity's
 * field. The submit and back views also get debounced click listeners that call toResubmit and
 * onBackPressed. Those two views are kept in this object so unbind can detach their listeners.
 * unbind may run only once; afterwards the activity's bound fields and this binding's references
 * are all null.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfacenews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CollectionFaceNewsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Target activity; set to null by unbind, which is how a second unbind call is detected.
     */
    private CollectionFaceNewsDetailActivity activity;

    /**
     * Kept only so unbind can remove the listener set on it; the activity's submit field points to
     * the same view but is cleared first.
     */
    private View submitView;

    private View backView;

    /**
     * Must run on the UI thread with a root containing every id used below; a missing view or
     * wrong class makes the library throw IllegalStateException quoting the description string,
     * leaving fields already assigned in place.
     */
    @UiThread
    public CollectionFaceNewsDetailActivity_ViewBinding(final CollectionFaceNewsDetailActivity activity, View view) {
        this.activity = activity;
        activity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        activity.contentOne = Utils.findRequiredViewAsType(view, R.id.content_one, "field 'contentOne'", TextView.class);
        activity.contentSecond = Utils.findRequiredViewAsType(view, R.id.content_second, "field 'contentSecond'", TextView.class);
        activity.contentThree = Utils.findRequiredViewAsType(view, R.id.content_three, "field 'contentThree'", TextView.class);
        activity.contentFour = Utils.findRequiredViewAsType(view, R.id.content_four, "field 'contentFour'", TextView.class);
        activity.contentFive = Utils.findRequiredViewAsType(view, R.id.content_five, "field 'contentFive'", TextView.class);
        activity.contentSix = Utils.findRequiredViewAsType(view, R.id.content_six, "field 'contentSix'", TextView.class);
        activity.contentSeven = Utils.findRequiredViewAsType(view, R.id.content_seven, "field 'contentSeven'", TextView.class);
        activity.contentEight = Utils.findRequiredViewAsType(view, R.id.content_eight, "field 'contentEight'", TextView.class);
        activity.contentNine = Utils.findRequiredViewAsType(view, R.id.content_nine, "field 'contentNine'", TextView.class);
        activity.content_ten = Utils.findRequiredViewAsType(view, R.id.content_ten, "field 'content_ten'", TextView.class);
        activity.content_eleven = Utils.findRequiredViewAsType(view, R.id.content_eleven, "field 'content_eleven'", TextView.class);
        activity.layoutImage = Utils.findRequiredViewAsType(view, R.id.layout_image, "field 'layoutImage'", LinearLayout.class);
        activity.content_second_layout = Utils.findRequiredViewAsType(view, R.id.content_second_layout, "field 'content_second_layout'", LinearLayout.class);
        // Submit is both a field and a click target, so the view is looked up once, cast for the
        // field and kept in submitView for the listener.
        View view1 = Utils.findRequiredView(view, R.id.submit, "field 'submit' and method 'toResubmit'");
        activity.submit = Utils.castView(view1, R.id.submit, "field 'submit'", TextView.class);
        submitView = view1;
        // Debouncing drops a second click that arrives before the first has been handled, so a
        // double tap does not call toResubmit twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toResubmit();
            }
        });
        activity.ptrFrameLayout = Utils.findRequiredViewAsType(view, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        activity.house_layout = Utils.findRequiredViewAsType(view, R.id.house_layout, "field 'house_layout'", RelativeLayout.class);
        activity.logo_layout = Utils.findRequiredViewAsType(view, R.id.logo_layout, "field 'logo_layout'", RelativeLayout.class);
        activity.work_layout = Utils.findRequiredViewAsType(view, R.id.work_layout, "field 'work_layout'", RelativeLayout.class);
        activity.logo_iv_photo = Utils.findRequiredViewAsType(view, R.id.logo_iv_photo, "field 'logo_iv_photo'", ImageView.class);
        activity.work_iv_photo = Utils.findRequiredViewAsType(view, R.id.work_iv_photo, "field 'work_iv_photo'", ImageView.class);
        activity.housenum_iv_photo = Utils.findRequiredViewAsType(view, R.id.housenum_iv_photo, "field 'housenum_iv_photo'", ImageView.class);
        // Back has no activity field; the view is held only in backView so its listener can be
        // detached later.
        view1 = Utils.findRequiredView(view, R.id.ibt_back, "method 'onBackPressed'");
        backView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears the target before anything else, so a repeated call hits the null check
        // and throws instead of doing nothing.
        CollectionFaceNewsDetailActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.tv_title = null;
        target.contentOne = null;
        target.contentSecond = null;
        target.contentThree = null;
        target.contentFour = null;
        target.contentFive = null;
        target.contentSix = null;
        target.contentSeven = null;
        target.contentEight = null;
        target.contentNine = null;
        target.content_ten = null;
        target.content_eleven = null;
        target.layoutImage = null;
        target.content_second_layout = null;
        target.submit = null;
        target.ptrFrameLayout = null;
        target.house_layout = null;
        target.logo_layout = null;
        target.work_layout = null;
        target.logo_iv_photo = null;
        target.work_iv_photo = null;
        target.housenum_iv_photo = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping the activity reachable after unbinding.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

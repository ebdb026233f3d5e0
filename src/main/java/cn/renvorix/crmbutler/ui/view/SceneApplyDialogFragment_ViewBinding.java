/*
 * Wires SceneApplyDialogFragment to its layout. The constructor finds the reason field and the
 * list by id, assigns them into the fragment, and attaches click listeners that forward to
 * positive, selectPhoto and negative. unbind reverses this by nulling the fragment fields and
 * detaching the listeners, and it may be called only once.
 */
package cn.renvorix.crmbutler.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class SceneApplyDialogFragment_ViewBinding implements Unbinder {
    private SceneApplyDialogFragment target;

    /**
     * The clicked views are kept here so unbind can remove their listeners; the fragment holds no
     * reference to them.
     */
    private View view2131297321;
    private View view2131298329;
    private View view2131297229;

    @UiThread
    public SceneApplyDialogFragment_ViewBinding(final SceneApplyDialogFragment target, View source) {
        this.target = target;

        // The required lookups throw if the id is missing from the inflated view or the view has
        // another type. The quoted text names the field or method in the error message.
        target.reason_et = Utils.findRequiredViewAsType(source, R.id.reason_et, "field 'reason_et'", EditText.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.positive_btn, "method 'positive'");
        view2131297321 = view;
        // Butter Knife's debouncing listener drops further clicks on any debounced view until the
        // main thread has run once more, so a double tap does not call positive twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.positive();
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_tx, "method 'selectPhoto'");
        view2131298329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.negative_btn, "method 'negative'");
        view2131297229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.negative();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneApplyDialogFragment target = this.target;
        // target is cleared first, so a second unbind fails here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reason_et = null;
        target.listview = null;

        view2131297321.setOnClickListener(null);
        view2131297321 = null;
        view2131298329.setOnClickListener(null);
        view2131298329 = null;
        view2131297229.setOnClickListener(null);
        view2131297229 = null;
    }
}

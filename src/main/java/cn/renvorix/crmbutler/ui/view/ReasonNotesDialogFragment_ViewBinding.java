/*
 * Finds the three text views of the reason-notes dialog layout and assigns them to the fragment's
 * fields, then clears them on unbind. Binding throws if any id is missing or has the wrong type.
 * unbind throws on a second call, since it nulls its target first.
 */
package cn.renvorix.crmbutler.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class ReasonNotesDialogFragment_ViewBinding implements Unbinder {
    private ReasonNotesDialogFragment target;

    @UiThread
    public ReasonNotesDialogFragment_ViewBinding(ReasonNotesDialogFragment target, View source) {
        this.target = target;

        // ButterKnife.bind in the fragment's onCreateView creates this binding, and it runs before
        // updateViews reads these fields.
        target.update_title = Utils.findRequiredViewAsType(source, R.id.update_title, "field 'update_title'", TextView.class);
        target.update_content = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'update_content'", TextView.class);
        target.content_end = Utils.findRequiredViewAsType(source, R.id.content_end, "field 'content_end'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReasonNotesDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.update_title = null;
        target.update_content = null;
        target.content_end = null;
    }
}

/*
 * Connects AddWechatActivity's view fields to layout views by id. Taps on the subtitle, time,
 * cancel and submit views go to edit, selectTime, cancel and submit. The constructor must run
 * before the activity uses those fields. unbind reverses it by nulling the fields and removing the
 * listeners, and a second unbind throws IllegalStateException.
 */
package cn.renvorix.crmbutler.ui.activity.followup.wechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.view.UnScrollGridView;

public class AddWechatActivity_ViewBinding implements Unbinder {
    private AddWechatActivity target;

    /**
     * Clickable views are kept so unbind can remove their listeners; cancel and submit have no
     * matching activity field.
     */
    private View subtitleView;
    private View addTimeView;
    private View cancelView;
    private View submitView;

    @UiThread
    public AddWechatActivity_ViewBinding(AddWechatActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Looked up once as a plain View so it can be cast into the field and also given a
        // listener; the text names both the field and the method for the missing-view error.
        View subtitle = Utils.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle' and method 'edit'");
        target.tvSubtitle = Utils.castView(subtitle, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        subtitleView = subtitle;
        // A debouncing listener, so a rapid double tap does not call edit twice.
        subtitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.edit();
            }
        });
        View addTime = Utils.findRequiredView(source, R.id.tv_add_time, "field 'tvAddTime' and method 'selectTime'");
        target.tvAddTime = Utils.castView(addTime, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
        addTimeView = addTime;
        addTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectTime();
            }
        });
        target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
        target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.grid_photo, "field 'gridPhoto'", UnScrollGridView.class);
        target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
        // Cancel and submit are only click targets, not fields.
        View cancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        cancelView = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancel();
            }
        });
        View submit = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        submitView = submit;
        submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before this.target is cleared, so the null check catches a repeated
        // call.
        AddWechatActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later unbind fail at once.
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvAddTime = null;
        target.etWechat = null;
        target.gridPhoto = null;
        target.llAction = null;

        // Removing the listeners means the views no longer reach the activity through them.
        subtitleView.setOnClickListener(null);
        subtitleView = null;
        addTimeView.setOnClickListener(null);
        addTimeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}

/*
 * Binds a PersonalFriendshipActivity to its layout for ButterKnife. The constructor finds each
 * view in source and stores it in the activity's fields. It attaches debounced click handlers that
 * call the activity's edit, selectTime, selectFriendshipWay, cancel and submit methods. Views that
 * get a listener are also kept here, so unbind can detach those listeners. unbind clears the
 * activity's view fields and every listener, and a second call throws.
 */
package cn.renvorix.crmbutler.ui.activity.followup.friendship;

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

public class PersonalFriendshipActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; unbind checks whether it is null to reject a
     * second call.
     */
    private PersonalFriendshipActivity target;

    /**
     * Each of these five fields holds a view that received a click listener, kept only so unbind
     * can remove that listener and drop the reference.
     */
    private View viewTvSubtitle;
    private View viewTvFriendshipTime;
    private View viewTvFriendshipWay;
    private View viewTvCancel;
    private View viewTvSubmit;

    /**
     * Utils.findRequiredView throws when source has no view with the id, and the quoted text names
     * the field or method that needed it, so a layout missing an id fails here at bind time.
     */
    @UiThread
    public PersonalFriendshipActivity_ViewBinding(final PersonalFriendshipActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // This view serves both as the tvSubtitle field and as the click source for edit, so it is
        // found once and then cast, instead of using findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle' and method 'edit'");
        target.tvSubtitle = Utils.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        viewTvSubtitle = view;
        // DebouncingOnClickListener ignores a second tap that arrives before the first one has
        // been handled, so a quick double tap calls the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.edit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_friendship_time, "field 'tvFriendshipTime' and method 'selectTime'");
        target.tvFriendshipTime = Utils.castView(view, R.id.tv_friendship_time, "field 'tvFriendshipTime'", TextView.class);
        viewTvFriendshipTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_friendship_way, "field 'tvTvFriendshipWay' and method 'selectFriendshipWay'");
        target.tvTvFriendshipWay = Utils.castView(view, R.id.tv_friendship_way, "field 'tvTvFriendshipWay'", TextView.class);
        viewTvFriendshipWay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectFriendshipWay();
            }
        });
        target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.grid_photo, "field 'gridPhoto'", UnScrollGridView.class);
        target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
        target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
        // The activity has no field for tv_cancel or tv_submit; they are looked up only to carry
        // the cancel and submit listeners.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalFriendshipActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor set on the activity, so the activity stops
        // referencing views from the bound layout.
        target.toolbar = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvFriendshipTime = null;
        target.tvTvFriendshipWay = null;
        target.gridPhoto = null;
        target.etDescribe = null;
        target.llAction = null;

        // The listeners must be removed before these fields are nulled, because the fields are the
        // only handle this binding keeps on those views.
        viewTvSubtitle.setOnClickListener(null);
        viewTvSubtitle = null;
        viewTvFriendshipTime.setOnClickListener(null);
        viewTvFriendshipTime = null;
        viewTvFriendshipWay.setOnClickListener(null);
        viewTvFriendshipWay = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
    }
}

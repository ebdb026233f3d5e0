/*
 * Copies the views of an inflated CommonUserHeadView layout into the target's fields, and later
 * clears them. The constructor must run on the UI thread before those fields are read. unbind
 * reverses the binding and may be called only once.
 */
package cn.renvorix.crmbutler.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class CommonUserHeadView_ViewBinding implements Unbinder {
    private CommonUserHeadView target;

    @UiThread
    public CommonUserHeadView_ViewBinding(CommonUserHeadView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the requested
        // type; the quoted field name appears in that error message.
        target.ivCommonItemUserHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_common_item_user_head_icon, "field 'ivCommonItemUserHeadIcon'", AvatarImageView.class);
        target.tvCommonItemUserHeadName = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_name, "field 'tvCommonItemUserHeadName'", TextView.class);
        target.tvCommonItemUserHeadDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_departmentName, "field 'tvCommonItemUserHeadDepartmentName'", TextView.class);
        target.tvCommonItemUserHeadDate = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_date, "field 'tvCommonItemUserHeadDate'", TextView.class);
        target.tvCommonItemUserHeadDevice = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_device, "field 'tvCommonItemUserHeadDevice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonUserHeadView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled, so a second unbind call
        // fails the null check above and throws.
        this.target = null;

        target.ivCommonItemUserHeadIcon = null;
        target.tvCommonItemUserHeadName = null;
        target.tvCommonItemUserHeadDepartmentName = null;
        target.tvCommonItemUserHeadDate = null;
        target.tvCommonItemUserHeadDevice = null;
    }
}

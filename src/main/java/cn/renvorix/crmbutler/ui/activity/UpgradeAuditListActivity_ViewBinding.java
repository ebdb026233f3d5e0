/*
 * Fills the four string-array fields of UpgradeAuditListActivity from resources once the base
 * binding has set up the inherited views.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import cn.renvorix.crmbutler.R;

/**
 * 升级审核列表ViewBinding
 *
 */
@SuppressWarnings("ConstantConditions")
public class UpgradeAuditListActivity_ViewBinding extends BaseListActivity_ViewBinding {
    @UiThread
    public UpgradeAuditListActivity_ViewBinding(UpgradeAuditListActivity target, View source) {
        super(target, source);

        Context context = source.getContext();
        Resources res = context.getResources();

        // Names and ids come from separate resource arrays, so their orders must line up for the
        // activity's index lookup.
        target.upgrade_audit_type_names = res.getStringArray(R.array.upgrade_audit_type_names);
        target.upgrade_audit_type_id = res.getStringArray(R.array.upgrade_audit_type_id);

        target.upgrade_audit_sort_names = res.getStringArray(R.array.upgrade_audit_sort_names);
        target.upgrade_audit_sort_id = res.getStringArray(R.array.upgrade_audit_sort_id);

    }
}

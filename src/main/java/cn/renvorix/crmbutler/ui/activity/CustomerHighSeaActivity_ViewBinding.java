/*
 * Extends the base bindings by reading the success-dialog title and tip from the source view's
 * resources into the activity's fields, which showSuccessDialog later uses.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import cn.renvorix.crmbutler.R;

public class CustomerHighSeaActivity_ViewBinding extends BaseListActivity_ViewBinding {

    @UiThread
    public CustomerHighSeaActivity_ViewBinding(CustomerHighSeaActivity target, View source) {
        super(target, source);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.bind_success_title = res.getString(R.string.bind_success_title);
        target.bind_success_tip = res.getString(R.string.bind_success_tip);
    }

}

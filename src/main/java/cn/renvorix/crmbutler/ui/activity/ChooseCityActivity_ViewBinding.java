/*
 * Connects the province and city ListViews to ChooseCityActivity and routes clicks on the back
 * button to its onBackPressed, which steps back from the city list before leaving. unbind clears
 * both fields and the listener and throws if called twice.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class ChooseCityActivity_ViewBinding implements Unbinder {
    private ChooseCityActivity target;

    private View viewIbtBack;

    @UiThread
    public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
        this.target = target;

        View view;
        target.lvChooseCityProvince = Utils.findRequiredViewAsType(source, R.id.lv_choose_city_province, "field 'lvChooseCityProvince'", ListView.class);
        target.lvChooseCityCity = Utils.findRequiredViewAsType(source, R.id.lv_choose_city_city, "field 'lvChooseCityCity'", ListView.class);
        // The back button is bound for its click only; viewIbtBack is the sole reference kept so
        // unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
        viewIbtBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCityActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvChooseCityProvince = null;
        target.lvChooseCityCity = null;

        viewIbtBack.setOnClickListener(null);
        viewIbtBack = null;
    }
}

/*
 * Wires a GroundSaleWorkbenchActivity to its inflated layout in the Butter Knife style. The
 * constructor lets the superclass binding run first, then looks up each required view by id,
 * stores it into the activity's fields, attaches debounced click handlers and loads two string
 * resources. unbind reverses the work in the opposite order: it nulls the activity's fields,
 * detaches the three listeners and finally hands off to the superclass. A binding can be unbound
 * only once.
 */
package cn.renvorix.crmbutler.ui.activity.groundsale;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.BaseListActivity_ViewBinding;
import cn.renvorix.crmbutler.ui.view.dropdownmenu.DropDownMenu;

import com.nex3z.flowlayout.FlowLayout;

public class GroundSaleWorkbenchActivity_ViewBinding extends BaseListActivity_ViewBinding {
    /**
     * Cleared by unbind; a null value marks the binding as already released and makes a second
     * unbind throw.
     */
    private GroundSaleWorkbenchActivity target;

    /**
     * The three clickable views are kept here so unbind can still remove their listeners after it
     * has nulled the activity's own fields.
     */
    private View titleView;
    private View cancelView;
    private View confirmView;

    @UiThread
    public GroundSaleWorkbenchActivity_ViewBinding(final GroundSaleWorkbenchActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both the title field and the toSelectNet click method, and the
        // description string names both, so the failure for a missing view says what depended on
        // it.
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'toSelectNet'");
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        titleView = view;
        // The debounced listener ignores taps repeated in quick succession, so a double tap on the
        // title calls toSelectNet only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSelectNet();
            }
        });

        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'dropDownMenu'", DropDownMenu.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.etHouseNumber = Utils.findRequiredViewAsType(source, R.id.et_house_number, "field 'etHouseNumber'", EditText.class);
        target.flowLayoutBusinessLine = Utils.findRequiredViewAsType(source, R.id.flow_layout_business_line, "field 'flowLayoutBusinessLine'", FlowLayout.class);
        target.flowLayoutCustomerLevel = Utils.findRequiredViewAsType(source, R.id.flow_layout_customer_level, "field 'flowLayoutCustomerLevel'", FlowLayout.class);
        target.flowLayoutCompanyScale = Utils.findRequiredViewAsType(source, R.id.flow_layout_company_scale, "field 'flowLayoutCompanyScale'", FlowLayout.class);
        target.flowLayoutCustomerLine = Utils.findRequiredViewAsType(source, R.id.flow_layout_customer_line, "field 'flowLayoutCustomerLine'", FlowLayout.class);
        target.etMinScale = Utils.findRequiredViewAsType(source, R.id.et_min_scale, "field 'etMinScale'", EditText.class);
        target.etMaxScale = Utils.findRequiredViewAsType(source, R.id.et_max_scale, "field 'etMaxScale'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'closeDrawer'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeDrawer();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'filtrate'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.filtrate();
            }
        });

        // Both strings are resolved once, from the context of the layout being bound, and stay on
        // the activity as plain values.
        Resources res = source.getContext().getResources();
        target.appointment_success_title = res.getString(R.string.appointment_success_title);
        target.appointment_success_tip = res.getString(R.string.appointment_success_tip);
    }

    @Override
    public void unbind() {
        GroundSaleWorkbenchActivity target = this.target;
        // Guards against a second unbind, which would otherwise run into the listener views that
        // were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.dropDownMenu = null;

        target.drawerLayout = null;
        target.etHouseNumber = null;
        target.flowLayoutBusinessLine = null;
        target.flowLayoutCustomerLevel = null;
        target.flowLayoutCompanyScale = null;
        target.flowLayoutCustomerLine = null;
        target.etMinScale = null;
        target.etMaxScale = null;

        // The anonymous listeners capture target, so they are detached before their views are
        // dropped; a view left holding one would keep the activity reachable.
        titleView.setOnClickListener(null);
        titleView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        // The superclass is unbound last, mirroring the constructor, where the superclass binding
        // ran first.
        super.unbind();
    }
}

/*
 * Connects the activity's annotated fields to views in the layout and wires four clicks to its
 * methods: problem type, cancel, save and back. Each lookup uses Utils, which raises an error
 * whose message includes the description string when a view is missing or has the wrong type.
 * Click handlers are wrapped in DebouncingOnClickListener. unbind clears every field and listener
 * and may run only once.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.view.UnScrollGridView;

public class MaintainCostomerTreatActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null here means the bindings are already
     * cleared.
     */
    private MaintainCostomerTreatActivity target;

    /**
     * The clickable views are kept in fields like this one so that unbind can detach their
     * listeners.
     */
    private View viewProblemType;

    private View viewCancel;

    private View viewSave;

    private View viewBack;

    /**
     * Each field is assigned before its listener is set. The back button is bound only to
     * onBackPressed and gets no field.
     */
    @UiThread
    public MaintainCostomerTreatActivity_ViewBinding(final MaintainCostomerTreatActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The description names both the field and the method, and it appears in the error raised
        // when the view is missing.
        view = Utils.findRequiredView(source, R.id.et_add_maintain_problem_type, "field 'etAddMaintainProblemType' and method 'toProblemType'");
        // castView checks that the view found above is an EditText before it is stored.
        target.etAddMaintainProblemType = Utils.castView(view, R.id.et_add_maintain_problem_type, "field 'etAddMaintainProblemType'", EditText.class);
        viewProblemType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toProblemType();
            }
        });
        target.etAddMaintainConsumption = Utils.findRequiredViewAsType(source, R.id.et_add_maintain_consumption, "field 'etAddMaintainConsumption'", EditText.class);
        target.etAddMaintainParticipate = Utils.findRequiredViewAsType(source, R.id.et_add_maintain_participate, "field 'etAddMaintainParticipate'", EditText.class);
        target.photoTitle = Utils.findRequiredViewAsType(source, R.id.photo_title, "field 'photoTitle'", TextView.class);
        target.photo_gidview = Utils.findRequiredViewAsType(source, R.id.photo_gidview, "field 'photo_gidview'", UnScrollGridView.class);
        target.etAddMaintainCostomerProblemOther = Utils.findRequiredViewAsType(source, R.id.et_add_maintain_costomer_problem_other, "field 'etAddMaintainCostomerProblemOther'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cacle_tx, "field 'cacleTx' and method 'cancle'");
        target.cacleTx = Utils.castView(view, R.id.cacle_tx, "field 'cacleTx'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancle();
            }
        });
        view = Utils.findRequiredView(source, R.id.save_tx, "field 'saveTx' and method 'save'");
        target.saveTx = Utils.castView(view, R.id.save_tx, "field 'saveTx'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        target.bottomeLayout = Utils.findRequiredViewAsType(source, R.id.bottome_layout, "field 'bottomeLayout'", LinearLayout.class);
        // Only the method is named in the description, because this view is never stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    /**
     * Nulls the activity's view fields first and then detaches and drops the four listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        MaintainCostomerTreatActivity target = this.target;
        // A second call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.etAddMaintainProblemType = null;
        target.etAddMaintainConsumption = null;
        target.etAddMaintainParticipate = null;
        target.photoTitle = null;
        target.photo_gidview = null;
        target.etAddMaintainCostomerProblemOther = null;
        target.cacleTx = null;
        target.saveTx = null;
        target.bottomeLayout = null;

        viewProblemType.setOnClickListener(null);
        viewProblemType = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

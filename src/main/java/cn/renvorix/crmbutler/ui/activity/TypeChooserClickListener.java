/*
 * Handles a click on a contact-method row's type label by opening a single-choice dialog of the
 * activity's typeNames, with the first label preselected. Each pick goes to
 * TypeChooserItemClickListener, which rewrites that row's label, tag and hint.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 点击类型名称时弹出类型单选框
 */
class TypeChooserClickListener implements View.OnClickListener {

    /**
     * Kept package-visible so TypeChooserItemClickListener can update this row.
     */
    final TextView titleView;
    final EditText valueEdit;
    final AddEditContactActivity activity;

    TypeChooserClickListener(AddEditContactActivity activity, TextView titleView, EditText valueEdit) {
        this.activity = activity;
        this.titleView = titleView;
        this.valueEdit = valueEdit;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(activity.typeNames, 0, new TypeChooserItemClickListener(this));
        VdsAgent.showAlertDialogBuilder(builder, builder.show());
    }
}

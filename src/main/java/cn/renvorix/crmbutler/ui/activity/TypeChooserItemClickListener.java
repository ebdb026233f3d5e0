/*
 * Applies a pick from the type dialog to one existing row: it sets the label text, the value
 * field's index tag and its hint from typeNames[which], then closes the dialog; the row's
 * attachment and tracking stay unchanged.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.DialogInterface;

/**
 * 选中类型后更新名称、标记与提示
 */
class TypeChooserItemClickListener implements DialogInterface.OnClickListener {

    private final TypeChooserClickListener outer;

    TypeChooserItemClickListener(TypeChooserClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.titleView.setText(outer.activity.typeNames[which]);
        outer.valueEdit.setTag(which);
        outer.valueEdit.setHint(outer.activity.typeNames[which]);
        dialog.dismiss();
    }
}

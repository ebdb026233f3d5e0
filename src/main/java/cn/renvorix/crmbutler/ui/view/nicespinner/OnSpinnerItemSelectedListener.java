package cn.renvorix.crmbutler.ui.view.nicespinner;

import android.view.View;

/**
 * Called when a row of a NiceSpinner is picked.
 */
public interface OnSpinnerItemSelectedListener {

    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}

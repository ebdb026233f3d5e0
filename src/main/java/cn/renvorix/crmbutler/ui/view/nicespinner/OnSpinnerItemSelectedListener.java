package cn.renvorix.crmbutler.ui.view.nicespinner;

import android.view.View;

/**
 * Called when a row of a NiceSpinner is picked. Callers implement either onItemSelected or its
 * short name a; NiceSpinner calls onItemSelected, which passes on to a unless it is overridden.
 */
public interface OnSpinnerItemSelectedListener {

    default void onItemSelected(NiceSpinner parent, View view, int position, long id) {
        a(parent, view, position, id);
    }

    default void a(NiceSpinner parent, View view, int position, long id) {
    }
}

/*
 * Single-method callback that hands back one untyped result object.
 */
package cn.renvorix.crmbutler.ui.adapter.listener;

public interface ObjectCallback {

    void onData(Object obj);

}

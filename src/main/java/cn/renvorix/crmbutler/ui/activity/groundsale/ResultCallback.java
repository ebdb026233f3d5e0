/*
 * Generic single-method callback that delivers one result value of type T.
 */
package cn.renvorix.crmbutler.ui.activity.groundsale;

public interface ResultCallback<T> {
    public void onResult(T result);
}

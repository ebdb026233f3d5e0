package cn.renvorix.crmbutler.callback;

/**
 * An ApiCallback used raw, so the result arrives as onSuccess(Object).
 */
public interface ResultCallback<T> extends ApiCallback<T> {
}

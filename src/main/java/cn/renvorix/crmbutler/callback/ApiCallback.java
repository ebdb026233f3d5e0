package cn.renvorix.crmbutler.callback;

/**
 * 接口请求回调
 */
public interface ApiCallback<T> {
    /**
     * 成功回调
     */
    void onSuccess(T t);

    /**
     * 失败回调
     *
     * @param message 错误信息
     */
    void onFailure(String message);
}

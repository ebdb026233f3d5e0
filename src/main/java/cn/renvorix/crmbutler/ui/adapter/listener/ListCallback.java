/*
 * Delivers an outcome as either an exception or a list of strings.
 */
package cn.renvorix.crmbutler.ui.adapter.listener;

import java.util.List;

public interface ListCallback {

    void onError(Exception e);

    void onSuccess(List<String> result);

}

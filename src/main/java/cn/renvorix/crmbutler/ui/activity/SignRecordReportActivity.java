/*
 * Empty list screen: binds no data, returns null request parameters and sets up no views.
 */
package cn.renvorix.crmbutler.ui.activity;

import java.util.Map;

public class SignRecordReportActivity extends BaseListActivity {

    @Override
    protected void bindData(Object data) {
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        return null;
    }

    @Override
    protected void initViews() {
    }
}

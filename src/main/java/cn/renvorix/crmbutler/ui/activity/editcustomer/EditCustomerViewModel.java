/*
 * Holds the state shared by the edit screen and its tab fragments. This is the customer detail
 * being edited, set from the launching intent, plus a SingleLiveEvent that carries intents
 * delivered through onNewIntent.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer;

import android.content.Intent;

import cn.renvorix.crmbutler.base.BaseViewModel;
import cn.renvorix.crmbutler.entity.trace.GetCustomerDetail;
import cn.renvorix.crmbutler.event.SingleLiveEvent;

public class EditCustomerViewModel extends BaseViewModel {

    public GetCustomerDetail.CustomerDetail getCustomerDetail() {
        return customerDetail;
    }

    public void setIntent(Intent intent) {
        this.intents.setValue(intent);
    }

    public void setCustomerDetail(GetCustomerDetail.CustomerDetail customerDetail) {
        // Stored as given, so a null extra makes later reads of the id or name fail.
        this.customerDetail = customerDetail;
    }

    public SingleLiveEvent<Intent> getIntents() {
        return intents;
    }

    private GetCustomerDetail.CustomerDetail customerDetail;
    private SingleLiveEvent<Intent> intents = new SingleLiveEvent<>();

}

/*
 * Handles the result of a save request for a CustomerDetailActivity. On success it closes the
 * loading dialog, finishes the activity and posts a ScopeRecord on the default EventBus. On
 * failure it shows the error text and leaves the activity open.
 */
package cn.renvorix.crmbutler.ui.activity.equgo;

import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.event.ScopeRecord;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.library.util.Logger2;

import org.greenrobot.eventbus.EventBus;

    class TraceSaveCallback implements ApiCallback<ObjectDataResponse> {

        final CustomerDetailActivity activity;

        TraceSaveCallback(CustomerDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(ObjectDataResponse data) {
            activity.dismissLoadingDialog();
            activity.finish();
            EventBus.getDefault().post(new ScopeRecord());
        }

        @Override
        public void onFailure(String err) {
            Logger2.showToast(err);
            activity.dismissLoadingDialog();
        }

    }

/*
 * Callback that receives the attachment item the user clicked in its list.
 */
package cn.renvorix.crmbutler.ui.adapter.listener;

import cn.renvorix.crmbutler.entity.OpenScreenDetailEnty;

public interface AttachmentClickListener {

    void onAttachmentClick(OpenScreenDetailEnty.DataBean.AttachmentListBean item);
}

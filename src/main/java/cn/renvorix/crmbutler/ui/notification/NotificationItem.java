/*
 * Plain holder for one notification: the content text shown by the dialog, and the target and
 * message ids passed to the detail screen.
 */
package cn.renvorix.crmbutler.ui.notification;

public class NotificationItem {

    /**
     * 通知ID
     */
    private long targetId;
    /**
     * 消息ID
     */
    private long messageId;
    private String content;


    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The dialog passes this as the notification id when opening details.
     */
    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Binds each message to a row showing its title, send time, unread dot and content. In the
 * content, "<br/>" becomes a newline, and customers listed with the message become clickable spans
 * built by SpanHighlighter. Tapping a span calls listener.onCustomerInfo. Tapping the row calls
 * onMessageStat with the adapter position and the item that bind stored in the holder.
 */
package cn.renvorix.crmbutler.ui.activity.message;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.message.NewMessageListEnty;
import cn.renvorix.crmbutler.ui.adapter.listener.NewMessageListener;
import cn.renvorix.crmbutler.ui.view.ClickableSpanTouchListener;
import cn.renvorix.crmbutler.utils.SpanHighlighter;

import me.drakeet.multitype.ItemViewBinder;

import java.util.List;

public class NewMessageViewBinder extends ItemViewBinder<NewMessageListEnty.NewMessageStat, NewMessageViewBinder.ViewHolder> {
    private final NewMessageListener listener;

    public NewMessageViewBinder(NewMessageListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.message_new_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewMessageListEnty.NewMessageStat item) {
        // The item is stored first so that a row tap reports the message currently shown, not an
        // earlier one from a recycled holder.
        holder.bind(item);
        String content = item.getContent();
        if (!TextUtils.isEmpty(content)) {
            List<NewMessageListEnty.MessageCustomerInfo> customerInfos = item.getCustomerInfo();
            String formattedContent = formatContent(content);

            // Always true here and passed unchanged to both highlighter calls.
            boolean requestHighlight = true;
            // Spans are built only when the message lists customers. Business type 14 goes through
            // highlightCustomerIds, and every other type through highlightCustomerNames.
            if (customerInfos != null && customerInfos.size() != 0) {
                try {
                    SpannableString spannable;
                    if (item.getBusinessType() != null && item.getBusinessType() == 14) {
                        spannable = SpanHighlighter.highlightCustomerIds(holder.avatarBgColor, formattedContent, requestHighlight, customerInfos, customerInfo -> listener.onCustomerInfo(customerInfo));
                        // The shared touch listener is what lets taps reach the clickable spans in
                        // the TextView.
                        holder.message_content.setOnTouchListener(ClickableSpanTouchListener.getInstance());
                    } else {
                        spannable = SpanHighlighter.highlightCustomerNames(holder.avatarBgColor, formattedContent, requestHighlight, customerInfos, customerInfo -> listener.onCustomerInfo(customerInfo));
                        holder.message_content.setOnTouchListener(ClickableSpanTouchListener.getInstance());
                    }

                    holder.message_content.setText(spannable);
                } catch (Exception e) {
                    holder.message_content.setText(formattedContent);
                }
            } else {
                holder.message_content.setText(formattedContent);
            }
        } else {
            holder.message_content.setText("");
        }
        holder.message_time.setText(item.getSendTime());
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.message_content_title.setText(item.getTitle());
        } else {
            holder.message_content_title.setText("");
        }

        // The dot shows only for a non-null flag other than 1. For example, flag 0 shows it, while
        // flag 1 or null hides it.
        if (item.getMsgReadFlag() != null && item.getMsgReadFlag() != 1) {
            holder.message_tip_icon.setVisibility(View.VISIBLE);
        } else {
            holder.message_tip_icon.setVisibility(View.GONE);
        }
    }

    private String formatContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // replaceAll takes a regex, but "<br/>" contains no special characters, so it matches
        // literally. For example, "a<br/>b" becomes "a" and "b" on two lines.
        return content.replaceAll("<br/>", "\n");
    }

    final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_time)
        TextView message_time;
        @BindView(R.id.message_content)
        TextView message_content;
        @BindView(R.id.message_content_title)
        TextView message_content_title;
        @BindView(R.id.message_tip_icon)
        ImageView message_tip_icon;
        @BindView(R.id.present_layout)
        ConstraintLayout present_layout;
        /**
         * Bound from the blue color resource and passed to SpanHighlighter when the spans are
         * built.
         */
        @BindColor(R.color.blue)
        int avatarBgColor;
        private NewMessageListEnty.NewMessageStat stat;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(NewMessageListEnty.NewMessageStat stat) {
            this.stat = stat;
        }

        @OnClick(R.id.present_layout)
        void onClick() {
            // getAdapterPosition can be -1 while the layout is changing. markAsRead catches the
            // resulting index error and sends no request.
            listener.onMessageStat(getAdapterPosition(), stat);
        }
    }
}

/*
 * Lists attachment names, each with a download control. Tapping it passes that attachment to the
 * AttachmentClickListener given to setListener. The click handler calls the listener directly, so
 * setListener must be called before the user can tap a row.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.OpenScreenDetailEnty;
import cn.renvorix.crmbutler.ui.adapter.listener.AttachmentClickListener;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class OpenScreenFileAdapter extends BaseListAdapter<OpenScreenDetailEnty.DataBean.AttachmentListBean> {

    private AttachmentClickListener listener;

    public OpenScreenFileAdapter(Context context) {
        super(context);
    }


    /**
     * Must be set before any download tap, since the click handler uses the listener without
     * checking it.
     */
    public void setListener(AttachmentClickListener listener) {
        this.listener = listener;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OpenScreenFileViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.open_screen_file_list_item, null);
            holder = new OpenScreenFileViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (OpenScreenFileViewHolder) convertView.getTag();
        }

        // getItem reads from the adapter's data at this position.
        holder.fileNameView.setText(getItem(position).getAttachmentName());

        // A new click handler replaces the old one on every bind and captures this position. A
        // reused row therefore reports the attachment it currently shows.
        holder.downloadView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            listener.onAttachmentClick(getItem(position));
        });

        return convertView;
    }

    /**
     * Caches the name and download views so each is looked up only once per inflated row.
     */
    private class OpenScreenFileViewHolder {

        public TextView fileNameView;
        public TextView downloadView;

        public OpenScreenFileViewHolder(View view) {
            fileNameView = (TextView) view.findViewById(R.id.file_name);
            downloadView = (TextView) view.findViewById(R.id.download_tx);
        }
    }
}

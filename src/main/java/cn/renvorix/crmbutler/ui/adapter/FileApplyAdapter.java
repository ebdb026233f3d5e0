/*
 * Shows a list of file paths by file name. Each row has a delete icon that calls the base
 * adapter's removeAt for that row's position. Rows reuse a holder stored in the view tag.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.FileUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class FileApplyAdapter extends BaseListAdapter<String> {

    public FileApplyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FileApplyHolder holder;
        if (null == convertView) {
            // inflater and data come from BaseListAdapter.
            convertView = inflater.inflate(R.layout.scence_fileapply_list_item, null);
            holder = new FileApplyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FileApplyHolder) convertView.getTag();
        }
        // Each item is a path; FileUtils.getFileName reduces it to the name that is displayed.
        holder.fileNameText.setText(FileUtils.getFileName(data.get(position)));
        // The listener is replaced on every bind, so the captured position always matches the row
        // now shown in a recycled view.
        holder.deleteIcon.setOnClickListener(v -> {
            // VdsAgent is told of the click before the entry is removed.
            VdsAgent.lambdaOnClick(v);
            removeAt(position);
        });
        return convertView;
    }

    private class FileApplyHolder {
        private TextView fileNameText;
        private ImageView deleteIcon;

        public FileApplyHolder(View itemView) {
            fileNameText = itemView.findViewById(R.id.file_name_tx);
            deleteIcon = itemView.findViewById(R.id.delete_iv);
        }
    }
}

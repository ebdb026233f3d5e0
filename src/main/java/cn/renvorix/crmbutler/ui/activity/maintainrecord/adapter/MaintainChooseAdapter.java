/*
 * Lists option details as single text rows showing each item's dic value. A recycled row reuses
 * the holder stored in its tag, so only the text is reset on rebind.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail;
import cn.renvorix.library.ui.BaseListAdapter;

public class MaintainChooseAdapter extends BaseListAdapter<MaintainOptionDetail> {
    public MaintainChooseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaintainChooseHolder holder;

        if (convertView == null) {
            // Inflated with a null parent, so the layout root's own layout params are not applied.
            convertView = inflater.inflate(R.layout.maintain_choose_item, null);
            holder = new MaintainChooseHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MaintainChooseHolder) convertView.getTag();
        }

        holder.label.setText(data.get(position).getDicValue());

        return convertView;
    }

    /**
     * Caches the title view of a row so that rebinding avoids another findViewById lookup.
     */
    private class MaintainChooseHolder {
        private TextView label;

        public MaintainChooseHolder(View convertView) {
            label = (TextView) convertView.findViewById(R.id.tv_common_choose_item_title);
        }
    }
}

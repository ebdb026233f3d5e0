/*
 * Lists option entities as plain text rows showing each entity's dic value. A recycled row reuses
 * the holder stored in its tag, so views are looked up only once per row.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.library.ui.BaseListAdapter;

public class BottomListAdapter extends BaseListAdapter<MaintainOptionEntity.OptionsEntity> {
    public BottomListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BottomListHolder holder;

        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout params are not
            // applied.
            convertView = inflater.inflate(R.layout.dialog_bottomlist_item, null);
            holder = new BottomListHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BottomListHolder) convertView.getTag();
        }

        holder.label.setText(data.get(position).getDicValue());

        return convertView;
    }

    /**
     * Caches the label view so that rebinding a recycled row only sets its text.
     */
    private class BottomListHolder {
        private TextView label;

        public BottomListHolder(View convertView) {
            label = (TextView) convertView.findViewById(R.id.tv_common_choose_item_tx);
        }
    }
}

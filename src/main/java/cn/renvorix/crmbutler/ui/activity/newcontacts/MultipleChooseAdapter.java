/*
 * Shows CallRuleItem entries as checkboxes for multiple selection. The checked state lives on the
 * items, not the views. Tapping a box flips the item's flag and calls notifyDataSetChanged, so
 * every visible row is redrawn from the data.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MultipleChooseAdapter extends BaseListAdapter<CallRuleItem> {

    public MultipleChooseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MultipleChooseViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_multiple_choose_item, null);
            holder = new MultipleChooseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MultipleChooseViewHolder) convertView.getTag();
        }
        holder.checkBox.setText(data.get(position).getName());
        // The checked state is read from the item on every bind. This overwrites whatever state a
        // reused CheckBox last showed.
        holder.checkBox.setChecked(data.get(position).isCheck());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Flips the model, not just the widget. For example, an item whose isCheck is
                // false becomes true, and the refresh then draws the box from that value.
                data.get(position).setCheck(!data.get(position).isCheck());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private class MultipleChooseViewHolder {
        private CheckBox checkBox;
        public MultipleChooseViewHolder(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.tv_common_choose_item_cb);
        }
    }
}

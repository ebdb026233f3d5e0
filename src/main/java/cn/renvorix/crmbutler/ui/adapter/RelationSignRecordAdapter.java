/*
 * Lists sign records, reusing each row's ViewHolder through the view tag and filling it with the
 * record's address, user name and a shortened creation time.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.sign.QuerySignRecordProfile;
import cn.renvorix.library.ui.BaseListAdapter;

public class RelationSignRecordAdapter extends BaseListAdapter<QuerySignRecordProfile.SignRecordProfile> {
    public RelationSignRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 重用ViewHolder
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.scale_relation_sign_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 绑定数据
        final QuerySignRecordProfile.SignRecordProfile item = this.getItem(position);
        // item must be non-null here; a null record would throw outside the try.
        viewHolder.tvSignRecordItemAddress.setText(item.address);
        viewHolder.tvCommonItemUserHeadName.setText(item.userName);
        try {
            // Keeps characters 0 to 15 and everything from index 19 on, dropping the three at 16
            // to 18; a 19-character string is left with its first 16. A time shorter than 19
            // characters, or null, throws and falls to the catch.
            viewHolder.tvCommonItemUserHeadTime.setText(item.createTime.substring(0, 16) +
                    item.createTime.substring(19));
        } catch (Exception e) {
            // The fallback shows createTime unchanged whenever the trim cannot be applied.
            viewHolder.tvCommonItemUserHeadTime.setText(item.createTime);
        }
        return convertView;
    }

    /**
     * 视图持有者
     */
    static class ViewHolder {
        @BindView(R.id.tv_sign_record_item_address)
        TextView tvSignRecordItemAddress;
        @BindView(R.id.tv_common_item_user_head_name)
        TextView tvCommonItemUserHeadName;
        @BindView(R.id.tv_common_item_user_head_time)
        TextView tvCommonItemUserHeadTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Binds FamilyMemberInfo entries from the base adapter's list into recycled family_info_item rows
 * that show name, relation, birthday and remark. A mode flag set through setMode decides whether
 * the name can be tapped. In EDIT mode the name gets a right arrow and forwards taps, with the
 * item and its index, to the registered ItemClickListener; any other mode, including the default
 * 0, shows it plain. Mode and listener are read on each getView, so a change takes effect on the
 * next redraw.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.newcontact.FamilyMemberInfo;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class FamilyInfoAdapter extends BaseListAdapter<FamilyMemberInfo> {

    // 编辑
    public static final int EDIT = 1;

    /**
     * Compared only against EDIT and stays 0 until setMode is called, so rows start read-only.
     */
    private int mode;
    private ItemClickListener itemClickListener;

    public FamilyInfoAdapter(Context context) {
        super(context);
    }

    public interface ItemClickListener {
        public void onItemClick(FamilyMemberInfo item, int index);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FamilyViewHolder holder;
        // A row is inflated and given its holder only when no row is supplied for reuse; reused
        // rows take the holder from their tag, which saves repeated findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.family_info_item, null);
            holder = new FamilyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FamilyViewHolder) convertView.getTag();
        }
        holder.nameView.setText(data.get(position).getName());
        if (mode == EDIT) {
            // The listener is replaced on every bind, so a recycled row reports its current
            // position rather than the one it was first built for.
            holder.nameView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                itemClickListener.onItemClick(data.get(position), position);
            });
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_right), null);
        } else {
            // Both the arrow and the listener are cleared because a recycled row may still carry
            // them from an earlier EDIT bind.
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.nameView.setOnClickListener(null);
        }
        // Relation and birthday collapse with GONE when null or empty, so no blank gap is left;
        // each visibility change is also passed to VdsAgent.
        if(TextUtils.isEmpty(data.get(position).getRelationStr())){
            holder.sexView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.sexView, View.GONE);
        }else{
            holder.sexView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.sexView, View.VISIBLE);
            holder.sexView.setText(data.get(position).getRelationStr());
        }
        if(TextUtils.isEmpty(data.get(position).getBirthday())){
            holder.birthdayView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.birthdayView, View.GONE);
        }else{
            holder.birthdayView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.birthdayView, View.VISIBLE);
            holder.birthdayView.setText(data.get(position).getBirthday());
        }
        // The remark is set without an empty check, so this view stays visible even when blank.
        holder.markView.setText(data.get(position).getRemark());
        return convertView;
    }

    /**
     * Caches the four TextViews of one row; the relation text goes into the view with the
     * family_sex id.
     */
    private class FamilyViewHolder {
        private TextView nameView;
        private TextView sexView;
        private TextView birthdayView;
        private TextView markView;
        public FamilyViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.family_name);
            sexView = (TextView) view.findViewById(R.id.family_sex);
            birthdayView = (TextView) view.findViewById(R.id.family_birthday);
            markView = (TextView) view.findViewById(R.id.mark_tx);
        }
    }
}

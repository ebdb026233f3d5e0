/*
 * Concrete tree adapter whose rows show a name, an expand icon and a checkbox. The constructor
 * turns the raw list into nodes with NodeBuilderFactory before the base class sorts them. Each
 * bind reuses a row through a ViewHolder, fills it from the node, rewires the checkbox click to
 * setNodeChecked and the optional listener, and finally syncs the box with the node's checked
 * state.
 */
package app.res.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import app.res.listener.OnNodeClickListener;
import app.res.helper.NodeBuilderFactory;

import com.caveman.listcheckbox.bean.Node;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

/**
 * 选择节点的Adapter
 */
public class SelectNodeAdapter<T> extends BaseNodeAdapter<T> {

    // 接口
    private OnNodeClickListener listener;
    // 布局
    private int layoutId = LayoutIds.item_list;

    /**
     * 构造方法
     */
    public SelectNodeAdapter(ListView listView, Context context, List list, int defaultExpandLevel) {
        super(listView, context, NodeBuilderFactory.getInstance().buildNodes(list), defaultExpandLevel);
    }

    public View createView(final Node node, final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // A row is inflated only when there is nothing to recycle; its holder is stored as the
            // tag so later binds skip the view lookups.
            convertView = View.inflate(context, layoutId, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(node.getName());
        // An icon of -1 hides the image with INVISIBLE, which keeps its space in the row.
        if (node.getIcon() == -1) {
            viewHolder.expandIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.expandIcon.setVisibility(View.VISIBLE);
            viewHolder.expandIcon.setImageResource(node.getIcon());
        }

        final ViewHolder holder = viewHolder;
        // The listener is replaced on every bind so it captures this row's current node and
        // position; CheckBox toggles before calling it, so isChecked() already gives the new
        // state.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setNodeChecked(node, holder.checkBox.isChecked());
                if (listener != null) {
                    listener.onCheckChange(node.getId(), node.getName(), position, holder.checkBox.isChecked());
                }
            }
        });
        // 只有是list的时候使用 才会有单选按钮
        // 为了避免 ，多选时 最顶级也是单选样式
        if (layoutId == LayoutIds.item_list) {
            // Picks the radio look in multiSelect mode and the checkbox look otherwise.
            if (multiSelect) {
                viewHolder.checkBox.setButtonDrawable(DrawableIds.radiobox_style);
            } else {
                viewHolder.checkBox.setButtonDrawable(DrawableIds.checkbox_style);
            }
        }
        // 如果是多选，不是子节点，禁止checkbox
        if (multiSelect) {
            // In multiSelect mode only rows without children can be ticked.
            if (node.getChildren().size() != 0) {
                viewHolder.checkBox.setEnabled(false);
            } else {
                viewHolder.checkBox.setEnabled(true);
            }
        }
        // 同步节点的勾选状态
        if (node.isChecked()) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        return convertView;
    }

    static class ViewHolder {
        private CheckBox checkBox;
        private TextView nameView;
        private ImageView expandIcon;

        public ViewHolder(View itemView) {
            checkBox = (CheckBox) itemView.findViewById(ViewIds.cb);
            nameView = (TextView) itemView.findViewById(ViewIds.tv_name);
            expandIcon = (ImageView) itemView.findViewById(ViewIds.iv_expand);
        }
    }

}

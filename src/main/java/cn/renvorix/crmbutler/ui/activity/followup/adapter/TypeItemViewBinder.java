/*
 * Shows each LineType as a clickable row and reports the chosen one to a listener. The
 * OnTypeSelectedListener given to the constructor is passed into every ViewHolder it creates. bind
 * stores the current LineType on the holder and shows its name, and a tap on tv_type calls
 * onTypeSelected with that stored item. Because holders are recycled, the stored item is replaced
 * on every bind, so a click always reports the row's current LineType.
 */
package cn.renvorix.crmbutler.ui.activity.followup.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;

public class TypeItemViewBinder extends me.drakeet.multitype.ItemViewBinder<LineType, TypeItemViewBinder.ViewHolder> {

    public interface OnTypeSelectedListener {

        void onTypeSelected(LineType type);
    }

    private final OnTypeSelectedListener listener;

    public TypeItemViewBinder(@NonNull OnTypeSelectedListener listener) {

        this.listener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {

        View view = inflater.inflate(R.layout.item_customer_line_type, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LineType item) {

        holder.bind(item);
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type)
        TextView tvType;

        private LineType item;

        private final OnTypeSelectedListener listener;

        ViewHolder(@NonNull View itemView, OnTypeSelectedListener listener) {

            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void bind(LineType item) {

            // Must be set here, because onClick reads this field. Before the first bind it is
            // null, and a click would pass null to the listener.
            this.item = item;
            this.tvType.setText(item.getName());
        }

        @OnClick(R.id.tv_type)
        public void onClick() {

            listener.onTypeSelected(item);
        }
    }
}

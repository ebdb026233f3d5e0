/*
 * Lists signing applications, one recycled row each, showing customer name, submit time and
 * customer address. Each row has a link that opens SignLegalDetailActivity for that row's item.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.SignListInfoEnty;
import cn.renvorix.crmbutler.ui.activity.topsign.SignLegalDetailActivity;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class SignLegilListAdapter extends BaseListAdapter<SignListInfoEnty.DataBean.ListBean> {

    public SignLegilListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflation and view lookup happen once per row view; later calls reuse the holder saved
        // in the tag.
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.signlegile_list_item, null);
            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Final so the detail lambda below keeps the item for this position. The listener is
        // replaced on each bind, so a recycled row opens the item it now shows.
        final SignListInfoEnty.DataBean.ListBean shoppEnt = getItem(i);

        holder.tv_list_item_name.setText(shoppEnt.getCustomerName());
        holder.tv_time.setText(shoppEnt.getSubmitTime());
        holder.apply_position.setText(shoppEnt.getCustomerAddress());

        holder.tx_todetail.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            SignLegalDetailActivity.start(context,shoppEnt);
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_list_item_name)
        TextView tv_list_item_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.apply_position)
        TextView apply_position;
        @BindView(R.id.tx_todetail)
        TextView tx_todetail;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

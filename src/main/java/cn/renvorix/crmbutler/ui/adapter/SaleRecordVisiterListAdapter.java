/*
 * Lists the people tied to a sale visit record and reports taps by posting profiles on the default
 * EventBus, rather than changing the list itself. Each row's holder keeps its profile and
 * position. Tapping the row posts a type 1 copy with typeAction 0, and tapping delete posts the
 * bound profile with typeAction 1 and its position. Outside mode 1, every row shows delete and
 * only the first row shows the title.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QuerySaleRecordVisiterProfile;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 销售回访相关人员列表适配器
 * <p/>
 */

public class SaleRecordVisiterListAdapter extends BaseListAdapter<QuerySaleRecordVisiterProfile.SaleRecordVisiterProfile> {

    private int mode;

    public SaleRecordVisiterListAdapter(Context context,int mode) {
        super(context);
        this.mode=mode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_visiter_list, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rebinding on each call keeps a recycled holder's profile and position matched to the row
        // now shown, since the click handlers read them.
        holder.bind(data.get(position),position);

        // mode 1 is read-only: no delete button and no title
        if(mode!=1){
            holder.delTx.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.delTx, View.VISIBLE);
            if(position==0){
                holder.added_visiter_title.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.added_visiter_title, View.VISIBLE);
            }else{
                holder.added_visiter_title.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.added_visiter_title, View.GONE);
            }
        }else{
            // INVISIBLE, unlike GONE, keeps the delete text's space, so rows keep the same layout
            // as in the editable modes.
            holder.delTx.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(holder.delTx, View.INVISIBLE);
            holder.added_visiter_title.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.added_visiter_title, View.GONE);
        }

        return convertView;
    }


    static class ViewHolder {

        @BindView(R.id.visiter_name)
        TextView visiterName;
        @BindView(R.id.del_tx)
        TextView delTx;

        @BindView(R.id.added_visiter_title)
        TextView added_visiter_title;

        private QuerySaleRecordVisiterProfile.SaleRecordVisiterProfile profile;
        private int position;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void bind(QuerySaleRecordVisiterProfile.SaleRecordVisiterProfile profile, int position) {
            this.profile = profile;
            this.position = position;

            visiterName.setText(this.profile.name);

        }

        @OnClick(R.id.visiter_layout)
        public void addVisiter() {

            // Rows already of type 1 post nothing. Others post a fresh profile, so the bound item
            // stays unchanged: for example, a type 0 row posts a type 1 copy with the same name
            // and id.
            if (!(profile.type==1)) {
                QuerySaleRecordVisiterProfile.SaleRecordVisiterProfile profile = new QuerySaleRecordVisiterProfile.SaleRecordVisiterProfile();

                profile.typeAction=0;
                profile.type=1;
                profile.name=this.profile.name;
                profile.id=this.profile.id;

                EventBus.getDefault().post(profile);
            }

        }

        @OnClick(R.id.del_tx)
        public void onDelClick() {
            // Unlike addVisiter, this sets fields on the bound profile itself, so the adapter's
            // item keeps typeAction 1 and this position after the post.
            profile.typeAction=1;
            profile.position=position;
            EventBus.getDefault().post(profile);
        }

    }
}

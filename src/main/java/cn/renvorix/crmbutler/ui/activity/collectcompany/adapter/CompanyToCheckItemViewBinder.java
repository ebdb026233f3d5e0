/*
 * Renders Company items in a multitype RecyclerView list and forwards two row actions to one
 * ActionListener. onCreateViewHolder inflates the row and hands the binder's listener to each
 * holder. onBindViewHolder stores the item in the holder and fills the holder's three text views.
 * The holder's click methods then pass that stored Company to onCheck or onInvalid, and every row
 * shares the single listener given to the constructor.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany.adapter;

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

import me.drakeet.multitype.ItemViewBinder;

public class CompanyToCheckItemViewBinder extends ItemViewBinder<Company,CompanyToCheckItemViewBinder.ViewHolder> {

    private final ActionListener listener;

    public CompanyToCheckItemViewBinder(@NonNull ActionListener listener) {
        this.listener=listener;
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_company_to_check,parent,false),listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Company item) {
        holder.bind(item);
    }


    static final class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        private final ActionListener listener;

        /**
         * Reset on every bind, so a recycled holder reports the company it currently shows rather
         * than one it showed earlier.
         */
        private Company company;

        ViewHolder(@NonNull View itemView,ActionListener listener) {
            super(itemView);
            this.listener=listener;
            ButterKnife.bind(this,itemView);
        }

        public void bind(Company item) {
            this.company=item;
            tvCompany.setText(item.getName());
            // Joins contact name and phone with a dash; for example, "A" and "123" give "A-123",
            // and a null part prints as "null".
            tv_time.setText(item.getContactName()+"-"+item.getContactPhone());
            tvAddress.setText(item.getPhone());
        }

        @OnClick(R.id.tv_check)
        public void check(){
            listener.onCheck(company);
        }

        @OnClick(R.id.tv_invalid)
        public void invalid(){
            listener.onInvalid(company);
        }
    }

    /**
     * Supplied through the binder's constructor; both callbacks receive the Company bound to the
     * row whose view was tapped.
     */
    public interface ActionListener{

        void onCheck(Company company);
        void onInvalid(Company company);
    }

}

/*
 * Shows one row of KPI statistics per department. getView recycles rows through a holder stored in
 * the view tag and passes each DataBean to the holder's bind. bind writes the department name,
 * eleven values as plain strings and one rounded figure for the last counter. A null item is
 * logged and leaves the row's previous contents in place.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.report.DepartmentkpiStatEnty;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;

import java.math.BigDecimal;

public class DepartmentAchievementAdapter extends BaseListAdapter<DepartmentkpiStatEnty.DataBean>{

    /**
     * Log tag, the class's simple name, used when bind receives null.
     */
    private String TAG = DepartmentAchievementAdapter.class.getSimpleName();

    public DepartmentAchievementAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartmentAchievementHolder holder;
        if (convertView == null){
            convertView = View.inflate(context, R.layout.department_achievement_layout,null);
            holder = new DepartmentAchievementHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (DepartmentAchievementHolder) convertView.getTag();
        }

        // Binding is delegated to the holder, which also keeps the last bean it was given.
        holder.bind(data.get(position));

        return convertView;
    }

    /**
     * Caches the thirteen TextViews of one inflated row, so findViewById runs only once per row
     * instead of on every getView call.
     */
    private class DepartmentAchievementHolder{


        private TextView circleText;
        private TextView allPhoneNum;
        private TextView effectPhoneNum;
        private TextView allTimeNum;
        private TextView effectTimeNum;
        private TextView addSaleNum;
        private TextView firstNum;
        private TextView noFirstNum;
        private TextView oneYearRentNum;
        private TextView lingquNum;
        private TextView shengji2Num;
        private TextView shengji3Num;

        private TextView oneYearMoneyBackNum;
        /**
         * Last bean passed to bind; it stays unchanged when bind is called with null.
         */
        private DepartmentkpiStatEnty.DataBean data;

        public DepartmentAchievementHolder(View view){
            circleText = (TextView)view.findViewById(R.id.circletext_tx);
            allPhoneNum = (TextView)view.findViewById(R.id.all_phone_num);
            effectPhoneNum = (TextView)view.findViewById(R.id.effect_phone_num);
            allTimeNum = (TextView)view.findViewById(R.id.alltime_num);
            effectTimeNum = (TextView)view.findViewById(R.id.effect_time_num);
            addSaleNum = (TextView)view.findViewById(R.id.addsale_num);
            firstNum = (TextView)view.findViewById(R.id.first_num);
            noFirstNum = (TextView)view.findViewById(R.id.no_first_num);
            oneYearRentNum = (TextView)view.findViewById(R.id.one_year_rent_num);
            lingquNum = (TextView)view.findViewById(R.id.lingqu_num);
            shengji2Num = (TextView)view.findViewById(R.id.shengji2_num);
            shengji3Num = (TextView)view.findViewById(R.id.shengji3_num);
            oneYearMoneyBackNum = (TextView)view.findViewById(R.id.one_year_money_back_num);
        }

        public void bind(DepartmentkpiStatEnty.DataBean data){

            // Returning early leaves whatever the recycled row showed before.
            if(data == null){
                Logger2.error(TAG,"传递数据为空！");
                return;
            }
            this.data = data;

            // What each TextView shows is decided by this mapping, not by its name; for example,
            // allPhoneNum shows getOrderedCustomerNum and noFirstNum shows getNetAmount.
            circleText.setText(this.data.getDepartmentName());
            // Appending "" turns each value into its default string form with no rounding or
            // formatting, unlike the last counter below.
            allPhoneNum.setText(this.data.getOrderedCustomerNum()+"");
            effectPhoneNum.setText(this.data.getOrderedCustomerNew()+"");
            allTimeNum.setText(this.data.getOrderedDeviceNewDouble()+"");
            effectTimeNum.setText(this.data.getOrderedDeviceRenewDouble()+"");
            addSaleNum.setText(this.data.getEnoughYearDeviceNumDouble()+"");
            firstNum.setText(this.data.getShortRentNumDouble()+"");
            noFirstNum.setText(this.data.getNetAmount()+"");
            oneYearRentNum.setText(this.data.getReturnNum()+"");
            lingquNum.setText(this.data.getNewSignReturnNum()+"");
            shengji2Num.setText(this.data.getNewSignNum()+"");
            shengji3Num.setText(this.data.getPlatformNum()+"");

            // A null value shows "0" and skips the conversion below, which needs a non-null value
            // to call doubleValue on.
            if(this.data.getFullYearLastMonthPayed() == null){
                oneYearMoneyBackNum.setText("0");
            }else {
                // The value passes through doubleValue into the BigDecimal(double) constructor
                // before it is rounded.
                BigDecimal bg = new BigDecimal(this.data.getFullYearLastMonthPayed().doubleValue());
                // Rounds to one decimal place, half-up. For example, 12.25 becomes 12.3, and 7
                // becomes 7.0 because the scale is forced to one.
                BigDecimal b1 = bg.setScale(1,BigDecimal.ROUND_HALF_UP);
                // toPlainString avoids scientific notation, so large values print with all their
                // digits.
                oneYearMoneyBackNum.setText(b1.toPlainString());
            }
        }
    }
}

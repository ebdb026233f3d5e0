/*
 * Renders per-staff KPI rows by passing each DataBean to a holder that writes its values into
 * fixed text views. A flag given at construction switches every row between two arrangements of
 * the same layout. In short-rent mode, two A/B customer counters appear, four other counters are
 * hidden, and the first two counter labels become short-rent and return counts. Otherwise the
 * visibility is reversed and the labels become return counts. A row whose department is "合计" shows
 * only that name and hides the avatar.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.report.StaffkpiStatEnty;
import cn.renvorix.crmbutler.ui.view.CircleTextImage;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.math.BigDecimal;

public class StaffAchievementAdapter extends BaseListAdapter<StaffkpiStatEnty.DataBean> {

    /**
     * Log tag that bindData uses when it receives null data.
     */
    private String tag = StaffAchievementAdapter.class.getSimpleName();
    /**
     * Fixed at construction; it decides which counters and labels bindData shows, the same way for
     * every row.
     */
    private boolean shortRentMode;

    public StaffAchievementAdapter(Context context, boolean shortRentMode){
        super(context);
        this.shortRentMode = shortRentMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StaffAchievementHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.staff_achievement_layout, null);
            holder = new StaffAchievementHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StaffAchievementHolder)convertView.getTag();
        }

        // All value formatting and visibility switching happens in the holder's bindData.
        holder.bindData(data.get(position));

        return convertView;
    }

    private class StaffAchievementHolder{
        /**
         * Keeps the last bean bound to this row.
         */
        private StaffkpiStatEnty.DataBean data;

        private CircleTextImage avatar;
        /**
         * The field names do not match the getters bound to them; bindData is the place to check
         * which value each view shows. For example, allPhoneNum shows getOrderedCustomerNum.
         */
        private TextView nameText, allPhoneNum, effectPhoneNum, allTimeNum, effectTimeNum, addSaleNum,
        firstNum, noFirstNum, oneYearRentNum, lingquNum, shengji2Num, shengji3Num, otherAchievementsNum, oneYearMoneyBackNum;
        private TextView indexATitle, indexANum, indexBTitle, indexBNum, firstTitle, oneYearRentTitle,
        lingquTitle, shengji2Title, shengji3Title, otherAchievementsTitle;
        /**
         * Looks up every child view once per inflated row. The inner braces are plain blocks that
         * group the value views and the title views.
         */
        public StaffAchievementHolder(View itemView){
            avatar = (CircleTextImage) itemView.findViewById(R.id.circletext_tx);
            {
                nameText = (TextView) itemView.findViewById(R.id.tv_common_item_user_head_name);
                allPhoneNum = (TextView) itemView.findViewById(R.id.all_phone_num);
                effectPhoneNum = (TextView) itemView.findViewById(R.id.effect_phone_num);
                allTimeNum = (TextView) itemView.findViewById(R.id.alltime_num);
                effectTimeNum = (TextView) itemView.findViewById(R.id.effect_time_num);
                addSaleNum = (TextView) itemView.findViewById(R.id.addsale_num);
                firstNum = (TextView) itemView.findViewById(R.id.first_num);
                noFirstNum = (TextView) itemView.findViewById(R.id.no_first_num);
                oneYearRentNum = (TextView) itemView.findViewById(R.id.one_year_rent_num);
                lingquNum = (TextView) itemView.findViewById(R.id.lingqu_num);
                shengji2Num = (TextView) itemView.findViewById(R.id.shengji2_num);
                shengji3Num = (TextView) itemView.findViewById(R.id.shengji3_num);
                otherAchievementsNum = (TextView) itemView.findViewById(R.id.other_achievements_num);
                oneYearMoneyBackNum = (TextView) itemView.findViewById(R.id.one_year_money_back_num);
            }

            {
                indexATitle = itemView.findViewById(R.id.index_a_tx);
                indexANum = itemView.findViewById(R.id.index_a_num);
                indexBTitle = itemView.findViewById(R.id.index_b_tx);
                indexBNum = itemView.findViewById(R.id.index_b_num);
                firstTitle = itemView.findViewById(R.id.first_tx);
                oneYearRentTitle = itemView.findViewById(R.id.one_year_rent_tx);
                lingquTitle = itemView.findViewById(R.id.lingqu_tx);
                shengji2Title = itemView.findViewById(R.id.shengji2_tx);
                shengji3Title = itemView.findViewById(R.id.shengji3_tx);
                otherAchievementsTitle = itemView.findViewById(R.id.other_achievements_tx);
            }
        }

        /**
         * Null data only logs an error and returns, without touching any view.
         */
        public void bindData(StaffkpiStatEnty.DataBean data){
            if( data == null){
                Logger2.error(tag, "传递数据为空！");
                return;
            }

            this.data = data;

            // The avatar text comes from the user name even on the total row, where the avatar is
            // then made invisible.
            avatar.setText4CircleImage(this.data.getUserName());
            // Putting the constant first means a null department name does not throw and falls to
            // the else branch. For example, user U in department D is shown as "U-D".
            if ("合计".equals(this.data.getDepartmentName()))
            {
                avatar.setVisibility(View.INVISIBLE);
                nameText.setText(this.data.getDepartmentName());
            } else {
                avatar.setVisibility(View.VISIBLE);
                nameText.setText(this.data.getUserName() + "-" + this.data.getDepartmentName());
            }

            // Concatenating with an empty string turns each value into its text form.
            allPhoneNum.setText(data.getOrderedCustomerNum() + "");
            effectPhoneNum.setText(this.data.getOrderedCustomerNew() + "");
            allTimeNum.setText(this.data.getOrderedDeviceNewDouble()+ "");
            effectTimeNum.setText(this.data.getOrderedDeviceRenewDouble() + "");
            addSaleNum.setText(this.data.getEnoughYearDeviceNumDouble() + "");
            noFirstNum.setText(this.data.getNetAmount() + "");
            lingquNum.setText(this.data.getReturnNetPastOneYearNum() + "");
            shengji2Num.setText(this.data.getNewSignReturnNum() + "");
            shengji3Num.setText(this.data.getNewSignNum() + "");
            otherAchievementsNum.setText(this.data.getPlatformNum() + "");
            // A missing payback amount is shown as "0".
            if (this.data.getFullYearLastMonthPayed() == null){
                oneYearMoneyBackNum.setText("0");
            } else {
                // Rounds half-up to one decimal place; for example, 2.25 becomes 2.3 and 1234.56
                // becomes 1234.6.
                BigDecimal bigDecimal = new BigDecimal(this.data.getFullYearLastMonthPayed().doubleValue());
                bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                oneYearMoneyBackNum.setText(bigDecimal.toPlainString());
            }

            // 按是否短租模式切换显示的字段
            if (shortRentMode){
                // Each setVisibility here is followed by a VdsAgent call that carries the same
                // view and value.
                indexATitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(indexATitle, View.VISIBLE);
                indexANum.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(indexANum, View.VISIBLE);
                indexBTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(indexBTitle, View.VISIBLE);
                indexBNum.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(indexBNum, View.VISIBLE);
                // The A and B customer counts are filled only in short-rent mode.
                indexANum.setText(data.getCustomerANum() + "");
                indexBNum.setText(data.getCustomerBNum() + "");

                // The lingqu, shengji2, shengji3 and other-achievement views, both titles and
                // numbers, are hidden in this mode.
                lingquTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(lingquTitle, View.GONE);
                shengji2Title.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(shengji2Title, View.GONE);
                shengji3Title.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(shengji3Title, View.GONE);
                otherAchievementsTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(otherAchievementsTitle, View.GONE);

                lingquNum.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(lingquNum, View.GONE);
                shengji2Num.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(shengji2Num, View.GONE);
                shengji3Num.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(shengji3Num, View.GONE);
                otherAchievementsNum.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(otherAchievementsNum, View.GONE);

                // The first two counter slots are relabelled as short-rent units and returned
                // units.
                firstTitle.setText("短租台数:");
                oneYearRentTitle.setText("退租台数:");
                // firstNum takes getShortRentNum here, and oneYearRentNum takes getReturnNum.
                firstNum.setText(this.data.getShortRentNum() + "");

                oneYearRentNum.setText(this.data.getReturnNum() + "");

            } else {
                // Mirrors the branch above: the four index views are hidden and the four counters
                // it hid are shown.
                indexATitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(indexATitle, View.GONE);
                indexANum.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(indexANum, View.GONE);
                indexBTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(indexBTitle, View.GONE);
                indexBNum.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(indexBNum, View.GONE);

                lingquTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(lingquTitle, View.VISIBLE);
                shengji2Title.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(shengji2Title, View.VISIBLE);
                shengji3Title.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(shengji3Title, View.VISIBLE);
                otherAchievementsTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(otherAchievementsTitle, View.VISIBLE);

                lingquNum.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(lingquNum, View.VISIBLE);
                shengji2Num.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(shengji2Num, View.VISIBLE);
                shengji3Num.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(shengji3Num, View.VISIBLE);
                otherAchievementsNum.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(otherAchievementsNum, View.VISIBLE);

                // The labels become returned units and units returned by customers past one year.
                firstTitle.setText("退租台数:");
                oneYearRentTitle.setText("满一年客户退租台数:");
                // In this mode getReturnNum moves to the first slot, the one that shows the
                // short-rent count in short-rent mode.
                firstNum.setText(this.data.getReturnNum() + "");

                // getReturnPastOneYearNum is shown only outside short-rent mode.
                oneYearRentNum.setText(this.data.getReturnPastOneYearNum() + "");

            }
        }
    }
}

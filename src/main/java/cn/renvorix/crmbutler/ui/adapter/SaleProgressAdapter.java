/*
 * Fills one sale progress row per SalePerformanceStatDetaile with a person's call, visit and claim
 * counts. getView reuses the ViewHolder tagged on a recycled row; otherwise it inflates
 * sale_progress_item and stores a new holder in the tag. It then writes every view from the item
 * at that position, so no value from a previous item is left on screen. Counts are shown as plain
 * text, while the two duration fields go through CommonUtils.formatDurationSeconds.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.report.SalePerformanceStat;
import cn.renvorix.crmbutler.ui.view.CircleTextImage;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.ui.BaseListAdapter;

/**
 * 销售进度
 */

public class SaleProgressAdapter extends BaseListAdapter<SalePerformanceStat.SalePerformanceStatDetaile> {

  public SaleProgressAdapter(Context context) {
    super(context);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Declared final and assigned on exactly one of the two branches below.
    final ViewHolder holder;
    if(convertView==null){
      convertView=View.inflate(context, R.layout.sale_progress_item,null);
      holder=new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    else{
      holder=(ViewHolder)convertView.getTag();
    }
    // The item comes from the inherited getItem; its fields are read without a null check, so each
    // list entry must be non-null.
    SalePerformanceStat.SalePerformanceStatDetaile data=getItem(position);
    // The circle image gets only the user name, while the header joins department and user with a
    // dash; for example, "D1" and "U1" become "D1-U1".
    holder.circletext_tx.setText4CircleImage(data.userName);
      holder.tv_common_item_user_head_name.setText(data.departmentName+"-"+data.userName);
    // Counts are concatenated with "" so that setText receives a String and not a number, which
    // would select the resource-id overload.
    holder.all_phone_num.setText(""+data.numberTimesAllCount);//接打电话总次数
    holder.effect_phone_num.setText(""+data.numberTimesPartCount);//接打电话有效总数
    // Both duration values are formatted by formatDurationSeconds, unlike the counts, which are
    // shown unchanged.
    holder.alltime_num.setText(CommonUtils.formatDurationSeconds(data.sumHoursAllCount));//接打电话总时间
    holder.effect_time_num.setText(CommonUtils.formatDurationSeconds(data.sumHoursPartCount));//时间有效总数
    holder.addsale_num.setText(""+data.addRecordCount);//新增销售记录
    holder.first_num.setText(""+data.firstVisitCount);//首次拜访
    holder.no_first_num.setText(""+data.visitCount);//非首次拜访
    holder.lingqu_num.setText(""+data.enterPrivateSeaOneCount);//领取数量
    holder.shengji2_num.setText(""+data.enterPrivateSeaTwoCount);
    holder.shengji3_num.setText(""+data.enterPrivateSeaThreeCount);
    return convertView;
  }
  /**
   * Static because it needs nothing from the adapter; it only holds the twelve views that
   * ButterKnife fills in its constructor.
   */
  static class ViewHolder {

    @BindView(R.id.all_phone_num)
    TextView all_phone_num;
    @BindView(R.id.effect_phone_num)
    TextView effect_phone_num;
    @BindView(R.id.alltime_num)
    TextView alltime_num;
    @BindView(R.id.effect_time_num)
    TextView effect_time_num;
    @BindView(R.id.addsale_num)
    TextView addsale_num;
    @BindView(R.id.first_num)
    TextView first_num;
    @BindView(R.id.no_first_num)
    TextView no_first_num;
    @BindView(R.id.lingqu_num)
    TextView lingqu_num;
    @BindView(R.id.shengji2_num)
    TextView shengji2_num;
    @BindView(R.id.shengji3_num)
    TextView shengji3_num;
    @BindView(R.id.circletext_tx)
    CircleTextImage circletext_tx;
    @BindView(R.id.tv_common_item_user_head_name)
    TextView tv_common_item_user_head_name;


    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }

  }
}

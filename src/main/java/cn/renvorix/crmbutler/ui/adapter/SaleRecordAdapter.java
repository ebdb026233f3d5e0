/*
 * Renders each sale record profile as a list row with the user's name in a circular avatar and in
 * the header, a trimmed creation time, a customer or contact label with its value, and the content
 * note. The public contactMode flag switches each row between customer display and contact
 * display. Rows are recycled through a ViewHolder stored in the view's tag. Each holder keeps the
 * profile last bound to it, so tapping the top layout opens the detail activity with that row's
 * profile.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QuerySaleRecordProfile;
import cn.renvorix.crmbutler.ui.activity.SaleRecordDetailActivity;
import cn.renvorix.crmbutler.ui.view.CircleTextImage;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ActivityUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class SaleRecordAdapter extends BaseListAdapter<QuerySaleRecordProfile.SaleRecordProfile> {
  /**
   * Read on every getView call, so a change affects only rows drawn after it.
   */
  public boolean   contactMode;
  public SaleRecordAdapter(Context context) {
    super(context);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    // Inflate and bind views only when there is no recycled row; a recycled row already carries
    // its holder in its tag.
    if (convertView == null) {
      convertView = View.inflate(context, R.layout.new_scale_record_orbit_item, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    holder.circletext_tx.setText4CircleImage(data.get(position).userName);
    if(contactMode){
    // Header shows the user name and department name joined by a hyphen.
    holder.tv_common_item_user_head_name.setText(  data.get(position).userName+"-"+data.get(position).departmentName);
    }else{
      holder.tv_common_item_user_head_name.setText(data.get(position).userName);
    }
    // Drops the last two characters of createdTime, so a 21-character value shows as 19. The
    // length check keeps substring from failing, and null, empty or strings of two characters or
    // fewer clear the label instead.
    if(!TextUtils.isEmpty(data.get(position).createdTime)&&data.get(position).createdTime.length()>2){
      String timeStr=data.get(position).createdTime.substring(0,(data.get(position).createdTime.length()-2));
      holder.tv_common_item_user_head_time.setText(timeStr);
    }else{
      holder.tv_common_item_user_head_time.setText("");
    }
    if(contactMode){
      holder.customer_tx.setText("关联联系人:");
      holder.tv_sign_record_item_customer.setText(data.get(position).contactsName);
    }else{
      holder.customer_tx.setText("客户:");
      holder.tv_sign_record_item_customer.setText(data.get(position).customerName);
    }
    holder.tv_sign_record_item_mark.setText(data.get(position).content);
    // Must run on every call because holders are reused; skipping it would make a tap open the
    // profile of a previously shown row.
    holder.bind(data.get(position));

    return convertView;
  }

  static  class ViewHolder implements View.OnClickListener {
      @BindView(R.id.circletext_tx)
      CircleTextImage circletext_tx;
      @BindView(R.id.tv_common_item_user_head_name)
      TextView tv_common_item_user_head_name;
      @BindView(R.id.tv_common_item_user_head_time)
      TextView tv_common_item_user_head_time;
      @BindView(R.id.tv_sign_record_item_customer)
      TextView tv_sign_record_item_customer;
      @BindView(R.id.tv_sign_record_item_mark)
      TextView tv_sign_record_item_mark;//（销售记录的） 内容备注
    @BindView(R.id.scale_record_toplayout)
    RelativeLayout scale_record_toplayout;
    @BindView(R.id.customer_tx)
    TextView customer_tx;//联系人还是客户
    private QuerySaleRecordProfile.SaleRecordProfile profile;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
      // Registered once per holder; the click reads whatever profile is bound at click time.
      scale_record_toplayout.setOnClickListener(this);
    }

    void bind(QuerySaleRecordProfile.SaleRecordProfile profile) {
      this.profile = profile;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
      VdsAgent.onClick(this, v);
      Bundle b = new Bundle();
      b.putSerializable("saleRecordProfile", profile);
      ActivityUtils.startActivity(SaleRecordDetailActivity.class, b);
    }
  }
}

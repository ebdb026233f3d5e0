/*
 * Shows follow-up service records passed in through the launching Intent, either as one record or
 * as a list, under a header that counts them. The two static starters store the data under
 * different extra keys, and onCreate reads them back. If no record arrives, the count label is
 * hidden and no adapter is set. Otherwise initServiceList fills the shared Items, registers one
 * binder for the record type and attaches everything to the RecyclerView.
 */
package cn.renvorix.crmbutler.ui.activity.followup;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.UpgradeFollowDetailEnty;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.FollowProducListItemViewBinder;
import cn.renvorix.library.ui.view.DividerDecoration;
import cn.renvorix.library.util.ActivityUtils;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.io.Serializable;
import java.util.List;

public class FollowProductListActivity extends BaseActivity {

  public static void startWithEntity(Context context,UpgradeFollowDetailEnty.DataBean.ListBean enty) {
    Intent intent = new Intent(context, FollowProductListActivity.class);
    intent.putExtra("args_enty",enty);
    ActivityUtils.startActivity(context, intent);
  }
  public static void startWithList(Context context,List<UpgradeFollowDetailEnty.DataBean.ListBean> enty) {
    Intent intent = new Intent(context, FollowProductListActivity.class);
    // The cast selects the Serializable overload of putExtra, so a List implementation that is not
    // Serializable fails here with a ClassCastException.
    intent.putExtra("args_listenty",(Serializable) enty);
    ActivityUtils.startActivity(context, intent);
  }

  @BindView(R.id.tv_count)
  TextView tvCount;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;


  /**
   * Holds the records in display order and is filled once, by initServiceList.
   */
  private final Items dataList = new Items();
  private MultiTypeAdapter adapter;

  private List<UpgradeFollowDetailEnty.DataBean.ListBean>    entityList;
  private UpgradeFollowDetailEnty.DataBean.ListBean    singleEntity;

  /**
   * 初始化服务列表并显示服务次数
   */
  private void initServiceList() {
    adapter = new MultiTypeAdapter();
    if (entityList!=null&&entityList.size()>0)
    {
      dataList.addAll(entityList);
    }
    // onCreate sets at most one of the two fields, so this branch and the list branch never both
    // add items.
    if (singleEntity!=null)
     dataList.add(singleEntity);

    adapter.setItems(dataList);
    adapter.register(UpgradeFollowDetailEnty.DataBean.ListBean.class, new FollowProducListItemViewBinder());
    DividerDecoration itemDecoration = createItemDecoration();
    if (itemDecoration != null) {
      recyclerView.addItemDecoration(itemDecoration);
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    // Setting the adapter is posted to the view's message queue, so it happens after the layout
    // manager and divider are already in place.
    recyclerView.post(() -> {
      recyclerView.setAdapter(adapter);
    });
    // The count is the number of entries in dataList, so a three-record list shows 当前共3次服务.
    tvCount.setText("当前共"+dataList.size()+"次服务");
  }

  @Nullable
  private DividerDecoration createItemDecoration() {
    DividerDecoration itemDecoration = new DividerDecoration(context, LinearLayoutManager.VERTICAL);
    itemDecoration.setDrawFirstDivider(true);
    Drawable divider = ContextCompat.getDrawable(context, R.drawable.shape_list_divider);
    if (divider != null) {
      itemDecoration.setDrawable(divider);
    } else {
      // Returning null makes the caller skip the decoration entirely rather than fall back to a
      // default divider.
      return null;
    }
    return itemDecoration;
  }

  /**
   * The header back button follows the same path as the system back key.
   */
  @OnClick(R.id.ibt_back)
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.follow_useproduct_list_activity);
    ButterKnife.bind(this);


    // The list extra wins, so if both extras are present the single record is ignored.
    if (getIntent().hasExtra("args_listenty"))
    {
      entityList = (List<UpgradeFollowDetailEnty.DataBean.ListBean> )getIntent().getSerializableExtra("args_listenty");
    }else if (getIntent().hasExtra("args_enty")){
      singleEntity = (UpgradeFollowDetailEnty.DataBean.ListBean )getIntent().getSerializableExtra("args_enty");
    }

    // An empty list with no single record counts as no data.
    if((entityList==null||entityList.size()<=0)&&singleEntity==null)
    {
      tvCount.setVisibility(View.GONE);
    }else
    {
      initServiceList();
    }
  }
}

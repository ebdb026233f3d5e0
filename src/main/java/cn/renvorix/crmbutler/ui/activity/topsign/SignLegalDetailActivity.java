/*
 * Read-only detail page for one signing record. It shows the customer name, submit time and
 * address, and splits the attached files into a photo grid and a video grid. start puts the record
 * into the intent. onCreate reads it and calls showDetail only when it is present, so with no
 * record the views keep their layout defaults. Tapping the customer name opens that customer
 * through openCustomerDetail, inherited from BaseActivity. Pull-to-refresh is turned off, and the
 * page shows only the data it was given.
 */
package cn.renvorix.crmbutler.ui.activity.topsign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.SignListInfoEnty;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.adapter.SaleRecordPhotoGridViewAdapter;
import cn.renvorix.crmbutler.ui.adapter.SignVideoRecordPhotoGridViewAdapter;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线签章确认单详情页
 */
public class SignLegalDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.sacledetail_activity_contacts)
    TextView sacledetailActivityContacts;

    @BindView(R.id.layout_cantacts)
    LinearLayout layoutCantacts;

    @BindView(R.id.sacledetail_activity_time)
    TextView sacledetailActivityTime;

    @BindView(R.id.sacledetail_activity_position)
    TextView sacledetailActivityPosition;

    @BindView(R.id.sacledetail_activity_position_layout)
    LinearLayout sacledetailActivityPositionLayout;

    @BindView(R.id.photo_gidview)
    UnScrollGridView photoGidview;

    @BindView(R.id.viedio_gidview)
    UnScrollGridView vedio_gidview;

    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    @BindView(R.id.vedio_title)
    TextView vedio_title;

    private SaleRecordPhotoGridViewAdapter photoAdapter;
    private SignVideoRecordPhotoGridViewAdapter videoAdapter;
    /**
     * The record shown on this page, set once in onCreate. It stays null if the intent carried
     * none, and toCustomerHome checks for that.
     */
    private SignListInfoEnty.DataBean.ListBean listBean;

    /**
     * A null model is not put into the intent, so onCreate skips showDetail.
     */
    public static void start(Context context, SignListInfoEnty.DataBean.ListBean model){
        Intent it = new Intent(context, SignLegalDetailActivity.class);
        if(model != null)
            it.putExtra("intent_enty", model);
        ActivityUtils.startActivity(context, it);
    }

    /**
     * Only the back button is handled. VdsAgent.onClick records each click before the switch runs.
     */
    @Override
    @OnClick(R.id.ibt_back)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.ibt_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signlegal_detail_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if(intent != null){
            // The key must match the one start uses.
            listBean = (SignListInfoEnty.DataBean.ListBean) intent.getSerializableExtra("intent_enty");
            // Refresh is turned off because this class has no refresh handler and only shows the
            // data from the intent.
            ptrFrameLayout.setEnabled(false);
            // With no record, nothing is filled in and no toast appears here.
            if(listBean != null) {
                showDetail();
            }
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    // 显示客户信息，并按文件类型分出图片和视频列表
    private void showDetail(){
        sacledetailActivityContacts.setText(listBean.getCustomerName());
        sacledetailActivityTime.setText(listBean.getSubmitTime());
        sacledetailActivityPosition.setText(listBean.getCustomerAddress());
        // Splits the files by type into two lists of full URLs, then shows each grid only when its
        // list has entries.
        List<SignListInfoEnty.DataBean.ListBean.IndeedFilesBean> filesBeanList = listBean.getIndeedFiles();
        // Both lists stay null when there are no files. The checks below treat null and empty
        // alike and hide the grids.
        List<String> photoFids = null;
        List<String> videoFids = null;
        if (filesBeanList != null && filesBeanList.size() > 0){
            photoFids = new ArrayList<String>();
            videoFids = new ArrayList<String>();
            for (SignListInfoEnty.DataBean.ListBean.IndeedFilesBean fileModel : listBean.getIndeedFiles()){
                // An entry is skipped entirely if it is null or if its path or type is empty.
                if (fileModel == null || TextUtils.isEmpty(fileModel.getFilePath()) || TextUtils.isEmpty(fileModel.getFileType()))
                    continue;

                // Type "1" goes to photos, and any other non-empty type goes to videos. For
                // example, type "2" with path "a.mp4" becomes a video URL. Photo URLs carry an
                // extra style query parameter that video URLs lack.
                if ("1".equals(fileModel.getFileType())){
                    photoFids.add("https://statics.files.example/get/" + fileModel.getFilePath() + "?style=medium_print&bucket=app-oss-risk");
                } else {
                    if (!TextUtils.isEmpty(fileModel.getFilePath())){
                        videoFids.add("https://statics.files.example/get/" + fileModel.getFilePath() + "?bucket=app-oss-risk");
                    }
                }
            }
        }

        // The photo grid is shown only if at least one photo URL was built, for example one type
        // "1" file. With none, it is set to GONE.
        if (photoFids != null && photoFids.size() > 0) {
            photoGidview.setVisibility(View.VISIBLE);
            // Each visibility change is also reported to VdsAgent with the same value.
            VdsAgent.onSetViewVisibility(photoGidview, View.VISIBLE);
            photoAdapter = new SaleRecordPhotoGridViewAdapter(this, 1);
            photoGidview.setAdapter(photoAdapter);

            // The adapter is attached first and gets its data afterward. The video branch does
            // these two steps in the other order.
            photoAdapter.setData(photoFids);
        }else {
            photoGidview.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(photoGidview, View.GONE);
        }

        // The video title and the video grid are shown or hidden together, so a title never
        // appears without videos.
        if (videoFids != null && videoFids.size() > 0){
            vedio_title.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(vedio_title, View.VISIBLE);
            vedio_gidview.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(vedio_gidview, View.VISIBLE);
            videoAdapter = new SignVideoRecordPhotoGridViewAdapter(this,1);
            videoAdapter.setData(videoFids);
            vedio_gidview.setAdapter(videoAdapter);

        }else {
            vedio_title.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vedio_title, View.GONE);
            vedio_gidview.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vedio_gidview, View.GONE);
        }

    }

    /**
     * Bound to the customer name view, so tapping the name opens that customer.
     */
    @OnClick(R.id.sacledetail_activity_contacts)
    public void toCustomerHome(){
        // Stops with a toast when the record or its customer id is missing, so openCustomerDetail
        // never gets a null id.
        if(listBean == null || listBean.getCustomerId() == null){
            ToastUtil.showToast("详情数据有误请关闭页面重试");
            return;
        }
        openCustomerDetail(listBean.getCustomerId(),context);
    }
}

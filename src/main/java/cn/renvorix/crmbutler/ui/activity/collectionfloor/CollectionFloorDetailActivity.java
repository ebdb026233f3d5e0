/*
 * Shows one building-clue record fetched by id. `launch` puts the id in the intent, and `onCreate`
 * reads it and starts a pull-to-refresh shortly after setup. Each refresh runs `loadDetail`, whose
 * success path stores the response in `detail` and renders it through `showDetail`. Any non-null
 * `QuietRecord` posted on the `EventBus` refreshes the screen again, so registering in `onCreate`
 * and unregistering in `onDestroy` must stay paired. A rejected record (status 2) shows a resubmit
 * button that hands the current `detail` to `CollectionFloorAmapActivity`.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfloor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.CollectionFloorDetailEnty;
import cn.renvorix.crmbutler.entity.event.QuietRecord;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.LocationMapActivity;
import cn.renvorix.crmbutler.ui.view.NineImageView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.photoselector.ui.PhotoPreviewActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 采楼详情
 */
public class CollectionFloorDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.content_one)
    TextView contentOne;
    @BindView(R.id.content_second)
    TextView contentSecond;
    @BindView(R.id.content_three)
    TextView contentThree;
    @BindView(R.id.content_four)
    TextView contentFour;
    @BindView(R.id.content_five)
    TextView contentFive;
    @BindView(R.id.content_six)
    TextView contentSix;
    @BindView(R.id.content_seven)
    TextView contentSeven;
    @BindView(R.id.content_eight)
    TextView contentEight;
    @BindView(R.id.content_nine)
    TextView contentNine;
    @BindView(R.id.nineImageView_sign_record_item_photos)
    NineImageView nineImageViewSignRecordItemPhotos;
    @BindView(R.id.layout_image)
    LinearLayout layoutImage;
    @BindView(R.id.content_second_layout)
    LinearLayout content_second_layout;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    @BindView(R.id.content_ten)
    TextView content_ten;
    @BindView(R.id.content_eleven)
    TextView content_eleven;
    @BindView(R.id.content_twel)
    TextView content_twel;

    /**
     * Set only by a successful load with non-null data. It stays null before then, and an empty or
     * failed response keeps the previous value, which `toResubmit` then passes on.
     */
    private CollectionFloorDetailEnty.DataBean detail;
    /**
     * Becomes -1 when the intent lacks the extra, and stays 0 when there is no intent. Either
     * value is still sent as the request id.
     */
    private long recordId;

    /**
     * The extra key must match the one `onCreate` reads, or the screen loads id -1.
     */
    public static void launch(Context context, long id) {
        Intent intent = new Intent(context, CollectionFloorDetailActivity.class);
        intent.putExtra("extra_record_id", id);
        ActivityUtils.startActivity(context, intent);
    }

    //加载图片
    private void loadPhotos(List<String> photoUrlList) {
        // A null or empty list hides the whole image block and never touches the grid. Photos show
        // it again, as a refresh may bring them.
        if (photoUrlList == null || photoUrlList.size() == 0) {
            layoutImage.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutImage, View.GONE);
            return;
        }
        layoutImage.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutImage, View.VISIBLE);
         // A final copy, so the click listener below previews the list from this load, even after
         // a later load rebuilds the grid and replaces the listener.
         final List<String> urls = new ArrayList<>();
        int len = photoUrlList.size();
        for (int i = 0; i < len; i++) {
            String url = photoUrlList.get(i);
            // Null or empty entries are still added, so positions stay aligned with the server
            // list.
            urls.add(url);
        }
        nineImageViewSignRecordItemPhotos.setImages(urls, R.drawable.ic_picture_loading, R.drawable.ic_picture_loadfailed);
        nineImageViewSignRecordItemPhotos.setOnItemClickListener(new NineImageView.OnItemClickListener() {
            @Override
            public void onItemClick(List<String> photos, String imageUrl) {
                // Index of the tapped URL within the list the grid reports; the preview receives
                // the list built above.
                int index = photos.indexOf(imageUrl);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                // The raw cast holds because `urls` was built as an `ArrayList`. For example,
                // tapping the third photo passes index 2.
                intent.putExtras(PhotoPreviewActivity.createBundle((ArrayList) urls, index));
                context.startActivity(intent);
            }
        });

    }

    private void showDetail() {
        // Status 0 (submitted) hides the operator row. Any other status shows operator name, note
        // and time joined with no separator.
        if (detail.getStatus()==0){
            content_second_layout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(content_second_layout, View.GONE);
        }else {
            content_second_layout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(content_second_layout, View.VISIBLE);
            contentSecond.setText(detail.getOperateUserName() + detail.getOperateNote() + detail.getOperateTime());
        }

        // For a status outside 0 to 3 this stays null, so `contentOne` shows empty text and keeps
        // whatever colour it had before.
        String operateText = null;
        if (detail.getStatus()==0) {
            contentOne.setTextColor(Color.BLUE);
            operateText = "已提交";

        }else if (detail.getStatus() == 1) {
            contentOne.setTextColor(Color.BLUE);
            operateText = "已新建";
        } else if (detail.getStatus() == 2) {//已驳回
            contentOne.setTextColor(Color.RED);
            operateText = "已驳回";
        } else if (detail.getStatus() == 3) {//已废弃
            contentOne.setTextColor(Color.BLUE);
            operateText = "已废弃";
        }

        // Resubmitting is offered only for rejected records. Every other status hides the button
        // again after a refresh.
        if (detail.getStatus() == 2) {//驳回
            submit.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(submit, View.VISIBLE);
        } else {
            submit.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(submit, View.GONE);
        }
        contentOne.setText(operateText);
        contentThree.setText(detail.getSubmitUserName() + detail.getSubmitTime());
        // An empty address leaves `contentFour` with whatever text it already had.
        if (!TextUtils.isEmpty(detail.getAddress())) {
            String address = detail.getAddress() + "查看位置";
            SpannableStringBuilder builder = new SpannableStringBuilder(address);
            ClickableSpan data = new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(@NonNull View widget) {
                    VdsAgent.onClick(this, widget);
                    // Uses the address stored in `detail` when tapped, so it follows the record
                    // from the latest successful load.
                    LocationMapActivity.start(context, detail.getAddress(), 0, 0, true, "楼宇地址");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //这里设置颜色为蓝色
                    ds.setColor(Color.BLUE);
                    //这里去掉下划线
                    ds.setUnderlineText(false);
                }
            };
            // The span covers the last four characters, which are exactly the appended link text.
            // For example, a 4-character address gives a total length of 8 and a span from 4 to 8.
            // Changing the suffix means changing the 4 to match.
            builder.setSpan(data, address.length() - 4, address.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without `LinkMovementMethod` the `ClickableSpan` receives no taps. The transparent
            // highlight removes the pressed background.
            contentFour.setMovementMethod(LinkMovementMethod.getInstance());
            contentFour.setHighlightColor(getResources().getColor(R.color.transparent));
            contentFour.setText(builder);
        }
        contentFive.setText(detail.getBuildingName());
        contentSix.setText(detail.getFloorCount());
        contentSeven.setText(detail.getCompanyCount());
        contentEight.setText(detail.getPersonCount());
        // An empty note shows only the security type. Otherwise it shows "type-note".
        if (TextUtils.isEmpty(detail.getSecurityNote())) {
            contentNine.setText(detail.getSecurityTypeName());
        } else {
            contentNine.setText(detail.getSecurityTypeName() + "-" + detail.getSecurityNote());
        }
        loadPhotos(detail.getPhotoPathList());

        // Like the two fields below, an empty value leaves the previous text rather than clearing
        // it.
        if (!TextUtils.isEmpty(detail.getBuildingTypeName())) {
            content_ten.setText(detail.getBuildingTypeName());
        }

        if (!TextUtils.isEmpty(detail.getBuildingNo())) {
            content_eleven.setText(detail.getBuildingNo());
        }

        if (!TextUtils.isEmpty(detail.getVacancyRate())) {
            // The server value is shown with a percent sign appended, so "12" becomes "12%".
            content_twel.setText(detail.getVacancyRate() + "%");
        }
    }

    /**
     * Issues a GET carrying only the record id. Both callbacks end the refresh indicator first, so
     * it stops even when no data comes back.
     */
    private void loadDetail() {
        sendRequestWithBaseUrl(Method.GET, "/mobile/building/clue/getBuildingClueById",
                ApiParams.buildIdOnlyBParams(recordId), CollectionFloorDetailEnty.class, new ApiCallback<CollectionFloorDetailEnty>() {
            @Override
            public void onSuccess(CollectionFloorDetailEnty model) {
                if (ptrFrameLayout.isRefreshing())
                    ptrFrameLayout.refreshComplete();
                // A null model or payload returns silently, with no toast and no change to what is
                // shown.
                if (model == null || model.getData() == null) {
                    return;
                }
                detail = model.getData();
                showDetail();
            }

            @Override
            public void onFailure(String msg) {
                if (ptrFrameLayout.isRefreshing())
                    ptrFrameLayout.refreshComplete();
                // The failure message is toasted and the current content stays on screen.
                Logger2.toast(context, msg);
            }
        });
    }


    /**
     * The layout's back button takes the same path as the system back key.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_floor_detail_activity);

        //绑定注解
        ButterKnife.bind(this);
        // Registered after binding, so a `QuietRecord` event arriving early finds the views ready.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null){
            recordId = intent.getLongExtra("extra_record_id",-1);
        }

        // The handler must be set before `autoRefresh` runs, since every refresh, including the
        // first, reaches `loadDetail` only through `onRefreshBegin`.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadDetail();
            }
        });
        // The first load goes through `autoRefresh` after 150 ms rather than calling `loadDetail`
        // directly, so it shows the indicator and uses the same handler.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 150);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in `onCreate`, so events stop reaching this destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, because the refresh touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuietRecord event) {
        // The event's content is ignored. Any non-null `QuietRecord` reloads the record.
        if (event != null) {
            ptrFrameLayout.autoRefresh();
        }
    }


    @OnClick(R.id.submit)
    public void toResubmit() {
        // Passes the record from the latest successful load. The button is shown only after
        // `showDetail` found status 2.
        CollectionFloorAmapActivity.start(context,detail);
    }
}

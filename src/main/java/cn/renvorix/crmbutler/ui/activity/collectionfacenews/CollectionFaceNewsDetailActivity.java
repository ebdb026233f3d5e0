/*
 * Shows one clue record fetched by id from the "/mobile/face/pin/clue/getFacePinRecordById"
 * endpoint. start() puts the id into the intent, and onCreate() reads it back. onCreate() then
 * wires the pull-to-refresh handler to loadRecordDetail() and triggers an automatic refresh. A
 * successful response is stored in detail, and showDetail() fills the text views, the address link
 * and, through bindPhotos(), up to three photo slots. A QuietRecord event from EventBus reloads
 * the record, and the submit button hands the loaded detail to CollectionInteligeAmapActivity.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfacenews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.CollectionFaceDetailEnty;
import cn.renvorix.crmbutler.entity.event.QuietRecord;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.LocationMapActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;

import com.photoselector.ui.PhotoPreviewActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class CollectionFaceNewsDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.content_one)
    TextView contentOne;
    @BindView(R.id.content_second_layout)
    LinearLayout content_second_layout;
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
    @BindView(R.id.content_ten)
    TextView content_ten;
    @BindView(R.id.content_eleven)
    TextView content_eleven;
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    @BindView(R.id.layout_image)
    LinearLayout layoutImage;

    @BindView(R.id.logo_layout)
    RelativeLayout logo_layout;
    @BindView(R.id.logo_iv_photo)
    ImageView logo_iv_photo;

    @BindView(R.id.house_layout)
    RelativeLayout house_layout;
    @BindView(R.id.housenum_iv_photo)
    ImageView housenum_iv_photo;

    @BindView(R.id.work_layout)
    RelativeLayout work_layout;
    @BindView(R.id.work_iv_photo)
    ImageView work_iv_photo;

    @BindView(R.id.submit)
    TextView submit;

    /**
     * Id sent with every detail request; it stays -1 when the launching intent carries no
     * "extra_record_id" extra.
     */
    private long recordId;
    /**
     * Null until the first successful response, then replaced on each refresh; showDetail() and
     * toResubmit() read it.
     */
    private CollectionFaceDetailEnty.DataBean detail;

    /**
     * Opens the full-screen preview at the given index. The cast to ArrayList holds because
     * bindPhotos() always passes an ArrayList it built itself.
     */
    private void showPhotoPreview(int position, List<String> imageList) {
        Intent previewIntent = new Intent(this.context, PhotoPreviewActivity.class);
        Bundle bundle = com.photoselector.ui.PhotoPreviewActivity.createBundle((ArrayList<String>) imageList, position);
        previewIntent.putExtras(bundle);
        this.context.startActivity(previewIntent);
    }

    /**
     * 调用该Activity的入口
     */
    public static void start(Context context, long recordId) {
        Intent intent = new Intent(context, CollectionFaceNewsDetailActivity.class);
        intent.putExtra("extra_record_id", recordId);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Maps photo URLs onto the logo, house and work slots in that order. A null or empty list
     * hides the whole photo area. Only lists of one to three entries load images. For example, two
     * URLs fill the logo and house slots, hide the work slot, and make a tap on the house image
     * open the preview at index 1.
     */
    private void bindPhotos(List<String> url) {
        if (url == null || url.size() == 0) {
            layoutImage.setVisibility(View.GONE);
            return;
        }
        // All slots are made visible again first, because an earlier refresh with fewer photos may
        // have hidden them; the size branches below hide the unused ones.
        layoutImage.setVisibility(View.VISIBLE);
        house_layout.setVisibility(View.VISIBLE);
        work_layout.setVisibility(View.VISIBLE);
        // Copies the entries into a new ArrayList, which the click lambdas capture and which
        // satisfies the cast in showPhotoPreview().
        List<String> list = new ArrayList<>();
        for (String urlStr : url) {
            list.add(urlStr);
        }
        if (list.size() == 1) {
            house_layout.setVisibility(View.GONE);
            work_layout.setVisibility(View.GONE);
            // The launcher icon is shown both while the image loads and if loading fails.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            RequestBuilder<Drawable> load = Glide.with(context).load(list.get(0));
            load.apply(options);
            load.into(logo_iv_photo);
            // Each slot's listener passes its own index, so the preview opens on the tapped photo
            // and can still page through the whole list.
            logo_iv_photo.setOnClickListener(view -> {
                showPhotoPreview(0, list);
            });
        } else if (list.size() == 2) {

            work_layout.setVisibility(View.GONE);

            RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            RequestBuilder<Drawable> load1 = Glide.with(context).load(list.get(0));
            load1.apply(options);
            load1.into(logo_iv_photo);

            RequestOptions options1 = new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            RequestBuilder<Drawable> load2 = Glide.with(context).load(list.get(1));
            load2.apply(options1);
            load2.into(housenum_iv_photo);
            logo_iv_photo.setOnClickListener(view -> {
                showPhotoPreview(0, list);
            });

            housenum_iv_photo.setOnClickListener(view -> {
                showPhotoPreview(1, list);
            });
        } else if (list.size() == 3) {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            RequestBuilder<Drawable> load1 = Glide.with(context).load(list.get(0));
            load1.apply(options);
            load1.into(logo_iv_photo);

            RequestOptions options1 = new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            RequestBuilder<Drawable> load2 = Glide.with(context).load(list.get(1));
            load2.apply(options1);
            load2.into(housenum_iv_photo);

            RequestOptions options2 = new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            RequestBuilder<Drawable> load3 = Glide.with(context).load(list.get(2));
            load3.apply(options2);
            load3.into(work_iv_photo);
            logo_iv_photo.setOnClickListener(view -> {
                showPhotoPreview(0, list);
            });

            housenum_iv_photo.setOnClickListener(view -> {
                showPhotoPreview(1, list);
            });

            work_iv_photo.setOnClickListener(view -> {
                showPhotoPreview(2, list);
            });
        }
    }

    //   状态 '0已提交，1已转入,2已新建,3已废弃'
    private void showDetail() {
        if (detail.getStatus() == 0) {
            content_second_layout.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);
        } else {
            content_second_layout.setVisibility(View.VISIBLE);
            // Operator name, note and time are joined with no separator; Java string concatenation
            // turns a null part into the text "null".
            contentSecond.setText(detail.getOperateUserName() + detail.getOperateNote() + detail.getOperateTime());
            submit.setVisibility(View.GONE);
        }
        if (detail.getStatus() == 0) {
            //状态 '0已提交，1已转入,2已新建,3已废弃'
            contentOne.setTextColor(Color.BLUE);
            contentOne.setText("已提交");
        } else if (detail.getStatus() == 1) {
            contentOne.setTextColor(Color.BLUE);
            contentOne.setText("已转入");
        } else if (detail.getStatus() == 2) {
            contentOne.setTextColor(Color.BLUE);
            contentOne.setText("已新建");
        } else if (detail.getStatus() == 3) {
            contentOne.setTextColor(Color.BLUE);
            contentOne.setText("已废弃");
        } else {
            // An unknown status clears the text but leaves the previous text colour.
            contentOne.setText(null);
        }

        contentThree.setText(detail.getSubmitUserName() + detail.getSubmitTime());
        // When the address is empty, contentFour is not updated and keeps whatever an earlier
        // refresh set.
        if (!TextUtils.isEmpty(detail.getCustomerAddress())) {
            // A four-character link label is appended to the address. For address "ABC" (length 3)
            // the string has length 7, and the span below covers indices 3 to 7, so only the label
            // is clickable.
            String spanString = detail.getCustomerAddress() + "查看位置";
            SpannableStringBuilder spannableString = new SpannableStringBuilder(spanString);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                     // Opens the map screen with the address text, zero coordinates, a true flag
                     // and a "customer address" title.
                     LocationMapActivity.start(CollectionFaceNewsDetailActivity.this.context,
                             CollectionFaceNewsDetailActivity.this.detail.getCustomerAddress(), 0.0, 0.0, true, "客户地址");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);
                    // Link colour is blue with no underline, matching the blue status text.
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan, spanString.length() - 4, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the ClickableSpan gets no taps. The transparent highlight
            // removes the tap background colour.
            contentFour.setMovementMethod(LinkMovementMethod.getInstance());
            contentFour.setHighlightColor(getResources().getColor(R.color.transparent));
            contentFour.setText(spannableString);
        }
        contentFive.setText(detail.getCustomerName());
        contentSix.setText(detail.getBuildingName());
        contentSeven.setText(detail.getFloor());
        contentEight.setText(detail.getHouseNumber());
        contentNine.setText(detail.getEmployeeNumber());
        content_ten.setText(detail.getBusinessStatusName());
        content_eleven.setText(detail.getClueNote());
        bindPhotos(detail.getCluePhotoPathList());
    }

    /**
     * Each pull-to-refresh, auto refresh or QuietRecord event comes here. Both callbacks end the
     * refresh indicator. A null response or null data leaves the current display and detail
     * unchanged.
     */
    private void loadRecordDetail() {
        sendRequestWithBaseUrl(Method.GET, "/mobile/face/pin/clue/getFacePinRecordById", ApiParams.buildIdParamsL(recordId), CollectionFaceDetailEnty.class, new ApiCallback<CollectionFaceDetailEnty>() {
            @Override
            public void onSuccess(CollectionFaceDetailEnty response) {
                // Checked so that refreshComplete() runs only while the indicator is active.
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                if (response == null || response.getData() == null) {
                    return;
                }
                detail = response.getData();
                showDetail();
            }

            @Override
            public void onFailure(String message) {
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                // The failure message goes straight to a toast; the previously shown detail stays
                // on screen.
                Logger2.toast(context, message);
            }
        });
    }

    /**
     * The back view in the layout is bound to the system back behaviour, so both close the screen
     * the same way.
     */
    @Override
    @OnClick(R.id.tv_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_facenews_detail_activity);
        ButterKnife.bind(this);
        // Registers for the QuietRecord subscriber below; the matching unregister happens in
        // onDestroy().
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (null != intent) {
            // -1 is the default when the extra is missing.
            recordId = intent.getLongExtra("extra_record_id", -1);
        }
        // All loads go through this handler, so the first load is also started by a refresh rather
        // than by a direct call.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadRecordDetail();
            }
        });
        // Auto refresh is posted with a 150 ms delay instead of being called inline, so the first
        // request starts with the refresh indicator showing.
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
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.submit)
    public void toResubmit() {
        // Passes the currently loaded detail on; the button is shown only by showDetail(), which
        // runs after detail is set.
        CollectionInteligeAmapActivity.launch(context,detail);
    }


    /**
     * Delivered on the main thread, so calling autoRefresh() on the view is allowed here; each
     * event triggers a full reload through the refresh handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuietRecord event) {
        if (event != null) {
            ptrFrameLayout.autoRefresh();
        }
    }
}

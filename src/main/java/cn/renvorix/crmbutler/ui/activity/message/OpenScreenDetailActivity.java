/*
 * Shows one notice's detail screen: a status badge, a title, an HTML body in a WebView,
 * downloadable attachments and an optional video. start passes two ids through the intent, and
 * onCreate reads them and triggers a pull-to-refresh that calls loadDetail. A successful load
 * stores the result in detail and renders it through showDetail. After that, detail gates the
 * badge tap that signs the notice (toChangeStatus) and the play tap (toPlay). A forced-read
 * countdown can disable the badge for some seconds, and onDestroy stops that countdown and tears
 * down the WebView.
 */
package cn.renvorix.crmbutler.ui.activity.message;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.OpenScreenDetailEnty;
import cn.renvorix.crmbutler.entity.event.RuleRecord;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.adapter.OpenScreenFileAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.AttachmentClickListener;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;
import cn.renvorix.library.ui.view.UnScrollListView;
import com.android.volley.Request.Method;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 开屏详情
 */
public class OpenScreenDetailActivity extends BaseActivity {

    /**
     * ButterKnife fills these views in onCreate, so they are null until ButterKnife.bind has run.
     */
    @BindView(R.id.ibt_back)
    ImageButton ibt_back;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.content_one)
    TextView contentOne;

    @BindView(R.id.file_listView)
    UnScrollListView fileListView;

    @BindView(R.id.layout_file)
    LinearLayout layoutFile;

    @BindView(R.id.layout_video)
    LinearLayout layoutVideo;

    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    @BindView(R.id.last_content)
    TextView lastContent;

    @BindView(R.id.status_tip)
    TextView statusTip;

    @BindView(R.id.next_content)
    TextView nextContent;

    @BindView(R.id.vedio_name)
    TextView vedio_name;

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.play_tx)
    TextView play_tx;

    /**
     * Intent extra keys written by start and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String EXTRA_RECORD_ID = "extra_record_id";
    private static final String EXTRA_ID = "extra_id";

    /**
     * Null until the first successful load; toChangeStatus and toPlay return early while it is
     * null.
     */
    private OpenScreenDetailEnty.DataBean detail;
    /**
     * Both ids default to -1 when the intent lacks the extra; id is sent both in the detail
     * request and in the sign request.
     */
    private long recordId;
    private long id;

    /**
     * 跳转
     */
    public static void start(Context context, long recordId, long id, List<Object> dataItems) {
        // The screen loads all of its content from the server using only these two ids.
        Intent intent = new Intent(context, OpenScreenDetailActivity.class);
        intent.putExtra(EXTRA_RECORD_ID, recordId);
        intent.putExtra(EXTRA_ID, id);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected boolean isFloatingViewEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_screen_detail_activity);
        ButterKnife.bind(this);
        // Settings must be in place before showDetail loads the HTML body.
        initWebView();
        Intent intent = getIntent();
        if (intent != null) {
            recordId = intent.getLongExtra(EXTRA_RECORD_ID, -1);
            id = intent.getLongExtra(EXTRA_ID, -1);
        }
        // The refresh handler is the only route into loadDetail, so the delayed autoRefresh below
        // performs the first load through the same path as a manual pull.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadDetail();
            }
        });
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 150);
    }

    /**
     * Requires detail to be non-null; it is only called from loadDetail's success branch after
     * detail is assigned.
     */
    private void showDetail() {
        statusTip.setVisibility(View.VISIBLE);
        // Status codes map to badge text: 0 not pushed, 1 notification received, 2 signed, 3
        // closed, anything else unknown; only status 1 leaves the badge clickable for signing.
        if (detail.getNoticeStatus() == 0) {
            statusTip.setBackgroundResource(R.drawable.shape_dialog_upgrade_gray_bg);
            statusTip.setText("未推送");
            statusTip.setClickable(false);
        } else if (detail.getNoticeStatus() == 1) {
            statusTip.setBackgroundResource(R.drawable.shape_dialog_upgrade_bg);
            statusTip.setText("收到通知");
            statusTip.setClickable(true);
            // Forced reading time in seconds; a positive value keeps the badge disabled until the
            // countdown finishes.
            if (detail.getPforceReadTime() > 0) {
                startCountdown(detail.getPforceReadTime());
            }
        } else if (detail.getNoticeStatus() == 2) {
            statusTip.setBackgroundResource(R.drawable.shape_dialog_upgrade_gray_bg);
            statusTip.setText("已签收");
            statusTip.setClickable(false);
        }else if (detail.getNoticeStatus() == 3){
            statusTip.setBackgroundResource(R.drawable.shape_dialog_upgrade_gray_bg);
            statusTip.setText("已关闭");
            statusTip.setClickable(false);
        } else {
            statusTip.setBackgroundResource(R.drawable.shape_dialog_upgrade_gray_bg);
            statusTip.setText("未知状态");
            statusTip.setClickable(false);
        }
        // Each attachment click is checked first: an empty path or name shows an error toast
        // instead of starting a download.
        if (detail.getAttachmentList() != null && detail.getAttachmentList().size() > 0) {
            layoutFile.setVisibility(View.VISIBLE);
            OpenScreenFileAdapter adapter = new OpenScreenFileAdapter(context);
            adapter.setData(detail.getAttachmentList());
            adapter.setListener(new AttachmentClickListener() {
                @Override
                public void onAttachmentClick(OpenScreenDetailEnty.DataBean.AttachmentListBean attachment) {
                    if (TextUtils.isEmpty(attachment.getAttachmentPath()) || TextUtils.isEmpty(attachment.getAttachmentName())) {
                        ToastUtil.showToast("数据有误无法下载请联系管理员");
                    } else {
                        downloadAttachment(attachment);
                    }
                }
            });
            fileListView.setAdapter(adapter);
        } else {
            layoutFile.setVisibility(View.GONE);
        }

        // The video row only needs the attachment object to exist; toPlay validates its path and
        // name when tapped.
        if (detail.getVedioAttachment() != null) {
            layoutVideo.setVisibility(View.VISIBLE);
            vedio_name.setText(detail.getVedioAttachment().getAttachmentName());
        } else {
            layoutVideo.setVisibility(View.GONE);
        }

        contentOne.setText(detail.getPtitle());

        // The body is rendered from the HTML string itself in UTF-8, not fetched from a URL.
        webview.loadDataWithBaseURL(null, detail.getPcontent(), "text/html", "utf-8", null);
    }

    /**
     * counting is true between the first tick and completion, and remainingSeconds holds the last
     * emitted value.
     */
    private boolean counting;
    // 倒计时
    private long remainingSeconds;

    /**
     * Kept so onDestroy can stop the interval if the screen closes mid-countdown.
     */
    private Disposable countdownDisposable;

    private void startCountdown(final long readTime) {
        remainingSeconds = readTime;
        // interval emits 0, 1, 2, … once a second starting immediately, and take(readTime + 1)
        // with readTime - tick turns that into readTime down to 0; e.g. readTime 3 emits 3, 2, 1,
        // 0 over about three seconds, then completes. observeOn moves the view updates onto the
        // main thread, and doOnSubscribe disables the badge before the first tick.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(readTime + 1)
            .map(aLong -> readTime - aLong)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe((Consumer<Disposable>) disposable -> statusTip.setEnabled(false))
            .subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    countdownDisposable = disposable;
                }

                @Override
                public void onNext(Long aLong) {
                    // Shows the remaining seconds in the badge text after the "received" label.
                    counting = true;
                    remainingSeconds = aLong;
                    statusTip.setText("收到通知（阅读倒计时" + aLong + "秒）");
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    // Re-enables the badge so it can be tapped to sign, and restores the plain
                    // label without the seconds.
                    statusTip.setEnabled(true);
                    statusTip.setText("收到通知");
                    remainingSeconds = readTime;// 重置remain
                    counting = false;
                }
            });
    }


    /**
     * Later calls override earlier ones: network images end up unblocked and the layout algorithm
     * ends as SINGLE_COLUMN. Text zoom 240 enlarges text to 240 percent.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSupportZoom(true); // 支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(false); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBlockNetworkImage(true);
        settings.setAllowFileAccess(false); // 禁止访问文件
        settings.setDomStorageEnabled(true); // 开启dom缓存
        settings.setTextZoom(240);
        // The strict comparison means mixed content is only allowed from API 22 upward, not on API
        // 21 itself.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.setWebChromeClient(new WebChromeClient());
    }

    private void loadDetail() {
        // GET request whose parameters come from recordId and id; the callback ends the refresh
        // indicator in both outcomes.
        sendRequestWithBaseUrl(Method.GET, "/mobile/open/screen/pushDetailNoticeInfo",
            ApiParams.buildOpenScreenParams(recordId, id),
            OpenScreenDetailEnty.class, new ApiCallback<OpenScreenDetailEnty>() {
                @Override
                public void onSuccess(OpenScreenDetailEnty response) {
                    if (ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                    }
                    // Pull-to-refresh is switched off after any successful response, even one
                    // without data, so the screen loads at most once successfully.
                    ptrFrameLayout.setEnabled(false);
                    if (response != null && response.getData() != null) {
                        detail = response.getData();
                        showDetail();
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    // On failure pull-to-refresh stays enabled, so the user can pull again to
                    // retry.
                    if (ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                    }
                    ToastUtil.showToast(errMsg);
                }
            });
    }

    /**
     * The toolbar back button and the system back key follow the same path.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 签收通知
     */
    @OnClick(R.id.status_tip)
    public void toChangeStatus() {
        // Ignores taps that arrive before the detail has loaded.
        if (detail == null) {
            return;
        }
        showLoadingDialog("正在提交请稍等", true);
        // Only id is sent; on a non-null response the badge is switched to the signed state
        // locally without reloading, and a RuleRecord event is posted for other EventBus
        // subscribers.
        sendRequestWithBaseUrl(Method.POST, "/mobile/open/screen/receiveNotice",
            ApiParams.buildIdParams(id), CommonResponse.class, new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    dismissLoadingDialog();
                    if (response != null) {
                        statusTip.setBackgroundResource(R.drawable.shape_dialog_upgrade_gray_bg);
                        statusTip.setText("已签收");
                        statusTip.setClickable(false);
                        EventBus.getDefault().post(new RuleRecord());
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    // The badge is left unchanged and still clickable, so the user can tap again.
                    dismissLoadingDialog();
                    ToastUtil.showToast(errMsg);
                }
            });
    }

    /**
     * 下载文件
     */
    private void downloadAttachment(OpenScreenDetailEnty.DataBean.AttachmentListBean attachment) {
        ToastUtil.showToast("开始下载:" + attachment.getAttachmentName());
        // This path is only for display. It is built like the download destination: external
        // storage root + "/renvorix/Download/" + name, e.g. "a.pdf" gives root +
        // "/renvorix/Download/a.pdf".
        String fileName = Environment.getExternalStorageDirectory() +
            getDownloadDir() +
            attachment.getAttachmentName();
        String url = attachment.getAttachmentPath();
        // The destination is relative to the public external storage root, using the shared
        // directory and the attachment name as the file name. The notification stays visible
        // during the download and after it completes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(getDownloadDir(), attachment.getAttachmentName());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The system download service runs the transfer on its own, so it continues if this
        // activity closes.
        downloadManager.enqueue(request);
        // The snackbar stays until its action is tapped; a Snackbar action dismisses it by
        // default, so the empty listener only provides the button.
        Snackbar.make(title, "文件下载至：" + fileName, Snackbar.LENGTH_INDEFINITE)
            .setAction("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
    }


    /**
     * Shared by the download destination and the displayed path so both point to the same folder.
     * The leading and trailing slashes let root + dir + name join into one path.
     */
    private String getDownloadDir() {
        return "/renvorix/Download/";
    }

    /**
     * 跳转播放
     */
    @OnClick(R.id.play_tx)
    public void toPlay() {
        if (detail == null || detail.getVedioAttachment() == null) {
            return;
        }

        if (TextUtils.isEmpty(detail.getVedioAttachment().getAttachmentPath()) || TextUtils.isEmpty(detail.getVedioAttachment().getAttachmentName())) {
            ToastUtil.showToast("数据有误无法播放请联系管理员");
        } else {
            String attachmentPath = detail.getVedioAttachment().getAttachmentPath();
            // The MIME type is derived from the URL's extension; e.g. a path ending in "clip.mp4"
            // gives extension "mp4" and type "video/mp4".
            String extension = MimeTypeMap.getFileExtensionFromUrl(attachmentPath);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String type = mime.getMimeTypeFromExtension(extension);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(attachmentPath), type);
            // Opens the video in another app that handles ACTION_VIEW for that URI and type.
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown first so no further ticks update views of a destroyed screen.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
        if (webview != null) {
            // Clears the content, detaches the WebView from its parent, stops and clears it, then
            // destroys it; the field is nulled so nothing can reuse it.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.stopLoading();
            webview.clearHistory();
            webview.clearCache(true);
            webview.loadUrl("about:blank");
            webview.onPause();
            webview.destroy();
            webview = null;
        }
    }

}

/*
 * Screen for writing a work order from free text, a customer name, a phone number and recorded
 * voice notes, and then posting it to a server. Holding the voice button records an MP3 through
 * MP3Recorder. On release the file gets a hash-based storage path, is uploaded through OssUploader
 * and is added to the voices list, which the inner VoiceListAdapter shows with play, remove and
 * retry controls. Each LocalFileItem carries a state flag that the upload result sets to 1 or 0,
 * and only items with a nonzero state become URLs in the submitted payload. Submission checks the
 * fields, sends the JSON built by buildParams and, on success, opens the result screen with the
 * returned work id.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.czt.mp3recorder.MP3Recorder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.entity.LocalFileItem;
import cn.renvorix.crmbutler.entity.trace.SubmitBulletWork;
import cn.renvorix.crmbutler.utils.AudioRecordChecker;
import cn.renvorix.crmbutler.utils.CallRecordUtils;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.crmbutler.utils.VoicePlayAnimator;
import cn.renvorix.library.util.NetUtil;
import cn.renvorix.library.util.FileUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click listener for the submit button and both MediaPlayer callbacks, so the
 * single player created in onCreate reports back to this activity.
 */
public class BulletWorkActivity extends BaseActivity implements View.OnClickListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    @BindView(R.id.tx_problem_content)
    EditText tx_problem_content;

    @BindView(R.id.switch_voice_btn)
    ImageView switch_voice_btn;

    @BindView(R.id.voice_list)
    ListView voice_list;//录音列表

    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;

    @BindView(R.id.et_add_edit_customer_name)
    EditText et_add_edit_customer_name;//客户名称

    @BindView(R.id.et_add_edit_phone)
    EditText et_add_edit_phone;//客户手机

    /**
     * Current recorder. It is replaced on each press and set to null on release or cancel, and
     * that null is also what stops a pending start on the worker thread.
     */
    private MP3Recorder recorder;
    /**
     * File of the most recent recording. Release reads it again to build the upload path and the
     * list item, so each new press overwrites it.
     */
    private File recordFile;
    /**
     * Press time in milliseconds, compared with recordEndMillis on release to reject recordings
     * shorter than one second.
     */
    private long recordStartMillis = 0L;
    private long recordEndMillis;
    /**
     * Set true only after a press passes the permission check. Release uses it to choose between
     * uploading and just tidying up.
     */
    private boolean recording;

    private VoicePlayAnimator playAnimator;
    /**
     * Shared by every list row. It is reset before each new data source and released in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    private VoiceListAdapter voiceAdapter;

    @BindView(R.id.bullet_submit_btn)
    TextView bullet_submit_btn;

    /**
     * Chosen in onCreate from the server status. It remains null for any status other than 1, 2 or
     * 3.
     */
    private String submitUrl;

    /**
     * Backing list for VoiceListAdapter. Items are appended after each upload attempt, whether it
     * succeeded or not, and are removed by row position.
     */
    private List<LocalFileItem> voices = new ArrayList<>(); // 音频资源

    /**
     * 上传语音
     *
     * @param audio 音频
     */
    private void uploadVoice(final LocalFileItem audio) {
        // Retries the upload for an item still in state 0. It uses the storage path already stored
        // on the item, so the remote object keeps the same name.
        showLoadingDialog("正在上传录音请稍等", false);
        io.reactivex.Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<Boolean> emitter) {
                // OssUploader reports through a callback, not a return value, so the result is
                // forwarded into the emitter as true or false.
                OssUploader.getInstance().uploadFile(audio.absPath, audio.path,
                        new NetUtil.DownloadListener() {
                            @Override
                            public void onProgress(long currentSize, long totalSize) {
                            }

                            @Override
                            public void onSuccess(String absPath) {
                                emitter.onNext(true);
                            }

                            @Override
                            public void onFailure(String error) {
                                emitter.onNext(false);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onNext(Boolean flag) {
                dismissLoadingDialog();
                // State 1 marks the item as uploaded, which makes buildVoiceArray include it and
                // getView hide the retry overlay. A failure keeps 0, so the retry control stays
                // visible.
                audio.state = flag ? (short) 1 : (short) 0;
                voiceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable t) {
                dismissLoadingDialog();
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 构建参数
     *
     * @return
     */
    private Map<String, String> buildParams() {
        // The form is packed into one JSON string under the content key. Empty text leaves the
        // context key out, while phone and customer name are always written, even when empty.
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            String content = tx_problem_content.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                jsonObject.put("context", content);
            }
            // buildVoiceArray returns null when no item has been uploaded, so the voice key is
            // added only when at least one URL exists.
            JSONArray voiceArr = buildVoiceArray();
            if (voiceArr != null && !TextUtils.isEmpty(voiceArr.toString())) {
                // accumulate on a key not yet present stores the array as is, the same as put.
                jsonObject.accumulate("voice", voiceArr);
            }
            jsonObject.put("phonenum", et_add_edit_phone.getText().toString().trim());
            jsonObject.put("custname", et_add_edit_customer_name.getText().toString().trim());
        } catch (JSONException e) {
            // A JSON error stops filling the object, but the partly filled object is still sent
            // below.
            e.printStackTrace();
        }

        params.put("content", jsonObject.toString());

        params.put("source", "1");

        // The sender email comes from the cached userName preference.
        params.put("email", PrefsCache.getStringDefault(context, "userName"));

        return params;
    }

    private JSONArray buildVoiceArray() {
        JSONArray json = new JSONArray();
        // A nonzero state means the upload succeeded. Items still at 0 are skipped, so the server
        // only receives files that exist remotely. Each URL is the fixed host prefix, then the
        // item's storage path, then a bucket query.
        for (LocalFileItem audio : voices) {
            if (audio.state != 0)
                json.put("http://statics.crm.example/get/crm"
                        + audio.path
                        + "?bucket=example-oss-crm");
        }
        // Returning null instead of an empty array lets callers test for no uploaded voices with
        // one null check, which onClick relies on for validation.
        return json.length() > 0 ? json : null;
    }


    /**
     * 制作音频路径: 为音频名称生成hash<p>
     * 按照年-月/日/时/hash 归类
     *
     * @param file
     * @return
     */
    private String buildAudioPath(File file) {
        // The hash of the file content becomes the object name, so identical recordings map to the
        // same path.
        String hash = FileUtils.computeHash(file);
        // The regex keeps only the final extension, so cache_x.mp3 contributes .mp3. A name
        // without a dot does not match, and then the whole name is appended to the hash.
        hash += file.getName().replaceAll("^.+(\\.\\w+)$", "$1");

        Calendar c = Calendar.getInstance();
        // Folders come from the file's last-modified time, not the current time.
        c.setTime(new Date(file.lastModified()));
        StringBuilder sb = new StringBuilder();
        // Calendar.MONTH is zero-based, hence the +1. Values are not zero padded, so month index 2
        // and hour 9 give a path like /audio/<year>-3/<day>/9/<hash>.mp3.
        sb.append("/audio/").append(c.get(Calendar.YEAR)).append("-").append(c.get(Calendar.MONTH) + 1)
                .append("/").append(c.get(Calendar.DATE)).append("/").append(c.get(Calendar.HOUR_OF_DAY))
                .append("/").append(hash);
        return sb.toString();
    }

    /**
     * 设置录音
     */
    private void setupVoiceButton() {
        try {
            // All recording is driven by raw touch events: press starts, release stops and
            // uploads, and cancel discards.
            switch_voice_btn.setOnTouchListener(new View.OnTouchListener() {
                               @Override
                               public boolean onTouch(View v, MotionEvent event) {

                                   switch (event.getAction()) {
                                       case MotionEvent.ACTION_DOWN: {
                                           // A press while an earlier recorder still exists stops
                                           // that recorder first, so at most one recorder runs.
                                           if (recorder != null) {
                                               if (recorder.isRecording()) {
                                                   recorder.stop();
                                               }
                                               recorder = null;
                                           }
                                           // Result 0 allows recording. Results 1 and 2 only show
                                           // a toast and leave recording false, so the matching
                                           // release does nothing but tidy up.
                                           int flag = AudioRecordChecker.checkRecordPermission();
                                           switch (flag) {
                                               case 0:
                                                   recording = true;
                                                   recordStartMillis = System.currentTimeMillis();
                                                   showLoadingDialog("正在录音", true);
                                                   if (loadingDialog != null) {
                                                       //toast位置靠上
                                                       Window window = loadingDialog.getWindow();
                                                       window.setGravity(Gravity.TOP);
                                                   }
                                                   String trackNo = PrefsCache.getStringDefault(context, "user_phone");
                                                   // The file name is derived from the cached user
                                                   // phone and the current time through
                                                   // CallRecordUtils.
                                                   recordFile = CallRecordUtils.getRecordFileByTime("cache_" + trackNo + "_" + 3, System.currentTimeMillis());

                                                   recorder = new MP3Recorder(recordFile);
                                                   // Captured so the worker thread can tell whether
                                                   // this press is still the current one when it runs.
                                                   final MP3Recorder startRecorder = recorder;
                                                   io.reactivex.Observable.create(new ObservableOnSubscribe<Boolean>() {

                                                       @Override
                                                       public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) {
                                                           try {
                                                               // Lock shared with release and cancel. If the finger
                                                               // was lifted before this thread ran, recorder is
                                                               // already null or replaced, so the stale recorder is
                                                               // never started.
                                                               synchronized (BulletWorkActivity.this) {
                                                                   if (recorder == startRecorder) {
                                                                       startRecorder.start();
                                                                   }
                                                               }
                                                           } catch (Exception e) {
                                                               // A start failure clears recording, so the later
                                                               // release skips the upload branch. The error is
                                                               // passed to onError on the main thread.
                                                               recording = false;
                                                               emitter.onError(e);
                                                           }
                                                       }

                                                   }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                                                       @Override
                                                       public void onNext(Boolean success) {

                                                       }

                                                       @Override
                                                       public void onError(Throwable error) {
                                                           // Runs on the main thread, so the toast and the
                                                           // dialog can be touched directly.
                                                           ToastUtil.showToast("录音失败请重试");
                                                           dismissLoadingDialog();
                                                           if (recorder != null && recorder.isRecording()) {
                                                               recorder.stop();
                                                               recorder = null;
                                                           }
                                                       }

                                                       @Override
                                                       public void onComplete() {
                                                       }

                                                       @Override
                                                       public void onSubscribe(io.reactivex.disposables.Disposable d) {
                                                       }

                                                   });

                                                   break;
                                               case 1:
                                                   recording = false;
                                                   ToastUtil.showToast("没有录音权限,请先设置录音权限");
                                                   break;
                                               case 2:
                                                   recording = false;
                                                   ToastUtil.showToast("录音功能正被占用请稍等");
                                                   break;
                                           }
                                       }
                                       break;
                                       case MotionEvent.ACTION_UP:
                                           // Release during an active press. The recorder is
                                           // stopped under the same lock the start thread uses, so
                                           // stop and start cannot interleave.
                                           if (recording) {
                                               synchronized (BulletWorkActivity.this) {
                                                   if (recorder != null && recorder.isRecording()) {
                                                       recorder.stop();
                                                   }
                                                   recorder = null;
                                               }
                                               recordEndMillis = System.currentTimeMillis();
                                               // Integer division floors the length: 999 ms gives 0
                                               // and is rejected, while 1000 ms gives 1 and goes on
                                               // to upload.
                                               if ((recordEndMillis - recordStartMillis) / 1000 < 1) {
                                                   dismissLoadingDialog();
                                                   Logger2.toast(context, "录音时间太短，长按开始录音");
                                               } else {
                                                   //录音结束，上传录音文件
                                                   if (loadingDialog != null && loadingDialog.isShowing()) {
                                                       // Reuses the recording dialog to show upload
                                                       // progress instead of opening a second one.
                                                       loadingDialog.setMessage("正在上传录音文件，请稍后");
                                                   }

                                                   // The path is computed before the async upload. The
                                                   // same value is stored on the item, so uploadVoice
                                                   // can retry to the same location.
                                                   String audioPath = buildAudioPath(recordFile);
                                                   final LocalFileItem audio = new LocalFileItem();
                                                   // Starts as not uploaded; the upload result decides
                                                   // the final state.
                                                   audio.state = 0;
                                                   audio.path = audioPath;
                                                   audio.absPath = recordFile.getAbsolutePath();
                                                   audio.name = recordFile.getName();

                                                   io.reactivex.Observable.create(new ObservableOnSubscribe<Boolean>() {
                                                       @Override
                                                       public void subscribe(final io.reactivex.ObservableEmitter<Boolean> emitter) {
                                                           // The upload runs on the io scheduler, and the
                                                           // callback result is forwarded as a Boolean to the
                                                           // main-thread observer below.
                                                           OssUploader.getInstance().uploadFile(recordFile.getAbsolutePath(), audioPath, new NetUtil.DownloadListener() {
                                                               @Override
                                                               public void onProgress(long currentSize, long totalSize) {

                                                               }

                                                               @Override
                                                               public void onSuccess(String absPath) {
                                                                   emitter.onNext(true);
                                                               }

                                                               @Override
                                                               public void onFailure(String error) {
                                                                   emitter.onNext(false);
                                                               }
                                                           });
                                                       }
                                                   }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                                                       @Override
                                                       public void onSubscribe(io.reactivex.disposables.Disposable d) {
                                                       }

                                                       @Override
                                                       public void onNext(Boolean flag) {
                                                           // The duration is read from the file's metadata in
                                                           // milliseconds and converted to whole seconds, so
                                                           // 2500 gives 2 before formatting.
                                                           MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                                           try {
                                                               mmr.setDataSource(audio.absPath);
                                                               String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//视频/音频可以通过此字段获取时长(ms)
                                                               // If the metadata is missing, parseInt throws. The
                                                               // catch leaves time unset, and getView then keeps
                                                               // the layout's default text.
                                                               audio.time = StringUtils.formatDuration(Integer.parseInt(duration) / 1000);
                                                           } catch (Exception e) {
                                                           } finally {
                                                               // The retriever is released whether or not reading
                                                               // succeeded.
                                                               try { mmr.release(); } catch (java.io.IOException ignored) { }
                                                           }
                                                           audio.state = flag ? (short) 1 : (short) 0;

                                                           // The item is added even when the upload failed, so
                                                           // the user can retry from its row. The list height
                                                           // is then recomputed because the ListView is sized
                                                           // to show every row.
                                                           if (recordFile != null) {
                                                               voices.add(audio);
                                                               voiceAdapter.notifyDataSetChanged();
                                                               fitListViewHeight(voice_list);
                                                           }
                                                           dismissLoadingDialog();
                                                       }

                                                       @Override
                                                       public void onError(Throwable t) {
                                                           dismissLoadingDialog();
                                                       }

                                                       @Override
                                                       public void onComplete() {
                                                           dismissLoadingDialog();
                                                       }
                                                   });
                                               }
                                           } else {
                                               // Permission was refused or start failed. Any
                                               // recorder still running is stopped and the dialog
                                               // is closed; nothing is uploaded.
                                               if (recorder != null && recorder.isRecording()) {
                                                   recorder.stop();
                                                   recorder = null;
                                               }
                                               dismissLoadingDialog();
                                           }
                                           break;
                                       case MotionEvent.ACTION_CANCEL: {
                                           // A cancelled gesture, such as a parent view taking
                                           // over the touch, discards the recording without
                                           // uploading it.
                                           dismissLoadingDialog();
                                           synchronized (BulletWorkActivity.this) {
                                               if (recorder != null && recorder.isRecording()) {
                                                   recorder.stop();
                                               }
                                               recorder = null;
                                           }
                                       }
                                       break;

                                   }
                                   // Consuming every event keeps this listener receiving the later
                                   // release and cancel events of the same gesture.
                                   return true;
                               }
                           }

            );
        } catch (Exception ex) {
            // Covers only exceptions thrown while installing the listener; the touch callbacks run
            // later, outside this try.
            Logger2.info("recorderror", ex.toString());
            dismissLoadingDialog();
            if (recorder != null && recorder.isRecording()) {
                recorder.stop();
                recorder = null;
            }
            ToastUtil.showToast("录音失败请重试");
        }
    }

    /*适配ListView的高度*/
    public void fitListViewHeight(ListView listView) {
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, and the height is left unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int index = 0, len = listAdapter.getCount(); index < len; index++) {
            // Each row is built fresh and measured with measure(0, 0), which passes UNSPECIFIED
            // for both dimensions, so each row reports its natural height.
            View listViewItem = listAdapter.getView(index, null, listView);
            // 计算子项View 的宽高
            listViewItem.measure(0, 0);
            // 计算所有子项的高度和
            totalHeight += listViewItem.getMeasuredHeight();
        }

        // Example: three rows of 60 px with a 2 px divider give 180 + 2 × 2 = 184 px. An empty
        // list gives 0 because the divider count is clamped at zero.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));

        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        // The cast above requires the parent layout to supply margin-capable layout params.
        listView.setLayoutParams(params);
    }


    /**
     * 提交
     */
    private void submit() {
        // Sends the params from buildParams by POST and maps the reply to SubmitBulletWork.
        showLoadingDialog("正在提交工单请稍等", true);
        sendRequest(Method.POST, submitUrl, buildParams(), SubmitBulletWork.class, new ApiCallback<SubmitBulletWork>() {
            @Override
            public void onSuccess(SubmitBulletWork response) {
                dismissLoadingDialog();

                // A reply without data counts as a failure and is routed through onFailure, which
                // closes the dialog and shows the message.
                if (response.data == null) {
                    onFailure("提交失败");
                    return;
                }

                // Success opens the result screen with the returned work id and finishes this
                // screen, so back does not return to the filled form.
                Intent intent = new Intent(context, BulletWorkResultActivity.class);
                intent.putExtra("workId", response.data.workId);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                Logger2.toast(context, error);
            }
        });

    }

    /**
     * ButterKnife binds this to the header's left layout, so tapping it behaves like the system
     * back key.
     */
    @Override
    @OnClick(R.id.left_layout)
    public void onBackPressed() {//点击返回按钮
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bullet_work_activity);
        ButterKnife.bind(this);

        // Statuses 1 and 3 select the same endpoint and status 2 selects a different host; any
        // other value leaves submitUrl null.
        int urlStatus = CommonUtils.getServerUrlStatus(context);
        switch (urlStatus) {
            case 1:
                submitUrl = "https://workflow.example/openToCRM/createBulletWorkOrder";
                break;
            case 2:
                submitUrl = "http://beta-ticket.example/openToCRM/createBulletWorkOrder";
                break;
            case 3:
                submitUrl = "https://workflow.example/openToCRM/createBulletWorkOrder";
                break;
        }
        // Submit clicks go to this activity's onClick, which validates the form before calling
        // submit.
        bullet_submit_btn.setOnClickListener(this);
        // 回显手机号
        String phone = PrefsCache.getStringDefault(context, "user_phone");
        // The cached user phone pre-fills the phone field. The same preference is used to name
        // recording files.
        et_add_edit_phone.setText(phone);

        // One player is shared by all rows. Its listeners start playback once asynchronous
        // preparation finishes and stop the animation when playback ends.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        // 语音待上传表
        voiceAdapter = new VoiceListAdapter();
        voice_list.setAdapter(voiceAdapter);
        playAnimator = new VoicePlayAnimator(new Handler());
        // Installed last because the touch handler uses voiceAdapter and the list view set up
        // above.
        setupVoiceButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped and released here, and the null check guards against a second
        // call.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 录音列表适配器
     */
    public class VoiceListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the outer voices list directly, so every change to that list must be followed
            // by notifyDataSetChanged.
            return voices.size();
        }

        @Override
        public Object getItem(int position) {
            return voices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable after a removal.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing convertView.
            // fitListViewHeight also relies on getView building a complete row from null.
            convertView = View.inflate(context, R.layout.bullet_record_item, null);
            RelativeLayout transparentLayout = convertView.findViewById(R.id.transparent_layout);
            RelativeLayout rl_voice_item_play = convertView.findViewById(R.id.voice_layout);
            TextView voice_time = convertView.findViewById(R.id.voice_time);
            if (!TextUtils.isEmpty(voices.get(position).time))
                voice_time.setText(voices.get(position).time);//设置时长

            final ImageView record_item_play = convertView.findViewById(R.id.record_item_play);
            rl_voice_item_play.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The local file is played, not the uploaded copy, so playback works even for
                    // items whose upload failed.
                    File file = new File(voices.get(position).absPath);
                    if (file.exists() && file.isFile()) {
                        // The previous row's animation is stopped before the animator is pointed
                        // at this row's icon.
                        playAnimator.stopAnimation();
                        playAnimator.setImageView(record_item_play);
                        playAnimator.setAnimationMode(1);
                        //填入地址，播放对应的音频
                        mediaPlayer.reset();
                        try {
                            // The reset above returns the player to the idle state that
                            // setDataSource requires. prepareAsync then triggers onPrepared, which
                            // starts playback.
                            mediaPlayer.setDataSource(voices.get(position).absPath);
                            mediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            ToastUtil.showToast(context, "播放失败!");
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showToast(context, "文件不存在!");
                    }
                }
            });

            ImageView record_item_remove = convertView.findViewById(R.id.record_item_remove);
            record_item_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Playback is stopped before the list shifts, so a removed item does not keep
                    // playing.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        mediaPlayer.reset();
                    }
                    // The position was captured when the row was built. notifyDataSetChanged
                    // rebuilds every row, so later positions match the shortened list.
                    voices.remove(position);
                    notifyDataSetChanged();
                    fitListViewHeight(voice_list);
                }
            });

            final TextView uploadState = convertView.findViewById(R.id.record_item_uploadState);
            // State 0 shows the overlay and the retry label. Tapping the label runs the upload for
            // this item again through uploadVoice.
            if (voices.get(position).state == 0) {
                uploadState.setVisibility(View.VISIBLE);
                // Each visibility change is also reported to VdsAgent, as the click handlers
                // report their clicks.
                VdsAgent.onSetViewVisibility(uploadState, View.VISIBLE);
                transparentLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(transparentLayout, View.VISIBLE);
                uploadState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        uploadVoice(voices.get(position));
                    }
                });
            } else {
                uploadState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(uploadState, View.GONE);
                transparentLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(transparentLayout, View.GONE);
            }

            return convertView;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the submit button is handled; any other id falls through the switch.
        switch (v.getId()) {
            //提交按钮
            case R.id.bullet_submit_btn:
                // Either text or at least one uploaded entry in voices is required. Phone and customer name
                // are both required and are checked in this order, one toast at a time.
                if (TextUtils.isEmpty(tx_problem_content.getText().toString().trim())
                        &&
                        buildVoiceArray() == null
                        ) {
                    Logger2.toast(context, "请输入内容或者语音");
                } else if (TextUtils.isEmpty(et_add_edit_phone.getText().toString().trim())) {
                    Logger2.toast(context, "手机号为空");
                } else if (TextUtils.isEmpty(et_add_edit_customer_name.getText().toString().trim())) {
                    Logger2.toast(context, "关联客户为空");
                } else {
                    // The keyboard is hidden before the loading dialog appears and the request is
                    // sent.
                    hideKeyboard();
                    submit();
                }
                break;
        }
    }

    //播放结束
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Playback has reached the end. Only the animation needs stopping, because the next play
        // tap resets the player anyway.
        playAnimator.stopAnimation();
    }

    //播放准备（加载完成）
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Called after prepareAsync completes, so start never runs on an unprepared player.
        mediaPlayer.start();
        playAnimator.startAnimation();
    }
}

/*
 * Plays an audio recording, given as a local path or an http(s) URL, inside a dialog with a play
 * button, a seek bar and time labels. play shows the dialog and calls prepareMedia, which checks
 * on a TaskExecutor thread that the file exists and then feeds it to the MediaPlayer with
 * prepareAsync. onPrepared fills in the total time and starts playback. A Timer task polls every
 * 500 ms and posts messages to uiHandler, which moves the seek bar and the current time. The timer
 * task, the preparing thread and dismiss share the player under the dialog's lock, and dismiss
 * releases the player and sets it to null.
 */
package cn.renvorix.crmbutler.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.NetUtil;
import cn.renvorix.library.util.TaskExecutor;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RecordPlayerDialog extends AlertDialog implements OnBufferingUpdateListener, OnCompletionListener,
        OnPreparedListener, SeekBar.OnSeekBarChangeListener  {

    /**
     * Null after dismiss, and the background code tests for null before using it.
     */
    public MediaPlayer mediaPlayer;
    private ImageButton playButton;
    private SeekBar progressBar;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private LinearLayout loadingLayout;
    // Set by onPrepared: before it the player cannot start or seek.
    private boolean prepared;

    public RecordPlayerDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.play_record_toast, null);
        playButton = (ImageButton) view.findViewById(R.id.ibt_play_record_toast_play);
        progressBar = (SeekBar) view.findViewById(R.id.sb_play_record_toast_progress);
        currentTimeView = (TextView) view.findViewById(R.id.tv_paly_record_toast_currentTime);
        totalTimeView = (TextView) view.findViewById(R.id.tv_paly_record_toast_totalTime);
        loadingLayout = (LinearLayout) view.findViewById(R.id.ll_play_record_toast_loading);

        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Before preparation, a click only pauses a player that is playing; otherwise
                // nothing happens until prepared is set.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setBackgroundResource(R.drawable.smartfirewall_record_ready);
                } else if (prepared) {
                    mediaPlayer.start();
                    playButton.setBackgroundResource(R.drawable.smartfirewall_record_stop);
                }
            }
        });

        // 把自定义样式设置到Dialog中
        setView(view);

        // The player is created once per dialog and dismiss releases it, so a dismissed dialog
        // cannot play again.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);

        progressBar.setOnSeekBarChangeListener(this);
        // Field initializers run before the constructor body, so progressTimer and progressTask
        // already exist here. The first run is immediate, then every 500 ms on the Timer's own
        // thread.
        progressTimer.schedule(progressTask, 0, 500);

    }

    /**
     * 准备播放资源，先检查文件是否存在
     *
     * @param media
     */
    private void prepareMedia(final String media) {
        TaskExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                String url = media;
                boolean isNetFile = false;
                if (url.toLowerCase().startsWith("https")) {
                    url = url.replace("https", "http");//用http检查文件是否存在
                    isNetFile = true;
                } else if (url.toLowerCase().startsWith("http")) {
                    isNetFile = true;
                }

                boolean isFileExist;
                if (isNetFile) {
                    isFileExist = NetUtil.isFileExist(url, (Integer) null);
                } else {
                    File file = new File(media);

                    // A local path must name an existing regular file, so a directory counts as
                    // missing.
                    isFileExist = (file.exists() && file.isFile());
                }

                // The player is used under the dialog's lock, which dismiss holds while it releases the
                // player, so it is not released mid-use.
                synchronized (RecordPlayerDialog.this) {
                    // mediaPlayer is null if the dialog was dismissed while the check was running;
                    // then nothing is done.
                    if (isFileExist && mediaPlayer != null) {
                        // reset returns the player to its idle state, which setDataSource needs.
                        mediaPlayer.reset();

                        // 请求时带上referer请求头
                        Map<String, String> headers = new HashMap<String, String>();
                        // The header map goes with setDataSource, so the network request for the
                        // media carries this referer.
                        headers.put("referer", "http://crm.example");
                        try {
                            mediaPlayer.setDataSource(getContext(), Uri.parse(media), headers);
                            // Returns at once, and onPrepared runs when the player is ready.
                            mediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            Message msg = new Message();
                            // what 1 makes uiHandler show msg.obj as a toast, so the failure text
                            // appears even after the dialog is gone.
                            msg.what = 1;
                            msg.obj = "播放失败!";
                            uiHandler.sendMessage(msg);
                            dismiss();
                            e.printStackTrace();
                        }
                    } else if (mediaPlayer != null) {
                        Message msg = new Message();

                        msg.what = 1;
                        msg.obj = "文件不存在!";
                        uiHandler.sendMessage(msg);
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * Tied to the looper of the thread that constructs the dialog. what 1 shows a toast, and any
     * other value refreshes the progress.
     */
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                String obj = (String) msg.obj;
                ToastUtil.showToast(getContext(), obj);
            } else {
                int currentPosition = mediaPlayer.getCurrentPosition();
                // Integer percent: at 30000 ms of 120000 ms, 30000 * 100 / 120000 gives 25, and
                // the label shows formatDuration(30).
                int progressStatus = (currentPosition * 100 / mediaPlayer.getDuration());
                progressBar.setProgress(progressStatus);

                currentTimeView.setText(StringUtils.formatDuration(currentPosition / 1000));
            }
        }

    };

    /**
     * 播放录音文件
     *
     * @param recFile 录音文件路径名
     */
    public void play(String recFile) {
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        this.show();
        VdsAgent.showDialog(this);
        prepareMedia(recFile);
    }

    /**
     * Runs on the Timer thread and holds the lock, so dismiss cannot release the player between
     * the null check and isPlaying. It skips the refresh while the user presses the seek bar, so a
     * drag is not overwritten.
     */
    TimerTask progressTask = new TimerTask() {

        @Override
        public void run() {
            synchronized (RecordPlayerDialog.this) {
                if (mediaPlayer == null) {
                    return;
                }
                if (mediaPlayer.isPlaying() && !progressBar.isPressed()) {
                    uiHandler.sendEmptyMessage(0);
                }
            }
        }
    };

    private Timer progressTimer = new Timer();

    @Override
    public synchronized void dismiss() {
        // cancel stops later runs, and setting the field to null makes a second dismiss skip this
        // step.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Drops pending refresh messages so the handler does not query the released player; a
        // message to show (what 1) stays.
        uiHandler.removeMessages(0);
        super.dismiss();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int bufferingProgress) {
        // bufferingProgress is a percentage, the same 0 to 100 scale the progress updates use.
        progressBar.setSecondaryProgress(bufferingProgress);
        int currentProgress = progressBar.getProgress() ;
        Logger2.debug(currentProgress + "% play", bufferingProgress + "% buffer");
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Only the icon changes back to the ready state. prepared stays true, so the play button
        // can start the player again.
        playButton.setBackgroundResource(R.drawable.smartfirewall_record_ready);
        Logger2.info("mediaPlayer", "onCompletion");
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Uses the field, not the parameter of the same name. The duration in ms divided by 1000
        // gives the seconds to format.
        totalTimeView.setText(StringUtils.formatDuration(this.mediaPlayer.getDuration() / 1000));
        loadingLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingLayout, View.GONE);
        // Set before start, so the click and seek handlers only act once the player is prepared.
        prepared = true;
        this.mediaPlayer.start();
        Logger2.info("mediaPlayer", "onPrepared");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @Instrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        VdsAgent.onStopTrackingTouch(this, seekBar);
        if (prepared) {
            // Maps the bar's percentage to milliseconds: 25 with a 120000 ms duration seeks to 25
            // * 120000 / 100 = 30000. Multiplying before dividing keeps the precision.
            mediaPlayer.seekTo(seekBar.getProgress() * mediaPlayer.getDuration() / 100);
        }
    }

}

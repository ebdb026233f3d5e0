/*
 * Animates a voice-playing icon by cycling three drawables every 500 ms. A TimerTask on the
 * instance's single Timer advances a frame counter and hands each image change to the Handler
 * passed in, so the view is touched only on that handler's thread. setImageView must come before
 * startAnimation, which otherwise does nothing; stopAnimation cancels the task and leaves the view
 * on the third drawable.
 */
package cn.renvorix.crmbutler.utils;

import android.os.Handler;
import android.widget.ImageView;

import cn.renvorix.crmbutler.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 音频播放时候的动画控制类
 *
 */

public class VoicePlayAnimator {
    private Handler handler;
    private Timer timer;
    /**
     * 1 means frames are drawn; with any other value the task keeps ticking but changes no image.
     */
    private int animationMode;
    private int frameIndex;
    private int[] playFrames;
    private ImageView imageView;
    private ImageView lastImageView;
    private TimerTask animationTask;

    public VoicePlayAnimator(Handler handler) {
        timer = new Timer();
        animationMode = 1;
        playFrames = new int[] {R.drawable.voice_play_icon01, R.drawable.voice_play_icon02,
                R.drawable.voice_play_icon03};
        this.handler = handler;
    }

    private void setFrameImage(int resId, boolean isLast) {
        handler.post(new Runnable() {
            public void run() {
                // The view is chosen when the runnable runs, not when it is posted, so a view set
                // in between receives the frame.
                ImageView view = isLast ? lastImageView : imageView;
                view.setImageResource(resId);
            }
        });
    }

    public void stopAnimation() {
        lastImageView = imageView;
        if (lastImageView != null) {
            setFrameImage(R.drawable.voice_play_icon03, true);
            if (animationTask != null) {
                animationTask.cancel();
            }
        }
    }

    /**
     * 设置动画模式
     *
     * @param annotationStatus 动画模式，为 1 时播放帧动画
     */
    public void setAnimationMode(int annotationStatus) {
        animationMode = annotationStatus;
    }

    public void setImageView(ImageView view) {
        imageView = view;
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        if (imageView == null) {
            return;
        }
        frameIndex = 0;
        animationTask = new TimerTask() {
            public void run() {
                if (imageView != null) {
                    if (animationMode == 1) {
                        // frameIndex counts ticks, so tick 4 gives 4 % 3 = 1 and shows the second
                        // drawable.
                        setFrameImage(playFrames[frameIndex % 3], false);
                    }
                    ++frameIndex;
                }
            }
        };
        // The first frame is drawn immediately, then one every 500 ms.
        timer.schedule(animationTask, 0L, 500L);
    }
}

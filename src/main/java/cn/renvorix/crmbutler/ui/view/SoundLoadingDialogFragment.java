/*
 * A non-cancellable, full-screen dialog shown during voice input counts up once a second for two
 * minutes and then closes itself. onCreateView inflates and binds the layout, then
 * applyWindowLayout sizes the window and starts the RxJava countdown, whose ticks rewrite tip_tx
 * on the main thread. When the count ends, the listener from setCallback is told and the dialog is
 * dismissed. If the host's state is already saved, completePending defers both to onResume.
 * onDestroy disposes the subscription and drops the callback.
 */
package cn.renvorix.crmbutler.ui.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.utils.CommonUtils;

import java.util.concurrent.TimeUnit;

public class SoundLoadingDialogFragment extends DialogFragment {

    /**
     * Optional and may stay null; it is also cleared in onDestroy.
     */
    private OnInputCompleteListener callback;

    public static SoundLoadingDialogFragment newInstance() {
        return new SoundLoadingDialogFragment();
    }

    @BindView(R.id.tip_tx)
    TextView tip_tx;


    /**
     * With no dialog it returns early, and the countdown is not started.
     */
    private void applyWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            // The window spans the full display width and height in pixels, taken from the display
            // metrics.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels;
            //full height
            params.height = getContext().getResources().getDisplayMetrics().heightPixels;
            window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
            // Below KitKat the window is made fullscreen; from KitKat on, the status and
            // navigation bars are made translucent instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            // The countdown is started only when the dialog has a window.
            startCountdown();
        }

    }

    /**
     * Holds the countdown subscription from onSubscribe so onDestroy can stop the ticks.
     */
    private Disposable disposable;
    // Set when the countdown ends while the activity's state is saved; onResume then closes the dialog.
    private boolean completePending;


    private void startCountdown() {
        // Shows 00:00 at once because the first tick comes a second later. Interval values 0..119
        // are shifted by one, so onNext receives elapsed seconds 1..120. Ticks are observed on the
        // main thread so they can update the TextView.
        tip_tx.setText("语音输入中-00:00");
        // ticks once per second for at most 120 seconds
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(120)
                .map(aLong -> aLong + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // In the last ten seconds the label shows the seconds left: 10 at aLong =
                        // 110, 1 at 119, and 0 at 120, just before onComplete.
                        if ((120-aLong) <=10){

                            tip_tx.setText((120 - aLong) + "秒后停止输入");
                        }else {

                        // Before that, elapsed seconds are formatted by
                        // CommonUtils.formatMinutesSeconds.
                        tip_tx.setText("语音输入中-" + CommonUtils.formatMinutesSeconds(aLong));}
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Runs after the 120th tick, when take(120) ends the stream. If onDestroy
                    // disposes the subscription first, it never runs.
                    @Override
                    public void onComplete() {

                        // Closing the dialog after the state is saved would throw, so it waits for
                        // onResume. The dialog closes with or without a callback.
                        if (isStateSaved()) {
                            completePending = true;
                            return;
                        }
                        if (callback != null) {
                            callback.onInputComplete();
                        }
                        dismiss();

                    }
                });


    }


    /**
     * The listener is read only at completion, so one set at any time before then is still
     * notified.
     */
    public void setCallback(OnInputCompleteListener callback) {
        this.callback = callback;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close it while the countdown runs.
        setCancelable(false);

        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.dialog_sounds_loading, container, false);
        // Binding must happen before applyWindowLayout, because startCountdown writes tip_tx
        // immediately.
        ButterKnife.bind(this, view);

        applyWindowLayout();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks so onNext and onComplete no longer touch the view or call dismiss after
        // destruction.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }
        super.onDestroyView();
        // Cleared so the fragment no longer holds its host's listener after destruction.
        callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Finishes a completion that arrived while state was saved. The flag is cleared first,
        // then the listener is told and the dialog dismissed, now that dismissing is allowed
        // again.
        if (completePending) {
            completePending = false;
            if (callback != null) {
                callback.onInputComplete();
            }
            dismiss();
        }
    }

    /**
     * Implemented by the host to learn that the two-minute input window has ended.
     */
    public interface OnInputCompleteListener {
        void onInputComplete();
    }


}

/*
 * Shows a non-cancelable dialog that pages one at a time through the notifications held by the
 * shared NotificationQueue. currentIndex is the only paging state: previous and next move it by
 * one, and refreshContent redraws the content text and an "n/total" indicator from the queue's
 * current list. Check detail opens OpenScreenDetailActivity with the shown item's target and
 * message ids, then closes through close. close dismisses the dialog and then notifies the
 * optional CloseListener. Views are bound in onCreateView, filled in onViewCreated and unbound in
 * onDestroyView, while onStart sizes the window.
 */
package cn.renvorix.crmbutler.ui.notification;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.base.BaseDialogFragment;
import cn.renvorix.crmbutler.ui.activity.message.OpenScreenDetailActivity;
import cn.renvorix.crmbutler.ui.view.scrollpicker.util.DensityUtils;
import cn.renvorix.library.util.ToastUtil;

import java.util.List;
import java.util.Locale;

public class NotificationDialogFragment extends BaseDialogFragment {

    /**
     * Optional callback; close invokes it after dismiss, so it fires both from the close button
     * and after checkDetail opens the detail screen.
     */
    private CloseListener closeListener;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;

    /**
     * Kept from onCreateView so onDestroyView can release the bound views and click listeners.
     */
    Unbinder binder;

    /**
     * Zero-based position in the queue's list, held only by this fragment and starting at the
     * first item.
     */
    private int currentIndex = 0;

    /**
     * Reads the list from the queue on every call, so it shows whatever setItems last stored. A
     * null list leaves the views untouched.
     */
    private void refreshContent() {
        List<NotificationItem> items = NotificationQueue.getInstance().getItems();
        if (items != null) {
            int size = items.size();
            // INVISIBLE keeps the arrows' space in the layout when there is only one item or none.
            ivPrevious.setVisibility(size > 1 ? View.VISIBLE : View.INVISIBLE);
            ivNext.setVisibility(size > 1 ? View.VISIBLE : View.INVISIBLE);
            // An index past the end leaves the previous text and indicator as they were.
            if (currentIndex <= size - 1) {
                NotificationItem notificationItem = items.get(currentIndex);
                tvContent.setText(notificationItem.getContent());
                // 生成提示信息
                String indicatorText = String.format(Locale.getDefault(), "%d/%d", currentIndex + 1, size);
                tvIndicator.setText(indicatorText);
            }
        }
    }

    private void initViews() {
        tvTitle.setText("开屏通知");
        refreshContent();
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @OnClick(R.id.tv_check_detail)
    public void checkDetail() {
        List<NotificationItem> items = NotificationQueue.getInstance().getItems();
        if (items != null) {
            int size = items.size();
            // Both bounds are checked, so an empty list or an out-of-range index opens nothing and
            // leaves the dialog showing.
            if (currentIndex >= 0 && currentIndex <= size - 1) {
                NotificationItem item = items.get(currentIndex);
                long notificationId = item.getTargetId();
                long messageId = item.getMessageId();
                OpenScreenDetailActivity.start(requireContext(), notificationId, messageId, null);
                // Closing after the start call means the listener runs once the detail screen has
                // been requested.
                close();
            }
        }
    }

    @OnClick(R.id.iv_close)
    public void close() {
        // The dialog is dismissed before the listener is told, so the listener sees it already
        // closing.
        dismiss();
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @OnClick(R.id.iv_previous)
    public void previous() {
        // Paging does not wrap; on the first item it only shows a toast.
        if (currentIndex == 0) {
            ToastUtil.showToast("已是第一条");
            return;
        }
        int index = currentIndex - 1;
        currentIndex = index;
        refreshContent();
    }

    @OnClick(R.id.iv_next)
    public void next() {
        List<NotificationItem> items = NotificationQueue.getInstance().getItems();
        if (items != null) {
            int size = items.size();
            // With 3 items, index 2 shows the toast and stays put, while index 1 moves to 2 and
            // redraws.
            if (currentIndex == size - 1) {
                ToastUtil.showToast("已是最后一条");
                return;
            }
            int index = currentIndex + 1;
            currentIndex = index;
            refreshContent();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A title-less dialog theme with a minimum width; the real width is set in onStart.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        // Back presses and outside touches do not dismiss; only close or checkDetail do.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_notification, container, false);
        // Binding also attaches the click handlers for previous, next, close and check detail.
        binder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so no handler may touch them once the view is
        // destroyed.
        binder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized here because the dialog's window is available once the fragment starts.
        Window window = getDialog().getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            DisplayMetrics metrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Replaces the dialog theme's window background with a transparent one.
            decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));
            // 295 dp converted to pixels for the current screen density; height follows the
            // content.
            int dialogWidth = DensityUtils.dpToPx(295);    // 固定宽度（dp）
            window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bound view fields are set by now, so initViews can fill them.
        initViews();
    }

    /**
     * Receives one call each time close runs.
     */
    public interface CloseListener {
        void onClose();
    }

}

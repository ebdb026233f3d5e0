/*
 * Shows a dialog that collects an application reason and up to three photos from the gallery, then
 * passes both to an ApplyListener. onCreateView inflates the layout, binds the views and calls
 * initViews, which creates the photo adapter that the other methods rely on. The upload button
 * opens PictureSelector with only the slots still free. onActivityResult appends the compressed
 * image paths to the adapter. The confirm button checks that the reason is not blank and that at
 * least one photo exists before calling onApply; back presses and outside touches do not close the
 * dialog.
 */
package cn.renvorix.crmbutler.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.adapter.FileApplyAdapter;
import cn.renvorix.library.util.ToastUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class SceneApplyDialogFragment extends DialogFragment {

    /**
     * Receives the trimmed reason, the adapter's path list and this dialog; positive() does not
     * dismiss afterwards, so the implementer decides when to close the dialog.
     */
    public interface ApplyListener {

        void onApply(String reason, List<String> list, SceneApplyDialogFragment dialog);

    }

    /**
     * Checked first in positive(); while it is null, the confirm button returns without validating
     * or reporting anything.
     */
    private ApplyListener listener;

    @BindView(R.id.reason_et)
    EditText reason_et;

    @BindView(R.id.listview)
    ListView listview;

    /**
     * Created in initViews, so choosePhotos, onActivityResult and positive only work after
     * onCreateView has run.
     */
    private FileApplyAdapter photoAdapter;

    private void initViews() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Makes the decor view transparent so that only the inflated layout's own
                // background is visible.
                View decorView = window.getDecorView();
                decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        photoAdapter = new FileApplyAdapter(requireContext());
        listview.setAdapter(photoAdapter);

    }

    public void choosePhotos() {
        // Computes the free slots: with 1 photo already added, the gallery opens with maxSelectNum
        // 2; at 3 or more it shows a toast and does not open.
        int size = photoAdapter.getData().size();
        if (size >= 3) {
            ToastUtil.showToast("最多选择3张图片");
            return;
        }
        // Creating the selector from this fragment sends the result to this fragment's
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3 - size)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .rotateEnabled(false)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @OnClick(R.id.negative_btn)
    public void negative() {
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // A cancelled or failed pick is ignored without a message; only an OK result with
                // no items shows the failure toast.
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    if (localMedia != null && localMedia.size() > 0) {
                        List<String> dataPaths = new ArrayList<>();
                        for (int i = 0; i < localMedia.size(); i++) {
                            LocalMedia lm = localMedia.get(i);
                            // Takes getCompressPath, which depends on compress(true) in
                            // choosePhotos; changing that option changes which paths are sent to
                            // onApply.
                            dataPaths.add(lm.getCompressPath());
                        }
                        // Appends to the existing photos, so repeated picks add up; the
                        // three-photo limit is enforced only when the gallery is opened.
                        photoAdapter.addAll(dataPaths);

                    } else {
                        ToastUtil.showToast(requireContext(), "获取照片失败!");
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            int type = args.getInt("type");
            int cpId = args.getInt("cpId");
            Long customerId = args.getLong("customerId");
        }
        // With cancelable off, the back key and outside touches leave the dialog open, and the
        // negative button becomes the only built-in way to close it.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // The window feature is requested before any content is inflated, which is when Android
        // accepts it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_scence_apply, container, false);
        // Binding has to happen before initViews, because initViews uses the bound listview.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.positive_btn)
    public void positive() {
        if (listener == null) {
            return;
        }
        // The reason is trimmed, so input made only of whitespace counts as empty.
        String reason = reason_et.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showToast("申请原因不能为空");
            return;
        }

        // Checks the adapter for null as well as for an empty list, so a click that arrives before
        // initViews shows the photo toast instead of throwing.
        if (photoAdapter == null || photoAdapter.getData().size() == 0) {
            ToastUtil.showToast("照片不能为空");
            return;
        }
        listener.onApply(reason, photoAdapter.getData(), this);
    }


    @OnClick(R.id.upload_tx)
    public void selectPhoto() {
        choosePhotos();
    }
}

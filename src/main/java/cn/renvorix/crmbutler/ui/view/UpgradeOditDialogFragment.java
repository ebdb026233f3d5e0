/*
 * A dialog asking for a note when an upgrade request is approved (type 1) or rejected (type 2), or
 * asking the user to confirm cancelling it (type 3). newInstance stores the title, message and
 * type as fragment arguments, and onCreate reads them back. onCreateView inflates and binds the
 * views, then applyDialogType sets the title and which of the text box or the explanatory text is
 * shown. The confirm button dismisses and passes the trimmed note and the type to the listener.
 */
package cn.renvorix.crmbutler.ui.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 升级审核说明对话框
 */
public class UpgradeOditDialogFragment extends DialogFragment {
    /**
     * For type 3 this text goes between 【】 in the cancel text, as the customer's name.
     */
    private String message;
    /**
     * Only 1, 2 and 3 change the layout. Any other value, including the default 0, leaves the
     * layout's own title and views.
     */
    private int type;
    @BindView(R.id.update_title)
    TextView updateTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.update_content)
    EditText updateContent;
    @BindView(R.id.positive_btn)
    TextView positiveBtn;
    @BindView(R.id.cancle_btn)
    TextView cancleBtn;

    /**
     * Optional, and without it the confirm button only dismisses.
     */
    private UpgradeConfirmListener listener;


    /**
     * The arguments Bundle is kept by the framework when the fragment is recreated, so onCreate
     * can read the values again.
     */
    public static UpgradeOditDialogFragment newInstance(String title, String message, int type){
        UpgradeOditDialogFragment dialogFragment = new UpgradeOditDialogFragment();
        Bundle args = new Bundle();
        args.putString("args_title", title);
        args.putString("args_message", message);
        args.putInt("args_type",type);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Uses the views bound by ButterKnife, so it can only run after bind.
     */
    private void applyDialogType(){
        Dialog dialog = getDialog();
        // Makes the window's outer frame transparent, so only the inflated layout's own background
        // shows.
        if (null!=dialog){//去除dialog的最外层
            Window window = dialog.getWindow();
            if (null!=window){
                View view = window.getDecorView();
                view.setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (type==1){//通过
            updateTitle.setText("通过说明");
            tvContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvContent, View.GONE);
        }else if (type == 2){//驳回
            updateTitle.setText("驳回说明");
            tvContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvContent, View.GONE);
        }else if (type == 3){//取消
            updateTitle.setText("取消升级");
            updateContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(updateContent, View.GONE);
            tvContent.setText("你即将取消客户【" + message + "】的升级申请，取消后无法恢复。确认取消升级，请点击确定按钮。");
        }

    }

    public interface UpgradeConfirmListener {
        void onConfirm(String content,int type);
    }

    public void setListener(UpgradeConfirmListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.cancle_btn)
    public void cancle(){
        dismiss();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null!=arguments){
            String title = arguments.getString("args_title");
            message = arguments.getString("args_message");
            // 0 if the argument is missing, which applyDialogType treats as no known type.
            type = arguments.getInt("args_type",0);
        }
        // The back key and outside touches do not close the dialog, so only the two buttons do.
        setCancelable(false);
        // Runs in onCreate, before the dialog is built, so the style takes effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before content is set, and this runs before the
        // layout is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View rootView = inflater.inflate(R.layout.dialog_upgrade_odit_tip, container, false);
        ButterKnife.bind(this,rootView);
        applyDialogType();//applyDialogType 方法 需要在ButterKnife.bind之后调用
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Empties the root's children before the view is torn down.
        if (this.getView() instanceof ViewGroup){
            ((ViewGroup) this.getView()).removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.positive_btn)
    public void positive(){
        dismiss();
        if (listener!=null){
            // Trims the note, so " ok " becomes "ok", and passes it with the type given at
            // creation.
            listener.onConfirm(updateContent.getText().toString().trim(),type);
        }
    }
}

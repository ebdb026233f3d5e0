/*
 * Inflates the common dialog layout and binds its icon, title, close button, content, checkbox, OK
 * and cancel buttons, and frame to fields. No text or listeners are set here, so everything shown
 * comes from the layout.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;

public class CommonDialogActivity extends BaseActivity{

      @BindView(R.id.iv_common_dialog_icon)
      ImageView ivCommonDialogIcon;
      @BindView(R.id.tv_common_dialog_title)
      TextView tvCommonDialogTitle;
      @BindView(R.id.bt_common_dialog_close)
      Button btCommonDialogClose;
      @BindView(R.id.tv_common_dialog_content)
      TextView tvCommonDialogContent;
      @BindView(R.id.cb_common_dialog_check)
      CheckBox cbCommonDialogCheck;
      @BindView(R.id.bt_common_dialog_ok)
      Button btCommonDialogOk;
      @BindView(R.id.bt_common_dialog_cancel)
      Button btCommonDialogCancel;
      @BindView(R.id.ll_common_dialog_frame)
      LinearLayout llCommonDialogFrame;

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.common_dialog_activity);
            // Binding must follow setContentView, because it looks up the views of the inflated
            // layout.
            ButterKnife.bind(this);
      }
}

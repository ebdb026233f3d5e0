/*
 * Binds six form fields of SynergyOrderReplyCreateActivity and routes five tapped views to the
 * no-argument methods onBackPressed, toSubmit, toChooseUser, toChoosePicture and toChooseFile.
 * Each clickable view is stored in its own field because the shared local variable is overwritten
 * by every lookup, and unbind needs all five views to remove their listeners. Construct it once
 * per inflated layout and unbind it once.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.SelectFileView;
import cn.renvorix.crmbutler.ui.view.SelectPhotoView;

import me.next.tagview.TagCloudView;

/**
 * Binds the reply form and routes its back, submit, staff, picture and file taps of SynergyOrderReplyCreateActivity.
 */
public class SynergyOrderReplyCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, which is how a repeated unbind is detected.
   */
  private SynergyOrderReplyCreateActivity target;

  private View viewImBackBaseHeader;

  private View viewTvSynergyCreateSubmit;

  private View viewLlSynergyCreatePeerStaff;

  private View viewLlSelectPhotoViewSynergyCreate;

  private View viewLlSelectFileViewSynergyCreate;

  @UiThread
  public SynergyOrderReplyCreateActivity_ViewBinding(final SynergyOrderReplyCreateActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class makes findRequiredViewAsType throw, naming the field in
    // its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tagCloudViewSynergyCreateAt = Utils.findRequiredViewAsType(source, R.id.tagCloudView_synergy_create_at, "field 'tagCloudViewSynergyCreateAt'", TagCloudView.class);
    target.llSynergyCreateContent = Utils.findRequiredViewAsType(source, R.id.ll_synergy_create_content, "field 'llSynergyCreateContent'", LinearLayout.class);
    target.etSynergyCreateContent = Utils.findRequiredViewAsType(source, R.id.et_synergy_create_content, "field 'etSynergyCreateContent'", EditText.class);
    target.selectPhotoViewSynergyCreate = Utils.findRequiredViewAsType(source, R.id.selectPhotoView_synergy_create, "field 'selectPhotoViewSynergyCreate'", SelectPhotoView.class);
    target.selectFileViewSynergyCreate = Utils.findRequiredViewAsType(source, R.id.selectFileView_synergy_create, "field 'selectFileViewSynergyCreate'", SelectFileView.class);
    // This screen's back button uses im_back_base_header, not ibt_back as on the other screens, so
    // the layout must include that header id.
    view = Utils.findRequiredView(source, R.id.im_back_base_header, "method 'onBackPressed'");
    viewImBackBaseHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    // Submit is debounced: a tap that arrives before the listener re-enables itself on the next
    // main-thread pass is dropped rather than sent to toSubmit.
    view = Utils.findRequiredView(source, R.id.tv_synergy_create_submit, "method 'toSubmit'");
    viewTvSynergyCreateSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_synergy_create_peer_staff, "method 'toChooseUser'");
    viewLlSynergyCreatePeerStaff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseUser();
      }
    });
    // The tap target for pictures is ll_selectPhotoView_synergy_create, a separate id from the
    // selectPhotoView field bound above; files use the same kind of split.
    view = Utils.findRequiredView(source, R.id.ll_selectPhotoView_synergy_create, "method 'toChoosePicture'");
    viewLlSelectPhotoViewSynergyCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChoosePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectFileView_synergy_create, "method 'toChooseFile'");
    viewLlSelectFileViewSynergyCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseFile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    SynergyOrderReplyCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tagCloudViewSynergyCreateAt = null;
    target.llSynergyCreateContent = null;
    target.etSynergyCreateContent = null;
    target.selectPhotoViewSynergyCreate = null;
    target.selectFileViewSynergyCreate = null;

    // Each listener captures the activity, so all five must be removed for the views to stop
    // referencing it.
    viewImBackBaseHeader.setOnClickListener(null);
    viewImBackBaseHeader = null;
    viewTvSynergyCreateSubmit.setOnClickListener(null);
    viewTvSynergyCreateSubmit = null;
    viewLlSynergyCreatePeerStaff.setOnClickListener(null);
    viewLlSynergyCreatePeerStaff = null;
    viewLlSelectPhotoViewSynergyCreate.setOnClickListener(null);
    viewLlSelectPhotoViewSynergyCreate = null;
    viewLlSelectFileViewSynergyCreate.setOnClickListener(null);
    viewLlSelectFileViewSynergyCreate = null;
  }
}

/*
 * Connects the activity's annotated fields and click methods to its layout. The constructor looks
 * up each view in source by id and assigns it to the target's field. For clickable views it also
 * keeps the view and installs a listener that calls the matching activity method. unbind undoes
 * this: it nulls the fields, detaches every listener and clears the target, so a second call
 * throws IllegalStateException. The constructor must run before the activity touches any bound
 * field.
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

public class SynergyOrderCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private SynergyOrderCreateActivity target;

  /**
   * Each view that gets a click listener is kept so unbind can detach the listener; of these
   * views, the activity holds only the three EditText fields.
   */
  private View viewCustomer;

  private View viewChooseFile;

  private View viewChoosePicture;

  private View viewProjectType;

  private View viewQuestionType;

  private View viewChooseUser;

  private View viewSubmit;

  private View viewBack;

  @UiThread
  public SynergyOrderCreateActivity_ViewBinding(final SynergyOrderCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSynergyCreateContent = Utils.findRequiredViewAsType(source, R.id.et_synergy_create_content, "field 'etSynergyCreateContent'", EditText.class);
    target.tagCloudViewSynergyCreateAt = Utils.findRequiredViewAsType(source, R.id.tagCloudView_synergy_create_at, "field 'tagCloudViewSynergyCreateAt'", TagCloudView.class);
    target.selectPhotoViewSynergyCreate = Utils.findRequiredViewAsType(source, R.id.selectPhotoView_synergy_create, "field 'selectPhotoViewSynergyCreate'", SelectPhotoView.class);
    target.selectFileViewSynergyCreate = Utils.findRequiredViewAsType(source, R.id.selectFileView_synergy_create, "field 'selectFileViewSynergyCreate'", SelectFileView.class);
    // The customer EditText is both a field and a click target, so it is found once, cast for the
    // field and then given its listener. The two type fields below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.et_synergy_create_customer, "field 'etSynergyCreateCustomer' and method 'toChooseCustomer'");
    target.etSynergyCreateCustomer = Utils.castView(view, R.id.et_synergy_create_customer, "field 'etSynergyCreateCustomer'", EditText.class);
    viewCustomer = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before it forwards to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_synergy_create_projectType, "field 'etSynergyCreateProjectType' and method 'toChooseProjectType'");
    target.etSynergyCreateProjectType = Utils.castView(view, R.id.et_synergy_create_projectType, "field 'etSynergyCreateProjectType'", EditText.class);
    viewProjectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseProjectType();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_synergy_create_questionType, "field 'etSynergyCreateQuestionType' and method 'toChooseQuestionType'");
    target.etSynergyCreateQuestionType = Utils.castView(view, R.id.et_synergy_create_questionType, "field 'etSynergyCreateQuestionType'", EditText.class);
    viewQuestionType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseQuestionType();
      }
    });
    target.llSynergyCreateContent = Utils.findRequiredViewAsType(source, R.id.ll_synergy_create_content, "field 'llSynergyCreateContent'", LinearLayout.class);
    // The back, @, image, file and submit buttons have no field in the activity, so only their
    // click listeners are wired.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_synergy_create_at, "method 'toChooseUser'");
    viewChooseUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_synergy_create_image, "method 'toChoosePicture'");
    viewChoosePicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChoosePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_synergy_create_file, "method 'toChooseFile'");
    viewChooseFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvb_submit, "method 'toSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SynergyOrderCreateActivity target = this.target;
    // The target is cleared right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSynergyCreateContent = null;
    target.tagCloudViewSynergyCreateAt = null;
    target.selectPhotoViewSynergyCreate = null;
    target.selectFileViewSynergyCreate = null;
    target.etSynergyCreateCustomer = null;
    target.etSynergyCreateProjectType = null;
    target.etSynergyCreateQuestionType = null;
    target.llSynergyCreateContent = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    viewCustomer.setOnClickListener(null);
    viewCustomer = null;
    viewProjectType.setOnClickListener(null);
    viewProjectType = null;
    viewQuestionType.setOnClickListener(null);
    viewQuestionType = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChooseUser.setOnClickListener(null);
    viewChooseUser = null;
    viewChoosePicture.setOnClickListener(null);
    viewChoosePicture = null;
    viewChooseFile.setOnClickListener(null);
    viewChooseFile = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

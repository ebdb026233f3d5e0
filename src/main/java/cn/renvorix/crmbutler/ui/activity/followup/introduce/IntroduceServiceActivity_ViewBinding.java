/*
 * Binds an IntroduceServiceActivity's view fields and click handlers to views found in a source
 * view, and undoes that on unbind. The constructor looks up each view by id, casts it to the
 * field's type, and gives clickable views a DebouncingOnClickListener that forwards to an activity
 * method. Views that get listeners are also kept in private fields, so unbind can detach those
 * listeners after nulling the activity's fields. The constructor runs on the UI thread, and unbind
 * works only once because a second call throws.
 */
package cn.renvorix.crmbutler.ui.activity.followup.introduce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import com.white.progressview.CircleProgressView;

public class IntroduceServiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, and that null is how unbind
   * detects a repeat call.
   */
  private IntroduceServiceActivity target;

  /**
   * Each of these holds a view that got a click listener so unbind can remove it; the submit and
   * cancel views have no activity field, so these are their only references.
   */
  private View subtitleView;
  private View introduceTimeView;
  private View companyLogoView;
  private View deleteLogoView;
  private View companyFrontDeskView;
  private View companyFrontDeskDelView;
  private View submitView;
  private View cancelView;

  @UiThread
  public IntroduceServiceActivity_ViewBinding(IntroduceServiceActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from source, and the quoted description names
    // the field in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the listener, so the description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle' and method 'edit'");
    target.tvSubtitle = Utils.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    subtitleView = view;
    // The listener captures target directly, so clicks reach the activity without going through
    // this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introduce_time, "field 'tvIntroduceTime' and method 'selectTime'");
    target.tvIntroduceTime = Utils.castView(view, R.id.tv_introduce_time, "field 'tvIntroduceTime'", TextView.class);
    introduceTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectTime();
      }
    });
    // These two views are bound as fields only and get no click handler.
    target.etIntroduceService = Utils.findRequiredViewAsType(source, R.id.et_introduce_service, "field 'etIntroduceService'", EditText.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_company_logo, "field 'ivCompanyLogo' and method 'chooseCompanyLogo'");
    target.ivCompanyLogo = Utils.castView(view, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    companyLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.chooseCompanyLogo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_logo, "field 'ivDeleteLogo' and method 'deleteCompanyLogo'");
    target.ivDeleteLogo = Utils.castView(view, R.id.iv_delete_logo, "field 'ivDeleteLogo'", ImageView.class);
    deleteLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deleteCompanyLogo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company_front_desk, "field 'ivCompanyFrontDesk' and method 'chooseCompanyFrontDesk'");
    target.ivCompanyFrontDesk = Utils.castView(view, R.id.iv_company_front_desk, "field 'ivCompanyFrontDesk'", ImageView.class);
    companyFrontDeskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.chooseCompanyFrontDesk();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company_front_desk_del, "field 'ivCompanyFrontDeskDel' and method 'deleteCompanyFrontDesk'");
    target.ivCompanyFrontDeskDel = Utils.castView(view, R.id.iv_company_front_desk_del, "field 'ivCompanyFrontDeskDel'", ImageView.class);
    companyFrontDeskDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deleteCompanyFrontDesk();
      }
    });
    // The progress views are bound as fields with no listeners, so they need no private reference
    // for unbind.
    target.circleProgressLogo = Utils.findRequiredViewAsType(source, R.id.circle_progress_logo, "field 'circleProgressLogo'", CircleProgressView.class);
    target.circleProgressFrontDesk = Utils.findRequiredViewAsType(source, R.id.circle_progress_front_desk, "field 'circleProgressFrontDesk'", CircleProgressView.class);
    // Only a method is bound for this id, so the view reaches no activity field and is kept just
    // in submitView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cancel();
      }
    });
  }

  /**
   * Reverses the constructor and must be called at most once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    IntroduceServiceActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind call hits the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to views of a layout that is being
    // discarded.
    target.toolbar = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvIntroduceTime = null;
    target.etIntroduceService = null;
    target.llAction = null;
    target.ivCompanyLogo = null;
    target.ivDeleteLogo = null;
    target.ivCompanyFrontDesk = null;
    target.ivCompanyFrontDeskDel = null;
    target.circleProgressLogo = null;
    target.circleProgressFrontDesk = null;

    // Each anonymous listener still holds the activity it captured, so removing listeners, not
    // just nulling this.target, is what releases the activity from these views.
    subtitleView.setOnClickListener(null);
    subtitleView = null;
    introduceTimeView.setOnClickListener(null);
    introduceTimeView = null;
    companyLogoView.setOnClickListener(null);
    companyLogoView = null;
    deleteLogoView.setOnClickListener(null);
    deleteLogoView = null;
    companyFrontDeskView.setOnClickListener(null);
    companyFrontDeskView = null;
    companyFrontDeskDelView.setOnClickListener(null);
    companyFrontDeskDelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

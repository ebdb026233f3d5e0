/*
 * Connects RecommendActivity's annotated fields and click handlers to the views under a source
 * view, and undoes that link in unbind. The constructor looks up each required id, casts it into
 * the matching activity field, and for the five clickable ids keeps the view and attaches a
 * debounced listener that calls the activity method. unbind clears those listeners and nulls every
 * field; a second call throws.
 */
package cn.renvorix.crmbutler.ui.activity.followup.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null to detect a second call.
   */
  private RecommendActivity target;

  private View subtitleView;

  private View timeView;

  private View relationView;

  /**
   * tv_cancel and tv_submit have no field in the activity, so these references are the only
   * handles unbind has to them.
   */
  private View cancelView;

  private View submitView;

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the given description when the id is missing under
    // source, so a layout lacking any of these ids fails here rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // the field and method together.
    view = Utils.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle' and method 'edit'");
    target.tvSubtitle = Utils.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    subtitleView = view;
    // Debounced, so a quick repeated tap runs edit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_time, "field 'tvRecommendTime' and method 'selectTime'");
    target.tvRecommendTime = Utils.castView(view, R.id.tv_recommend_time, "field 'tvRecommendTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relationship, "field 'tvRelationship' and method 'selectRelationType'");
    target.tvRelationship = Utils.castView(view, R.id.tv_relationship, "field 'tvRelationship'", TextView.class);
    relationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRelationType();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCompanyInfo = Utils.findRequiredViewAsType(source, R.id.et_company_info, "field 'etCompanyInfo'", EditText.class);
    target.etITPopulation = Utils.findRequiredViewAsType(source, R.id.et_it_population, "field 'etITPopulation'", EditText.class);
    target.etExistingScale = Utils.findRequiredViewAsType(source, R.id.et_existing_scale, "field 'etExistingScale'", EditText.class);
    target.etFutureScale = Utils.findRequiredViewAsType(source, R.id.et_future_scale, "field 'etFutureScale'", EditText.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    // Click-only binding: no activity field is set, and the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RecommendActivity target = this.target;
    // A second call finds target null and throws before touching the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.toolbar = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvRecommendTime = null;
    target.tvRelationship = null;
    target.etName = null;
    target.etPhone = null;
    target.etCompanyInfo = null;
    target.etITPopulation = null;
    target.etExistingScale = null;
    target.etFutureScale = null;
    target.llAction = null;

    // The listeners hold target, so removing them ends the views' references to the activity.
    subtitleView.setOnClickListener(null);
    subtitleView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    relationView.setOnClickListener(null);
    relationView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

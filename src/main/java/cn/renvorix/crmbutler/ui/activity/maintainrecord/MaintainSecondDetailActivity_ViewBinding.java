/*
 * Binds MaintainSecondDetailActivity's view fields and the back button's click handler. The fields
 * are nine title, content and layout triples plus tv_title. Each field is found by id under source
 * with Utils.findRequiredViewAsType, which fails if the view is absent or not the expected type,
 * so the layout must contain every id listed. unbind clears every field and detaches the one
 * listener it kept, and it may be called only once.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class MaintainSecondDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a later call finds null and throws.
   */
  private MaintainSecondDetailActivity target;

  /**
   * The only clickable view bound here, kept so that unbind can remove its listener.
   */
  private View viewBack;

  @UiThread
  public MaintainSecondDetailActivity_ViewBinding(final MaintainSecondDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Titles, contents and their LinearLayout containers are bound group by group, one through
    // eight and then nine; each description string names its field so that a failed lookup reports
    // which field is missing.
    target.titleOne = Utils.findRequiredViewAsType(source, R.id.title_one, "field 'titleOne'", TextView.class);
    target.contentOne = Utils.findRequiredViewAsType(source, R.id.content_one, "field 'contentOne'", TextView.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.titleSecond = Utils.findRequiredViewAsType(source, R.id.title_second, "field 'titleSecond'", TextView.class);
    target.contentSecond = Utils.findRequiredViewAsType(source, R.id.content_second, "field 'contentSecond'", TextView.class);
    target.layoutSecond = Utils.findRequiredViewAsType(source, R.id.layout_second, "field 'layoutSecond'", LinearLayout.class);
    target.titleThree = Utils.findRequiredViewAsType(source, R.id.title_three, "field 'titleThree'", TextView.class);
    target.contentThree = Utils.findRequiredViewAsType(source, R.id.content_three, "field 'contentThree'", TextView.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", LinearLayout.class);
    target.titleFour = Utils.findRequiredViewAsType(source, R.id.title_four, "field 'titleFour'", TextView.class);
    target.contentFour = Utils.findRequiredViewAsType(source, R.id.content_four, "field 'contentFour'", TextView.class);
    target.layoutFour = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layoutFour'", LinearLayout.class);
    target.titleFive = Utils.findRequiredViewAsType(source, R.id.title_five, "field 'titleFive'", TextView.class);
    target.contentFive = Utils.findRequiredViewAsType(source, R.id.content_five, "field 'contentFive'", TextView.class);
    target.layoutFive = Utils.findRequiredViewAsType(source, R.id.layout_five, "field 'layoutFive'", LinearLayout.class);
    target.titleSix = Utils.findRequiredViewAsType(source, R.id.title_six, "field 'titleSix'", TextView.class);
    target.contentSix = Utils.findRequiredViewAsType(source, R.id.content_six, "field 'contentSix'", TextView.class);
    target.layoutSix = Utils.findRequiredViewAsType(source, R.id.layout_six, "field 'layoutSix'", LinearLayout.class);
    target.titleSeven = Utils.findRequiredViewAsType(source, R.id.title_seven, "field 'titleSeven'", TextView.class);
    target.contentSeven = Utils.findRequiredViewAsType(source, R.id.content_seven, "field 'contentSeven'", TextView.class);
    target.layoutSeven = Utils.findRequiredViewAsType(source, R.id.layout_seven, "field 'layoutSeven'", LinearLayout.class);
    target.titleEight = Utils.findRequiredViewAsType(source, R.id.title_eight, "field 'titleEight'", TextView.class);
    target.contentEight = Utils.findRequiredViewAsType(source, R.id.content_eight, "field 'contentEight'", TextView.class);
    target.layoutEight = Utils.findRequiredViewAsType(source, R.id.layout_eight, "field 'layoutEight'", LinearLayout.class);
    // The ninth group uses underscored field names, so code that touches it must use title_nine,
    // content_nine and layout_nine rather than the pattern of the first eight.
    target.title_nine = Utils.findRequiredViewAsType(source, R.id.title_nine, "field 'title_nine'", TextView.class);
    target.content_nine = Utils.findRequiredViewAsType(source, R.id.content_nine, "field 'content_nine'", TextView.class);
    target.layout_nine = Utils.findRequiredViewAsType(source, R.id.layout_nine, "field 'layout_nine'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // ibt_back has no matching field, so the view is needed only to attach the handler.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewBack = view;
    // The debouncing wrapper forwards to the activity's onBackPressed, the same method the system
    // back key calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainSecondDetailActivity target = this.target;
    // A second unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the activity's references to the views, in the same
    // order the constructor bound them.
    target.titleOne = null;
    target.contentOne = null;
    target.layoutOne = null;
    target.titleSecond = null;
    target.contentSecond = null;
    target.layoutSecond = null;
    target.titleThree = null;
    target.contentThree = null;
    target.layoutThree = null;
    target.titleFour = null;
    target.contentFour = null;
    target.layoutFour = null;
    target.titleFive = null;
    target.contentFive = null;
    target.layoutFive = null;
    target.titleSix = null;
    target.contentSix = null;
    target.layoutSix = null;
    target.titleSeven = null;
    target.contentSeven = null;
    target.layoutSeven = null;
    target.titleEight = null;
    target.contentEight = null;
    target.layoutEight = null;
    target.title_nine = null;
    target.content_nine = null;
    target.layout_nine = null;
    target.tv_title = null;

    // Detaching the listener stops the back button from calling into a target that is no longer
    // bound.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

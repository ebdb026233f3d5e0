/*
 * Connects the detail screen's view fields and back button to the inflated layout, and undoes this
 * on unbind. The constructor looks up each view by id, assigns it to the activity, and then wires
 * the back button to onBackPressed. unbind nulls the same fields and detaches the listener;
 * calling unbind a second time throws.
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
import cn.renvorix.crmbutler.ui.view.NineImageView;

public class MaintainSecondImageDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value marks the bindings as already released.
   */
  private MaintainSecondImageDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener set in the constructor.
   */
  private View backView;

  @UiThread
  public MaintainSecondImageDetailActivity_ViewBinding(final MaintainSecondImageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or belongs to a different view type, so the layout and the activity's fields must
    // stay in step.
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
    target.nineImageViewSignRecordItemPhotos = Utils.findRequiredViewAsType(source, R.id.nineImageView_sign_record_item_photos, "field 'nineImageViewSignRecordItemPhotos'", NineImageView.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
    // DebouncingOnClickListener ignores a repeated tap that arrives before the first one is
    // handled, so a quick double tap does not call onBackPressed twice.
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
    MaintainSecondImageDetailActivity target = this.target;
    // Guards against a second unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.nineImageViewSignRecordItemPhotos = null;
    target.layoutImage = null;
    target.tv_title = null;

    // Removing the listener drops the listener's hold on the activity through target.
    backView.setOnClickListener(null);
    backView = null;
  }
}

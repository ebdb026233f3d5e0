/*
 * Connects CollectionFloorDetailActivity's annotated fields and click handlers to views under a
 * given root. The constructor looks up each id, casts the view and stores it on the target. It
 * also attaches debounced click listeners for submit and ibt_back. unbind reverses this by
 * clearing the target's fields and removing those two listeners, and it may run only once.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfloor;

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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CollectionFloorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CollectionFloorDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners attached to these views.
   */
  private View submitView;
  private View backView;

  @UiThread
  public CollectionFloorDetailActivity_ViewBinding(final CollectionFloorDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has a
    // different type, naming the field given in the description.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.contentOne = Utils.findRequiredViewAsType(source, R.id.content_one, "field 'contentOne'", TextView.class);
    target.contentSecond = Utils.findRequiredViewAsType(source, R.id.content_second, "field 'contentSecond'", TextView.class);
    target.contentThree = Utils.findRequiredViewAsType(source, R.id.content_three, "field 'contentThree'", TextView.class);
    target.contentFour = Utils.findRequiredViewAsType(source, R.id.content_four, "field 'contentFour'", TextView.class);
    target.contentFive = Utils.findRequiredViewAsType(source, R.id.content_five, "field 'contentFive'", TextView.class);
    target.contentSix = Utils.findRequiredViewAsType(source, R.id.content_six, "field 'contentSix'", TextView.class);
    target.contentSeven = Utils.findRequiredViewAsType(source, R.id.content_seven, "field 'contentSeven'", TextView.class);
    target.contentEight = Utils.findRequiredViewAsType(source, R.id.content_eight, "field 'contentEight'", TextView.class);
    target.contentNine = Utils.findRequiredViewAsType(source, R.id.content_nine, "field 'contentNine'", TextView.class);
    target.nineImageViewSignRecordItemPhotos = Utils.findRequiredViewAsType(source, R.id.nineImageView_sign_record_item_photos, "field 'nineImageViewSignRecordItemPhotos'", NineImageView.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", LinearLayout.class);
    target.content_second_layout = Utils.findRequiredViewAsType(source, R.id.content_second_layout, "field 'content_second_layout'", LinearLayout.class);
    // submit needs both a field and a listener, so the view is found once, cast separately and
    // also kept in submitView.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'toResubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so rapid taps
    // call toResubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toResubmit();
      }
    });
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.content_ten = Utils.findRequiredViewAsType(source, R.id.content_ten, "field 'content_ten'", TextView.class);
    target.content_eleven = Utils.findRequiredViewAsType(source, R.id.content_eleven, "field 'content_eleven'", TextView.class);
    target.content_twel = Utils.findRequiredViewAsType(source, R.id.content_twel, "field 'content_twel'", TextView.class);
    // ibt_back has a method but no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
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
    CollectionFloorDetailActivity target = this.target;
    // A second call throws instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.contentOne = null;
    target.contentSecond = null;
    target.contentThree = null;
    target.contentFour = null;
    target.contentFive = null;
    target.contentSix = null;
    target.contentSeven = null;
    target.contentEight = null;
    target.contentNine = null;
    target.nineImageViewSignRecordItemPhotos = null;
    target.layoutImage = null;
    target.content_second_layout = null;
    target.submit = null;
    target.ptrFrameLayout = null;
    target.content_ten = null;
    target.content_eleven = null;
    target.content_twel = null;

    // The listeners are removed so the views no longer hold references to the target.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

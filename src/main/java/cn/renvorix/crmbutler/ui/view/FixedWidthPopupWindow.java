/*
 * A focusable drop-down popup with a fixed width of 310, a height that wraps its content, and a
 * transparent background. toggleDropDown shows it below an anchor when it is hidden and dismisses
 * it when it is visible.
 */
package cn.renvorix.crmbutler.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.renvorix.crmbutler.R;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * @desc: 用于固定宽度的popupWindow
 */
public class FixedWidthPopupWindow extends PopupWindow {

	public FixedWidthPopupWindow(Activity context, View contentView) {

		setContentView(contentView);//内容
		// PopupWindow measures width in pixels, so this width does not scale with screen density.
		setWidth(310);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();

		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setAnimationStyle(R.style.AnimationPreview);
	}

	/**
	 * 未显示时在anchor下方弹出，已显示则关闭
	 */
	public void toggleDropDown(View anchor, int x, int y) {
		if (!isShowing()) {
			showAsDropDown(anchor, x, y);
			VdsAgent.showAsDropDown(this, anchor, x, y);
		} else {
			dismiss();
		}
	}

}

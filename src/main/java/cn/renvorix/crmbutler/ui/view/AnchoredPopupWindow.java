/*
 * A focusable drop-down popup that takes its content view and size from the caller and its
 * background and animation from app resources. toggleDropDown shows it below an anchor when it is
 * hidden and dismisses it when it is visible.
 */
package cn.renvorix.crmbutler.ui.view;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import cn.renvorix.crmbutler.R;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * @desc: 下拉显示的popupWindow
 */
public class AnchoredPopupWindow extends PopupWindow {

	/**
	 * The size arguments come height first, then width, which is the reverse of the setter calls
	 * below.
	 */
	public AnchoredPopupWindow(Activity context, View contentView, int height, int width) {

		setContentView(contentView);//内容
		setWidth(width);
		setHeight(height);
		setFocusable(true);
		setOutsideTouchable(true);
		update();

		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.index_bgpop));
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

/*
 * An AlertDialog that picks a date range with two DatePickers inflated from one layout. Both
 * pickers start on the same given date. When the caller asks for it, each picker's day spinner is
 * hidden through reflection so only year and month can be chosen. Pressing the positive button
 * passes both dates to the listener. The six date values are written to and read back from the
 * instance-state bundle so the range survives recreation.
 */
package cn.renvorix.crmbutler.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import cn.renvorix.crmbutler.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.lang.reflect.Field;

/**
 * 开始与结束日期的区间选择窗口
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
		DatePicker.OnDateChangedListener {

	/**
	 * Called only from the positive button. The month values are the zero-based ones that
	 * DatePicker reports.
	 */
	public interface DateRangeListener {
		/**
		 * @param sView 开始日期的DatePicker
		 * @param syear 开始日的年份
		 * @param smonthOfYear 开始日的月份
		 * @param sdayOfMonth 开始日的日期
		 *
		 * @param eView 结束日期的DatePicker
		 * @param eyear 结束日的年份
		 * @param emonthOfYear 结束日的月份
		 * @param edayOfMonth 结束日的日期
		 */
		void onDateRangeSet(DatePicker sView, int syear, int smonthOfYear,
							int sdayOfMonth, DatePicker eView, int eyear, int emonthOfYear,
							int edayOfMonth);

	}

	private final DatePicker startPicker;
	private final DatePicker endPicker;
	private final DateRangeListener listener;

	/**
	 * @param context 上下文
	 * @param theme 样式
	 * @param listener
	 * @param year 年份
	 * @param month 月份
	 * @param dayOfMonth 日期
	 * @param showDaySpinner 是否显示日期选择器的日期Item
	 */
	public DoubleDatePickerDialog(Context context, int theme, DateRangeListener listener,
                                  int year, int month, int dayOfMonth, boolean showDaySpinner) {
		// The theme is applied to the dialog's context, so inflating from getContext() below uses
		// that theme.
		super(context, theme);

		this.listener = listener;

		Context themeContext = getContext();

		// 以”确定“，”取消“的方式显示在对话框中
		setButton(BUTTON_POSITIVE, "确 定", this);
		setButton(BUTTON_NEGATIVE, "取 消", this);
		// A resource id of 0 leaves the dialog without an icon.
		setIcon(0);
		LayoutInflater inflater = (LayoutInflater) themeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.double_date_picker_dialog,
				null);
		setView(view);

		// 分别初始始与结束时间的选择器
		startPicker = (DatePicker) view.findViewById(R.id.datePickerStart);
		endPicker = (DatePicker) view.findViewById(R.id.datePickerEnd);

		// Both pickers start on the same date and report their changes to this dialog's
		// onDateChanged.
		startPicker.init(year, month, dayOfMonth, this);
		endPicker.init(year, month, dayOfMonth, this);

		// 根据传入参数是否需要显示可选日期
		if (!showDaySpinner) {
			hideDaySpinner(startPicker);
			hideDaySpinner(endPicker);
		}
	}

	/**
	 * Does nothing when no listener was supplied. Otherwise it reads the current values of both
	 * pickers at the moment of the call.
	 */
	private void notifyListener() {

		if (listener != null) {
			// 取值前先清除焦点
			startPicker.clearFocus();
			endPicker.clearFocus();

			// 通过外部接口将开始与结束日期的 View,年，月，日传出
			listener.onDateRangeSet(startPicker, startPicker.getYear(),
					startPicker.getMonth(), startPicker.getDayOfMonth(),
					endPicker, endPicker.getYear(), endPicker.getMonth(),
					endPicker.getDayOfMonth());
		}
	}

	/**
	 * Searches the fields declared directly on the picker's runtime class for one named
	 * mDaySpinner and hides that view. If no field has that name, nothing changes.
	 */
	private void hideDaySpinner(DatePicker dp) {

		Field[] datePickerFields = dp.getClass().getDeclaredFields();

		for (Field datePickerField : datePickerFields) {
			if ("mDaySpinner".equals(datePickerField.getName())) {
				// setAccessible allows a non-public field to be read through reflection.
				datePickerField.setAccessible(true);
				Object dayPicker = new Object();
				try {
					dayPicker = datePickerField.get(dp);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				View dayView = (View) dayPicker;
				dayView.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(dayView, View.GONE);
			}
		}
	}

	@Override
	@Instrumented
	public void onClick(DialogInterface dialog, int which) {
		VdsAgent.onClick(this, dialog, which);

		// Only the positive button reports the range. For the negative button the dialog simply
		// closes.
		switch (which) {

		case BUTTON_POSITIVE:
			// Clear focus so they get the entered text
			notifyListener();

			break;
		}
	}

	/**
	 * 日期修改时，用新值重新初始化对应的选择器
	 */
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
							  int dayOfMonth) {

		// Each picker is re-initialised only when its own id matches, and this dialog stays
		// registered as its listener. A view with neither id is ignored.
		if (view.getId() == R.id.datePickerStart) {
			startPicker.init(year, monthOfYear, dayOfMonth, this);
		}

		if (view.getId() == R.id.datePickerEnd) {
			endPicker.init(year, monthOfYear, dayOfMonth, this);
		}
	}

	/**
	 * 恢复保存的开始与结束日期
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);

		// These keys must match the ones written in onSaveInstanceState. getInt returns 0 for a
		// key that is missing.
		int syear = savedInstanceState.getInt("start_year");
		int smonth = savedInstanceState.getInt("start_month");
		int sday = savedInstanceState.getInt("start_day");
		startPicker.init(syear, smonth, sday, this);

		int eyear = savedInstanceState.getInt("end_year");
		int emonth = savedInstanceState.getInt("end_month");
		int eday = savedInstanceState.getInt("end_day");
		endPicker.init(eyear, emonth, eday, this);
	}

	/**
	 * 保存开始与结束日期
	 */
	@Override
	public Bundle onSaveInstanceState() {

		// The six date values are added on top of the superclass state, so the dialog's own saved
		// state is kept as well.
		Bundle state = super.onSaveInstanceState();
		state.putInt("start_year", startPicker.getYear());
		state.putInt("start_month", startPicker.getMonth());
		state.putInt("start_day", startPicker.getDayOfMonth());

		state.putInt("end_year", endPicker.getYear());
		state.putInt("end_month", endPicker.getMonth());
		state.putInt("end_day", endPicker.getDayOfMonth());

		return state;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
